/*
 * Tracks the title and HTML of the open document in fields and sends the view a fresh immutable
 * snapshot through Publish after each change it must render. Initialize has to run first: until it
 * clears the loading flag, SaveCurrentDoc does nothing, and any later call to Initialize is
 * ignored. Edits arrive through OnHtmlChanged, where the content guard decides paste logging, undo
 * requests, messages and the limit banner from the old and new lengths. A save either updates the
 * loaded document or creates a new document and its directory entry, and from then on the document
 * counts as existing.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.Constants;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.DocumentService;
import word.text.editor.wordpad.service.TemplateService;
import word.text.editor.wordpad.service.editor.EditorContentGuard;
import word.text.editor.wordpad.service.editor.EditorSelectionState;
import word.text.editor.wordpad.utils.AnalyticsEvents;
import word.text.editor.wordpad.utils.StringUtility;

/**
 * Holds the business state for the standard rich-text editor: title,
 * character limit, content guard, undo signaling, OCR append, list hints
 * and save. State is exposed through {@link #GetState()} and one-off
 * messages through {@link #GetEvents()}.
 */
public final class StandardEditorViewModel extends AndroidViewModel {

	/**
	 * Starting text size, also used by the state's initial snapshot so the two agree before
	 * SetTextSize is called.
	 */
	public static final int DEFAULT_TEXT_SIZE = 2;

	private final MutableLiveData<StandardEditorState> state = new MutableLiveData<>(StandardEditorState.Initial());
	/**
	 * Holds the latest one-off message, or null when none is pending; ConsumeEvent resets it so an
	 * observer that attaches again does not get it a second time.
	 */
	private final MutableLiveData<String> events = new MutableLiveData<>();

	private Directory parentDirectory;
	/**
	 * The loaded document, or after the first save of a new one the document just created; null
	 * while a new document is unsaved.
	 */
	private Document existingDocument;
	/**
	 * Decides whether SaveCurrentDoc updates or creates; it is cleared whenever no usable document
	 * was loaded, so the first save creates one.
	 */
	private boolean isExistingDocument;
	private boolean isTemplateMode;
	/**
	 * Stays -1 by default; any value above 0 turns on template mode and is the id passed to the
	 * template update.
	 */
	private long templateDirectoryId = -1L;
	private boolean loading = true;

	private String title = "";
	private String html = "";
	/**
	 * Changes only in Initialize, while html follows every edit; LoadToken marks when it was set.
	 */
	private String initialHtml = "";
	private int loadToken;
	/**
	 * Raised once for each undo the content guard asks for; each new published value stands for
	 * one undo request.
	 */
	private int undoRequestId;
	/**
	 * The baseline the content guard compares the next HTML length against.
	 */
	private int lastContentLength;
	/**
	 * Compared on each edit so that state is republished only when the banner decision flips.
	 */
	private boolean limitExceeded;
	private int textSize = DEFAULT_TEXT_SIZE;
	private int textColor;
	private boolean toolbarAtBottom;
	/**
	 * Stops a second Initialize call from reloading the document over edits already made.
	 */
	private boolean initialized;

	public StandardEditorViewModel(Application application) {
		super(application);
	}

	public LiveData<StandardEditorState> GetState() {
		return state;
	}

	public LiveData<String> GetEvents() {
		return events;
	}

	/**
	 * Example: isExisting true with docId -1 skips the lookup, so existingDocument stays null and
	 * the editor opens as a new document under presentationDirectory or the root directory.
	 */
	public void Initialize(boolean isExisting, long docId, long requestedTemplateDirectoryId, Directory presentationDirectory) {
		if (initialized) {
			return;
		}
		initialized = true;

		// Toolbar placement is read from stored preferences once, here, and is not watched for
		// changes.
		toolbarAtBottom = ApplicationClass.getTinyDBInstance(getApplication()).getBoolean("key_bottom_editor");

		templateDirectoryId = requestedTemplateDirectoryId;
		isTemplateMode = templateDirectoryId > 0;

		isExistingDocument = isExisting;
		if (isExistingDocument) {
			if (docId != -1) {
				existingDocument = DocumentService.GetDocumentById(docId);
			} else {
				isExistingDocument = false;
			}
		}

		// A lookup that returns null or id 0 falls back to new-document mode. The parent is set
		// only for new documents. Without a presentation directory it falls back to the root
		// directory.
		if (existingDocument != null && existingDocument.getId() != 0) {
			title = existingDocument.getNotNullTitle();
			initialHtml = existingDocument.getNotNullContent();
			html = initialHtml;
			lastContentLength = html.length();
			// Raised only on this path, so a new document publishes LoadToken 0 and an empty
			// initial HTML.
			loadToken++;
		} else {
			isExistingDocument = false;
			parentDirectory = presentationDirectory != null
					? presentationDirectory
					: ApplicationClass.rootDirectory;
		}

		// Cleared before Publish so the first snapshot already shows loading as finished, and
		// saves are allowed from now on.
		loading = false;
		Publish();
	}

	/**
	 * True when no document with a nonzero id is held; before the first save this matches the case
	 * where Initialize loaded nothing.
	 */
	public boolean StartsEmpty() {
		return existingDocument == null || existingDocument.getId() == 0;
	}

	public void UpdateTitle(String text) {
		title = text;
		Publish();
	}

