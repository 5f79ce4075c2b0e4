/*
 * Declares the import contract: Import receives a context and URI and reports through Callback,
 * with OnProgress updates and a final OnComplete result, while Cancel requests that the current
 * import stop.
 */
package word.text.editor.wordpad.importers;

import android.content.Context;
import android.net.Uri;

import word.text.editor.wordpad.models.DocumentImportProgress;
import word.text.editor.wordpad.models.DocumentImportResult;

/** Imports an external document. */
public interface DocumentImporter {

    interface Callback {
        void OnProgress(DocumentImportProgress progress);

        void OnComplete(DocumentImportResult result);
    }

    void Import(Context context, Uri uri, Callback callback);

    /** Requests cancellation of the current import. */
    void Cancel();
}
