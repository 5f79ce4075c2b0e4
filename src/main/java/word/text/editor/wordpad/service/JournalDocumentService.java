/*
 * Loads and saves journal documents off the main thread, choosing between a user template and an
 * ordinary journal by whether templateDirectoryId is positive. LoadAsync reads the document, its
 * directory entry and its settings on a shared single-thread executor, checks that they belong
 * together, and posts a LoadResult to the main thread. SaveAsync cleans the title and normalizes
 * the settings on the caller's thread. It then either hands the save to TemplateService or writes
 * the journal on the same executor and posts a SaveResult. Tasks this class puts on the executor
 * run one at a time, in the order they were submitted.
 */
package word.text.editor.wordpad.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.LoadedJournalDocument;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.repository.JournalDocumentDao;
import word.text.editor.wordpad.utils.DbUtils;

public final class JournalDocumentService {
    private static final String TAG = "JournalDocumentService";
    /**
     * One worker thread shared by all calls, so a save queued after a load for the same document
     * runs only once that load has finished.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Handler on the main looper, so callbacks from this class's own executor tasks run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JournalDocumentService() {
    }

    public interface LoadCallback {
        void OnComplete(LoadResult result);
    }

    public interface SaveCallback {
        void OnComplete(SaveResult result);
    }

    /**
     * On failure Value is null and ErrorRes holds a string resource id; on success ErrorRes is 0.
     */
    public static final class LoadResult {
        public final LoadedJournalDocument Value;
        public final int ErrorRes;

        LoadResult(LoadedJournalDocument value, int errorRes) {
            Value = value;
            ErrorRes = errorRes;
        }

        /**
         * Success needs both a loaded document and a zero error resource.
         */
        public boolean IsSuccess() {
            return Value != null && ErrorRes == 0;
        }
    }

    /**
     * ErrorRes is 0 on success; on the template path it is copied straight from TemplateService's
     * result.
     */
    public static final class SaveResult {
        public final boolean IsSuccess;
        public final int ErrorRes;

        SaveResult(boolean isSuccess, int errorRes) {
            IsSuccess = isSuccess;
            ErrorRes = errorRes;
        }
    }

    public static void LoadAsync(
        long documentId,
        long directoryId,
        long templateDirectoryId,
        LoadCallback callback
    ) {
        EXECUTOR.execute(() -> {
            // Any positive templateDirectoryId selects the template path, and documentId and
            // directoryId are then not used for any lookup.
            boolean isTemplate = templateDirectoryId > 0;
            Document document;
            Directory entry;
            JournalDocumentSettings settings;
            if (isTemplate) {
                TemplateDocument template = DbUtils.GetAppDb().templateDao().GetTemplate(templateDirectoryId);
                document = template == null ? null : template.Document;
                entry = template == null ? null : template.Directory;
                // Settings are fetched by the template's own document id, and only when the
                // template and its document were both found.
                settings = document == null ? null : DbUtils.GetAppDb().templateDao().GetJournalSettings(document.getId());
            } else {
                JournalDocumentDao dao = DbUtils.GetAppDb().journalDocumentDao();
                document = dao.GetDocument(documentId);
                entry = dao.GetDirectory(directoryId);
                settings = dao.GetSettings(documentId);
            }
            LoadResult result;
            // Loading fails with the not-a-journal message when a row is missing, the entry points
            // at another document, the type isn't JOURNAL, or a template entry isn't typed
            // TEMPLATE; for example, document 5 paired with an entry whose DocumentId is 6 fails
            // even though both rows exist.
            if (document == null || entry == null || document.getId() == null || !document.getId().equals(entry.DocumentId)
                || !"JOURNAL".equals(document.getDocumentType())
                || isTemplate && !"TEMPLATE".equals(entry.EntryType)) {
                result = new LoadResult(null, R.string.journal_error_not_a_journal);
            } else {
                // Missing settings become defaults for this document, and stored settings are
                // normalized and rebound to the document's id.
                result = new LoadResult(
                    new LoadedJournalDocument(
                        document,
                        entry,
                        settings == null ? JournalDocumentSettings.CreateDefault(document.getId()) : JournalSettingsService.Normalize(settings, document.getId()),
                        isTemplate
                    ),
                    0
                );
            }
            MAIN.post(() -> callback.OnComplete(result));
        });
    }

    public static void SaveAsync(
        long documentId,
        long directoryId,
        long templateDirectoryId,
        String requestedTitle,
        String fallbackTitle,
        String html,
        JournalDocumentSettings settings,
        SaveCallback callback
    ) {
        // Characters invalid in directory names are removed and the rest trimmed; if nothing is
        // left, fallbackTitle is used as given, without cleaning.
        String safeTitle = DirectoryService.RemoveInvalidCharsFromDirName(requestedTitle).trim();
        if (safeTitle.isEmpty()) {
            safeTitle = fallbackTitle;
        }
        // Normalized against documentId on both paths, including template saves.
        JournalDocumentSettings normalizedSettings = JournalSettingsService.Normalize(settings, documentId);
        if (templateDirectoryId > 0) {
            // Template saves go entirely through TemplateService, and this class only converts its
            // result, without using its own executor or main handler.
            TemplateService.UpdateUserJournalTemplateAsync(
                templateDirectoryId,
                safeTitle,
                html,
                normalizedSettings,
                result -> callback.OnComplete(new SaveResult(result.IsSuccess(), result.ErrorRes))
            );
            return;
        }

        String finalTitle = safeTitle;
        EXECUTOR.execute(() -> {
            try {
                // The summary is built from the HTML first, then stored together with the content,
                // settings and current time in one DAO call.
                DocumentContent.Summary summary = DocumentWriteService.Summarize(html, "HTML");
                DbUtils.GetAppDb().journalDocumentDao().SaveNormalJournal(
                    documentId,
                    directoryId,
                    finalTitle,
                    html,
                    summary,
                    normalizedSettings,
                    System.currentTimeMillis()
                );
                // Indexing starts only after the DAO write returns without throwing, and the
                // success callback is posted after that.
                DocumentWriteService.IndexAsync(documentId, finalTitle, html, "HTML");
                MAIN.post(() -> callback.OnComplete(new SaveResult(true, 0)));
            } catch (RuntimeException e) {
                Log.e(TAG, "Unable to save journal", e);
                MAIN.post(() -> callback.OnComplete(new SaveResult(false, R.string.journal_error_save_failed)));
            }
        });
    }
}
