/*
 * Loads recent documents from the app database and splits them into three lists, Today, Yesterday
 * and Earlier, for display. LoadSync reads the rows and skips any without a document or rejected
 * by the filter. It converts each remaining row with ToItem, files the item by the calendar day of
 * its update time, and then sorts each list with the comparator from ComparatorFor. RecentContents
 * carries the three lists back to the caller. IsRoot reads the shared
 * ApplicationClass.rootDirectory, so parent names depend on whether that is set when loading runs.
 */
package word.text.editor.wordpad.service.recent;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.constants.DirectoryRoles;
import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.constants.RecentFilters;
import word.text.editor.wordpad.constants.RecentSortKeys;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.recent.RecentEntryRow;
import word.text.editor.wordpad.utils.DbUtils;
import word.text.editor.wordpad.viewmodel.RecentItem;

public final class RecentService {
    private static final int RECENT_LIMIT = 60;

    private RecentService() {
    }

    /**
     * Runs the query on the calling thread. Each day group is sorted on its own, so the sort key
     * orders items only within Today, Yesterday or Earlier, never across them.
     */
    public static RecentContents LoadSync(String filter, String sortKey, boolean ascending) {
        // RECENT_LIMIT is passed to the DAO query, and filtering happens afterwards, so a filter
        // can leave fewer items than that.
        List<RecentEntryRow> rows = DbUtils.GetAppDb().recentDao().GetRecent(RECENT_LIMIT);
        List<RecentItem> today = new ArrayList<>();
        List<RecentItem> yesterday = new ArrayList<>();
        List<RecentItem> earlier = new ArrayList<>();

        // Day boundaries follow the device's default time zone. An item updated at 23:30 local
        // time the day before lands in Yesterday, even if that instant already falls on today's
        // date in UTC.
        ZoneId zone = ZoneId.systemDefault();
        LocalDate todayDate = LocalDate.now(zone);
        LocalDate yesterdayDate = todayDate.minusDays(1);

        for (RecentEntryRow row : rows) {
            if (row.DocumentId == null) {
                continue;
            }
            String documentType = DocumentTypes.Normalize(row.DocumentType);
            if (!RecentFilters.Accepts(filter, documentType)) {
                continue;
            }

            RecentItem item = ToItem(row, documentType);
            LocalDate updatedDate = Instant.ofEpochMilli(item.UpdatedAtMillis).atZone(zone).toLocalDate();
            if (updatedDate.isEqual(todayDate)) {
                today.add(item);
            } else if (updatedDate.isEqual(yesterdayDate)) {
                yesterday.add(item);
            } else {
                earlier.add(item);
            }
        }

        Comparator<RecentItem> comparator = ComparatorFor(sortKey, ascending);
        today.sort(comparator);
        yesterday.sort(comparator);
        earlier.sort(comparator);
        return new RecentContents(today, yesterday, earlier);
    }

    private static RecentItem ToItem(RecentEntryRow row, String documentType) {
        // A row without document timestamps takes the directory's update time for both its created
        // and its updated value.
        long createdMillis = row.DocumentCreatedAt != null ? row.DocumentCreatedAt : row.DirectoryUpdatedAt;
        long updatedMillis = row.DocumentUpdatedAt != null ? row.DocumentUpdatedAt : row.DirectoryUpdatedAt;
        // The parent name is blanked for items in the root directory or without a parent. Null
        // names and moods become empty strings.
        return new RecentItem(
                row.Id,
                row.DocumentId,
                Safe(row.Name),
                documentType,
                createdMillis,
                updatedMillis,
                IsRoot(row.ParentId) ? "" : Safe(row.ParentName),
                DirectoryRoles.Normalize(row.ParentRole),
                row.ItemDoneCount,
                row.ItemTotalCount,
                Safe(row.Mood)
        );
    }

    /**
     * ALPHABETICAL compares titles ignoring case, DATE_CREATED uses the created time, and any
     * other normalized key falls back to the update time. Descending order is the reverse of the
     * same comparator, so ascending false with the default key puts the newest items first.
     */
    private static Comparator<RecentItem> ComparatorFor(String sortKey, boolean ascending) {
        String normalized = RecentSortKeys.Normalize(sortKey);
        Comparator<RecentItem> byAlphabet = (left, right) -> left.Title.compareToIgnoreCase(right.Title);
        Comparator<RecentItem> comparator;
        switch (normalized) {
            case "ALPHABETICAL":
                comparator = byAlphabet;
                break;
            case "DATE_CREATED":
                comparator = Comparator.comparingLong(item -> item.CreatedAtMillis);
                break;
            default:
                comparator = Comparator.comparingLong(item -> item.UpdatedAtMillis);
                break;
        }
        return ascending ? comparator : comparator.reversed();
    }

    /**
     * A null parent id counts as root. When rootDirectory is not set, only null ids are treated as
     * root.
     */
    private static boolean IsRoot(Long directoryId) {
        if (directoryId == null) {
            return true;
        }
        Directory root = ApplicationClass.rootDirectory;
        return root != null && directoryId.equals(root.getId());
    }

    private static String Safe(String value) {
        return value == null ? "" : value;
    }

    public static final class RecentContents {
        public final List<RecentItem> Today;
        public final List<RecentItem> Yesterday;
        public final List<RecentItem> Earlier;

        RecentContents(List<RecentItem> today, List<RecentItem> yesterday, List<RecentItem> earlier) {
            Yesterday = yesterday;
            Today = today;
            Earlier = earlier;
        }
    }
}
