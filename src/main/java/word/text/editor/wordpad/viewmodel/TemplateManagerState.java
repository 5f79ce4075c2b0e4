/*
 * Immutable snapshot of the template manager screen: the filter, the display items, a loading
 * flag, and an error string resource in which 0 means no error.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.constants.TemplateFilters;

public class TemplateManagerState {
	public final String Filter;
	public final List<TemplateItem> Templates;
	public final boolean IsLoading;
	public final int ErrorRes;

	public TemplateManagerState(
			final String filter,
			final List<TemplateItem> templates,
			final boolean isLoading,
			final int errorRes
	) {
		// Normalized on construction, so IsFiltered and callers always compare the normalized
		// form.
		Filter = TemplateFilters.Normalize(filter);
		Templates = templates;
		IsLoading = isLoading;
		ErrorRes = errorRes;
	}

	public static TemplateManagerState Initial() {
		return new TemplateManagerState(
				"ALL",
				Collections.emptyList(),
				true,
				0
		);
	}

	public boolean IsFiltered() {
		return !"ALL".equals(Filter);
	}
}
