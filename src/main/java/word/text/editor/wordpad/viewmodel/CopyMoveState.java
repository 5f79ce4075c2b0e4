/*
 * An immutable snapshot for the copy/move folder picker: the folders and documents to list, which
 * ids to dim, and whether the operation is a move.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CopyMoveState
{
    /**
     * Holds only the system folders left visible by the folder visibility preference.
     */
    public final List<HomeFolderItem> SystemFolders;
    public final List<HomeFolderItem> UserFolders;
    public final List<HomeDocumentItem> Documents;
    /**
     * Holds the selected ids plus the ids of any template root system folders, as Publish builds
     * it.
     */
    public final Set<Long> DimmedIds;
    public final boolean IsMove;

    public CopyMoveState(
        List<HomeFolderItem> systemFolders,
        List<HomeFolderItem> userFolders,
        List<HomeDocumentItem> documents,
        Set<Long> dimmedIds,
        boolean isMove
    ) {
        SystemFolders = systemFolders;
        UserFolders = userFolders;
        Documents = documents;
        DimmedIds = dimmedIds;
        IsMove = isMove;
    }

    public static CopyMoveState Initial() {
        return new CopyMoveState(
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptySet(),
            false
        );
    }
}
