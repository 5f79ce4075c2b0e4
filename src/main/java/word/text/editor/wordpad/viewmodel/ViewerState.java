/*
 * Immutable snapshot of the document viewer screen: title, creation time, HTML content, and flags
 * for content presence, loading, a missing document, template preview, a system template and a
 * template editor that is being opened. Initial represents the loading state that exists before
 * any lookup.
 */
package word.text.editor.wordpad.viewmodel;

import androidx.annotation.NonNull;

public final class ViewerState {
  @NonNull
  public final String Title;
  public final long CreatedAt;
  @NonNull
  public final String ContentHtml;
  /**
   * ViewerViewModel sets this from whether the published content is non-empty.
   */
  public final boolean HasContent;
  public final boolean IsLoading;
  public final boolean IsMissing;
  public final boolean IsTemplatePreview;
  public final boolean IsSystemTemplate;
  public final boolean IsOpeningTemplateEditor;

  public ViewerState(
      @NonNull String title,
      long createdAt,
      @NonNull String contentHtml,
      boolean hasContent,
      boolean isLoading,
      boolean isMissing,
      boolean isTemplatePreview,
      boolean isSystemTemplate,
      boolean isOpeningTemplateEditor) {

    Title = title;
    CreatedAt = createdAt;
    ContentHtml = contentHtml;
    HasContent = hasContent;
    IsLoading = isLoading;
    IsMissing = isMissing;
    IsTemplatePreview = isTemplatePreview;
    IsSystemTemplate = isSystemTemplate;
    IsOpeningTemplateEditor = isOpeningTemplateEditor;
  }

  @NonNull
  public static ViewerState Initial() {
    // Loading, with empty text, CreatedAt 0 and every other flag false.
    return new ViewerState("", 0L, "", false, true, false, false, false, false);
  }
}
