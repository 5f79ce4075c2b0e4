package word.text.editor.wordpad.models;

import java.util.Collections;
import java.util.List;

/** The destinations offered for one creation, and the one suggested by the user's setting. */
public final class CreationDestinationOptions {
    public final List<CreationDestination> Options;
    public final String SuggestedKind;
    /** The suggested destination's directory id; -1 when it has none yet. */
    public final long SuggestedDirectoryId;

    public CreationDestinationOptions(List<CreationDestination> options, String suggestedKind,
                                      long suggestedDirectoryId) {
        Options = options == null
                ? Collections.<CreationDestination>emptyList()
                : Collections.unmodifiableList(options);
        SuggestedKind = suggestedKind;
        SuggestedDirectoryId = suggestedDirectoryId;
    }

    /** Whether a destination of this kind is among the options; null is never offered. */
    public boolean Offers(String kind) {
        if (kind == null) return false;
        for (CreationDestination option : Options) {
            if (kind.equals(option.Kind)) return true;
        }
        return false;
    }
}
