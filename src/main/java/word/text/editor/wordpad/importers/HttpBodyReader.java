/*
 * Helpers for reading an HTTP response body. They recognize gzip content encoding and wrap the
 * stream to decompress it, pull a charset out of a Content-Type header and check that the platform
 * supports it, reduce the header to its bare lower-case media type, and match that against an
 * accepted list. ReadBounded copies a body into memory under a byte cap and honours a cancel flag.
 * The methods share no state, and wrapping a stream with Decode before ReadBounded makes the cap
 * count decompressed bytes.
 */
package word.text.editor.wordpad.importers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

final class HttpBodyReader {
    /**
     * Only gzip is advertised, while IsEncoded also accepts the x-gzip alias.
     */
    static final String ACCEPTED_ENCODINGS = "gzip";

    private HttpBodyReader() {}

    static boolean IsEncoded(String contentEncoding) {
        // A null header becomes "", so it counts as not encoded; " GZIP " normalizes to "gzip" and
        // is decoded.
        final String normalized = contentEncoding == null
                ? "" : contentEncoding.trim().toLowerCase(Locale.US);
        return "gzip".equals(normalized) || "x-gzip".equals(normalized);
    }

    static InputStream Decode(InputStream rawStream, String contentEncoding) throws IOException {
        return IsEncoded(contentEncoding) ? new GZIPInputStream(rawStream) : rawStream;
    }

    static String SupportedCharsetOrNull(String contentType) {
        final String charset = CharsetOf(contentType);
        // A missing charset parameter gives null rather than an empty name.
        if (charset.isEmpty()) return null;
        try {
            return Charset.isSupported(charset) ? charset : null;
        } catch (IllegalArgumentException unsupported) {
            return null;
        }
    }

    static byte[] ReadBounded(InputStream stream, int maximumBytes, AtomicBoolean cancelled)
            throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(
                maximumBytes, 32 * 1024));
        final byte[] buffer = new byte[8 * 1024];
        int totalBytes = 0;
        while (true) {
            final int read = stream.read(buffer);
            if (read == -1) break;
            // End of stream is tested first, so a cancel arriving right at the end still returns
            // the data; a blocking read delays the check until it returns.
            if (cancelled.get()) throw new IOException("Cancelled");
            totalBytes += read;
            // With a cap of 10000, reads of 8192 and 8192 reach 16384 and throw before the second
            // chunk is stored; a total exactly equal to the cap is allowed.
            if (totalBytes > maximumBytes) {
                throw new PublicWebResourceFetcher.TooLargeException();
            }
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    static String NormalizeContentType(String value) {
        if (value == null) return "";
        // "Text/HTML; charset=UTF-8" yields "text/html".
        final int separator = value.indexOf(';');
        final String type = separator >= 0 ? value.substring(0, separator) : value;
        return type.trim().toLowerCase(Locale.US);
    }

    static String CharsetOf(String contentType) {
        if (contentType == null) return "";
        // The first charset parameter wins, matched case-insensitively; 'text/plain;
        // Charset="UTF-8"' yields "utf-8".
        for (final String part : contentType.split(";")) {
            final int equals = part.indexOf('=');
            if (equals < 0) continue;
            if (!"charset".equalsIgnoreCase(part.substring(0, equals).trim())) continue;
            String charset = part.substring(equals + 1).trim();
            if (charset.length() >= 2 && charset.charAt(0) == '\"'
                    && charset.charAt(charset.length() - 1) == '\"') {
                charset = charset.substring(1, charset.length() - 1);
            }
            return charset.trim().toLowerCase(Locale.US);
        }
        return "";
    }

    /**
     * Matching is exact and case-sensitive, so the media type should first pass through
     * NormalizeContentType.
     */
    static boolean IsAccepted(String mediaType, String[] acceptedMediaTypes) {
        for (final String acceptedType : acceptedMediaTypes) {
            if (acceptedType.equals(mediaType)) return true;
        }
        return false;
    }
}
