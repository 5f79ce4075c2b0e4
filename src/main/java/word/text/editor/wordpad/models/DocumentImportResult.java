package word.text.editor.wordpad.models;

import android.content.Context;

import word.text.editor.wordpad.R;

/**
 * The outcome of an import: a draft with ErrorCode.NONE, or no draft with an error code and the
 * string resource that explains it.
 */
public final class DocumentImportResult {
    public enum ErrorCode {
        NONE,
        CANCELLED,
        EMPTY_CONTENT,
        FILE_NOT_FOUND,
        FILE_TOO_LARGE,
        INTERNAL,
        PARSE_FAILED,
        UNSUPPORTED_CONTENT
    }

    public final DocumentDraft Draft;
    public final ErrorCode Error;
    public final int MessageRes;
    private final int warningRes;
    private final int removedImageCount;

    private DocumentImportResult(DocumentDraft draft, ErrorCode error, int messageRes,
                                 int warningRes, int removedImageCount) {
        Draft = draft;
        Error = error;
        MessageRes = messageRes;
        this.warningRes = warningRes;
        this.removedImageCount = removedImageCount;
    }

    /** warningRes is 0 when the import needs no warning; removedImageCount counts images left out. */
    public static DocumentImportResult Success(DocumentDraft draft, int warningRes,
                                               int removedImageCount) {
        return new DocumentImportResult(draft, ErrorCode.NONE, 0, warningRes,
                Math.max(0, removedImageCount));
    }

    public static DocumentImportResult Failure(ErrorCode error, int messageRes) {
        return new DocumentImportResult(null, error == null ? ErrorCode.INTERNAL : error,
                messageRes, 0, 0);
    }

    public boolean IsSuccess() {
        return Draft != null && Error == ErrorCode.NONE;
    }

    /**
     * The warning to show with an imported document, or null. A reader warning and left-out
     * images together give one combined message.
     */
    public String GetWarning(Context context) {
        if (!IsSuccess()) return null;
        if (warningRes != 0 && removedImageCount > 0) {
            return context.getString(R.string.import_warning_pair);
        }
        if (warningRes != 0) return context.getString(warningRes);
        if (removedImageCount > 0) {
            return context.getResources().getQuantityString(R.plurals.import_warning_images,
                    removedImageCount, removedImageCount);
        }
        return null;
    }
}
