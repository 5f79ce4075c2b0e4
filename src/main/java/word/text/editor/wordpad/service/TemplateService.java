/*
 * Stores document templates as protected directory entries of entry type TEMPLATE under the
 * directory whose role is TEMPLATE_ROOT, each paired with a document row and, for journal
 * templates, a journal settings row. EnsureBuiltInsSync runs on the caller's thread: it first
 * moves or deletes list-type templates, then creates or repairs each built-in template by its
 * role. The public Async methods queue their work on one shared background thread and hand a
 * Result to a Callback on the main thread through post. Creating a template and creating a
 * document from one both use findAvailableName for a free sibling name and buildPath for the
 * stored path.
 */
package word.text.editor.wordpad.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.Constants;
import word.text.editor.wordpad.constants.DirectoryRoles;
import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.repository.SystemDirectoryDao;
import word.text.editor.wordpad.repository.TemplateDao;
import word.text.editor.wordpad.utils.DbUtils;

public final class TemplateService {
    private static final String TAG = "TemplateService";
    /**
     * Tasks run one at a time in submission order. Two CreateUserTemplateAsync calls with the
     * title "Plan" therefore see each other's rows, and the second gets "Plan 2".
     * EnsureBuiltInsSync does not use this executor, so it is not ordered against these tasks.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so every callback delivered through post runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * ensureBuiltIn compares each stored built-in body to these strings with equals. Any edit to
     * the text makes the next EnsureBuiltInsSync rewrite the matching built-in on every install.
     */
    private static final String MEETING_NOTES_HTML = "<h1>Meeting title</h1>"
            + "<p>Date &middot; Time &middot; Attendees</p>"
            + "<h2>Agenda</h2>"
            + "<ul><li>The first thing to cover</li>"
            + "<li>The second thing to cover</li>"
            + "<li>Anything raised on the day</li></ul>"
            + "<h2>Notes</h2>"
            + "<p>What was said, in the order it was said. Keep names against the"
            + " points they made, so the decisions below have someone behind them.</p>"
            + "<h2>Decisions</h2>"
            + "<ul><li>What was agreed, and who agreed it</li></ul>"
            + "<h2>Next steps</h2>"
            + "<ul><li>Who &mdash; what they will do &mdash; by when</li>"
            + "<li>Who &mdash; what they will do &mdash; by when</li></ul>";

    private static final String FORMAL_LETTER_HTML = "<p>Your name<br>Street address<br>City, region, postal code</p>"
            + "<p>Date</p>"
            + "<p>Recipient name<br>Company or organisation<br>Street address<br>City, region, postal code</p>"
            + "<p>Dear Recipient,</p>"
            + "<p>Open with the reason you are writing, in one sentence, so the reader"
            + " knows what the letter is about before the second paragraph.</p>"
            + "<p>Use the middle of the letter for the detail that supports it &mdash;"
            + " dates, amounts, reference numbers, anything they will need in order to"
            + " act. Keep one point to a paragraph.</p>"
            + "<p>Close by saying what you would like to happen next, and how you can be"
            + " reached.</p>"
            + "<p>Yours sincerely,</p>"
            + "<p>Your name<br>Your phone &middot; your email</p>";

    private static final String DAILY_JOURNAL_HTML = "<h2>Today</h2>"
            + "<p>What made today meaningful? Start with the first thing that comes to"
            + " mind, not the most important one.</p>"
            + "<h2>What went well</h2>"
            + "<p>One thing you handled better than you would have a year ago.</p>"
            + "<h2>What was hard</h2>"
            + "<p>Name it plainly. You do not have to solve it here.</p>"
            + "<h2>Tomorrow</h2>"
            + "<p>What would you like to carry forward?</p>";

    private static final String GRATITUDE_JOURNAL_HTML = "<h2>Three good things</h2>"
            + "<ol><li>Something small that went well today</li>"
            + "<li>Something someone else did</li>"
            + "<li>Something you are looking forward to</li></ol>"
            + "<h2>A person I appreciate</h2>"
            + "<p>Who, and what they did that you have not told them about.</p>"
            + "<h2>A moment to remember</h2>"
            + "<p>Where you were, who was there, and what it sounded like.</p>"
            + "<h2>One line for tomorrow</h2>"
            + "<p>The one thing that would make tomorrow a good day.</p>";

    private static final String BULLET_JOURNAL_HTML = "<h2>Tasks</h2>"
            + "<ul><li>Something to do today</li>"
            + "<li>Something you have been putting off</li>"
            + "<li>Something that can wait, but not for long</li></ul>"
            + "<h2>Events</h2>"
            + "<ul><li>Something that happened, or is about to</li></ul>"
            + "<h2>Notes</h2>"
            + "<ul><li>Something worth keeping that is neither a task nor an event</li></ul>"
            + "<h2>Carried forward</h2>"
            + "<ul><li>What did not get done, and is moving to tomorrow</li></ul>";

