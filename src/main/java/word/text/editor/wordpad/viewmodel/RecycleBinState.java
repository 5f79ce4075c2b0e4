/*
 * Immutable snapshot of the recycle bin screen: a loading flag and deleted items grouped into
 * today, yesterday and earlier, with the lists kept as passed in.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;

public class RecycleBinState {
    public final boolean IsLoading;
    public final List<RecycleBinItem> Today;
    public final List<RecycleBinItem> Yesterday;
    public final List<RecycleBinItem> Earlier;

    public RecycleBinState(boolean isLoading,
                           List<RecycleBinItem> today,
                           List<RecycleBinItem> yesterday,
                           List<RecycleBinItem> earlier) {
        this.IsLoading = isLoading;
        this.Today = today;
        this.Yesterday = yesterday;
        this.Earlier = earlier;
    }

    /**
     * Loading, with empty groups, until the first load finishes.
     */
    public static RecycleBinState Initial() {
        return new RecycleBinState(true,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList());
    }

    /**
     * Also true while loading.
     */
    public boolean IsEmpty() {
        return Today.isEmpty() && Yesterday.isEmpty() && Earlier.isEmpty();
    }
}
