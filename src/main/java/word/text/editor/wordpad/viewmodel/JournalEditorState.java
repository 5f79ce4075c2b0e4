/*
 * Holds an immutable snapshot of the journal editor screen, which the view model rebuilds whole on
 * every change. Initial() returns the loading placeholder with the default style keys.
 */
package word.text.editor.wordpad.viewmodel;

public final class JournalEditorState {
	
	public final String Title;
	public final String InitialHtml;
	public final String PaperKey;
	public final String FontKey;
	public final String AccentColor;
	public final String DecorationKey;
	public final String Mood;
	public final long CreatedAt;
	/**
	 * This increases only when a document finishes loading, whereas InitialHtml also reflects
	 * later edits once they are published.
	 */
	public final int LoadToken;
	public final boolean IsLoading;
	public final boolean IsSaving;
	public final boolean IsTemplate;
	public final boolean IsEditing;
	/**
	 * A value of 0 means there is no error. Otherwise it is copied from a failed load or save
	 * result.
	 */
	public final int ErrorRes;
	
	public JournalEditorState(
		String title,
		String initialHtml,
		String paperKey,
		String fontKey,
		String accentColor,
		String decorationKey,
		String mood,
		long createdAt,
		int loadToken,
		boolean isLoading,
		boolean isSaving,
		boolean isTemplate,
		boolean isEditing,
		int errorRes) {
		Title = title;
		InitialHtml = initialHtml;
		PaperKey = paperKey;
		FontKey = fontKey;
		AccentColor = accentColor;
		DecorationKey = decorationKey;
		Mood = mood;
		CreatedAt = createdAt;
		LoadToken = loadToken;
		IsLoading = isLoading;
		IsSaving = isSaving;
		IsTemplate = isTemplate;
		IsEditing = isEditing;
		ErrorRes = errorRes;
	}
	
	public static JournalEditorState Initial() {
		return new JournalEditorState(
			"", "", "CLEAN", "INTER", "CYAN", "NONE", "", 0, 0,
			true, false, false, false, 0);
	}
}
