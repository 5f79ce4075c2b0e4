/*
 * Declares a paged read keyed by an id and a row limit, plus an int-returning summary update.
 */
package word.text.editor.wordpad.repository;

import java.util.List;

import word.text.editor.wordpad.models.DocumentSummaryRow;

public interface DocumentSummaryDao {
    List<DocumentSummaryRow> GetPageAfter(long afterId, int limit);

    int UpdateSummary(long docId, String preview, int wordCount, int totalCount, int doneCount);
}
