/*
 * Imports a Markdown file as an editable document. Import posts a 30% progress step to the main
 * thread. On the worker pool it reads the file through the bounded reader, converts it to
 * sanitized HTML with images replaced, and builds a title from the display name. Every outcome,
 * failures and cancellation included, goes through Complete, so OnComplete is always posted to the
 * main thread. The cancelled flag is shared with Cancel and reset by each Import, so a Cancel
 * issued before Import has no effect on it.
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

public class MarkdownDocumentImporter implements DocumentImporter {
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    @Override
    public void Import(@NonNull Context context, @NonNull Uri uri,
                       @NonNull Callback callback) {
        cancelled.set(false);
        ImporterExecutors.Post(() -> callback.OnProgress(
            new DocumentImportProgress(R.string.import_progress_markdown, 30)
        ));
        ImporterExecutors.WORK.execute(() -> {
            try {
                final BoundedTextFileReader.ReadResult file =
                    BoundedTextFileReader.Read(context.getContentResolver(), uri);
                // Cancellation is checked only here, after the read. Once conversion starts, it
                // runs to completion even if Cancel arrives.
                if (cancelled.get()) {
                    CompleteCancelled(callback);
                    return;
                }
                final MarkdownHtmlConverter.Conversion conversion =
                    MarkdownHtmlConverter.Convert(file.Text);
                // An empty conversion fails with EMPTY_CONTENT rather than producing a blank
                // document.
                if (conversion.Html.isEmpty()) {
                    Complete(callback, DocumentImportResult.Failure(
                        DocumentImportResult.ErrorCode.EMPTY_CONTENT,
                        R.string.import_error_markdown_empty));
                    return;
                }
                final String title = BoundedTextFileReader.TitleFromDisplayName(file.DisplayName);
                // The reader's warning resource passes through unchanged, and the count of
                // replaced images is reported with it.
                Complete(callback, DocumentImportResult.Success(
                    DocumentDraft.Standard(title.isEmpty() ? Constants.UntitledDocumentTitle() : title,
                        conversion.Html),
                    file.WarningRes,
                    conversion.RemovedImageCount
                ));
            } catch (BoundedTextFileReader.ReadFailure failure) {
                // TOO_LARGE maps to FILE_TOO_LARGE, and every other read failure reason maps to
                // FILE_NOT_FOUND, keeping the reader's own message.
                Complete(callback, DocumentImportResult.Failure(
                    failure.FailureReason == BoundedTextFileReader.ReadFailure.Reason.TOO_LARGE
                        ? DocumentImportResult.ErrorCode.FILE_TOO_LARGE
                        : DocumentImportResult.ErrorCode.FILE_NOT_FOUND,
                    failure.MessageRes));
            } catch (RuntimeException markdownFailure) {
                // Any runtime exception from parsing, conversion or sanitizing is reported as
                // PARSE_FAILED.
                Complete(callback, DocumentImportResult.Failure(
                    DocumentImportResult.ErrorCode.PARSE_FAILED,
                    R.string.import_error_markdown_failed));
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
