/*
 * Drives a four-digit PIN screen that either checks input against the stored PIN or sets a new
 * PIN, which must be typed twice. Digits build up a string, and each change publishes a fresh
 * LockState with the dot count. Separate message and action LiveData carry string resource ids and
 * navigation codes, and the view clears them after handling. Initialize must run first so the
 * stored PIN and the mode are loaded.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.R;
import word.text.editor.wordpad.utils.TinyDB;

public class LockViewModel extends AndroidViewModel {
    private static final int MAX_LENGTH = 4;
    private static final String DEFAULT_PIN = "0000";
    private static final String KEY_PIN = "pin";
    private static final String KEY_PIN_ENABLED = "isPinEnabled";

    public static final int NO_MESSAGE = 0;
    public static final int ACTION_NONE = 0;
    public static final int ACTION_OPEN_MAIN = 1;
    public static final int ACTION_FINISH = 2;

    private final MutableLiveData<LockState> state = new MutableLiveData<>(LockState.Initial());
    private final MutableLiveData<Integer> message = new MutableLiveData<>(NO_MESSAGE);
    private final MutableLiveData<Integer> action = new MutableLiveData<>(ACTION_NONE);

    private boolean createNewPin;
    private String codeString = "";
    private String trueCode = DEFAULT_PIN;
    /**
     * The first complete entry in create mode, kept to compare against the second entry; empty
     * until then.
     */
    private String checkPin = "";
    /**
     * Counts completed entries in create mode: 0 before the first, 1 after it.
     */
    private int pinTry;
    /**
     * Incremented on each wrong PIN, so consecutive failures publish distinct states even though
     * the dot count stays at four.
     */
    private long shakeNonce;
    private boolean initialized;

    public LockViewModel(Application application) {
        super(application);
    }

    public LiveData<LockState> GetState() {
        return state;
    }

    public LiveData<Integer> GetMessage() {
        return message;
    }

    public LiveData<Integer> GetAction() {
        return action;
    }

    public void ClearMessage() {
        message.setValue(NO_MESSAGE);
    }

    public void ClearAction() {
        action.setValue(ACTION_NONE);
    }

    public void Initialize(boolean isCreateNewPinRequest) {
        // Runs once per view model, so a recreated view neither reloads the PIN nor resends the
        // open action. Outside create mode, with PIN protection off, the screen is skipped by
        // requesting ACTION_OPEN_MAIN.
        if (initialized) return;
        initialized = true;
        createNewPin = isCreateNewPinRequest;
        TinyDB tinyDB = ApplicationClass.getTinyDBInstance(getApplication());
        trueCode = tinyDB.getString(KEY_PIN, DEFAULT_PIN);
        if (!createNewPin && !tinyDB.getBoolean(KEY_PIN_ENABLED)) {
            action.setValue(ACTION_OPEN_MAIN);
        }
        Publish();
    }

    public void OnDigit(int digit) {
        codeString = codeString + digit;
        // Four digits complete an entry. After a wrong unlock the four digits are kept, so the
        // next digit makes five, and the else branch restarts entry with just that digit.
        if (codeString.length() == MAX_LENGTH) {
            if (createNewPin) {
                OnCreateComplete();
            } else {
                OnUnlockComplete();
            }
        } else if (codeString.length() > MAX_LENGTH) {
            codeString = "";
            codeString = codeString + digit;
        }
        Publish();
    }

    public void OnBackspace() {
        if (codeString.length() > 0) {
            codeString = codeString.substring(0, codeString.length() - 1);
            Publish();
        }
    }

    public void OnClose() {
        action.setValue(ACTION_FINISH);
    }

    /**
     * The first pass (pinTry 0) saves the entry as checkPin, clears it and asks again. On the
     * second pass a match stores the PIN and enables protection, while a mismatch shows an error;
     * either way the screen finishes.
     */
    private void OnCreateComplete() {
        if (checkPin.equals(codeString)) {
            TinyDB tinyDB = ApplicationClass.getTinyDBInstance(getApplication());
            tinyDB.putString(KEY_PIN, codeString);
            tinyDB.putBoolean(KEY_PIN_ENABLED, true);
            message.setValue(R.string.lock_pin_created);
            action.setValue(ACTION_FINISH);
        }
        if (pinTry < 1) {
            pinTry++;
            checkPin = codeString;
            codeString = "";
            Publish();
            message.setValue(R.string.lock_reenter_pin);
            return;
        }
        if (!checkPin.equals(codeString)) {
            message.setValue(R.string.lock_pin_not_matched);
        }
        action.setValue(ACTION_FINISH);
    }

    /**
     * A wrong PIN bumps shakeNonce and leaves the digits in place; a correct one only requests
     * opening the main screen.
     */
    private void OnUnlockComplete() {
        if (codeString.equals(trueCode)) {
            action.setValue(ACTION_OPEN_MAIN);
            return;
        }
        shakeNonce++;
        Publish();
        message.setValue(R.string.lock_incorrect_pin);
    }

    private void Publish() {
        state.setValue(new LockState(createNewPin, codeString.length(), shakeNonce));
    }
}
