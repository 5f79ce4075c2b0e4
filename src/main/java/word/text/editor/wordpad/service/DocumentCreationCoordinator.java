package word.text.editor.wordpad.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.Constants;
import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.DocumentDraft;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.repository.SystemDirectoryDao;
import word.text.editor.wordpad.utils.DbUtils;

/**
 * Turns a DocumentDraft into a stored document: the docs row, its dirs entry in the destination
 * folder and, for a journal, its settings, all in one transaction; then indexes it for search.
 */
public final class DocumentCreationCoordinator {
    private static final String TAG = "DocumentCreation";
    /** One worker, so the free-name lookup and the insert after it never interleave. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DocumentCreationCoordinator() {
    }

    public interface Callback {
        void OnResult(Result result);
    }

    /** The created entry, or ErrorRes (never 0 on failure) explaining why nothing was created. */
    public static final class Result {
        public final CreatedDocumentEntry Entry;
        public final int ErrorRes;

        private Result(CreatedDocumentEntry entry, int errorRes) {
            Entry = entry;
            ErrorRes = errorRes;
        }

        public boolean IsSuccess() {
            return Entry != null && ErrorRes == 0;
        }
    }

    /** Creates the document off the main thread and calls back on the main thread. */
    public static void CreateAsync(DocumentDraft draft, long directoryId, Callback callback) {
        EXECUTOR.execute(() -> {
            Result result = CreateSync(draft, directoryId);
            MAIN.post(() -> callback.OnResult(result));
        });
    }

    /**
     * The destination must be an existing, undeleted folder other than the templates root. The
     * title is cleaned of characters a name cannot hold, falls back to the untitled title, and
     * gets " 2", " 3" ... when the folder already holds that name.
     */
    private static Result CreateSync(DocumentDraft draft, long directoryId) {
        if (draft == null) return new Result(null, R.string.creation_error_create_failed);
        try {
            Directory destination = directoryId > 0
                    ? DirectoryService.GetDirectoryById(directoryId) : null;
            if (destination == null || destination.getId() == null
                    || !"FOLDER".equals(destination.DirectoryType)
                    || Boolean.TRUE.equals(destination.IsDeleted)
                    || "TEMPLATE_ROOT".equals(destination.Role)) {
                return new Result(null, R.string.creation_destination_unavailable_error);
            }

            String title = DirectoryService.RemoveInvalidCharsFromDirName(draft.Title).trim();
            if (title.isEmpty()) title = Constants.UntitledDocumentTitle();
            title = AvailableName(destination.getId(), title);

            String format = "LIST".equals(draft.DocumentType) ? "JSON" : "HTML";
            Document document = new Document(title, draft.Content, null, draft.DocumentType, format);
            document.Language = draft.Language;
            // Room writes the entity as is, so the summary columns are filled in here.
            DocumentContent.Summary summary =
                    DocumentWriteService.Summarize(document.Content, format);
            document.PreviewText = summary.PreviewText;
            document.WordCount = summary.WordCount;
            document.ItemTotalCount = summary.ItemTotalCount;
            document.ItemDoneCount = summary.ItemDoneCount;

            Directory entry = new Directory(destination.getId(), title,
                    (destination.Path == null ? "" : destination.Path) + "/" + title,
                    "DOCUMENT", null);
            // Settings get id 0 here; Create keys them to the new document.
            JournalDocumentSettings settings = "JOURNAL".equals(draft.DocumentType)
                    ? (draft.JournalSettings == null
                    ? JournalDocumentSettings.CreateDefault(0L)
                    : JournalSettingsService.Normalize(draft.JournalSettings, 0L))
                    : null;

            CreatedDocumentEntry created = DbUtils.GetAppDb().documentEntryDao()
                    .Create(document, entry, settings);
            document.setId(created.DocumentId);
            entry.setId(created.DirectoryId);
            DocumentWriteService.IndexAsync(created.DocumentId, title, document.Content, format);
            return new Result(created, 0);
        } catch (Exception e) {
            Log.e(TAG, "Unable to create document", e);
            return new Result(null, R.string.creation_error_create_failed);
        }
    }

    /** The name, or the name plus " 2", " 3" ... whichever the folder does not hold yet. */
    private static String AvailableName(long parentId, String preferredName) {
        SystemDirectoryDao dao = DbUtils.GetAppDb().systemDirectoryDao();
        if (dao.GetByParentAndName(parentId, preferredName) == null) return preferredName;
        for (int index = 2; ; index++) {
            String candidate = preferredName + " " + index;
            if (dao.GetByParentAndName(parentId, candidate) == null) return candidate;
        }
    }
}