    private static final String RESUME_HTML = "<h1>Your name</h1>"
            + "<p>Job title &middot; your email &middot; your phone &middot; your city</p>"
            + "<h2>Summary</h2>"
            + "<p>Two lines on what you do and what you are looking for. Write this"
            + " one last, once the rest of the page has told you what it says.</p>"
            + "<h2>Experience</h2>"
            + "<p><b>Job title &mdash; Company</b><br>Month year to month year</p>"
            + "<ul><li>What you were responsible for, in one line</li>"
            + "<li>Something that improved, with the number that shows it</li></ul>"
            + "<p><b>Job title &mdash; Company</b><br>Month year to month year</p>"
            + "<ul><li>What you were responsible for, in one line</li>"
            + "<li>What changed because you were there</li></ul>"
            + "<h2>Education</h2>"
            + "<p><b>Qualification &mdash; Institution</b><br>Year</p>"
            + "<h2>Skills</h2>"
            + "<p>The tools, languages and methods you would be comfortable being"
            + " asked about in an interview.</p>";

    private static final String WEEKLY_REPORT_HTML = "<h1>Weekly report</h1>"
            + "<p>Week of &middot; Prepared by</p>"
            + "<p>The week in one paragraph, for the person who will read only this"
            + " much: what moved, what did not, and whether anything needs a decision.</p>"
            + "<h2>Highlights</h2>"
            + "<ul><li>The one thing worth reading if nothing else is</li>"
            + "<li>Anything that shipped or closed this week</li></ul>"
            + "<h2>In progress</h2>"
            + "<ul><li>What is moving, and how far along it is</li>"
            + "<li>What is waiting on someone outside the team</li></ul>"
            + "<h2>Blockers</h2>"
            + "<ul><li>What is stuck, and the one thing that would unstick it</li></ul>"
            + "<h2>Next week</h2>"
            + "<ul><li>What you intend to finish</li>"
            + "<li>What you intend to start</li></ul>";

    /**
     * The header row uses bold td cells rather than th, and each empty cell holds a br element.
     * The same exact-match rule applies to this string.
     */
    private static final String COMPARISON_TABLE_HTML = "<h1>Comparison</h1>"
            + "<p>What you are choosing between, and what the decision turns on.</p>"
            + "<table class=\"wp-table\"><tbody>"
            + "<tr><td><b>Criterion</b></td><td><b>Option A</b></td><td><b>Option B</b></td></tr>"
            + "<tr><td>Cost</td><td><br></td><td><br></td></tr>"
            + "<tr><td>Effort</td><td><br></td><td><br></td></tr>"
            + "<tr><td>Risk</td><td><br></td><td><br></td></tr>"
            + "<tr><td>Verdict</td><td><br></td><td><br></td></tr>"
            + "</tbody></table>"
            + "<h2>Recommendation</h2>"
            + "<p>Which one, and the single reason that decided it.</p>";

    /**
     * Private constructor: every member is static, so the class is never instantiated.
     */
    private TemplateService() {
    }

    /**
     * Implementations are called on the main thread, because post is the only path that reaches
     * OnResult.
     */
    public interface Callback<T> {
        void OnResult(Result<T> result);
    }

    /**
     * Carries either a value or a string resource id. An ErrorRes of 0 is what marks success, and
     * Failure always leaves Value null.
     */
    public static final class Result<T> {
        public final T Value;
        /**
         * String resource id of the failure message, or 0 on success. Failure must therefore be
         * given a nonzero id, or the result reads as a success.
         */
        public final int ErrorRes;

        private Result(T value, int errorRes) {
            this.Value = value;
            this.ErrorRes = errorRes;
        }

        /**
         * Depends only on ErrorRes, so a Success that holds a null value still counts as a
         * success.
         */
        public boolean IsSuccess() {
            return ErrorRes == 0;
        }

        /**
         * Returns null on success; otherwise resolves the resource through the given context.
         */
        public String GetError(Context context) {
            return ErrorRes == 0 ? null : context.getString(ErrorRes);
        }

        static <T> Result<T> Success(T value) {
            return new Result<>(value, 0);
        }

        static <T> Result<T> Failure(int errorRes) {
            return new Result<>(null, errorRes);
        }
    }

