package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Transaction;

import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.JournalDocumentSettings;

/** Creates a document together with its directory entry (and journal settings) in one transaction. */
@Dao
public abstract class DocumentEntryDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract long InsertDocument(Document document);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract long InsertDirectory(Directory directory);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract void UpsertJournalSettings(JournalDocumentSettings settings);

    /** Settings may be null (not a journal); the directory and settings are keyed to the new document. */
    @Transaction
    public CreatedDocumentEntry Create(Document document, Directory directory,
                                       JournalDocumentSettings journalSettings) {
        long documentId = InsertDocument(document);
        directory.DocumentId = documentId;
        long directoryId = InsertDirectory(directory);
        if (journalSettings != null) {
            journalSettings.DocumentId = documentId;
            UpsertJournalSettings(journalSettings);
        }
        return new CreatedDocumentEntry(documentId, directoryId);
    }
}
