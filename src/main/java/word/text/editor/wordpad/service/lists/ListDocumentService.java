/*
 * Loads and saves list documents on one shared background thread and hands each result back on the
 * main thread through a callback. Loading reads the document and its directory, checks that they
 * belong together and that the document is a list, then parses its JSON into a model. Saving
 * cleans the title, serializes and summarizes the model on the caller's thread, then writes the
 * row and starts indexing in the background. Failures reach the callback as a result carrying a
 * string resource id, not as an exception.
 */
package word.text.editor.wordpad.service.lists;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.lists.ListDocumentModel;
import word.text.editor.wordpad.models.lists.LoadedListDocument;
import word.text.editor.wordpad.repository.ListDocumentDao;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.DocumentContent;
import word.text.editor.wordpad.service.DocumentWriteService;
import word.text.editor.wordpad.utils.DbUtils;

/**
 * Coordinates database work for normal list documents on a background thread.
 */
public final class ListDocumentService {
    private static final String TAG = "ListDocumentService";
    /**
     * A single thread runs queued loads and saves one at a time, in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Posting to the main looper makes every callback run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ListDocumentService() {
    }

    public static void LoadAsync(long documentId, long directoryId, LoadCallback callback) {
        EXECUTOR.execute(() -> {
            LoadResult result;
            try {
                result = LoadSync(documentId, directoryId);
            } catch (RuntimeException e) {
                Log.e(TAG, "Unable to load list document", e);
                result = new LoadResult(null, R.string.list_error_not_a_list);
            }
            LoadResult finalResult = result;
            MAIN.post(() -> callback.OnComplete(finalResult));
        });
    }

    public static void SaveAsync(
        long documentId,
        long directoryId,
        String requestedTitle,
        String fallbackTitle,
        ListDocumentModel model,
        SaveCallback callback
    ) {
        // Characters that are invalid in directory names are stripped before trimming, and if
        // nothing is left the fallback title is used.
        String title = DirectoryService.RemoveInvalidCharsFromDirName(requestedTitle).trim();
        if (title.isEmpty()) {
            title = fallbackTitle;
        }

        // The model becomes JSON before the task is queued, so later changes to the model do not
        // alter what is saved.
        String content = ListJsonCodec.Serialize(model);
        DocumentContent.Summary summary = DocumentWriteService.Summarize(content, "JSON");
        String finalTitle = title;

        EXECUTOR.execute(() -> {
            try {
                ListDocumentDao dao = DbUtils.GetAppDb().listDocumentDao();
                dao.SaveNormalList(documentId, directoryId, finalTitle, content, summary,
                    System.currentTimeMillis());
                DocumentWriteService.IndexAsync(documentId, finalTitle, content, "JSON");
                // An error resource of 0 means there was no error.
                MAIN.post(() -> callback.OnComplete(new SaveResult(true, 0)));
            } catch (RuntimeException e) {
                Log.e(TAG, "Unable to save list document", e);
                MAIN.post(() -> callback.OnComplete(new SaveResult(false, R.string.list_error_save)));
            }
        });
    }

    private static LoadResult LoadSync(long documentId, long directoryId) {
        ListDocumentDao dao = DbUtils.GetAppDb().listDocumentDao();
        Document document = dao.GetDocument(documentId);
        Directory directory = dao.GetDirectory(directoryId);
        // The directory must point back at this document and the type must be exactly "LIST";
        // otherwise the pair is rejected without parsing.
        if (document == null || directory == null || document.getId() == null
            || !document.getId().equals(directory.DocumentId)
            || !"LIST".equals(document.getDocumentType())) {
            return new LoadResult(null, R.string.list_error_not_a_list);
        }

        ListDocumentModel model = ListJsonCodec.Parse(document.getNotNullContent());
        return new LoadResult(new LoadedListDocument(document, directory, model), 0);
    }

    public static final class LoadResult {
        public final LoadedListDocument Value;
        public final int ErrorRes;

        LoadResult(LoadedListDocument value, int errorRes) {
            Value = value;
            ErrorRes = errorRes;
        }

        /**
         * Success needs both a loaded value and no error resource.
         */
        public boolean IsSuccess() {
            return Value != null && ErrorRes == 0;
        }
    }

    public static final class SaveResult {
        public final boolean IsSuccess;
        public final int ErrorRes;

        SaveResult(boolean isSuccess, int errorRes) {
            IsSuccess = isSuccess;
            ErrorRes = errorRes;
        }
    }

    public interface LoadCallback {
        void OnComplete(LoadResult result);
    }

    public interface SaveCallback {
        void OnComplete(SaveResult result);
    }
}
