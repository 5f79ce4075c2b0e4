/*
 * Holds one shared Volley request queue in a static field; Initialize must run before either
 * AddRequest overload, since both only enqueue onto that queue.
 */
package word.text.editor.wordpad.utils.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class VolleyRequestQueueUtils
{
    public static RequestQueue requestQueue;

    /**
     * Each call builds a new queue from the given context and replaces the shared reference, so
     * later requests go to the newest queue.
     */
    public static void Initialize(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static void AddRequest(StringRequest stringRequest) {
        requestQueue.add(stringRequest);
    }

    public static void AddRequest(JsonObjectRequest jsonObjectRequest) {
        requestQueue.add(jsonObjectRequest);
    }
}
