package word.text.editor.wordpad.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import word.text.editor.wordpad.ApplicationClass;

// Stores the completed onboarding version and the chosen interests in the shared TinyDB preference store.
public final class OnboardingPreference {

    /**
     * Raising this value makes IsPending true again for users who completed an earlier version.
     */
    public static final int CURRENT_VERSION = 1;

    private OnboardingPreference() {
    }

    // A fresh install or a stored version below CURRENT_VERSION means the tour should be offered.
    public static boolean IsPending(Context context) {
        return CompletedVersion(context) < CURRENT_VERSION;
    }

    public static int CompletedVersion(Context context) {
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .getInt("key_onboarding_version", 0);
    }

    // True before the very first launch has been recorded.
    public static boolean IsFirstRun(Context context) {
        // Reads the launch counter that MainShellController increments on each fresh launch. This
        // stays true until the first launch is recorded.
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .getLong("k_count") <= 0;
    }

    public static void MarkComplete(Context context) {
        ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .putInt("key_onboarding_version", CURRENT_VERSION);
    }

    public static void StoreInterests(Context context, List<String> interestKeys) {
        // A copy of the list is stored, not the caller's list.
        ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .putListString("key_onboarding_interests", new ArrayList<>(interestKeys));
    }

    public static ArrayList<String> Interests(Context context) {
        return ApplicationClass.getTinyDBInstance(context.getApplicationContext())
                .getListString("key_onboarding_interests");
    }
}
