/*
 * Reads documents for text-to-speech through Room, each joined to its dirs row by dirs.doc_id. The
 * list query returns light rows: content and language are blank, hidden entries are skipped, and
 * the newest update comes first. The single-row query returns the full text and language for one
 * id.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import word.text.editor.wordpad.models.tts.TtsDocumentRow;

/** Provides TTS-ready document rows from stored documents plus directory metadata. */
@Dao
public interface TtsDocumentDao {
    /**
     * Content and language are selected as the literal '' so list rows stay small yet never null.
     * Callers load the actual text with GetDocument. Both tables must be undeleted and the entry
     * type must be NORMAL.
     */
    @Query(
            "SELECT "
            + "doc.id document_id, "
            + "dir.id directory_id, "
            + "doc.title title, "
            + "'' content, "
            + "doc.content_format content_format, "
            + "doc.doc_type document_type, "
            + "doc.word_count word_count, "
            + "doc.last_updated_at updated_at, "
            + "'' language "
            + "FROM docs doc "
            + "JOIN dirs dir ON dir.doc_id=doc.id "
            + "WHERE doc.is_deleted=0 "
            + "AND dir.is_deleted=0 "
            + "AND dir.entry_type='NORMAL' "
            + "AND dir.is_hidden=0 "
            + "ORDER BY doc.last_updated_at DESC")
    List<TtsDocumentRow> GetAvailableDocuments();

    /**
     * Unlike the list query, this one has no is_hidden filter, so a hidden document can still be
     * loaded by id. LIMIT 1 keeps one row when several dirs rows point at the same document.
     */
    @Query(
            "SELECT "
            + "doc.id document_id, "
            + "dir.id directory_id, "
            + "doc.title title, "
            + "doc.content content, "
            + "doc.content_format content_format, "
            + "doc.doc_type document_type, "
            + "doc.word_count word_count, "
            + "doc.last_updated_at updated_at, "
            + "doc.language language "
            + "FROM docs doc "
            + "JOIN dirs dir ON dir.doc_id=doc.id "
            + "WHERE doc.id=:documentId "
            + "AND doc.is_deleted=0 "
            + "AND dir.is_deleted=0 "
            + "AND dir.entry_type='NORMAL' "
            + "LIMIT 1")
    TtsDocumentRow GetDocument(final long documentId);
}
