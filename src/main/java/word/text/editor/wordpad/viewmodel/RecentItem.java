/*
 * Immutable row for a recently used document. It carries the ids, times, parent folder, checklist
 * progress and mood, and passes type and mood through the shared normalizers.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.constants.JournalMoods;

public class RecentItem {
    public final long DirectoryId;
    public final long DocumentId;
    public final String Title;
    public final String DocumentType;
    public final long CreatedAtMillis;
    public final long UpdatedAtMillis;
    public final String Mood;
    public final String ParentName;
    public final String ParentRole;
    public final int Done;
    public final int Total;

    /**
     * The parameter order differs from the field order: mood comes last.
     */
    public RecentItem(long directoryId,
                      long documentId,
                      String title,
                      String documentType,
                      long createdAtMillis,
                      long updatedAtMillis,
                      String parentName,
                      String parentRole,
                      int done,
                      int total,
                      String mood) {
        this.DirectoryId = directoryId;
        this.DocumentId = documentId;
        this.Title = title;
        this.DocumentType = DocumentTypes.Normalize(documentType);
        this.CreatedAtMillis = createdAtMillis;
        this.UpdatedAtMillis = updatedAtMillis;
        this.ParentName = parentName;
        this.ParentRole = parentRole;
        this.Done = done;
        this.Total = total;
        this.Mood = JournalMoods.Normalize(mood);
    }

    public boolean IsChecklist() { return "LIST".equals(DocumentType); }

    public boolean IsJournal() { return "JOURNAL".equals(DocumentType); }

    /**
     * An empty checklist (Total 0) is never complete; a list with 3 of 3 or more done is.
     */
    public boolean IsComplete() { return Total > 0 && Done >= Total; }

    /**
     * True for any role other than NONE, including a null role.
     */
    public boolean IsInSystemFolder() {
        return !"NONE".equals(ParentRole);
    }
}
