/*
 * Imports a plain-text file as an editable document. Import posts a 20% progress step to the main
 * thread. On the worker pool it reads the file through the bounded reader, converts the text to
 * HTML and sanitizes it, and takes the title from the display name. Every outcome goes through
 * Complete, so OnComplete is always posted to the main thread. The cancelled flag is shared with
 * Cancel and reset by each Import, so a Cancel issued before Import has no effect on it.
 */
package word.text.editor.wordpad.importers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.Constants;
import word.text.editor.wordpad.models.DocumentDraft;
import word.text.editor.wordpad.models.DocumentImportProgress;
import word.text.editor.wordpad.models.DocumentImportResult;

public class PlainTextDocumentImporter implements DocumentImporter {
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    @Override
    public void Import(@NonNull Context context, @NonNull Uri uri,
                       @NonNull Callback callback) {
        cancelled.set(false);
        ImporterExecutors.Post(() -> callback.OnProgress(
            new DocumentImportProgress(R.string.import_progress_text, 20)
        ));
        ImporterExecutors.WORK.execute(() -> {
            try {
                final BoundedTextFileReader.ReadResult file =
                    BoundedTextFileReader.Read(context.getContentResolver(), uri);
                // Cancellation is checked only here, after the read. Conversion and sanitizing
                // then run to completion.
                if (cancelled.get()) {
                    CompleteCancelled(callback);
                    return;
                }
                final String html = PlainTextHtmlConverter.Convert(file.Text);
                // The empty check runs on the converted HTML before sanitizing, and an empty
                // result fails with EMPTY_CONTENT.
                if (html.isEmpty()) {
                    Complete(callback, DocumentImportResult.Failure(
                        DocumentImportResult.ErrorCode.EMPTY_CONTENT,
                        R.string.import_error_text_empty));
                    return;
                }
                final String title = BoundedTextFileReader.TitleFromDisplayName(file.DisplayName);
                // Sanitizing happens here because PlainTextHtmlConverter returns unsanitized HTML;
                // the reader's warning passes through, and the removed-image count is 0.
                Complete(callback, DocumentImportResult.Success(
                    DocumentDraft.Standard(title.isEmpty() ? Constants.UntitledDocumentTitle() : title,
                        EditableDocumentHtmlSanitizer.Sanitize(html)),
                    file.WarningRes,
                    0
                ));
            } catch (BoundedTextFileReader.ReadFailure failure) {
                // TOO_LARGE maps to FILE_TOO_LARGE, and every other read failure reason maps to
                // FILE_NOT_FOUND, keeping the reader's message.
                Complete(callback, DocumentImportResult.Failure(
                    failure.FailureReason == BoundedTextFileReader.ReadFailure.Reason.TOO_LARGE
                        ? DocumentImportResult.ErrorCode.FILE_TOO_LARGE
                        : DocumentImportResult.ErrorCode.FILE_NOT_FOUND,
                    failure.MessageRes));
            } catch (RuntimeException unexpected) {
                // Any runtime exception during conversion or sanitizing is reported as INTERNAL.
                Complete(callback, DocumentImportResult.Failure(
                    DocumentImportResult.ErrorCode.INTERNAL,
                    R.string.import_error_text_failed));
            }
        });
    }

    @Override
    public void Cancel() {
        // Only sets the flag, which the worker reads once after the file is read.
        cancelled.set(true);
    }

    private void CompleteCancelled(@NonNull Callback callback) {
        Complete(callback, DocumentImportResult.Failure(
            DocumentImportResult.ErrorCode.CANCELLED,
            R.string.import_cancelled));
    }

    private void Complete(@NonNull Callback callback,
                          @NonNull DocumentImportResult result) {
        ImporterExecutors.Post(() -> callback.OnComplete(result));
    }
}