	/**
	 * Null input is ignored and leaves the baseline unchanged. The html field always takes the new
	 * text, but state is republished only when the banner flips or an undo is requested, so plain
	 * typing adds no new snapshot.
	 */
	public void OnHtmlChanged(String newHtml) {
		if (newHtml == null) {
			return;
		}
		html = newHtml;
		int length = newHtml.length();
		EditorContentGuard.Decision decision =
				EditorContentGuard.Evaluate(lastContentLength, length);

		if (decision.LogPaste) {
			AnalyticsEvents.logToolClickEvent(getApplication(), "action_paste");
		}
		if (decision.Undo) {
			undoRequestId++;
		}
		// A resource id of 0 means the guard has no message to show.
		if (decision.MessageRes != 0) {
			events.setValue(getApplication().getString(decision.MessageRes));
		}

		// Updated after the evaluation so the next call compares against this edit's length, even
		// when an undo was requested.
		lastContentLength = length;
		boolean limitChanged = limitExceeded != decision.ShowLimitBanner;
		limitExceeded = decision.ShowLimitBanner;

		if (limitChanged || decision.Undo) {
			Publish();
		}
	}

	/**
	 * The text is inserted as given, not escaped here. Example: "<p>a</p>" becomes
	 * "<p>a</p><br><br>" followed by the text, and empty html becomes just the text. The guard is
	 * called with equal old and new lengths only to recompute the banner; its other outputs are
	 * ignored.
	 */
	public String AppendOcrText(String escapedText) {
		html = html == null || html.isEmpty() ? escapedText : html + "<br><br>" + escapedText;
		lastContentLength = html.length();
		limitExceeded = EditorContentGuard.Evaluate(lastContentLength, lastContentLength).ShowLimitBanner;
		Publish();
		return html;
	}

	public String GetHtml() {
		return html == null ? "" : html;
	}

	public String GetTitle() {
		return title;
	}

	public void SetTextSize(int value) {
		textSize = value;
		Publish();
	}

	public void SetTextColor(int value) {
		textColor = value;
		Publish();
	}

	/**
	 * Returns the creation timestamp of the currently-open document, or the
	 * current time for a new document that hasn't been saved yet.
	 */
	public long GetCreatedAt() {
		// A loaded document with a null CreatedAt also falls back to the current time, so repeated
		// calls can return different values.
		return existingDocument != null && existingDocument.CreatedAt != null
				? existingDocument.CreatedAt
				: System.currentTimeMillis();
	}

	/**
	 * Shows a one-time hint for nested-list indent/outdent when the selection
	 * is inside a list or todo list.
	 */
	public void ShowListHintIfDue(boolean indent, EditorSelectionState selection) {
		if (!selection.InTodoList && !selection.InList()) {
			return;
		}
		// Indent and outdent each have their own flag, so each hint appears at most once,
		// independently of the other.
		String key = indent ? "key_indent_sublist_hint" : "key_outdent_sublist_hint";
		if (ApplicationClass.getTinyDBInstance(getApplication()).getBoolean(key)) {
			return;
		}
		// The flag is written before the message is emitted, so the hint counts as shown even if
		// no one observes it.
		ApplicationClass.getTinyDBInstance(getApplication()).putBoolean(key, true);
		int messageRes = indent ? R.string.editor_hint_indent_sublist : R.string.editor_hint_outdent_sublist;
		events.setValue(getApplication().getString(messageRes));
	}

	public void SaveCurrentDoc(boolean showSavedToast) {
		if (loading) {
			return;
		}
		// A new document with neither valid content nor a valid title is not saved at all.
		if (!isExistingDocument && !Valid(html) && !Valid(title)) {
			return;
		}
		// When the caller asks for a toast, an invalid title blocks the save and is reported.
		// Otherwise invalid characters are stripped, the untitled title is used when nothing is
		// left, and the changed title is published.
		if (!DirectoryService.IsDirNameValid(title)) {
			if (showSavedToast) {
				events.setValue(getApplication().getString(R.string.editor_invalid_title));
				return;
			}
			title = title.isEmpty() ? "" : DirectoryService.RemoveInvalidCharsFromDirName(title);
			if (title.isEmpty()) {
				title = Constants.UntitledDocumentTitle();
			}
			Publish();
		}

		// existingDocument is non-null here, because the flag is set only together with a loaded
		// or created document.
		if (isExistingDocument) {
			existingDocument.Content = html;
			existingDocument.Title = title;
			if (isTemplateMode) {
				// In template mode the change goes only through the template service, keyed by
				// directory id, and only failures are reported back.
				TemplateService.UpdateUserTemplateAsync(
						templateDirectoryId,
						existingDocument.Title,
						existingDocument.Content,
						result -> {
							if (!result.IsSuccess()) {
								events.setValue(result.GetError(getApplication()));
							}
						}
				);
			} else {
				DocumentService.UpdateDocument(existingDocument);
				DirectoryService.UpdateDocumentDirNameByDocId(existingDocument.getId(), title);
			}
		} else {
			// The document is created first because its directory entry, placed under the parent
			// chosen in Initialize, needs the id that creation returns.
			Document document = new Document(title, html, null);
			Long id = DocumentService.CreateDocument(document);
			DirectoryService.CreateDocumentDir(parentDirectory, title, id);
			// Later saves update this document instead of creating another one.
			isExistingDocument = true;
			existingDocument = document;
			existingDocument.setId(id);
			Publish();
		}

		// In template mode this message is emitted before the asynchronous update has reported
		// back.
		if (showSavedToast) {
			events.setValue(getApplication().getString(R.string.editor_document_saved));
		}
	}

	public void ConsumeEvent() {
		events.setValue(null);
	}

	private static boolean Valid(String value) {
		return StringUtility.validateString(value);
	}

	/**
	 * Builds a whole new snapshot from every field each time; it uses setValue, so it must run on
	 * the main thread.
	 */
	private void Publish() {
		state.setValue(new StandardEditorState(
				title,
				initialHtml,
				loadToken,
				undoRequestId,
				loading,
				isExistingDocument,
				isTemplateMode,
				limitExceeded,
				textSize,
				textColor,
				toolbarAtBottom
		));
	}
}
