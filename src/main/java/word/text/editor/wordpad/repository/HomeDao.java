/*
 * Declares two reads: entry rows under a parent id, and a subset of given folder ids.
 */
package word.text.editor.wordpad.repository;

import java.util.List;

import word.text.editor.wordpad.models.home.HomeEntryRow;

public interface HomeDao {
    List<HomeEntryRow> GetEntries(long parentId);

    List<Long> GetNonEmptyFolderIds(List<Long> folderIds);
}
