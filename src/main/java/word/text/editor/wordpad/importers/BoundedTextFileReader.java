/*
 * Reads one content URI into a string, refusing anything over 5 MiB. Read first asks the provider
 * for a display name and a size; a known size above the cap fails before any stream is opened. It
 * then streams the content in 8 KiB chunks, checking a running total against the same cap, because
 * the reported size may be missing or wrong. Decode picks the charset from a byte-order mark, else
 * strict UTF-8, else windows-1252 with a warning resource. Every failure surfaces as a ReadFailure
 * carrying a Reason and a string resource.
 */
package word.text.editor.wordpad.importers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import word.text.editor.wordpad.R;

/** Reads one selected local file as text, capped at {@link #MAX_BYTES}. */
final class BoundedTextFileReader {

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes, applied both to the size the provider reports and to the
     * bytes actually read.
     */
    static final long MAX_BYTES = 5L * 1024L * 1024L;

    private BoundedTextFileReader() {}

    static ReadResult Read(ContentResolver resolver, Uri uri) throws ReadFailure {
        String displayName = GetDisplayName(resolver, uri);
        long reportedSize = GetReportedSize(resolver, uri);
        // An unknown size comes back as -1 and passes this check, so such files are limited only
        // by the streaming check below.
        if (reportedSize > MAX_BYTES) {
            throw new ReadFailure(
                    ReadFailure.Reason.TOO_LARGE,
                    "File is larger than 5 MB",
                    R.string.import_error_file_too_large,
                    null);
        }
        byte[] bytes;
        try (InputStream input = resolver.openInputStream(uri)) {
            // openInputStream may return null; turning that into FileNotFoundException sends it to
            // the NOT_FOUND branch below.
            if (input == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Capping the reported size at MAX_BYTES before the cast keeps the int in range; an
            // unknown or zero size starts the buffer at 8 KiB.
            ByteArrayOutputStream output =
                    new ByteArrayOutputStream(
                            reportedSize > 0 ? (int) Math.min(reportedSize, MAX_BYTES) : 8 * 1024);
            byte[] buffer = new byte[8 * 1024];
            long readTotal = 0L;
            int read;
            while ((read = input.read(buffer)) != -1) {
                readTotal += read;
                // The total is checked before the chunk is written, so no more than MAX_BYTES
                // bytes are ever buffered: a provider that reports 1 MB but delivers 6 MB fails on
                // the chunk that crosses 5,242,880.
                if (readTotal > MAX_BYTES) {
                    throw new ReadFailure(
                            ReadFailure.Reason.TOO_LARGE,
                            "File is larger than 5 MB",
                            R.string.import_error_file_too_large,
                            null);
                }
                output.write(buffer, 0, read);
            }
            bytes = output.toByteArray();
        } catch (FileNotFoundException exception) {
            throw new ReadFailure(
                    ReadFailure.Reason.NOT_FOUND,
                    "The selected file cannot be read",
                    R.string.import_error_file_unreadable,
                    exception);
        } catch (SecurityException exception) {
            throw new ReadFailure(
                    ReadFailure.Reason.NOT_FOUND,
                    "The selected file cannot be read",
                    R.string.import_error_file_unreadable,
                    exception);
        } catch (ReadFailure exception) {
            // The too-large failure thrown inside the try is passed on unchanged rather than
            // rewrapped.
            throw exception;
        } catch (IOException exception) {
            throw new ReadFailure(
                    ReadFailure.Reason.IO,
                    "The selected file could not be read",
                    R.string.import_error_file_unreadable,
                    exception);
        }

        DecodedText decoded = Decode(bytes);
        // WarningRes is 0 unless decoding fell back to windows-1252.
        return new ReadResult(decoded.Text, displayName, decoded.WarningRes);
    }

    /** Derives a document title from the display name by dropping its final dot-suffix. */
    static String TitleFromDisplayName(String displayName) {
        String base = displayName == null ? "" : displayName.trim();
        int dot = base.lastIndexOf('.');
        // Requiring dot > 0 keeps leading-dot names whole: ".notes" stays ".notes", while
        // "report.final.txt" becomes "report.final" and null becomes "".
        return (dot > 0 ? base.substring(0, dot) : base).trim();
    }

    private static DecodedText Decode(byte[] bytes) {
        // Each byte-order mark is stripped before decoding (three bytes for UTF-8, two for either
        // UTF-16 order), and no warning is raised.
        if (StartsWith(bytes, 0xEF, 0xBB, 0xBF)) {
            return new DecodedText(new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8), 0);
        }
        if (StartsWith(bytes, 0xFF, 0xFE)) {
            return new DecodedText(
                    new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE), 0);
        }
        if (StartsWith(bytes, 0xFE, 0xFF)) {
            return new DecodedText(
                    new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE), 0);
        }
        try {
            // REPORT makes the decoder throw on any invalid sequence instead of substituting
            // replacement characters, which is what triggers the fallback below.
            CharBuffer decoded =
                    StandardCharsets.UTF_8
                            .newDecoder()
                            .onMalformedInput(CodingErrorAction.REPORT)
                            .onUnmappableCharacter(CodingErrorAction.REPORT)
                            .decode(ByteBuffer.wrap(bytes));
            return new DecodedText(decoded.toString(), 0);
        } catch (CharacterCodingException ignored) {
            // windows-1252 is the fallback for bytes that are not valid UTF-8, and the warning
            // resource marks the text as possibly misdecoded.
            return new DecodedText(
                    new String(bytes, Charset.forName("windows-1252")),
                    R.string.import_warning_encoding);
        }
    }

    private static boolean StartsWith(byte[] bytes, int... prefix) {
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int index = 0; index < prefix.length; index++) {
            // Masking with 0xFF turns the signed byte into 0..255 so it compares with the int
            // prefix: byte -17 becomes 239, which is 0xEF.
            if ((bytes[index]& 0xFF) != prefix[index]) {
                return false;
            }
        }
        return true;
    }

    private static String GetDisplayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor =
                resolver.query(
                        uri,
                        new String[] {OpenableColumns.DISPLAY_NAME},
                        null,
                        null,
                        null)) {
            if (cursor != null
                    && cursor.moveToFirst()
                    && !cursor.isNull(0)) {
                // Any query failure, empty cursor or null name falls through to the URI's last
                // path segment.
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // Provider metadata is optional; fall back to the last path segment.
        }
        String lastSegment = uri.getLastPathSegment();
        return lastSegment == null ? "" : lastSegment;
    }

    private static long GetReportedSize(ContentResolver resolver, Uri uri) {
        try (Cursor cursor =
                resolver.query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // Some providers do not report a size; the content is still streamed with the same cap.
        }
        // -1 stands for "size unknown"; Read then skips the early check and uses the default
        // buffer size.
        return -1L;
    }

    static final class ReadResult {
        final String Text;
        final String DisplayName;
        final int WarningRes;

        ReadResult(String text, String displayName, int warningRes) {
            Text = text;
            DisplayName = displayName;
            WarningRes = warningRes;
        }
    }

    private static final class DecodedText {
        final String Text;
        final int WarningRes;

        DecodedText(String text, int warningRes) {
            Text = text;
            WarningRes = warningRes;
        }
    }

    /**
     * Carries a Reason for branching and a string resource for the user-facing message; the
     * English message and optional cause go to the Exception base.
     */
    static final class ReadFailure extends Exception {
        final Reason FailureReason;
        final int MessageRes;

        ReadFailure(Reason reason, String message, int messageRes, Throwable cause) {
            super(message, cause);
            FailureReason = reason;
            MessageRes = messageRes;
        }

        enum Reason {
            NOT_FOUND,
            TOO_LARGE,
            IO
        }
    }
}
