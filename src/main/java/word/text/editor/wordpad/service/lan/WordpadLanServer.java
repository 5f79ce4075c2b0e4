package word.text.editor.wordpad.service.lan;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.lan.LanDocumentRow;
import word.text.editor.wordpad.models.lan.LanJournalAppearance;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.DocumentContent;
import word.text.editor.wordpad.service.DocumentWriteService;
import word.text.editor.wordpad.utils.DbUtils;

/**
 * Serves the documents the user shared over the local network: the browser
 * page, and a passcode-protected API to list, read and save those documents.
 * Saves only succeed when the document is unchanged since the browser loaded it.
 */
public final class WordpadLanServer extends NanoHTTPD {
    /**
     * Tried before the query parameter in isAuthorized; written in lower case because NanoHTTPD
     * stores request header names in lower case.
     */
    private static final String PASSCODE_HEADER = "x-wordpad-passcode";
    /**
     * Also the query name put on rewritten image URLs, since a browser loading an img tag cannot
     * add the custom header.
     */
    public static final String PASSCODE_PARAM   = "passcode";
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, checked against a declared Content-Length, against bytes
     * streamed from a temp file, and against the UTF-8 length of the final body.
     */
    private static final int    MAX_SAVE_BYTES  = 2 * 1024 * 1024;
    private final Context context;
    /**
     * The passcode compared in isAuthorized and appended to every rewritten image URL.
     */
    private final String token;
    /**
     * The only ids the document routes accept; any other id is answered 404 before the database is
     * touched.
     */
    private final Set<Long> sharedIds;
    /**
     * Read once at construction and served unchanged for every page request.
     */
    private final String indexHtml;
    private final String notFoundHtml;
    private final Map<String, String> assets = new ConcurrentHashMap<>();
    /**
     * Told of each failed passcode check and each authorized request, per client address.
     */
    private final LanRequestRateLimiter rateLimiter = new LanRequestRateLimiter();
    /** When each rate-limited address may try again; until then every API request is denied. */
    private final Map<String, Long> blockedUntil = new ConcurrentHashMap<>();
    /**
     * Written on request threads and read from elsewhere through GetLastRequestAt, hence volatile.
     */
    private volatile long lastRequestAt = System.currentTimeMillis();

    /** The URL path that carries the pairing passcode. */
    public static String PathFor(final String token) {
        // For a token "abc" this gives "/abc", which serve answers with the page when
        // LanSessionToken.IsWellFormed accepts "abc".
        return "/" + token;
    }

    /**
     * Construction fails with an exception if either HTML asset cannot be read, so a running
     * server always has both pages.
     */
    public WordpadLanServer(
        final Context context,
        final int port,
        final String token,
        final Set<Long> sharedIds
    ) throws Exception {
        super(port);
        // The application context outlives any activity passed in, and the server only needs it
        // for resources, assets and the content resolver.
        this.context     = context.getApplicationContext();
        this.token       = token;
        // Copied into an unmodifiable set, so later changes to the caller's set cannot add ids.
        this.sharedIds   = Collections.unmodifiableSet(new LinkedHashSet<>(sharedIds));
        this.indexHtml   = readAsset(context, "lan/index.html");
        this.notFoundHtml = readAsset(context, "lan/not_found.html");
    }

