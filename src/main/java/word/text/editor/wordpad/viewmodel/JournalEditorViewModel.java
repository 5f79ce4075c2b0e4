/*
 * Holds the editable state of one journal entry. It loads the entry once, applies edits to private
 * fields, republishes a JournalEditorState snapshot and autosaves once edits pause. Every edit
 * reschedules the same delayed Runnable, so rapid edits lead to a single save 600 ms after the
 * last change, and SaveNow cancels any pending save. Each save carries a saveGeneration value, so
 * only the callback of the newest save updates the saving flag and the error. SaveNow does nothing
 * until the load callback of Initialize clears loading.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.JournalMoods;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.models.LoadedJournalDocument;
import word.text.editor.wordpad.service.JournalDocumentService;
import word.text.editor.wordpad.service.JournalExportFormatter;
import word.text.editor.wordpad.service.TemplateService;
import word.text.editor.wordpad.service.premium.PremiumFeatures;

public final class JournalEditorViewModel extends AndroidViewModel {
	private static final long AUTOSAVE_DELAY_MS = 600;
	
	private final MutableLiveData<JournalEditorState> state = new MutableLiveData<>(JournalEditorState.Initial());
	private final MutableLiveData<String> events = new MutableLiveData<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * The same Runnable instance is used every time so that removeCallbacks can cancel the pending
	 * autosave.
	 */
	private final Runnable autosave = this::SaveNow;
	
	/**
	 * The ids stay at -1 until the load supplies real ones, and SaveNow refuses any id of 0 or
	 * below.
	 */
	private long documentId = -1;
	private long directoryId = -1;
	private long templateDirectoryId = -1;
	private String title = "";
	private String html = "";
	private String paper = "CLEAN";
	private String font = "INTER";
	private String accent = "CYAN";
	private String decoration = "NONE";
	private String mood = "";
	private long createdAt;
	private boolean loading = true;
	private boolean saving;
	private boolean template;
	private boolean initialized;
	private boolean editing;
	private int loadToken;
	private int errorRes;
	private int saveGeneration;
	
	public JournalEditorViewModel(Application application) {
		super(application);
	}
	
	public LiveData<JournalEditorState> GetState() {
		return state;
	}
	
	public LiveData<String> GetEvents() {
		return events;
	}
	
	/**
	 * Only the first call loads. The callback replaces documentId and directoryId with the loaded
	 * document's ids.
	 */
	public void Initialize(
		long documentId,
		long directoryId,
		long templateDirectoryId,
		boolean startEditing) {
		if (initialized) {
			return;
		}
		initialized = true;
		editing = startEditing;
		this.documentId = documentId;
		this.directoryId = directoryId;
		this.templateDirectoryId = templateDirectoryId;
		JournalDocumentService.LoadAsync(
			documentId,
			directoryId,
			templateDirectoryId,
			result -> {
				loading = false;
				// On failure, loading ends with the error set and the other fields keep their
				// defaults.
				if (!result.IsSuccess() || result.Value == null) {
					errorRes = result.ErrorRes;
					Publish();
					return;
				}
				LoadedJournalDocument loaded = result.Value;
				this.documentId = loaded.Document.getId();
				this.directoryId = loaded.Directory.getId();
				title = loaded.Document.getNotNullTitle();
				html = loaded.Document.getNotNullContent();
				// A missing creation time falls back to the current time.
				createdAt = loaded.Document.CreatedAt == null
					? System.currentTimeMillis()
					: loaded.Document.CreatedAt;
				template = loaded.IsTemplate;
				// Templates always open in editing mode, whatever startEditing was.
				if (template) {
					editing = true;
				}
				ApplySettings(loaded.Settings);
				loadToken++;
				Publish();
			});
	}
	
	public void UpdateTitle(String value) {
		title = value;
		Publish();
		ScheduleSave();
	}
	
	/**
	 * Unlike the other setters, this does not publish; the new html reaches the state at the next
	 * Publish.
	 */
	public void UpdateHtml(String value) {
		html = value;
		ScheduleSave();
	}
	
	public void SetPaper(String value) {
		// A value rejected by PremiumFeatures is dropped with no publish and no save.
		if (!PremiumFeatures.AllowsJournalPaper(value)) {
			return;
		}
		paper = value;
		Publish();
		ScheduleSave();
	}
	
	public void SetFont(String value) {
		if (!PremiumFeatures.AllowsJournalFont(value)) {
			return;
		}
		font = value;
		Publish();
		ScheduleSave();
	}
	
	public void SetAccent(String value) {
		if (!PremiumFeatures.AllowsJournalAccent(value)) {
			return;
		}
		accent = value;
		Publish();
		ScheduleSave();
	}
	
	public void SetDecoration(String value) {
		if (!PremiumFeatures.AllowsJournalDecoration(value)) {
			return;
		}
		decoration = value;
		Publish();
		ScheduleSave();
	}
	
	public void SetMood(String value) {
		mood = JournalMoods.Normalize(value);
		Publish();
		ScheduleSave();
	}
	
	public void ClearError() {
		errorRes = 0;
		Publish();
	}
	
	public void ConsumeEvent() {
		events.setValue(null);
	}
	
	public boolean IsEditing() {
		return editing;
	}
	
	public void EnterEditing() {
		if (!editing) {
			editing = true;
			Publish();
		}
	}
	
	public void FinishEditing() {
		if (editing) {
			editing = false;
			Publish();
		}
	}
	
	public void SaveNow() {
		main.removeCallbacks(autosave);
		// The pending autosave is cancelled even when the save is then skipped for loading or for
		// a non-positive id.
		if (loading || documentId <= 0 || directoryId <= 0) {
			return;
		}
		saving = true;
		errorRes = 0;
		Publish();
		// For example, if save 3 starts while save 2 is in flight, save 2's callback sees 2 != 3
		// and returns, so saving stays true until save 3 answers.
		int generation = ++saveGeneration;
		JournalDocumentService.SaveAsync(
			documentId,
			directoryId,
			templateDirectoryId,
			title,
			UntitledTitle(),
			html,
			BuildSettings(),
			result -> {
				if (generation != saveGeneration) {
					return;
				}
				saving = false;
				errorRes = result.ErrorRes;
				Publish();
			});
	}
	
	public void SaveAsTemplate() {
		// This needs premium template authoring, a non-template document and a positive
		// documentId; directoryId is not checked here.
		if (!PremiumFeatures.AllowsTemplateAuthoring() || template || documentId <= 0) {
			return;
		}
		main.removeCallbacks(autosave);
		saving = true;
		errorRes = 0;
		Publish();
		int generation = ++saveGeneration;
		JournalDocumentService.SaveAsync(
			documentId,
			directoryId,
			templateDirectoryId,
			title,
			UntitledTitle(),
			html,
			BuildSettings(),
			result -> {
				if (generation != saveGeneration) {
					return;
				}
				// The template is requested only once the current edits have been saved
				// successfully.
				if (!result.IsSuccess) {
					saving = false;
					errorRes = result.ErrorRes;
					Publish();
					return;
				}
				TemplateService.SaveDocumentAsTemplateAsync(documentId, templateResult -> {
					// The generation is checked again because another save may have started during
					// the document save.
					if (generation != saveGeneration) {
						return;
					}
					saving = false;
					errorRes = templateResult.ErrorRes;
					Publish();
					if (templateResult.IsSuccess()) {
						events.setValue(getApplication().getString(R.string.journal_template_saved));
					}
				});
			});
	}
	
	public String GetExportHtml() {
		return JournalExportFormatter.Format(
			html,
			paper,
			font,
			accent,
			decoration);
	}
	
	public String GetExportTitle() {
		// Returns the trimmed title, or the untitled string when the trimmed title is empty.
		return title.trim().isEmpty() ? UntitledTitle() : title.trim();
	}
	
	public long GetDirectoryId() {
		return directoryId;
	}
	
	public long GetDocumentId() {
		return documentId;
	}
	
	private String UntitledTitle() {
		return getApplication().getString(R.string.journal_untitled);
	}
	
	/**
	 * The decoration key is wrapped in JSON under "decoration", the same key that ReadDecoration
	 * reads back.
	 */
	private JournalDocumentSettings BuildSettings() {
		return new JournalDocumentSettings(
			documentId,
			paper,
			font,
			accent,
			"DEFAULT",
			"{\"decoration\":\"" + decoration + "\"}",
			mood,
			1,
			System.currentTimeMillis());
	}
	
	private void ScheduleSave() {
		main.removeCallbacks(autosave);
		main.postDelayed(autosave, AUTOSAVE_DELAY_MS);
	}
	
	private void Publish() {
		state.setValue(new JournalEditorState(
			title,
			html,
			paper,
			font,
			accent,
			decoration,
			mood,
			createdAt,
			loadToken,
			loading,
			saving,
			template,
			editing,
			errorRes));
	}
	
	/**
	 * DefaultKey maps null, empty or "DEFAULT" to the built-in key, and the mood is normalized
	 * just as in SetMood.
	 */
	private void ApplySettings(JournalDocumentSettings settings) {
		paper = DefaultKey(settings.PaperKey, "CLEAN");
		font = DefaultKey(settings.FontKey, "INTER");
		accent = DefaultKey(settings.AccentColor, "CYAN");
		decoration = ReadDecoration(settings.DecorationConfigJson);
		mood = JournalMoods.Normalize(settings.Mood);
	}
	
	private static String DefaultKey(String value, String fallback) {
		return value == null || value.isEmpty() || "DEFAULT".equals(value) ? fallback : value;
	}
	
	/**
	 * Invalid or null JSON and a missing key all yield "NONE".
	 */
	private static String ReadDecoration(String json) {
		try {
			return new JSONObject(json).optString("decoration", "NONE");
		} catch (Exception ignored) {
			return "NONE";
		}
	}
	
	@Override
	protected void onCleared() {
		// Cancels the pending autosave so the Runnable does not run after the view model is
		// cleared.
		main.removeCallbacks(autosave);
		super.onCleared();
	}
}