    /**
     * Does its database work directly on the calling thread. List cleanup runs first, then one
     * ensureBuiltIn per built-in, each independent of the others: a failure is logged and the next
     * one still runs. Titles come from string resources, so after a locale change a stored name
     * such as "Meeting notes" no longer equals the new title. The comparison then fails, and the
     * entry is restored under the translated name.
     */
    public static void EnsureBuiltInsSync(Context context) {
        removeDeprecatedListTemplatesSync();
        // The email body is written inline instead of in a constant, but it goes through the same
        // exact-match comparison as the others.
        ensureBuiltIn(
                context.getString(R.string.template_write_email),
                "<p><b>Subject:</b> what this is about, in six words</p>"
                        + "<p>Hi Name,</p>"
                        + "<p>Open with why you are writing, in one sentence, so they can tell"
                        + " at a glance whether this needs them now or later.</p>"
                        + "<p>Put the detail underneath &mdash; dates, links, numbers,"
                        + " whatever they will need in order to answer without writing back"
                        + " to ask.</p>"
                        + "<p>End with the one thing you would like them to do, and by when.</p>"
                        + "<p>Thanks,<br>Your name</p>",
                "STANDARD",
                "BUILTIN_TEMPLATE_WRITE_EMAIL");
        ensureBuiltIn(
                context.getString(R.string.template_meeting_notes),
                MEETING_NOTES_HTML,
                "STANDARD",
                "BUILTIN_TEMPLATE_MEETING_NOTES");
        ensureBuiltIn(
                context.getString(R.string.template_formal_letter),
                FORMAL_LETTER_HTML,
                "STANDARD",
                "BUILTIN_TEMPLATE_FORMAL_LETTER");
        ensureBuiltIn(
                context.getString(R.string.template_daily_journal),
                DAILY_JOURNAL_HTML,
                "JOURNAL",
                "BUILTIN_TEMPLATE_DAILY_JOURNAL");
        ensureBuiltIn(
                context.getString(R.string.template_gratitude_journal),
                GRATITUDE_JOURNAL_HTML,
                "JOURNAL",
                "BUILTIN_TEMPLATE_GRATITUDE_JOURNAL");
        ensureBuiltIn(
                context.getString(R.string.template_resume),
                RESUME_HTML,
                "STANDARD",
                "BUILTIN_TEMPLATE_RESUME");
        ensureBuiltIn(
                context.getString(R.string.template_weekly_report),
                WEEKLY_REPORT_HTML,
                "STANDARD",
                "BUILTIN_TEMPLATE_WEEKLY_REPORT");
        ensureBuiltIn(
                context.getString(R.string.template_comparison_table),
                COMPARISON_TABLE_HTML,
                "STANDARD",
                "BUILTIN_TEMPLATE_COMPARISON_TABLE");
        ensureBuiltIn(
                context.getString(R.string.template_bullet_journal),
                BULLET_JOURNAL_HTML,
                "JOURNAL",
                "BUILTIN_TEMPLATE_BULLET_JOURNAL");
    }

