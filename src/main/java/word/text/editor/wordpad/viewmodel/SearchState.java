/*
 * Immutable snapshot of the search screen: a loading flag, whether to show the empty message, and
 * the result rows, stored as given.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

public class SearchState {
    public final boolean IsLoading;
    public final boolean ShowEmptyMessage;
    public final List<SearchResultItem> Results;

    public SearchState(boolean isLoading,
                       boolean showEmptyMessage,
                       List<SearchResultItem> results) {
        this.IsLoading = isLoading;
        this.ShowEmptyMessage = showEmptyMessage;
        this.Results = results;
    }

    /**
     * Idle: not loading, no empty message and no results.
     */
    public static SearchState Initial() {
        return new SearchState(false, false, Collections.emptyList());
    }
}
