/*
 * Exposes one busy flag for the backup settings screen, starting false. ShowProgress and
 * HideProgress set it with setValue, so they must be called on the main thread.
 */
package word.text.editor.wordpad.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BackupSettingsViewModel extends ViewModel {
    private final MutableLiveData<Boolean> isWorking = new MutableLiveData<>(false);

    public LiveData<Boolean> GetIsWorking() {
        return isWorking;
    }

    public void ShowProgress() {
        isWorking.setValue(true);
    }

    public void HideProgress() {
        isWorking.setValue(false);
    }
}
