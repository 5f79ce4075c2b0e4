package word.text.editor.wordpad.repository;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import word.text.editor.wordpad.models.DocumentHistoryDisplayItem;
import word.text.editor.wordpad.models.DocumentHistoryItem;

/**
 * Every call returns a ListenableFuture, so callers must not assume the work has finished when the
 * method returns. The "least recent" operations pick the row with the smallest last_accessed. When
 * several rows tie, only one of them is touched. On an empty table they change nothing and raise
 * no error.
 */
public interface DocumentHistoryDao
{

    /**
     * Inserts or replaces the specified document history item in the database.
     *
     * @param documentHistoryItem The document history item to be inserted.
     * @return A ListenableFuture representing the asynchronous operation, with the inserted document history ID as the result.
     */
    ListenableFuture<Long> InsertHistoryItem(DocumentHistoryItem documentHistoryItem);

    /**
     * Asynchronously retrieves a list of document history items sorted in descending order of last accessed time.
     *
     * @return A ListenableFuture representing the asynchronous operation. The list contains the document's history item
     * sorted in descending order of last accessed time.
     */
    ListenableFuture<List<DocumentHistoryDisplayItem>> GetDocumentHistoryItemsSorted();

    /**
     * Delete the least recent document history entry with the earliest last accessed time.
     */
    ListenableFuture<Void> DeleteLeastRecentHistoryItem();

    /**
     * Deletes a specific document history entry from the database.
     *
     * @param id The ID of the document history entry to delete.
     */
    ListenableFuture<Void> DeleteHistoryItemById(Long id);

    /**
     * Updates the least recently used document history entry with the given document ID and last accessed time.
     *
     * @param docId          The ID of the document to update.
     * @param lastAccessedAt The new last accessed time of the document.
     */
    ListenableFuture<Void> UpdateLeastRecentHistoryItem(Long docId, Long lastAccessedAt);

    /**
     * Asynchronously retrieves the count of history items in the database.
     *
     * @return A ListenableFuture representing the asynchronous operation. The result is the number of history items stored
     * in the database, or {@code null} if the count is unavailable.
     */
    ListenableFuture<Integer> GetHistoryItemsCount();
}
