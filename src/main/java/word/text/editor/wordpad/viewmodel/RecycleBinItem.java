/*
 * Immutable row for a document in the recycle bin, holding its ids, times, checklist progress and
 * mood; type and mood are normalized on construction.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.constants.JournalMoods;

public class RecycleBinItem {
    public final long DirectoryId;
    public final long DocumentId;
    public final String Title;
    public final String DocumentType;
    public final long CreatedAtMillis;
    public final long UpdatedAtMillis;
    public final String Mood;
    public final int Done;
    public final int Total;

    /**
     * Unlike RecentItem there is no parent folder, and mood is the last parameter.
     */
    public RecycleBinItem(long directoryId,
                          long documentId,
                          String title,
                          String documentType,
                          long createdAtMillis,
                          long updatedAtMillis,
                          int done,
                          int total,
                          String mood) {
        this.DirectoryId = directoryId;
        this.DocumentId = documentId;
        this.Title = title;
        this.DocumentType = DocumentTypes.Normalize(documentType);
        this.CreatedAtMillis = createdAtMillis;
        this.UpdatedAtMillis = updatedAtMillis;
        this.Done = done;
        this.Total = total;
        this.Mood = JournalMoods.Normalize(mood);
    }

    public boolean IsChecklist() { return "LIST".equals(DocumentType); }

    public boolean IsJournal() { return "JOURNAL".equals(DocumentType); }

    /**
     * False for an empty checklist (Total 0); true once Done reaches Total, for example 2 of 2.
     */
    public boolean IsComplete() { return Total > 0 && Done >= Total; }
}
