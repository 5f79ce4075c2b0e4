/*
 * Immutable snapshot of the recent documents screen: a loading flag, items grouped into today,
 * yesterday and earlier, and the active filter and sort.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.constants.RecentFilters;
import word.text.editor.wordpad.constants.RecentSortKeys;

public class RecentState {
    public final boolean IsLoading;
    public final List<RecentItem> Today;
    public final List<RecentItem> Yesterday;
    public final List<RecentItem> Earlier;
    public final String Filter;
    public final String SortKey;
    public final boolean SortAscending;

    /**
     * The lists are stored as given, while the filter and sort key are normalized.
     */
    public RecentState(boolean isLoading,
                       List<RecentItem> today,
                       List<RecentItem> yesterday,
                       List<RecentItem> earlier,
                       String filter,
                       String sortKey,
                       boolean sortAscending) {
        this.IsLoading = isLoading;
        this.Today = today;
        this.Yesterday = yesterday;
        this.Earlier = earlier;
        this.Filter = RecentFilters.Normalize(filter);
        this.SortKey = RecentSortKeys.Normalize(sortKey);
        this.SortAscending = sortAscending;
    }

    /**
     * Starts in the loading state with empty groups, filter ALL, sorted by last modified in
     * descending order.
     */
    public static RecentState Initial() {
        return new RecentState(true,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                "ALL",
                "LAST_MODIFIED",
                false);
    }

    /**
     * Also true while loading, so check IsLoading before showing an empty message.
     */
    public boolean IsEmpty() {
        return Today.isEmpty() && Yesterday.isEmpty() && Earlier.isEmpty();
    }
}
