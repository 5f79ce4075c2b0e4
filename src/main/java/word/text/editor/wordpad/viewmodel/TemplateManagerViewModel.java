/*
 * Keeps the raw template records from the latest applied load in memory and publishes them as
 * display items; each user action looks up its record among them by directory id. Create,
 * duplicate and delete report failures as messages and reload on success. Use, preview and edit
 * emit events, which the screen clears by event id.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.constants.TemplateFilters;
import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.service.SystemDirectoryService;
import word.text.editor.wordpad.service.TemplateService;
import word.text.editor.wordpad.service.premium.PremiumFeatures;

/**
 * Owns the template collection for the template manager and its dialogs.
 * System directories are ensured once on creation before the first load;
 * stale load results are dropped by comparing load generations.
 */
public class TemplateManagerViewModel extends AndroidViewModel {
	private final MutableLiveData<TemplateManagerState> state =
			new MutableLiveData<>(TemplateManagerState.Initial());
	private final MutableLiveData<TemplateManagerEvent> events = new MutableLiveData<>();

	/**
	 * Find searches only these records, so an action on an id missing from the latest result does
	 * nothing.
	 */
	private List<TemplateDocument> loaded = new ArrayList<>();
	/**
	 * Kept in normalized form and compared in SetFilter, so setting the same filter again does not
	 * reload.
	 */
	private String filter = "ALL";
	/**
	 * Raised by every Load; a callback applies its result only if the value it captured still
	 * matches.
	 */
	private long loadGeneration;

	public TemplateManagerViewModel(final Application application) {
		super(application);
		// Load is passed as the callback, so the first load starts only after the system
		// directories have been ensured.
		SystemDirectoryService.EnsureAllAsync(application, this::Load);
	}

	public LiveData<TemplateManagerState> GetState() {
		return state;
	}

	public LiveData<TemplateManagerEvent> GetEvents() {
		return events;
	}

	/**
	 * Clears only if the pending event still has this id, so an event set after the caller read
	 * the old one is kept.
	 */
	public void ConsumeEvent(final long eventId) {
		final TemplateManagerEvent current = events.getValue();
		if (current != null && current.Id == eventId) {
			events.setValue(null);
		}
	}

	public void SetFilter(final String nextFilter) {
		final String normalized = TemplateFilters.Normalize(nextFilter);
		if (normalized.equals(filter)) {
			return;
		}
		filter = normalized;
		Load();
	}

	/**
	 * The loading state keeps the current items so the list does not empty while fetching.
	 * Example: a filter change starts generation 3 while generation 2 is in flight; when 2 returns
	 * it sees 3 and is dropped.
	 */
	public void Load() {
		final long generation = ++loadGeneration;
		state.setValue(new TemplateManagerState(
				filter,
				Current().Templates,
				true,
				0
		));

		TemplateService.GetTemplatesAsync(
				TemplateFilters.ToDocumentType(filter),
				result -> {
					if (generation != loadGeneration) {
						return;
					}
					// A null value becomes an empty list, so Find and Shape always receive a list.
					loaded = result.Value == null ? new ArrayList<>() : result.Value;
					// The filter is read when the result arrives; any SetFilter since then would
					// also have raised the generation, so it still matches the request.
					state.setValue(new TemplateManagerState(
							filter,
							TemplateItem.Shape(loaded),
							false,
							result.ErrorRes
					));
				}
		);
	}

	public void PreviewTemplate(final long directoryId) {
		final TemplateDocument template = Find(directoryId);
		if (template != null) {
			events.setValue(TemplateManagerEvent.Preview(template));
		}
	}

	public void EditTemplate(final long directoryId) {
		final TemplateDocument template = Find(directoryId);
		if (template != null) {
			events.setValue(TemplateManagerEvent.Edit(template));
		}
	}

	/**
	 * Creates a document from the template with default settings and asks the screen to open it;
	 * failures are sent as messages.
	 */
	public void UseTemplate(final long directoryId) {
		final TemplateDocument template = Find(directoryId);
		if (template == null) {
			return;
		}
		TemplateService.CreateDocumentFromTemplateDefaultAsync(
				template.Directory.getId(),
				template.Document.getDocumentType(),
				result -> {
					if (!result.IsSuccess()) {
						Report(result.ErrorRes);
						return;
					}
					events.setValue(TemplateManagerEvent.Open(result.Value));
				}
		);
	}

	public void CreateTemplate(final String title, final String documentType) {
		// Returns without any message when authoring is not allowed; on success the list reloads
		// and the screen is asked to edit the new template.
		if (!PremiumFeatures.AllowsTemplateAuthoring()) {
			return;
		}
		TemplateService.CreateUserTemplateAsync(
				title,
				"",
				documentType,
				null,
				result -> {
					if (!result.IsSuccess()) {
						Report(result.ErrorRes);
						return;
					}
					Load();
					events.setValue(TemplateManagerEvent.Edit(result.Value));
				}
		);
	}

	public void DuplicateTemplate(final long directoryId) {
		if (!PremiumFeatures.AllowsTemplateAuthoring()) {
			return;
		}
		TemplateService.DuplicateTemplateAsync(
				directoryId,
				result -> {
					if (!result.IsSuccess()) {
						Report(result.ErrorRes);
						return;
					}
					Load();
					Report(R.string.template_manager_duplicated);
				}
		);
	}

	/**
	 * Not gated by the authoring check, unlike create and duplicate.
	 */
	public void DeleteTemplate(final long directoryId) {
		TemplateService.DeleteUserTemplateAsync(
				directoryId,
				result -> {
					if (!result.IsSuccess()) {
						Report(result.ErrorRes);
						return;
					}
					Load();
					Report(R.string.template_manager_deleted);
				}
		);
	}

	/**
	 * Skips entries with a missing directory or id; the Long id is unboxed, so equal numbers
	 * match. Returns null when nothing matches.
	 */
	private TemplateDocument Find(final long directoryId) {
		for (final TemplateDocument entry : loaded) {
			if (entry != null
					&& entry.Directory != null
					&& entry.Directory.getId() != null
					&& entry.Directory.getId() == directoryId) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * A resource id of 0 means there is nothing to report, so no event is emitted.
	 */
	private void Report(final int messageResource) {
		if (messageResource != 0) {
			events.setValue(TemplateManagerEvent.Message(
					getApplication().getString(messageResource)
			));
		}
	}

	private TemplateManagerState Current() {
		final TemplateManagerState current = state.getValue();
		return current == null ? TemplateManagerState.Initial() : current;
	}
}
