/*
 * Posts diagnostic JSON log entries to the endpoint in BASE_URL through the shared Volley request
 * queue. Both methods build a payload from values in the TinyDB preference store: the last
 * recorded events joined with commas and two URI decode markers, plus, in the first method, a URL
 * length and device and build fields. Each wraps the payload in an anonymous JsonObjectRequest
 * subclass that adds an Api-Key header, then enqueues it. Calls return at once, and success or
 * failure is only written to the log.
 */
package word.text.editor.wordpad.service;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.utils.volley.VolleyRequestQueueUtils;

public class NewRelicService {

    private static final String TAG = "NewRelicService";
    /**
     * Both senders use this endpoint with POST.
     */
    protected static final String BASE_URL = "https://log-api.newrelic.com/log/v1";

    /**
     * Reads the stored URL length, the decode start and end markers and the stored event list,
     * adds the static device and version fields held on ApplicationClass, and tags the entry as a
     * prod Info log.
     */
    public static void SendImageLogToNewRelic(Context context) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("device_timestamp", System.currentTimeMillis());
            requestObject.put("message", "ANR Watchdog URL log");
            requestObject.put("logtype", "Info");
            requestObject.put("url_length", ApplicationClass.getTinyDBInstance(context).getInt("should.override.url.length"));
            requestObject.put("uri_decode_start", ApplicationClass.getTinyDBInstance(context).getString("should.override.uri.decode.start"));
            requestObject.put("uri_decode_end", ApplicationClass.getTinyDBInstance(context).getString("should.override.uri.decode.end"));
            // The event list is flattened into one comma-separated string, so an empty list sends
            // an empty string.
            requestObject.put("actions", String.join(", ", ApplicationClass.getTinyDBInstance(context).getListString("last.ten.events")));
            requestObject.put("device_name", ApplicationClass.DeviceName);
            requestObject.put("app_version", ApplicationClass.Version);
            requestObject.put("app_version_code", ApplicationClass.VersionCode);
            requestObject.put("build_type", ApplicationClass.BuildType);
            requestObject.put("manufacturer", ApplicationClass.Manufacturer);
            requestObject.put("env", "prod");
        } catch (JSONException e) {
            Log.e(TAG, "Error creating JSON request object to send to NewRelic", e);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, BASE_URL, requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "Logged to NewRelic");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error logging to NewRelic" + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley's default getHeaders returns an immutable empty map, so it is swapped for
                // a HashMap before the key is added; putting into the empty map would throw.
                Map<String, String> headers = super.getHeaders();
                if (headers == null || headers.equals(Collections.emptyMap())) {
                    headers = new HashMap<String, String>();
                }
                headers.put("Api-Key", "YOUR_NEW_RELIC_API_KEY");
                return headers;
            }
        };

        // Queued on the shared queue; the response and error listeners above run later and only
        // log.
        VolleyRequestQueueUtils.AddRequest(request);
    }

    /**
     * A lighter entry than the URL log: only the timestamp, message, log type, the joined event
     * list and the two decode markers, with no device or version fields.
     */
    public static void SendActionsLogToNewRelic(Context context) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("device_timestamp", System.currentTimeMillis());
            requestObject.put("message", "ANR Watchdog actions log");
            requestObject.put("logtype", "Info");
            requestObject.put("actions", String.join(", ", ApplicationClass.getTinyDBInstance(context).getListString("last.ten.events")));
            requestObject.put("uri_decode_start", ApplicationClass.getTinyDBInstance(context).getString("should.override.uri.decode.start"));
            requestObject.put("uri_decode_end", ApplicationClass.getTinyDBInstance(context).getString("should.override.uri.decode.end"));
            requestObject.put("env", "prod");
        } catch (JSONException e) {
            Log.e(TAG, "Error creating JSON request object to send to NewRelic", e);
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, BASE_URL, requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "Logged to NewRelic");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error logging to NewRelic" + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Same header handling as the URL log request: replace Volley's immutable empty
                // default before adding the key.
                Map<String, String> headers = super.getHeaders();
                if (headers == null || headers.equals(Collections.emptyMap())) {
                    headers = new HashMap<String, String>();
                }
                headers.put("Api-Key", "YOUR_NEW_RELIC_API_KEY");
                return headers;
            }
        };

        VolleyRequestQueueUtils.AddRequest(request);
    }
}
