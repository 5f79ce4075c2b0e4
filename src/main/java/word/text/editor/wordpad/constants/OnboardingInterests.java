package word.text.editor.wordpad.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The interest ids offered on onboarding's setup page, in the order the chips show. */
public final class OnboardingInterests {
    public static final List<String> ALL = Collections.unmodifiableList(
            Arrays.asList("notes", "journal", "articles", "todo", "work", "study"));

    private OnboardingInterests() {
    }
}
