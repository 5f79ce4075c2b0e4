/*
 * Row data for one document on the home screen. The document type and mood are normalized when
 * built, so the type checks compare against fixed strings; Done and Total carry checklist
 * progress.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.constants.JournalMoods;

public class HomeDocumentItem {
    public final long DirectoryId;
    public final long DocumentId;
    public final String Title;
    public final String Preview;
    public final String DocumentType;
    public final long CreatedAtMillis;
    public final long UpdatedAtMillis;
    public final int Done;
    public final int Total;
    public final String Mood;

    public HomeDocumentItem(long directoryId, long documentId, String title,
                            String preview, String documentType, long createdAtMillis,
                            long updatedAtMillis, int done, int total, String mood) {
        DirectoryId = directoryId;
        DocumentId = documentId;
        Title = title;
        Preview = preview;
        DocumentType = DocumentTypes.Normalize(documentType);
        CreatedAtMillis = createdAtMillis;
        UpdatedAtMillis = updatedAtMillis;
        Done = done;
        Total = total;
        Mood = JournalMoods.Normalize(mood);
    }

    public boolean IsChecklist() {
        return "LIST".equals(DocumentType);
    }

    public boolean IsJournal() {
        return "JOURNAL".equals(DocumentType);
    }

    /**
     * True only when there is at least one item and all are done, so 0 of 0 counts as not
     * complete.
     */
    public boolean IsComplete() {
        return Total > 0 && Done >= Total;
    }

    /**
     * Clamped to 0..1: 3 of 4 gives 0.75, 5 of 4 gives 1, and a Total of 0 or less gives 0 without
     * dividing.
     */
    public float Fraction() {
        if (Total <= 0) return 0f;
        return Math.min(1f, Done / (float) Total);
    }
}
