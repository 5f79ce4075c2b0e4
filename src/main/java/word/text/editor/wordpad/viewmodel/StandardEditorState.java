package word.text.editor.wordpad.viewmodel;

/**
 * Immutable render state for the standard rich-text editor. The owning
 * ViewModel remains the source of truth. {@code LoadToken} increments when
 * the existing document is loaded and {@link #InitialHtml} is set.
 */
public final class StandardEditorState {

	public final String Title;
	public final String InitialHtml;
	/**
	 * InitialHtml is repeated in every emission; only a changed LoadToken marks a fresh load to
	 * apply.
	 */
	public final int LoadToken;
	/**
	 * An undo is signalled by a change in this value, not by its size.
	 */
	public final int UndoRequestId;
	public final boolean IsLoading;
	public final boolean IsExistingDocument;
	public final boolean IsTemplateMode;
	public final boolean IsLimitExceeded;
	public final int TextSize;
	public final int TextColor;
	public final boolean IsToolbarAtBottom;

	public StandardEditorState(
			String title,
			String initialHtml,
			int loadToken,
			int undoRequestId,
			boolean isLoading,
			boolean isExistingDocument,
			boolean isTemplateMode,
			boolean isLimitExceeded,
			int textSize,
			int textColor,
			boolean isToolbarAtBottom
	) {
		Title = title;
		InitialHtml = initialHtml;
		LoadToken = loadToken;
		UndoRequestId = undoRequestId;
		IsLoading = isLoading;
		IsExistingDocument = isExistingDocument;
		IsTemplateMode = isTemplateMode;
		IsLimitExceeded = isLimitExceeded;
		TextSize = textSize;
		TextColor = textColor;
		IsToolbarAtBottom = isToolbarAtBottom;
	}

	/**
	 * IsLoading starts true until the ViewModel's Initialize publishes.
	 */
	public static StandardEditorState Initial() {
		return new StandardEditorState(
				"",
				"",
				0,
				0,
				true,
				false,
				false,
				false,
				StandardEditorViewModel.DEFAULT_TEXT_SIZE,
				0,
				false
		);
	}
}
