/*
 * Keeps the current ExportState in LiveData. SetAction and MarkSuccess read the current value, use
 * Initial if it is null, and publish a new derived copy.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class ExportViewModel extends AndroidViewModel {
    private final MutableLiveData<ExportState> state =
            new MutableLiveData<>(ExportState.Initial());

    public ExportViewModel(Application application) {
        super(application);
    }

    public LiveData<ExportState> GetState() {
        return state;
    }

    /**
     * Changes only the label and icon, so calling it after MarkSuccess keeps the success status
     * and completion.
     */
    public void SetAction(int labelRes, int iconRes) {
        ExportState current = state.getValue();
        if (current == null) current = ExportState.Initial();
        state.setValue(current.WithAction(labelRes, iconRes));
    }

    public void MarkSuccess(int detailsRes) {
        ExportState current = state.getValue();
        if (current == null) current = ExportState.Initial();
        state.setValue(current.WithSuccess(detailsRes));
    }
}
