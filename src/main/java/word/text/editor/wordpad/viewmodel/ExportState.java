/*
 * Holds an immutable snapshot of the export screen: resource ids for the chosen action's label and
 * icon, the status text, the details text, and a completion flag. Initial shows the PDF icon with
 * in-progress texts, and each With* method returns a new copy that changes only its own fields.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.R;

public final class ExportState {
    public final int SelectedLabelRes;
    public final int ActionIconRes;
    public final int StatusRes;
    public final int DetailsRes;
    public final boolean IsComplete;

    public ExportState(int selectedLabelRes, int actionIconRes,
                       int statusRes, int detailsRes, boolean isComplete) {
        SelectedLabelRes = selectedLabelRes;
        ActionIconRes = actionIconRes;
        StatusRes = statusRes;
        DetailsRes = detailsRes;
        IsComplete = isComplete;
    }

    public static ExportState Initial() {
        return new ExportState(R.string.export_selected_loading, R.drawable.ic_pdf,
                R.string.export_status_in_progress, R.string.export_details_please_wait, false);
    }

    public ExportState WithAction(int labelRes, int iconRes) {
        return new ExportState(labelRes, iconRes, StatusRes, DetailsRes, IsComplete);
    }

    /**
     * Keeps the chosen label and icon, switches the status to success, sets new details and marks
     * the export complete.
     */
    public ExportState WithSuccess(int detailsRes) {
        return new ExportState(SelectedLabelRes, ActionIconRes,
                R.string.export_status_success, detailsRes, true);
    }
}
