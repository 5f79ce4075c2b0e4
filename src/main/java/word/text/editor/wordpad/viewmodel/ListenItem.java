/*
 * Value object for a document in a listening list; MinutesFor turns a word count into whole
 * minutes, rounded up, at 150 words per minute.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DocumentTypes;

/// <summary>
/// A document entry with its estimated listening time in minutes.
/// </summary>
public class ListenItem
{
    private static final int WORDS_PER_MINUTE = 150;

    public final long DocumentId;
    public final long DirectoryId;
    public final String Title;
    public final String DocumentType;
    public final int Minutes;

    public ListenItem(long documentId, long directoryId, String title, String documentType, int minutes)
    {
        DocumentId = documentId;
        DirectoryId = directoryId;
        Title = title;
        // The type is normalized, so the string checks below compare against normalized values.
        DocumentType = DocumentTypes.Normalize(documentType);
        Minutes = minutes;
    }

    public static int MinutesFor(int wordCount)
    {
        // Zero or fewer words give 0; otherwise the result is rounded up, so 150 words give 1 and
        // 151 give 2.
        if (wordCount <= 0) { return 0; }
        return Math.max(1, (int) Math.ceil(wordCount / (double) WORDS_PER_MINUTE));
    }

    public boolean IsChecklist()
    {
        return "LIST".equals(DocumentType);
    }

    public boolean IsJournal()
    {
        return "JOURNAL".equals(DocumentType);
    }
}
