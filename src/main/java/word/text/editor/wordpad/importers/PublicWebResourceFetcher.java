package word.text.editor.wordpad.importers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads pages and images from the public web with HttpURLConnection. Only http and https are
 * fetched, and only from hosts whose every address is public: loopback, private, link-local,
 * carrier-grade NAT, multicast and unspecified addresses are refused with a SecurityException,
 * on the first request and on every redirect. Bodies are capped through {@link HttpBodyReader}.
 */
public final class PublicWebResourceFetcher {
    /** Largest page body read. */
    private static final int MAX_HTML_BYTES = 5 * 1024 * 1024;
    private static final int MAX_REDIRECTS = 5;
    private static final int CONNECT_TIMEOUT_MILLIS = 15000;
    private static final int READ_TIMEOUT_MILLIS = 20000;
    private static final String USER_AGENT =
        "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Wordpad";
    private static final String[] HTML_TYPES = {"text/html", "application/xhtml+xml"};

    /** Shared with the owner; Cancel sets it, and every read stops once it is set. */
    private final AtomicBoolean cancelled;
    private volatile HttpURLConnection activeConnection;

    public PublicWebResourceFetcher(AtomicBoolean cancelled) {
        this.cancelled = cancelled == null ? new AtomicBoolean() : cancelled;
    }

    /** A fetched body with the final address after redirects. */
    public static final class Response {
        public final URL Url;
        public final byte[] Bytes;
        /** The media type alone, lower-cased, such as "text/html"; "" when not sent. */
        public final String ContentType;
        /** The declared charset when this runtime supports it; null lets the parser detect it. */
        public final String Charset;

        Response(URL url, byte[] bytes, String contentType, String charset) {
            Url = url;
            Bytes = bytes;
            ContentType = contentType;
            Charset = charset;
        }
    }

    /** The body is larger than the limit, by its declared length or while reading. */
    public static final class TooLargeException extends IOException {
        public TooLargeException() {
            super("Response body is too large");
        }
    }

    /**
     * The server answered 429, 502, 503 or 504 and may succeed later. RetryAfterSeconds is the
     * Retry-After header in seconds, or 0 when absent or not a number of seconds.
     */
    public static final class RetryableStatusException extends IOException {
        public final int RetryAfterSeconds;

        RetryableStatusException(int statusCode, int retryAfterSeconds) {
            super("Retryable HTTP status " + statusCode);
            RetryAfterSeconds = retryAfterSeconds;
        }
    }

    /**
     * Fetches an HTML page. Throws SecurityException for a non-public target,
     * UnsupportedOperationException when the response is not HTML, TooLargeException above
     * {@link #MAX_HTML_BYTES}, RetryableStatusException for 429/502/503/504 and IOException for
     * any other failure or cancellation.
     */
    public Response FetchHtml(URL url) throws IOException {
        return Fetch(url, "text/html,application/xhtml+xml;q=0.9,*/*;q=0.1", MAX_HTML_BYTES, true);
    }

    /** Fetches an image of at most maxBytes; a response that is not a raster image is refused. */
    public Response FetchImage(URL url, long maxBytes) throws IOException {
        final int limit = (int) Math.max(0L, Math.min(maxBytes, Integer.MAX_VALUE - 1L));
        return Fetch(url, "image/avif,image/webp,image/png,image/jpeg,image/gif;q=0.9,*/*;q=0.1",
            limit, false);
    }

    /** Stops the download in progress; the shared flag makes later calls fail at once. */
    public void Cancel() {
        cancelled.set(true);
        final HttpURLConnection connection = activeConnection;
        if (connection != null) connection.disconnect();
    }

