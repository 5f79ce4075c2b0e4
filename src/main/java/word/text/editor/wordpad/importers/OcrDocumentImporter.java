/*
 * Recognizes text in an image and imports it as a document. Import reports 20% progress directly
 * on the calling thread. On the worker pool it then checks the image's reported size and decoded
 * bounds, loads it as an ML Kit InputImage and starts a Latin text recognizer whose listeners run
 * on the main executor. BuildResult turns the recognized blocks into paragraphs. The cancelled
 * flag and the recognizer field are shared by the worker, the listeners and Cancel, and
 * CloseRecognizer is synchronized so the client is released once.
 */
package word.text.editor.wordpad.importers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.nodes.TextNode;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.Constants;
import word.text.editor.wordpad.models.DocumentDraft;
import word.text.editor.wordpad.models.DocumentImportProgress;
import word.text.editor.wordpad.models.DocumentImportResult;

public class OcrDocumentImporter implements DocumentImporter {
    /**
     * 20 MiB, that is 20,971,520 bytes, applied only when the provider reports a size.
     */
    private static final long MAX_IMAGE_BYTES = 20L * 1024L * 1024L;
    /**
     * 5000×5000 is exactly 25,000,000 pixels and passes; 5001×5000 is rejected.
     */
    private static final long MAX_IMAGE_PIXELS = 25L * 1000L * 1000L;

    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Created on the worker when recognition starts and cleared by CloseRecognizer.
     */
    private TextRecognizer recognizer;