    /**
     * A LIST request returns an empty list without touching the database; it still goes through
     * post, so the callback arrives later on the main thread. A null documentType disables the
     * type filter, so every valid template is returned.
     */
    public static void GetTemplatesAsync(String documentType,
            Callback<List<TemplateDocument>> callback) {
        if ("LIST".equals(DocumentTypes.Normalize(documentType))) {
            post(callback, Result.Success(new ArrayList<>()));
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                Directory root = GetTemplateRootSync();
                if (root == null) {
                    post(callback, Result.Failure(
                            R.string.template_error_directory_unavailable));
                    return;
                }
                // get() blocks the executor thread until the query finishes. It is the only call
                // here that raises the InterruptedException and ExecutionException handled below.
                List<TemplateDocument> values = DbUtils.GetAppDb().templateDao()
                        .GetTemplates(root.getId()).get();
                List<TemplateDocument> filtered = new ArrayList<>();
                String requestedType = documentType == null
                        ? null
                        : DocumentTypes.Normalize(documentType);
                // Rows that are null or lack either half are dropped. The normalized request is
                // compared with the stored type, so a request for "JOURNAL" keeps only the journal
                // templates.
                for (TemplateDocument value : values) {
                    if (value != null
                            && value.Document != null
                            && value.Directory != null
                            && (requestedType == null
                            || requestedType.equals(value.Document.getDocumentType()))) {
                        filtered.add(value);
                    }
                }
                post(callback, Result.Success(filtered));
            } catch (InterruptedException e) {
                // Restores the interrupt flag that get() cleared, so the executor thread still
                // sees the interruption.
                Thread.currentThread().interrupt();
                post(callback, Result.Failure(R.string.template_error_load_interrupted));
            } catch (ExecutionException e) {
                Log.e(TAG, "Unable to load templates", e);
                post(callback, Result.Failure(R.string.template_error_load_failed));
            }
        });
    }

    /**
     * The "NONE" role marks the result as a user template, which isEditableUserTemplate requires
     * before an update or delete is allowed. The LIST check here fails fast on the caller's
     * thread; createTemplateSync repeats it.
     */
    public static void CreateUserTemplateAsync(String requestedTitle, String html,
            String documentType, JournalDocumentSettings requestedSettings,
            Callback<TemplateDocument> callback) {
        if ("LIST".equals(DocumentTypes.Normalize(documentType))) {
            post(callback, Result.Failure(
                    R.string.template_error_lists_unsupported));
            return;
        }
        EXECUTOR.execute(() -> {
            post(callback, createTemplateSync(
                    requestedTitle,
                    html,
                    documentType,
                    "NONE",
                    requestedSettings));
        });
    }

    /**
     * Only the title, content and type of the source document reach createTemplateSync. Settings
     * are looked up only for journal documents and are normalized there, or replaced by defaults
     * if missing. Saving a document named "Notes" when a "Notes" template exists yields "Notes 2".
     * LIST is compared with the stored type as-is.
     */
    public static void SaveDocumentAsTemplateAsync(long documentId,
            Callback<TemplateDocument> callback) {
        EXECUTOR.execute(() -> {
            TemplateDao dao = DbUtils.GetAppDb().templateDao();
            Document document = dao.GetDocumentById(documentId);
            if (document == null) {
                post(callback, Result.Failure(R.string.template_error_document_not_found));
                return;
            }
            if ("LIST".equals(document.getDocumentType())) {
                post(callback, Result.Failure(
                        R.string.template_error_lists_unsupported));
                return;
            }
            JournalDocumentSettings settings = "JOURNAL"
                    .equals(document.getDocumentType())
                    ? dao.GetJournalSettings(documentId)
                    : null;
            post(callback, createTemplateSync(
                    document.getNotNullTitle(),
                    document.getNotNullContent(),
                    document.getDocumentType(),
                    "NONE",
                    settings));
        });
    }

    /**
     * The copy is named after the source entry's directory name plus " Copy". If "Plan Copy"
     * already exists, findAvailableName turns it into "Plan Copy 2". The copy always gets role
     * "NONE", so duplicating a built-in produces a template the user can edit and delete.
     */
    public static void DuplicateTemplateAsync(long templateDirectoryId,
            Callback<TemplateDocument> callback) {
        EXECUTOR.execute(() -> {
            TemplateDao dao = DbUtils.GetAppDb().templateDao();
            TemplateDocument source = dao.GetTemplate(templateDirectoryId);
            if (!isValidTemplate(source)) {
                post(callback, Result.Failure(R.string.template_error_not_found));
                return;
            }
            if ("LIST".equals(source.Document.getDocumentType())) {
                post(callback, Result.Failure(
                        R.string.template_error_lists_unsupported));
                return;
            }
            JournalDocumentSettings settings = "JOURNAL"
                    .equals(source.Document.getDocumentType())
                    ? DbUtils.GetAppDb().templateDao()
                    .GetJournalSettings(source.Document.getId())
                    : null;
            post(callback, createTemplateSync(
                    source.Directory.Name + " Copy",
                    source.Document.getNotNullContent(),
                    source.Document.getDocumentType(),
                    "NONE",
                    settings));
        });
    }

    /**
     * All checks and writes happen in createDocumentFromTemplateSync on the executor thread.
     */
    public static void CreateDocumentFromTemplateAsync(long templateDirectoryId,
            long destinationDirectoryId, String requestedTitle,
            Callback<CreatedDocumentEntry> callback) {
        EXECUTOR.execute(() -> post(callback, createDocumentFromTemplateSync(
                templateDirectoryId,
                destinationDirectoryId,
                requestedTitle)));
    }

    /**
     * Journal documents go to the directory with role JOURNAL_ROOT and all others to
     * ApplicationClass.rootDirectory. documentType is matched against "JOURNAL" exactly. Passing a
     * null title makes the new document take the template's directory name.
     */
    public static void CreateDocumentFromTemplateDefaultAsync(long templateDirectoryId,
            String documentType, Callback<CreatedDocumentEntry> callback) {
        EXECUTOR.execute(() -> {
            Directory destination = "JOURNAL".equals(documentType)
                    ? SystemDirectoryService.GetByRoleSync("JOURNAL_ROOT")
                    : ApplicationClass.rootDirectory;
            if (destination == null || destination.getId() == null) {
                post(callback, Result.Failure(
                        R.string.template_error_destination_unavailable));
                return;
            }
            post(callback, createDocumentFromTemplateSync(
                    templateDirectoryId,
                    destination.getId(),
                    null));
        });
    }

    /**
     * Only templates whose role is "NONE" pass, so built-ins are rejected. The title is checked
     * with IsDirNameValid, not cleaned, and it is stored as given without a numeric suffix.
     */
    public static void UpdateUserTemplateAsync(long templateDirectoryId, String requestedTitle,
            String html, Callback<TemplateDocument> callback) {
        EXECUTOR.execute(() -> {
            TemplateDao dao = DbUtils.GetAppDb().templateDao();
            TemplateDocument template = dao.GetTemplate(templateDirectoryId);
            if (!isEditableUserTemplate(template)) {
                post(callback, Result.Failure(
                        R.string.template_error_system_not_editable));
                return;
            }
            String title = requestedTitle;
            if (!DirectoryService.IsDirNameValid(title)) {
                post(callback, Result.Failure(R.string.template_error_invalid_title));
                return;
            }
            Directory root = GetTemplateRootSync();
            if (root == null) {
                post(callback, Result.Failure(
                        R.string.template_error_directory_unavailable));
                return;
            }

            // The summary is computed before the transaction, from the new content and the
            // template's existing content format, which is kept unchanged.
            long now = System.currentTimeMillis();
            String content = html == null ? "" : html;
            String format = template.Document.getContentFormat();
            DocumentContent.Summary summary = DocumentWriteService
                    .Summarize(content, format);
            // Both updates run in one transaction, so the document title and the directory name
            // and path change together or not at all.
            DbUtils.GetAppDb().runInTransaction(() -> {
                dao.UpdateDocument(
                        template.Document.getId(),
                        title,
                        content,
                        format,
                        summary.PreviewText,
                        summary.WordCount,
                        summary.ItemTotalCount,
                        summary.ItemDoneCount,
                        now);
                dao.UpdateDirectory(
                        templateDirectoryId,
                        title,
                        buildPath(root.Path, title),
                        now);
            });
            // The loaded object is patched to match what was written, so the callback gets the new
            // title, content and path without a second query. Its other fields keep the values
            // loaded earlier.
            template.Document.Title = title;
            template.Document.Content = html == null ? "" : html;
            template.Directory.Name = title;
            template.Directory.Path = buildPath(root.Path, title);
            post(callback, Result.Success(template));
        });
    }

    /**
     * Unlike UpdateUserTemplateAsync, this variant accepts only journal templates. It cleans the
     * title instead of rejecting it, and it writes the document, directory and settings in a
     * single dao call. On success it reloads the template from the database, so the callback sees
     * the stored state.
     */
    public static void UpdateUserJournalTemplateAsync(long templateDirectoryId,
            String requestedTitle, String html,
            JournalDocumentSettings requestedSettings,
            Callback<TemplateDocument> callback) {
        EXECUTOR.execute(() -> {
            TemplateDao dao = DbUtils.GetAppDb().templateDao();
            TemplateDocument template = dao.GetTemplate(templateDirectoryId);
            if (!isEditableUserTemplate(template)
                    || !"JOURNAL".equals(template.Document.getDocumentType())) {
                post(callback, Result.Failure(R.string.template_error_system_not_editable));
                return;
            }

            // Invalid characters are removed and then whitespace is trimmed. A title made only of
            // such characters ends up empty, and is reported below as an invalid title.
            String title = DirectoryService.RemoveInvalidCharsFromDirName(requestedTitle).trim();
            Directory root = GetTemplateRootSync();
            if (title.isEmpty() || root == null) {
                post(callback, Result.Failure(R.string.template_error_invalid_title));
                return;
            }
            long now = System.currentTimeMillis();
            // The settings are normalized against the template's own document id before being
            // stored.
            JournalDocumentSettings settings = JournalSettingsService
                    .Normalize(requestedSettings, template.Document.getId());
            try {
                String content = html == null ? "" : html;
                // The content format is forced to "HTML" here, and the summary is computed for
                // that format. Any RuntimeException from this write or the reload is logged and
                // reported as a failed update.
                dao.UpdateJournalTemplate(
                        template.Document.getId(),
                        templateDirectoryId,
                        title,
                        content,
                        "HTML",
                        DocumentWriteService.Summarize(content, "HTML"),
                        buildPath(root.Path, title),
                        settings,
                        now);
                post(callback, Result.Success(dao.GetTemplate(templateDirectoryId)));
            } catch (RuntimeException e) {
                Log.e(TAG, "Unable to update journal template", e);
                post(callback, Result.Failure(R.string.template_error_journal_update_failed));
            }
        });
    }

    /**
     * Built-ins carry a role other than "NONE", so they cannot be deleted through this path. Both
     * the directory id and the document id are passed, so the two rows are removed together.
     */
    public static void DeleteUserTemplateAsync(long templateDirectoryId,
            Callback<Boolean> callback) {
        EXECUTOR.execute(() -> {
            TemplateDao dao = DbUtils.GetAppDb().templateDao();
            TemplateDocument template = dao.GetTemplate(templateDirectoryId);
            if (!isEditableUserTemplate(template)) {
                post(callback, Result.Failure(
                        R.string.template_error_system_not_deletable));
                return;
            }
            DbUtils.GetAppDb().templateDao().DeleteTemplate(
                    templateDirectoryId,
                    template.Document.getId());
            post(callback, Result.Success(true));
        });
    }

    /**
     * A synchronous database lookup. Every caller treats null as "the templates directory is
     * missing" and stops.
     */
    public static Directory GetTemplateRootSync() {
        return DbUtils.GetAppDb().systemDirectoryDao()
                .GetByRole("TEMPLATE_ROOT");
    }

    /**
     * Looks up the entry by its role. If the directory and its document still match the expected
     * state, it returns without writing. If they have drifted, it restores both in one
     * transaction. If the directory has lost its document, it deletes the directory and creates it
     * again. If no entry exists, it creates a new one carrying the role. A missing templates root
     * is only logged.
     */
    private static void ensureBuiltIn(String title, String html, String documentType,
            String role) {
        TemplateDao dao = DbUtils.GetAppDb().templateDao();
        Directory root = GetTemplateRootSync();
        if (root == null) {
            Log.e(TAG, "Unable to seed built-in without Templates directory: " + role);
            return;
        }

        Directory existing = dao.GetDirectoryByRole(role);
        if (existing != null) {
            // A null DocumentId is treated the same as a document that can no longer be found.
            Document document = existing.DocumentId == null
                    ? null
                    : dao.GetDocumentById(existing.DocumentId);
            if (document != null) {
                // Journal settings are loaded only for journal built-ins, and the comparison below
                // requires them to exist.
                JournalDocumentSettings settings = "JOURNAL".equals(documentType)
                        ? dao.GetJournalSettings(document.getId())
                        : null;
                // Leave the built-in untouched when it still matches its expected state.
                if (Objects.equals(existing.ParentId, root.getId())
                        && title.equals(existing.Name)
                        && buildPath(root.Path, title).equals(existing.Path)
                        && "DOCUMENT".equals(existing.DirectoryType)
                        && !Boolean.TRUE.equals(existing.IsDeleted)
                        && role.equals(existing.Role)
                        && !existing.IsHidden
                        && existing.IsProtected
                        && "TEMPLATE".equals(existing.EntryType)
                        && title.equals(document.getNotNullTitle())
                        && html.equals(document.getNotNullContent())
                        && DocumentTypes.Normalize(documentType).equals(document.getDocumentType())
                        && !Boolean.TRUE.equals(document.IsDeleted)
                        && (!"JOURNAL".equals(documentType) || settings != null)) {
                    return;
                }

                // Resets the directory's parent, name, path and role, and the document's title,
                // body and type. If any of the checks above fails, for example because the name
                // was changed, all of these fields are rewritten.
                long now = System.currentTimeMillis();
                DbUtils.GetAppDb().runInTransaction(() -> {
                    dao.RestoreBuiltInDirectory(
                            existing.getId(),
                            root.getId(),
                            title,
                            buildPath(root.Path, title),
                            role,
                            now);
                    dao.RestoreBuiltInDocument(
                            document.getId(),
                            title,
                            html,
                            documentType,
                            now);
                    // Default settings are inserted only when none exist. Journal settings that
                    // exist but differ from the defaults are kept.
                    if ("JOURNAL".equals(documentType) && settings == null) {
                        dao.UpsertJournalSettings(JournalDocumentSettings
                                .CreateDefault(document.getId()));
                    }
                });
                return;
            }
            // The entry has lost its document; drop it and create the template again.
            dao.DeleteDirectory(existing.getId());
        }

        // Passing the role means the new entry carries the built-in role rather than "NONE", so it
        // cannot be edited or deleted as a user template. A failure is only logged, so seeding
        // continues with the next built-in.
        Result<TemplateDocument> result = createTemplateSync(title, html, documentType, role, null);
        if (!result.IsSuccess()) {
            Log.e(TAG, "Unable to seed built-in template " + role + ": " + result.ErrorRes);
        }
    }

    /**
     * Rejects LIST and maps ARTICLE to STANDARD. It then cleans and trims the title, falls back to
     * the untitled title when the result is empty, and picks a free name under the templates root.
     * It writes the document, the entry and any journal settings in one dao call, and returns the
     * in-memory objects with their new ids.
     */
    private static Result<TemplateDocument> createTemplateSync(String requestedTitle, String html,
            String documentType, String role, JournalDocumentSettings requestedSettings) {
        if ("LIST".equals(DocumentTypes.Normalize(documentType))) {
            return Result.Failure(R.string.template_error_lists_unsupported);
        }
        if ("ARTICLE".equals(DocumentTypes.Normalize(documentType))) {
            documentType = "STANDARD";
        }
        Directory root = GetTemplateRootSync();
        if (root == null) {
            return Result.Failure(R.string.template_error_directory_unavailable);
        }

        String title = DirectoryService.RemoveInvalidCharsFromDirName(
                requestedTitle == null ? "" : requestedTitle).trim();
        String finalTitle = title.isEmpty()
                ? Constants.UntitledDocumentTitle()
                : title;
        // For example, if "Weekly report" already exists under the root, this returns "Weekly
        // report 2".
        finalTitle = findAvailableName(root.getId(), finalTitle);

        Document document = new Document(
                finalTitle,
                html == null ? "" : html,
                null,
                DocumentTypes.Normalize(documentType));
        Directory entry = new Directory(
                root.getId(),
                finalTitle,
                buildPath(root.Path, finalTitle),
                "DOCUMENT",
                null);
        // Built-ins pass their role here, and user templates pass "NONE".
        entry.Role = DirectoryRoles.Normalize(role);
        entry.EntryType = "TEMPLATE";
        // Every template entry is marked protected, user templates included, and ensureBuiltIn
        // requires this flag when deciding whether a built-in still matches.
        entry.IsProtected = true;
        entry.IsHidden = false;
        // Settings are created only for journal documents. Requested settings are normalized and
        // missing ones replaced by defaults, both built with document id 0 before the row exists.
        JournalDocumentSettings settings = "JOURNAL"
                .equals(document.getDocumentType())
                ? requestedSettings == null
                ? JournalDocumentSettings.CreateDefault(0L)
                : JournalSettingsService.Normalize(requestedSettings, 0L)
                : null;

        // The ids returned by Create are copied onto the in-memory document and entry, so the
        // caller sees the saved ids. Any exception is logged and reported as a failed create. No
        // IndexAsync call follows, unlike the document path.
        try {
            CreatedDocumentEntry created = DbUtils.GetAppDb().documentEntryDao()
                    .Create(document, entry, settings);
            TemplateDocument template = new TemplateDocument();
            template.Document = document;
            template.Directory = entry;
            document.setId(created.DocumentId);
            entry.setId(created.DirectoryId);
            return Result.Success(template);
        } catch (Exception e) {
            Log.e(TAG, "Unable to create template", e);
            return Result.Failure(R.string.template_error_create_failed);
        }
    }

    /**
     * Requires a valid template that is not a list, and a destination that exists, is a FOLDER and
     * is not the templates root. It copies the template's content, tags, type, format and
     * background into a new document with a free name, copies the journal settings for journal
     * documents, and starts indexing after the rows are created.
     */
    private static Result<CreatedDocumentEntry> createDocumentFromTemplateSync(
            long templateDirectoryId, long destinationDirectoryId, String requestedTitle) {
        TemplateDao dao = DbUtils.GetAppDb().templateDao();
        TemplateDocument template = dao.GetTemplate(templateDirectoryId);
        if (!isValidTemplate(template)) {
            return Result.Failure(R.string.template_error_not_found);
        }
        if ("LIST".equals(template.Document.getDocumentType())) {
            return Result.Failure(R.string.template_error_lists_unsupported);
        }
        Directory destination = dao.GetDirectoryById(destinationDirectoryId);
        if (destination == null
                || !"FOLDER".equals(destination.DirectoryType)) {
            return Result.Failure(R.string.template_error_invalid_destination);
        }
        if ("TEMPLATE_ROOT".equals(destination.Role)) {
            return Result.Failure(R.string.template_error_destination_is_templates);
        }

        // A blank or null requested title falls back to the template's directory name; otherwise
        // the trimmed request is used, so "  Trip  " becomes "Trip". If cleaning removes every
        // character, the untitled title is used below. Either way findAvailableName may add a
        // suffix, such as "Meeting notes 2".
        String title = DirectoryService.RemoveInvalidCharsFromDirName(
                requestedTitle == null || requestedTitle.trim().isEmpty()
                        ? template.Directory.Name
                        : requestedTitle.trim());
        String finalTitle = title.isEmpty()
                ? Constants.UntitledDocumentTitle()
                : title;
        finalTitle = findAvailableName(destination.getId(), finalTitle);

        Document document = new Document(
                finalTitle,
                template.Document.getNotNullContent(),
                template.Document.Tags,
                template.Document.getDocumentType(),
                template.Document.getContentFormat());
        document.Background = template.Document.Background;
        Directory directory = new Directory(
                destination.getId(),
                finalTitle,
                buildPath(destination.Path, finalTitle),
                "DOCUMENT",
                null);
        // The template's settings are copied for a document id of 0. A template with no settings
        // row still gives the journal document the default settings.
        JournalDocumentSettings settings = "JOURNAL"
                .equals(document.getDocumentType())
                ? copySettingsOrDefault(dao.GetJournalSettings(
                template.Document.getId()))
                : null;

        try {
            CreatedDocumentEntry created = DbUtils.GetAppDb().documentEntryDao()
                    .Create(document, directory, settings);
            // Indexing starts only after Create returns, using the id of the new document.
            DocumentWriteService.IndexAsync(
                    created.DocumentId,
                    finalTitle,
                    document.Content,
                    document.getContentFormat());
            return Result.Success(created);
        } catch (Exception e) {
            Log.e(TAG, "Unable to create document from template", e);
            return Result.Failure(R.string.template_error_instantiate_failed);
        }
    }

    /**
     * Returns defaults when the template has no settings row; otherwise a copy made for document
     * id 0.
     */
    private static JournalDocumentSettings copySettingsOrDefault(
            JournalDocumentSettings source) {
        return source == null
                ? JournalDocumentSettings.CreateDefault(0L)
                : source.CopyForDocument(0L);
    }

    /**
     * Does nothing unless both the templates root and the lists root exist and the lists root has
     * an id. Rows for which IsSystemTemplate() holds are deleted. The rest are renamed, moved
     * under the lists root with a fresh summary, and indexed. The whole loop sits in one try
     * block, so an exception on one row stops the remaining rows; it is logged, not rethrown.
     */
    private static void removeDeprecatedListTemplatesSync() {
        Directory templateRoot = GetTemplateRootSync();
        Directory listRoot = SystemDirectoryService.GetByRoleSync("LIST_ROOT");
        if (templateRoot == null || listRoot == null || listRoot.getId() == null) {
            return;
        }
        try {
            List<TemplateDocument> values = DbUtils.GetAppDb().templateDao()
                    .GetTemplates(templateRoot.getId()).get();
            TemplateDao dao = DbUtils.GetAppDb().templateDao();
            for (TemplateDocument value : values) {
                if (value == null
                        || value.Document == null
                        || value.Directory == null
                        || !"LIST".equals(value.Document.getDocumentType())) {
                    continue;
                }
                if (value.IsSystemTemplate()) {
                    dao.DeleteTemplate(value.Directory.getId(), value.Document.getId());
                    continue;
                }
                // User list templates become ordinary documents under the lists root.
                String title = findAvailableName(listRoot.getId(), value.Directory.Name);
                long now = System.currentTimeMillis();
                String content = value.Document.getNotNullContent();
                String format = value.Document.getContentFormat();
                DocumentContent.Summary summary = DocumentWriteService
                        .Summarize(content, format);
                // Rewrites the document and converts the directory into an ordinary document entry
                // in one transaction, so a row cannot end up half-moved.
                DbUtils.GetAppDb().runInTransaction(() -> {
                    dao.UpdateDocument(
                            value.Document.getId(),
                            title,
                            content,
                            format,
                            summary.PreviewText,
                            summary.WordCount,
                            summary.ItemTotalCount,
                            summary.ItemDoneCount,
                            now);
                    dao.ConvertTemplateToDocument(
                            value.Directory.getId(),
                            listRoot.getId(),
                            title,
                            buildPath(listRoot.Path, title),
                            now);
                });
                // Indexing uses the new title and runs only after the transaction has finished.
                DocumentWriteService.IndexAsync(
                        value.Document.getId(),
                        title,
                        content,
                        format);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | RuntimeException e) {
            Log.e(TAG, "Unable to remove deprecated list templates", e);
        }
    }

    /**
     * Besides the null checks, the entry type must be TEMPLATE. An id that points to an ordinary
     * document therefore fails here and is reported as not found.
     */
    private static boolean isValidTemplate(TemplateDocument template) {
        return template != null
                && template.Directory != null
                && template.Document != null
                && "TEMPLATE".equals(template.Directory.EntryType);
    }

    /**
     * Requires the role to be exactly "NONE". Built-ins carry their BUILTIN role, so they never
     * pass.
     */
    private static boolean isEditableUserTemplate(TemplateDocument template) {
        return isValidTemplate(template)
                && "NONE".equals(template.Directory.Role);
    }

    /**
     * Tries the preferred name first, then adds " 2", " 3" and so on until no sibling has that
     * name. For example, with "Notes" and "Notes 2" taken, it returns "Notes 3". The loop ends
     * only when it finds a free name.
     */
    private static String findAvailableName(long parentId, String preferredName) {
        SystemDirectoryDao dao = DbUtils.GetAppDb().systemDirectoryDao();
        String candidate = preferredName;
        if (dao.GetByParentAndName(parentId, candidate) == null) {
            return candidate;
        }
        for (int index = 2; ; index++) {
            candidate = preferredName + " " + index;
            if (dao.GetByParentAndName(parentId, candidate) == null) {
                return candidate;
            }
        }
    }

    /**
     * A null parent path counts as empty, so a parent with no path yields "/Resume". Otherwise the
     * name is joined with a slash, as in "/Templates" plus "Resume" giving "/Templates/Resume".
     */
    private static String buildPath(String parentPath, String name) {
        return (parentPath == null ? "" : parentPath) + "/" + name;
    }

    /**
     * Always posts, even when already on the main thread, so the callback never runs inside the
     * caller's stack. The callback is invoked without a null check.
     */
    private static <T> void post(Callback<T> callback, Result<T> result) {
        MAIN_HANDLER.post(() -> callback.OnResult(result));
    }
}