    private Response Fetch(URL url, String accept, int maximumBytes, boolean html)
            throws IOException {
        URL target = url;
        for (int redirects = 0; ; redirects++) {
            ThrowIfCancelled();
            RequirePublicTarget(target);
            final HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            activeConnection = connection;
            try {
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
                connection.setReadTimeout(READ_TIMEOUT_MILLIS);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("User-Agent", USER_AGENT);
                connection.setRequestProperty("Accept", accept);
                connection.setRequestProperty("Accept-Encoding", HttpBodyReader.ACCEPTED_ENCODINGS);
                final int status = connection.getResponseCode();
                ThrowIfCancelled();

                if (IsRedirect(status)) {
                    final String location = connection.getHeaderField("Location");
                    if (location == null || location.trim().isEmpty()
                            || redirects >= MAX_REDIRECTS) {
                        throw new IOException("Unusable redirect from " + target.getHost());
                    }
                    // Relative locations resolve against the address that sent them.
                    target = new URL(target, location.trim());
                    continue;
                }
                if (IsRetryable(status)) {
                    throw new RetryableStatusException(status,
                        RetryAfterSeconds(connection.getHeaderField("Retry-After")));
                }
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP status " + status);
                }

                final String contentType = connection.getContentType();
                final String mediaType = HttpBodyReader.NormalizeContentType(contentType);
                if (html ? !HttpBodyReader.IsAccepted(mediaType, HTML_TYPES)
                        : !IsRasterImage(mediaType)) {
                    throw new UnsupportedOperationException("Unsupported content type "
                        + (mediaType.isEmpty() ? "(none)" : mediaType));
                }
                final String encoding = connection.getContentEncoding();
                // A declared plain length already over the limit is refused before reading.
                if (!HttpBodyReader.IsEncoded(encoding)
                        && connection.getContentLengthLong() > maximumBytes) {
                    throw new TooLargeException();
                }
                final byte[] body;
                try (InputStream raw = connection.getInputStream();
                     InputStream decoded = HttpBodyReader.Decode(raw, encoding)) {
                    body = HttpBodyReader.ReadBounded(decoded, maximumBytes, cancelled);
                }
                ThrowIfCancelled();
                return new Response(connection.getURL(), body, mediaType,
                    HttpBodyReader.SupportedCharsetOrNull(contentType));
            } finally {
                activeConnection = null;
                connection.disconnect();
            }
        }
    }

    /**
     * Refuses anything but http(s) to a host with only public addresses. The host is resolved
     * here and again by the connection, so this guards against addresses, not DNS rebinding.
     */
    private static void RequirePublicTarget(URL url) throws UnknownHostException {
        final String protocol = url.getProtocol() == null
            ? "" : url.getProtocol().toLowerCase(Locale.US);
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            throw new SecurityException("Only http and https can be fetched");
        }
        final String host = url.getHost();
        if (host == null || host.isEmpty()) {
            throw new SecurityException("The address has no host");
        }
        // An unresolvable host is a download failure (UnknownHostException), not a refusal.
        for (final InetAddress address : InetAddress.getAllByName(host)) {
            if (!IsPublicAddress(address)) {
                throw new SecurityException("Not a public address: " + host);
            }
        }
    }

    /** False for loopback, private, link-local, CGNAT, multicast, unspecified and reserved. */
    private static boolean IsPublicAddress(InetAddress address) {
        if (address.isAnyLocalAddress() || address.isLoopbackAddress()
                || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                || address.isMulticastAddress()) {
            return false;
        }
        final byte[] bytes = address.getAddress();
        if (address instanceof Inet4Address) return IsPublicIpv4(bytes);
        if (address instanceof Inet6Address) {
            // IPv4-mapped (::ffff:a.b.c.d) and NAT64 (64:ff9b::a.b.c.d) carry an IPv4 address.
            if (IsIpv4Mapped(bytes) || IsNat64(bytes)) {
                return IsPublicIpv4(new byte[] {bytes[12], bytes[13], bytes[14], bytes[15]});
            }
            final int first = bytes[0] & 0xff;
            // fc00::/7 is unique-local; fec0::/10 (site-local) is caught above.
            return (first & 0xfe) != 0xfc;
        }
        return false;
    }

    private static boolean IsPublicIpv4(byte[] bytes) {
        final int a = bytes[0] & 0xff;
        final int b = bytes[1] & 0xff;
        if (a == 0 || a == 10 || a == 127) return false;
        if (a == 100 && b >= 64 && b <= 127) return false;     // 100.64.0.0/10, carrier-grade NAT
        if (a == 169 && b == 254) return false;                // link-local
        if (a == 172 && b >= 16 && b <= 31) return false;      // private
        if (a == 192 && b == 168) return false;                // private
        if (a == 192 && b == 0 && (bytes[2] & 0xff) == 0) return false; // IETF protocol block
        return a < 224;                                        // multicast and reserved
    }

    private static boolean IsIpv4Mapped(byte[] bytes) {
        for (int index = 0; index < 10; index++) {
            if (bytes[index] != 0) return false;
        }
        return (bytes[10] & 0xff) == 0xff && (bytes[11] & 0xff) == 0xff;
    }

    private static boolean IsNat64(byte[] bytes) {
        if ((bytes[0] & 0xff) != 0x00 || (bytes[1] & 0xff) != 0x64
                || (bytes[2] & 0xff) != 0xff || (bytes[3] & 0xff) != 0x9b) {
            return false;
        }
        for (int index = 4; index < 12; index++) {
            if (bytes[index] != 0) return false;
        }
        return true;
    }

    private static boolean IsRedirect(int status) {
        return status == 301 || status == 302 || status == 303 || status == 307 || status == 308;
    }

    private static boolean IsRetryable(int status) {
        return status == 429 || status == 502 || status == 503 || status == 504;
    }

    /** Raster images the decoder may read; SVG is refused because it is markup. */
    private static boolean IsRasterImage(String mediaType) {
        return mediaType.startsWith("image/") && !mediaType.startsWith("image/svg");
    }

    /** Retry-After in delta seconds; an HTTP date or garbage gives 0. */
    private static int RetryAfterSeconds(String value) {
        if (value == null) return 0;
        try {
            final long seconds = Long.parseLong(value.trim());
            return (int) Math.max(0L, Math.min(seconds, Integer.MAX_VALUE));
        } catch (NumberFormatException notSeconds) {
            return 0;
        }
    }

    private void ThrowIfCancelled() throws IOException {
        if (cancelled.get()) throw new IOException("Cancelled");
    }
}
