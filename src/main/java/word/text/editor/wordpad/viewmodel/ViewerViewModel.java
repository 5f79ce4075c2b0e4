/*
 * Backs a screen that shows a saved document or template. Initialize records the ids, loads the
 * document synchronously and publishes it; Publish turns the document into a ViewerState, or into
 * a missing state when no document was found. The export getters fall back to empty text or zero.
 * PrepareTemplateEdit resolves which document the editor should open, duplicating a system
 * template first. Delete moves the viewed directory to the recycle bin.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.TemplateDocument;
import word.text.editor.wordpad.service.BinService;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.DocumentService;
import word.text.editor.wordpad.service.TemplateService;
import word.text.editor.wordpad.utils.StringUtility;

public final class ViewerViewModel extends AndroidViewModel {
  private final MutableLiveData<ViewerState> state = new MutableLiveData<>(ViewerState.Initial());
  private boolean initialized;
  private long documentId = -1;
  private long directoryId = -1;
  private long templateDirectoryId = -1;
  private boolean templatePreview;
  private boolean systemTemplate;
  private boolean openingTemplateEditor;
  private Document document;

  public ViewerViewModel(@NonNull Application application) {
    super(application);
  }

  @NonNull
  public LiveData<ViewerState> GetState() {
    return state;
  }

  public void Initialize(
      long requestedDocumentId,
      long requestedDirectoryId,
      long requestedTemplateDirectoryId,
      boolean requestedTemplatePreview,
      boolean requestedSystemTemplate) {

    // Later calls are ignored, so the first ids stay in effect.
    if (initialized) {
      return;
    }

    initialized = true;
    documentId = requestedDocumentId;
    directoryId = requestedDirectoryId;
    templateDirectoryId = requestedTemplateDirectoryId;
    // Preview mode needs both the request and a positive template directory id, e.g. (true, 0)
    // gives false.
    templatePreview = requestedTemplatePreview && requestedTemplateDirectoryId > 0;
    systemTemplate = requestedSystemTemplate;

    // -1 means no document, so document stays null and Publish reports it as missing.
    if (documentId != -1) {
      document = DocumentService.GetDocumentById(documentId);
    }

    Publish();
  }

  public long GetDocumentId() {
    return documentId;
  }

  public long GetDirectoryId() {
    return directoryId;
  }

  @NonNull
  public String GetExportContent() {
    return document == null || document.Content == null ? "" : document.Content;
  }

  @NonNull
  public String GetExportTitle() {
    return document == null || document.Title == null ? "" : document.Title;
  }

  public long GetCreatedAt() {
    return document == null || document.CreatedAt == null ? 0L : document.CreatedAt;
  }

  public void PrepareTemplateEdit(@NonNull TemplateEditListener listener) {
    // Ignored while a request is still being resolved or when no document is loaded.
    if (openingTemplateEditor || document == null) {
      return;
    }

    // Published before resolving so the state shows the editor opening.
    openingTemplateEditor = true;
    Publish();

    if (!systemTemplate) {
      // A user template opens directly with its own ids; the flag stays set after this.
      listener.OnResolved(documentId, directoryId, TypeOf(document));
      return;
    }

    // System templates are read-only, so an editable copy is made first.
    TemplateService.DuplicateTemplateAsync(templateDirectoryId, result -> {
      // A failure clears the flag so another attempt is possible, republishes, and passes the
      // error resource to the listener.
      if (!result.IsSuccess() || result.Value == null) {
        openingTemplateEditor = false;
        Publish();
        listener.OnFailed(result.ErrorRes);
        return;
      }

      TemplateDocument copy = result.Value;
      // The editor receives the copy's document and directory ids, not the originals; the flag
      // stays set on success.
      listener.OnResolved(copy.Document.getId(), copy.Directory.getId(), TypeOf(copy.Document));
    });
  }

  public void Delete() {
    // Looks up the directory by directoryId and moves it; the document id plays no part.
    BinService.MoveDirToRecycleBin(DirectoryService.GetDirectoryById(directoryId));
  }

  @NonNull
  private static String TypeOf(@NonNull Document value) {
    String type = value.getDocumentType();
    // A null type becomes an empty string.
    return type == null ? "" : type;
  }

  private void Publish() {
    if (document == null) {
      // Without a document the state is not loading and is marked missing; the template flags are
      // kept and the opening flag is reported false.
      state.setValue(new ViewerState("", 0L, "", false, false, true, templatePreview,
          systemTemplate, false));
      return;
    }

    // Content that fails StringUtility.validateString is shown as empty, which makes HasContent
    // false.
    String content = StringUtility.validateString(document.Content) ? document.Content : "";
    state.setValue(new ViewerState(
        document.Title == null ? "" : document.Title,
        document.CreatedAt == null ? 0L : document.CreatedAt,
        content,
        !content.isEmpty(),
        false,
        false,
        templatePreview,
        systemTemplate,
        openingTemplateEditor));
  }

  /**
   * Callback for PrepareTemplateEdit. A user template gets OnResolved synchronously, while a
   * system template gets OnResolved or OnFailed once the duplication completes.
   */
  public interface TemplateEditListener {
    void OnResolved(long documentId, long directoryId, @NonNull String documentType);

    void OnFailed(int errorRes);
  }
}
