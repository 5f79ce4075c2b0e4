/*
 * Reads and writes rows of the docs table. Reads go through the Room DAO, and writes go through
 * the writable SQLite handle. Each insert or update first derives the summary columns via Values,
 * then queues a search-index refresh for the row.
 */
package word.text.editor.wordpad.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.utils.DbUtils;

/** Blocking reads and writes of docs rows; writes refresh the summary columns and the search index. */
public final class DocumentService {
    private DocumentService() {
    }

    public static Document GetDocumentById(long documentId) {
        return DbUtils.GetAppDb().templateDao().GetDocumentById(documentId);
    }

    public static Document GetDocumentPreviewById(long documentId) {
        // Returns the same full row as GetDocumentById.
        return GetDocumentById(documentId);
    }

    /** Inserts the document, sets its id and returns it. */
    public static long CreateDocument(Document document) {
        // Values runs first. It fills the document's summary fields and the columns that inserts
        // and updates share.
        ContentValues values = Values(document);
        values.put("created_at", document.CreatedAt);
        // A null IsDeleted is stored as 0.
        values.put("is_deleted", Boolean.TRUE.equals(document.IsDeleted) ? 1 : 0);
        values.put("tags", document.Tags);
        values.put("background", document.Background);
        values.put("doc_type", document.getDocumentType());
        // A null Language is stored as an empty string.
        values.put("language", document.Language == null ? "" : document.Language);
        long id = Database().insert("docs", SQLiteDatabase.CONFLICT_ABORT, values);
        // The id is set on the object before indexing, so the index entry uses the new row id.
        document.setId(id);
        DocumentWriteService.IndexAsync(id, document.Title, document.Content, document.getContentFormat());
        return id;
    }

    /** Writes title, content and summary back, stamped with the current time. */
    public static void UpdateDocument(Document document) {
        // The timestamp is set before Values runs, so the stored last_updated_at matches the
        // object.
        document.LastUpdatedAt = System.currentTimeMillis();
        // Only the columns from Values are written. created_at, tags, background, doc_type,
        // language and is_deleted keep their stored values.
        Database().update("docs", SQLiteDatabase.CONFLICT_ABORT, Values(document), "id=?",
                new Object[] {document.getId()});
        DocumentWriteService.IndexAsync(document.getId(), document.Title, document.Content,
                document.getContentFormat());
    }

    /**
     * Values also writes the summary back onto the document, so the caller's object matches the
     * row afterwards.
     */
    private static ContentValues Values(Document document) {
        // The preview is cut to at most 200 characters. Item counts come only from JSON content;
        // other formats get 0 and 0.
        DocumentContent.Summary summary = DocumentWriteService.Summarize(document.Content,
                document.getContentFormat());
        document.PreviewText = summary.PreviewText;
        document.WordCount = summary.WordCount;
        document.ItemTotalCount = summary.ItemTotalCount;
        document.ItemDoneCount = summary.ItemDoneCount;
        ContentValues values = new ContentValues();
        values.put("title", document.Title);
        values.put("content", document.Content);
        values.put("last_updated_at", document.LastUpdatedAt);
        values.put("content_format", document.getContentFormat());
        values.put("preview_text", summary.PreviewText);
        values.put("word_count", summary.WordCount);
        values.put("item_total_count", summary.ItemTotalCount);
        values.put("item_done_count", summary.ItemDoneCount);
        return values;
    }

    private static SupportSQLiteDatabase Database() {
        return DbUtils.GetAppDb().getOpenHelper().getWritableDatabase();
    }
}