    @Override
    public void Import(@NonNull Context context, @NonNull Uri uri,
                       @NonNull Callback callback) {
        cancelled.set(false);
        callback.OnProgress(new DocumentImportProgress(R.string.import_progress_ocr, 20));
        ImporterExecutors.WORK.execute(() -> {
            // Validation reads only the header bounds, so oversized images are rejected before
            // InputImage loads their pixels.
            final Validation validation = ValidateImage(context, uri);
            if (!validation.IsValid) {
                Complete(callback, DocumentImportResult.Failure(
                    validation.ErrorCode, validation.MessageRes));
                return;
            }
            final InputImage image;
            try {
                // Any read or decode failure here is reported as an unreadable image with
                // FILE_NOT_FOUND.
                image = InputImage.fromFilePath(context, uri);
            } catch (IOException | RuntimeException unreadableImage) {
                Complete(callback, DocumentImportResult.Failure(
                    DocumentImportResult.ErrorCode.FILE_NOT_FOUND,
                    R.string.import_error_image_unreadable));
                return;
            }
            // This is the last cancel check before recognition; after it, the listeners check the
            // flag.
            if (cancelled.get()) {
                CompleteCancelled(callback);
                return;
            }
            (recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)).process(image)
                .addOnSuccessListener(ContextCompat.getMainExecutor(context), text -> {
                    // The recognizer is released before reporting. The listeners already run on
                    // the main executor, so the result is delivered directly, while a cancellation
                    // is posted through Complete.
                    CloseRecognizer();
                    if (cancelled.get()) CompleteCancelled(callback);
                    else callback.OnComplete(BuildResult(text));
                })
                .addOnFailureListener(ContextCompat.getMainExecutor(context), failure -> {
                    // Recognition errors of any kind are reported as INTERNAL with the OCR-failed
                    // message.
                    CloseRecognizer();
                    if (cancelled.get()) CompleteCancelled(callback);
                    else callback.OnComplete(DocumentImportResult.Failure(
                        DocumentImportResult.ErrorCode.INTERNAL,
                        R.string.import_error_ocr_failed));
                });
        });
    }

    @Override
    public void Cancel() {
        cancelled.set(true);
        // Also releases a running recognizer at once; the listener that fires afterwards sees the
        // flag and reports cancellation.
        CloseRecognizer();
    }

    /**
     * Blocks become paragraphs of trimmed, non-blank lines, and blocks left with no lines are
     * dropped. If nothing remains, the result is EMPTY_CONTENT.
     */
    private DocumentImportResult BuildResult(Text recognized) {
        final List<List<String>> paragraphs = new ArrayList<>();
        for (final Text.TextBlock block : recognized.getTextBlocks()) {
            final List<String> lines = new ArrayList<>();
            for (final Text.Line line : block.getLines()) {
                final String text = line.getText().trim();
                if (!text.isEmpty()) lines.add(text);
            }
            if (!lines.isEmpty()) paragraphs.add(lines);
        }
        if (paragraphs.isEmpty()) {
            return DocumentImportResult.Failure(
                DocumentImportResult.ErrorCode.EMPTY_CONTENT,
                R.string.import_error_ocr_empty);
        }
        // Blocks ["Hello", "World"] and ["Bye"] give "<p>Hello<br>World</p><p>Bye</p>" with the
        // title "Hello"; each line is escaped through TextNode.outerHtml.
        final StringBuilder html = new StringBuilder();
        String title = null;
        for (final List<String> paragraph : paragraphs) {
            html.append("<p>");
            for (int index = 0; index < paragraph.size(); index++) {
                // The title is the first kept line of the first kept block.
                if (title == null) title = paragraph.get(index);
                if (index > 0) html.append("<br>");
                html.append(new TextNode(paragraph.get(index)).outerHtml());
            }
            html.append("</p>");
        }
        if (title == null) title = Constants.UntitledDocumentTitle();
        // A 100-character first line is cut to its first 80 characters, then trailing spaces are
        // trimmed, so the title may be shorter than 80.
        if (title.length() > 80) title = title.substring(0, 80).trim();
        // OCR results carry no warning and no removed images.
        return DocumentImportResult.Success(
            DocumentDraft.Standard(title, EditableDocumentHtmlSanitizer.Sanitize(html.toString())),
            0,
            0
        );
    }

    @NonNull
    private Validation ValidateImage(@NonNull Context context, @NonNull Uri uri) {
        // The provider's SIZE column rejects the file only when it reports a value above the cap.
        // A null cursor, no row or a null size lets the file through.
        try (Cursor cursor = context.getContentResolver().query(
            uri, new String[] { OpenableColumns.SIZE }, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)
                && cursor.getLong(0) > MAX_IMAGE_BYTES) {
                return Validation.Failure(DocumentImportResult.ErrorCode.FILE_TOO_LARGE,
                    R.string.import_error_image_too_large);
            }
        } catch (RuntimeException ignored) {
            // The size lookup is optional; the decode below still checks the image.
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeStream fills outWidth and outHeight without allocating a
        // bitmap.
        options.inJustDecodeBounds = true;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // A provider that returns no stream is treated as unreadable.
            if (input == null) {
                return Validation.Failure(DocumentImportResult.ErrorCode.FILE_NOT_FOUND,
                    R.string.import_error_image_unreadable);
            }
            BitmapFactory.decodeStream(input, null, options);
        } catch (IOException | RuntimeException decodeFailure) {
            return Validation.Failure(DocumentImportResult.ErrorCode.FILE_NOT_FOUND,
                R.string.import_error_image_unreadable);
        }
        // Non-positive bounds mean the decoder could not recognize the format.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return Validation.Failure(DocumentImportResult.ErrorCode.UNSUPPORTED_CONTENT,
                R.string.import_error_image_unsupported);
        }
        // The long cast avoids int overflow: 50000×50000 is 2.5 billion, beyond int range.
        if ((long) options.outWidth * options.outHeight > MAX_IMAGE_PIXELS) {
            return Validation.Failure(DocumentImportResult.ErrorCode.FILE_TOO_LARGE,
                R.string.import_error_image_too_many_pixels);
        }
        return Validation.Valid();
    }

    private void CompleteCancelled(@NonNull Callback callback) {
        Complete(callback, DocumentImportResult.Failure(
            DocumentImportResult.ErrorCode.CANCELLED,
            R.string.import_cancelled));
    }

    private void Complete(@NonNull Callback callback,
                          @NonNull DocumentImportResult result) {
        // Posts the result to the main thread; the worker-side failure paths use this.
        ImporterExecutors.Post(() -> callback.OnComplete(result));
    }

    /**
     * The null check and reset make repeated calls from Cancel and a listener harmless.
     */
    private synchronized void CloseRecognizer() {
        if (recognizer != null) {
            recognizer.close();
            recognizer = null;
        }
    }

    /**
     * Result of ValidateImage; a valid one carries ErrorCode.NONE and message 0.
     */
    private static final class Validation {
        final boolean IsValid;
        final DocumentImportResult.ErrorCode ErrorCode;
        final int MessageRes;

        private Validation(boolean isValid, @NonNull DocumentImportResult.ErrorCode errorCode,
                           @StringRes int messageRes) {
            IsValid = isValid;
            ErrorCode = errorCode;
            MessageRes = messageRes;
        }

        @NonNull
        static Validation Valid() {
            return new Validation(true, DocumentImportResult.ErrorCode.NONE, 0);
        }

        @NonNull
        static Validation Failure(@NonNull DocumentImportResult.ErrorCode errorCode,
                                  @StringRes int messageRes) {
            return new Validation(false, errorCode, messageRes);
        }
    }
}
