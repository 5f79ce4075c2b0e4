/*
 * Immutable snapshot of the onboarding pager: the page ids to show, the current position, the
 * chosen interests and the theme setting. Its helpers let the view decide navigation and colours.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.service.ThemePreference;

public class OnboardingState {
    public static final int PAGE_LIBRARY = 0;
    public static final int PAGE_ARTICLES = 1;
    public static final int PAGE_LISTEN = 2;
    public static final int PAGE_BROWSER = 3;
    public static final int PAGE_SETUP = 4;

    /**
     * Page ids from the PAGE_ constants, in display order; Index points into this list.
     */
    public final List<Integer> Pages;
    public final int Index;
    public final List<String> Interests;
    public final int ThemeMode;
    public final boolean SystemIsDark;

    public OnboardingState(List<Integer> pages, int index, List<String> interests, int themeMode, boolean systemIsDark) {
        this.Pages = Collections.unmodifiableList(pages);
        this.Index = index;
        this.Interests = Collections.unmodifiableList(interests);
        this.ThemeMode = themeMode;
        this.SystemIsDark = systemIsDark;
    }

    /**
     * Throws if Index lies outside Pages; OnboardingViewModel clamps it before publishing.
     */
    public int CurrentPage() { return Pages.get(Index); }

    public boolean HasSetupPage() { return Pages.contains(PAGE_SETUP); }

    /**
     * With a single page, index 0 is already last, so CanSkip is false.
     */
    public boolean IsLast() { return Index >= Pages.size() - 1; }

    public boolean CanGoBack() { return Index > 0; }

    public boolean CanSkip() { return !IsLast(); }

    // SYSTEM follows the system, DARK is dark, anything else is light.
    public boolean PaintsDark() {
        if (ThemeMode == ThemePreference.SYSTEM) {
            return SystemIsDark;
        }
        return ThemeMode == ThemePreference.DARK;
    }

    public boolean IsInterested(String id) { return Interests.contains(id); }

    /**
     * One library page at index 0, no interests, theme mode 0 and a light system.
     */
    public static OnboardingState Initial() {
        return new OnboardingState(Collections.singletonList(PAGE_LIBRARY), 0,
                Collections.emptyList(), 0, false);
    }
}