    /**
     * Check order matters: path cleanup, then the font, favicon and page routes without the
     * passcode, then the block and passcode check, then the document routes. A route moved below
     * the check would demand the passcode; one moved above it would skip it.
     */
    @Override
    public Response serve(IHTTPSession session) {
        // Clients with no reported address all share the "Unknown device" key, and so one
        // rate-limit and block entry.
        final String clientAddress = session.getRemoteIpAddress() == null
            || session.getRemoteIpAddress().isEmpty()
            ? "Unknown device"
            : session.getRemoteIpAddress();
        // A null or empty URI is handled as the root page.
        String uri = session.getUri() == null || session.getUri().isEmpty()
            ? "/"
            : session.getUri();

        // Trailing slashes are insignificant except at the root, so "/<token>/"
        // is "/<token>" after this strip.
        if (uri.length() > 1 && uri.endsWith("/")) {
            uri = uri.substring(0, uri.length() - 1);
        }

        // Fonts carry no document data, so they are served without the passcode.
        if (uri.startsWith("/api/fonts/") && Method.GET.equals(session.getMethod())) {
            // "/api/fonts/inter.ttf" passes "inter.ttf" to font.
            return font(uri.substring("/api/fonts/".length()));
        }

        // The launcher icon doubles as the favicon, also without the passcode.
        if ("/favicon.ico".equals(uri) && Method.GET.equals(session.getMethod())) {
            return staticAsset(R.mipmap.ic_launcher, "image/png");
        }

        if (!uri.startsWith("/api/")) {
            // The root, or a slash followed by anything IsWellFormed accepts, gets the page. That
            // path is not compared with this server's token; the passcode is only enforced on the
            // API calls the page then makes.
            if (("/".equals(uri))
                || (LanSessionToken.IsWellFormed(uri.substring(1)))) {
                return secure(newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", indexHtml));
            }
            // Every other non-API path gets the not-found page, still with the secure headers.
            return secure(newFixedLengthResponse(
                Response.Status.NOT_FOUND,
                "text/html; charset=utf-8",
                notFoundHtml
            ));
        }

        // Everything below is the API and needs the passcode; repeated failures
        // from one address are rate limited.
        final Long blockedAt = blockedUntil.get(clientAddress);
        // A block ends by time alone; an expired entry stays in the map but no longer counts.
        final boolean blocked = blockedAt != null && blockedAt > System.currentTimeMillis();
        // While blocked, the passcode is not even checked, so a correct passcode is also refused
        // until the block ends.
        if (blocked || !isAuthorized(session)) {
            // An unread PUT or POST body would otherwise be left on a kept-alive connection and
            // read as the next request.
            drainBody(session);
            final long now        = System.currentTimeMillis();
            // Short-circuits while blocked, so failures during a block are not recorded with the
            // limiter.
            final boolean limited = blocked || rateLimiter.RecordFailure(clientAddress, now);
            // The block time is set only when the limiter first trips, so denied requests during a
            // block do not extend it.
            if (limited && !blocked) {
                blockedUntil.put(clientAddress, now + LanRequestRateLimiter.BLOCK_MS);
            }
            // A wrong passcode below the limit gets 401 "Invalid or expired passcode"; the failure
            // that trips the limiter and every request until blockedUntil passes get 429 "Too many
            // attempts".
            final Response denied = secure(newFixedLengthResponse(
                limited
                    ? Response.Status.TOO_MANY_REQUESTS
                    : Response.Status.UNAUTHORIZED,
                "application/json",
                limited
                    ? "{\"error\":\"Too many attempts. Try again later.\"}"
                    : "{\"error\":\"Invalid or expired passcode\"}"
            ));
            // Retry-After is in seconds, so clients are told to wait 300 seconds.
            if (limited)
                denied.addHeader("Retry-After", "300");
            return denied;
        }
        // The limiter hears of success only after the passcode matched and no block was active.
        rateLimiter.RecordSuccess(clientAddress);
        lastRequestAt = System.currentTimeMillis();
        // The user-agent header is passed as found, which is null when the browser sent none.
        LanServerRuntime.Connected(clientAddress, session.getHeaders().get("user-agent"));

        // Route failures are mapped to statuses below: a non-numeric id gives 400, an oversized
        // checklist 413, and any other exception, a malformed JSON save body included, 500 with a
        // fixed message and no detail.
        try {
            if ("/api/documents".equals(uri)
                && Method.GET.equals(session.getMethod())) {
                return listDocuments();
            }

            if (uri.startsWith("/api/documents/")) {
                // "/api/documents/abc" or "/api/documents/5/x" fail to parse and end in the 400
                // handler.
                final long id = Long.parseLong(uri.substring("/api/documents/".length()));
                if (!sharedIds.contains(id)) {
                    drainBody(session);
                    return json(Response.Status.NOT_FOUND, error("Document is not shared"));
                }
                // Methods other than GET and PUT on a shared id fall through to the final 404.
                if (Method.GET.equals(session.getMethod())) {
                    return getDocument(id);
                }
                if (Method.PUT.equals(session.getMethod())) {
                    return saveDocument(session, id);
                }
            }

            if (uri.startsWith("/api/assets/")
                && Method.GET.equals(session.getMethod())) {
                return asset(uri.substring("/api/assets/".length()));
            }

            drainBody(session);
            return json(Response.Status.NOT_FOUND, error("Not found"));
        } catch (final NumberFormatException error) {
            drainBody(session);
            return json(Response.Status.BAD_REQUEST, error("Invalid document id"));
        } catch (final LanListPayload.TooLargeException error) {
            return json(Response.Status.PAYLOAD_TOO_LARGE, error(error.getMessage()));
        } catch (final Exception error) {
            return json(Response.Status.INTERNAL_ERROR, error("Request failed"));
        }
    }

    /** Read and discard any PUT or POST request body. */
    private void drainBody(final IHTTPSession session) {
        if (!Method.PUT.equals(session.getMethod())
            && !Method.POST.equals(session.getMethod())) return;
        try {
            // Parsing reads the whole body; the result map is thrown away.
            session.parseBody(new HashMap<String, String>());
        } catch (final Exception ignored) {
            // The body is discarded anyway.
        }
    }

    /** The last moment an authorized request arrived, or the moment the server started. */
    public long GetLastRequestAt() {
        return lastRequestAt;
    }

    /**
     * One DAO query covers all shared ids; any row the query leaves out is simply missing from the
     * list.
     */
    private Response listDocuments() throws Exception {
        final JSONArray docs = new JSONArray();
        for (final LanDocumentRow row : DbUtils
            .GetAppDb().lanDocumentDao().GetSharedSummaries(sharedIds)) {
            final JSONObject doc = new JSONObject();
            doc.put("id",        row.DocumentId);
            doc.put("title",     row.Title);
            // EditorFor normalizes the raw type itself, so both fields agree; LIST rows also
            // report "itemTotal" and "itemDone".
            doc.put("editor",    EditorFor(row.DocumentType));
            doc.put("type",      DocumentTypes.Normalize(row.DocumentType));
            doc.put("preview",   row.Content);
            doc.put("updatedAt", row.UpdatedAt);
            if ("LIST".equals(DocumentTypes.Normalize(row.DocumentType))) {
                doc.put("itemTotal", row.ItemTotalCount);
                doc.put("itemDone", row.ItemDoneCount);
            }
            docs.put(doc);
        }
        final JSONObject body = new JSONObject();
        body.put("documents", docs);
        return json(Response.Status.OK, body);
    }

    /**
     * Sanitize runs on the stored HTML before image sources are rewritten, so the rewrite only
     * touches markup that passed the sanitizer.
     */
    private Response getDocument(final long id) throws Exception {
        final LanDocumentRow row = DbUtils
            .GetAppDb().lanDocumentDao().GetEligibleDocument(id);
        // A shared id can still be refused here when GetEligibleDocument returns null, giving 404
        // "Document is unavailable".
        if (row == null) {
            return json(Response.Status.NOT_FOUND, error("Document is unavailable"));
        }

        final String type        = DocumentTypes.Normalize(row.DocumentType);
        final JSONObject payload = new JSONObject();
        payload.put("id",        row.DocumentId);
        payload.put("title",     row.Title);
        payload.put("type",      type);
        payload.put("editor",    EditorFor(type));
        payload.put("updatedAt", row.UpdatedAt);
        if ("LIST".equals(type)) {
            payload.put("items", LanListPayload.ToBrowser(row.Content));
        } else {
            payload.put(
                "html",
                rewriteAssetsForBrowser(LanHtmlSanitizer.Sanitize(row.Content))
            );
            if ("JOURNAL".equals(type)) {
                payload.put("appearance", appearance(id));
            }
        }
        return json(Response.Status.OK, payload);
    }

    /**
     * With no appearance row, paper, font and accent are each "DEFAULT".
     */
    private JSONObject appearance(final long documentId) throws Exception {
        final LanJournalAppearance row = DbUtils.GetAppDb()
            .lanDocumentDao().GetJournalAppearance(documentId);
        final JSONObject result = new JSONObject();
        result.put("paper", row == null ? "DEFAULT" : row.PaperKey);
        result.put("font",  row == null ? "DEFAULT" : row.FontKey);
        result.put("accent", row == null ? "DEFAULT" : row.AccentColor);
        return result;
    }

    /**
     * Steps in order: read and cap the body, clean the title, reload the row, convert the content
     * by the stored type, save conditionally, then index. The type always comes from the stored
     * row, so a browser cannot change a document's kind.
     */
    private Response saveDocument(final IHTTPSession session, final long id) throws Exception {
        final String rawBody = readBody(session);
        if (rawBody == null) {
            return json(Response.Status.PAYLOAD_TOO_LARGE, error("Document is too large"));
        }
        final JSONObject body = new JSONObject(rawBody);
        // -1 when the browser sends no expectedUpdatedAt; passed to the DAO unchanged.
        final long expectedUpdatedAt = body.optLong("expectedUpdatedAt", -1L);
        // Strip characters a name cannot hold; an empty title becomes "Untitled".
        final String rawTitle = DirectoryService.RemoveInvalidCharsFromDirName(
            body.optString("title", "")
        ).trim();
        // A title of only spaces trims to empty and is saved as "Untitled".
        final String title = rawTitle.isEmpty() ? "Untitled" : rawTitle;

        // Eligibility is checked again at save time, not carried over from the earlier read.
        final LanDocumentRow row = DbUtils
            .GetAppDb().lanDocumentDao().GetEligibleDocument(id);
        if (row == null) {
            return json(Response.Status.NOT_FOUND, error("Document is unavailable"));
        }

        final String type = DocumentTypes.Normalize(row.DocumentType);

        final String persistedContent;
        final String contentType;
        final long savedAt;
        if ("LIST".equals(type)) {
            // A LIST save without "items", or any other save without "html", is refused with 400
            // before anything is written.
            if (!body.has("items")) {
                return json(Response.Status.BAD_REQUEST, error("A checklist save needs its items"));
            }
            // May raise LanListPayload.TooLargeException, answered 413 by serve.
            persistedContent = LanListPayload.FromBrowser(body.optJSONArray("items"));
            contentType = "JSON";
            final DocumentContent.Summary summary =
                DocumentWriteService.Summarize(persistedContent, "JSON");
            // The current time is passed as the write time; a negative return means the
            // conditional save did not write.
            savedAt = DbUtils.GetAppDb()
                .lanDocumentDao().SaveListIfCurrent(
                    id, row.DirectoryId, title,
                    persistedContent, summary, expectedUpdatedAt, System.currentTimeMillis()
                );
        } else {
            if (!body.has("html")) {
                return json(Response.Status.BAD_REQUEST, error("A document save needs its content"));
            }
            persistedContent = LanHtmlSanitizer.Sanitize(
                restoreAssetUris(body.optString("html", ""))
            );
            contentType = "HTML";
            final DocumentContent.Summary summary =
                DocumentWriteService.Summarize(persistedContent, "HTML");
            if ("JOURNAL".equals(type)) {
                savedAt = DbUtils.GetAppDb()
                    .lanDocumentDao().SaveJournalIfCurrent(
                        id, row.DirectoryId, title,
                        persistedContent, summary, expectedUpdatedAt, System.currentTimeMillis()
                    );
            } else {
                savedAt = DbUtils.GetAppDb()
                    .lanDocumentDao().SaveProseIfCurrent(
                        id, row.DirectoryId, title,
                        persistedContent, summary, expectedUpdatedAt, System.currentTimeMillis()
                    );
            }
        }
        if (savedAt < 0L) {
            // The document changed since the browser loaded it; nothing was saved.
            final JSONObject conflict = error("This document changed on the phone. Reload before saving again.");
            // currentUpdatedAt is the value read at the start of this save.
            conflict.put("currentUpdatedAt", row.UpdatedAt);
            return json(Response.Status.CONFLICT, conflict);
        }

        // Update the search index in the background.
        DocumentWriteService
            .IndexAsync(id, title, persistedContent, contentType);

        // The title returned is the cleaned one, which can differ from what was sent, as when a
        // blank title becomes "Untitled".
        final JSONObject result = new JSONObject();
        result.put("updatedAt", savedAt);
        result.put("title", title);
        return json(Response.Status.OK, result);
    }

    /** Buffer a request body, or null once it is too large to keep. */
    private String readBody(final IHTTPSession session) throws Exception {
        // Honor an upfront Content-Length so a known-oversized body is rejected
        // before it is read into memory. Bodies without the header are still
        // capped by the accumulation check below.
        final String contentLength = session.getHeaders().get("content-length");
        if (contentLength != null) {
            long declared;
            try {
                declared = Long.parseLong(contentLength);
            } catch (final NumberFormatException error) {
                drainBody(session);
                return null;
            }
            // A declared length of 3000000, a negative one or an unparsable one ends in null
            // before the body is read; with no header at all the later checks still cap it.
            if (declared < 0L || declared > MAX_SAVE_BYTES) {
                drainBody(session);
                return null;
            }
        }

        // NanoHTTPD leaves a raw POST body under "postData" and writes a PUT body to a temp file
        // whose path is under "content".
        final Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        String body = files.get("postData");
        final String tempFile = files.get("content");
        // The temp file is read in 8 KiB chunks and deleted in the finally block, whether reading
        // finished, stopped at the cap or failed.
        if (body == null && tempFile != null) {
            final File file = new File(tempFile);
            try (InputStream input = new FileInputStream(file);
                 ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                final byte[] chunk = new byte[8192];
                int total = 0;
                int read;
                while ((read = input.read(chunk)) != -1) {
                    total += read;
                    // Stops as soon as the running total passes the cap, e.g. at 2,097,153 bytes,
                    // without keeping the rest.
                    if (total > MAX_SAVE_BYTES) return null;
                    output.write(chunk, 0, read);
                }
                body = output.toString("UTF-8");
            } finally {
                file.delete();
            }
        }
        // The final check covers the postData path too, measuring the UTF-8 bytes of the decoded
        // string.
        return body == null
            || body.getBytes(StandardCharsets.UTF_8).length > MAX_SAVE_BYTES
            ? null
            : body;
    }

    private Response asset(final String assetId) throws Exception {
        // Only ids issued by rewriteAssetsForBrowser on this server instance resolve; any other id
        // gets 404.
        final String uriText = assets.get(assetId);
        if (uriText == null) {
            return secure(newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found"));
        }

        final Uri uri = Uri.parse(uriText);
        // A Uri that can no longer be opened throws here, which serve answers with 500.
        final InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            return secure(newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found"));
        }

        // The MIME type is guessed from the Uri's extension; a content Uri with no extension is
        // sent as application/octet-stream.
        final String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        return secure(newChunkedResponse(Response.Status.OK, mimeType, input));
    }

    /** The bundled fonts the browser pages use; any other name is a 404. */
    private Response font(final String id) {
        // Only the three names below are served; any other name is a 404.
        final int resource;
        switch (id) {
            case "inter.ttf":
                resource = R.font.inter;
                break;
            case "poppins.ttf":
                resource = R.font.poppins;
                break;
            case "mulish.ttf":
                resource = R.font.mulish_black;
                break;
            default:
                return secure(newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found"));
        }
        return staticAsset(resource, "font/ttf");
    }

    /** Stream a bundled resource; it never changes, so it may be cached privately. */
    private Response staticAsset(final int resource, final String mimeType) {
        try {
            // An unknown resource id throws Resources.NotFoundException, answered below with a 404
            // that does carry the secure headers.
            final InputStream input = context.getResources().openRawResource(resource);
            final Response response = newChunkedResponse(Response.Status.OK, mimeType, input);
            // Not passed through secure(), which would forbid caching.
            response.addHeader("X-Content-Type-Options", "nosniff");
            response.addHeader("Referrer-Policy", "no-referrer");
            response.addHeader("Cache-Control", "private, max-age=3600");
            return response;
        } catch (final Resources.NotFoundException missing) {
            return secure(newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found"));
        }
    }

    /** Which browser editor renders a document of the given type. */
    private static String EditorFor(final String documentType) {
        // LIST and JOURNAL get their own editors; every other normalized type, unknown ones
        // included, uses PROSE.
        final String type = DocumentTypes.Normalize(documentType);
        if ("LIST".equals(type)) {
            return EDITOR_LIST;
        }
        if ("JOURNAL".equals(type)) {
            return EDITOR_JOURNAL;
        }
        return EDITOR_PROSE;
    }

    /**
     * The values sent as "editor" in the list and document JSON.
     */
    private static final String EDITOR_JOURNAL = "JOURNAL";

    private static final String EDITOR_PROSE = "PROSE";

    private static final String EDITOR_LIST = "LIST";

    /** Replace content:// image sources with URLs routed through this server and its passcode. */
    private String rewriteAssetsForBrowser(final String html) {
        final Document document = Jsoup.parseBodyFragment(html == null ? "" : html);
        for (final Element image : document.select("img[src^=content://]")) {
            // Each read issues fresh ids, even for the same Uri, and ids from earlier reads stay
            // in the map.
            final String assetId = UUID.randomUUID().toString();
            assets.put(assetId, image.attr("src"));
            image.attr("src", "/api/assets/" + assetId + "?" + PASSCODE_PARAM + "=" + token);
        }
        // Only the body's inner HTML is returned, without the html and body wrappers Jsoup added.
        return document.body().html();
    }

    /**
     * The phone holds its own Uris, which a browser can never use, and a save
     * must not replace them with web paths. Put each one back before writing.
     */
    private String restoreAssetUris(final String html) {
        final Document document = Jsoup.parseBodyFragment(html == null ? "" : html);
        for (final Element image : document.select("img[src^=/api/assets/]")) {
            // "/api/assets/abc?passcode=t" gives the id "abc"; the query part is dropped by
            // splitting on "?".
            final String assetId = image.attr("src")
                .substring("/api/assets/".length())
                .split("\\?")[0];
            // Images whose src is anything other than an asset path are left as the browser sent
            // them.
            final String uriText = assets.get(assetId);
            if (uriText == null) {
                // An unknown asset id is dropped.
                image.remove();
            } else {
                image.attr("src", uriText);
            }
        }
        return document.body().html();
    }

    private boolean isAuthorized(final IHTTPSession session) {
        // When the header is present it alone decides; the query parameter is tried only if the
        // header is missing.
        String provided = session.getHeaders().get(PASSCODE_HEADER);
        if (provided == null) {
            provided = session.getParms().get(PASSCODE_PARAM);
        }
        // No passcode means a failure, counted by the rate limiter in serve.
        if (provided == null) {
            return false;
        }
        // Both sides are compared as UTF-8 bytes with MessageDigest.isEqual.
        return MessageDigest.isEqual(
            token.getBytes(StandardCharsets.UTF_8),
            provided.getBytes(StandardCharsets.UTF_8)
        );
    }

    /**
     * Every JSON reply, errors included, carries the secure headers.
     */
    private Response json(final Response.Status status, final JSONObject payload) {
        return secure(newFixedLengthResponse(
            status,
            "application/json; charset=utf-8",
            payload.toString()
        ));
    }

    private static JSONObject error(final String message) {
        // Gives {"error": message}, the shape of every error body from this server.
        final JSONObject result = new JSONObject();
        try {
            result.put("error", message);
        } catch (final Exception ignored) {
            // A constant string key cannot fail here.
        }
        return result;
    }

    private Response secure(final Response response) {
        // Applied to every response except the successful streams from staticAsset, so API replies
        // and pages carrying the passcode are not cached.
        response.addHeader("Cache-Control", "no-store");
        response.addHeader("X-Content-Type-Options", "nosniff");
        response.addHeader("Referrer-Policy", "no-referrer");
        // Scripts, styles and fonts only from this server, with inline scripts and styles allowed;
        // images also from http, https and data: URLs.
        response.addHeader(
            "Content-Security-Policy",
            "default-src 'self'; "
                + "script-src 'self' 'unsafe-inline'; "
                + "style-src 'self' 'unsafe-inline'; "
                + "img-src 'self' http: https: data:; "
                + "font-src 'self'"
        );
        return response;
    }

    private static String readAsset(
        final Context context,
        final String name
    ) throws Exception {
        // Reads the whole file from the app's assets into memory and decodes it as UTF-8; open and
        // read errors reach the constructor.
        try (
            InputStream input = context.getAssets().open(name);
            ByteArrayOutputStream output = new ByteArrayOutputStream()
        ) {
            final byte[] chunk = new byte[8192];
            int read;
            while ((read = input.read(chunk)) != -1) {
                output.write(chunk, 0, read);
            }
            return output.toString("UTF-8");
        }
    }
}
