/*
 * Runs the onboarding flow. It picks the page list once from the first-run flag, moves an index
 * through that list, and tracks interest and theme choices, republishing an OnboardingState after
 * each change. Theme choices are stored immediately, while interests and completion are stored
 * only when Complete is called.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import word.text.editor.wordpad.constants.OnboardingInterests;
import word.text.editor.wordpad.service.OnboardingPreference;
import word.text.editor.wordpad.service.ThemePreference;
import word.text.editor.wordpad.utils.Utility;

public class OnboardingViewModel extends AndroidViewModel {
    private final MutableLiveData<OnboardingState> state = new MutableLiveData<>(OnboardingState.Initial());
    private List<Integer> pages = OnboardingState.Initial().Pages;
    private final List<String> interests = new ArrayList<>();
    private int index = 0;
    private int themeMode = 0;
    private boolean firstRun = false;
    private boolean initialized = false;

    public OnboardingViewModel(Application application) {
        super(application);
    }

    public LiveData<OnboardingState> GetState() { return state; }

    /**
     * First runs get the setup page as a fifth page and have notes preselected; later runs show
     * four pages.
     */
    public void Initialize() {
        if (initialized) return;
        initialized = true;
        firstRun = OnboardingPreference.IsFirstRun(getApplication());
        pages = firstRun
                ? Arrays.asList(OnboardingState.PAGE_LIBRARY, OnboardingState.PAGE_ARTICLES,
                OnboardingState.PAGE_LISTEN, OnboardingState.PAGE_BROWSER, OnboardingState.PAGE_SETUP)
                : Arrays.asList(OnboardingState.PAGE_LIBRARY, OnboardingState.PAGE_ARTICLES,
                OnboardingState.PAGE_LISTEN, OnboardingState.PAGE_BROWSER);
        themeMode = ThemePreference.Stored(getApplication());
        if (firstRun) {
            interests.add("notes");
        }
        Publish();
    }

    public void GoTo(int target) {
        // Clamps to the page range: with 4 pages, GoTo(7) lands on 3 and GoTo(-1) on 0. An
        // unchanged index publishes nothing.
        int clamped = Math.max(0, Math.min(pages.size() - 1, target));
        if (clamped == index) return;
        index = clamped;
        Publish();
    }

    public void Next() { GoTo(index + 1); }

    public void Back() { GoTo(index - 1); }

    public void Skip() { GoTo(pages.size() - 1); }

    public void ToggleInterest(String id) {
        if (!OnboardingInterests.ALL.contains(id)) return;
        // remove returns false when the id was absent, so one call either adds or removes the id;
        // ids not in OnboardingInterests.ALL are ignored.
        if (!interests.remove(id)) {
            interests.add(id);
        }
        Publish();
    }

    public void ChooseTheme(int mode) {
        if (mode == themeMode) return;
        themeMode = mode;
        ThemePreference.Store(getApplication(), mode);
        Publish();
    }

    public void Complete() {
        // Interests are saved only when the setup page, where they are chosen, was part of the
        // flow.
        if (pages.contains(OnboardingState.PAGE_SETUP)) {
            OnboardingPreference.StoreInterests(getApplication(), interests);
        }
        OnboardingPreference.MarkComplete(getApplication());
    }

    public boolean ShouldOpenPaywall() {
        return firstRun && !Utility.PREMIUM_PURCHASE;
    }

    private void Publish() {
        // The lists are copied because OnboardingState only wraps them in unmodifiable views,
        // which would otherwise change as interests are toggled.
        state.setValue(new OnboardingState(new ArrayList<>(pages), index, new ArrayList<>(interests),
                themeMode, ThemePreference.SystemIsDark()));
    }
}
