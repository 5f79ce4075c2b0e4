/*
 * Runs full-text searches over documents on a worker thread and delivers the results on the main
 * thread. searchAsync turns the raw text into a match expression with FtsQueryBuilder. An empty
 * expression skips the database entirely. Otherwise SEARCH_SQL runs through SearchDao, and mapRows
 * splits the rows into a Directory list in query order and a row map keyed by document id for
 * snippet lookup. The callback is posted to the main looper on every path, and a failed query
 * delivers empty results.
 */
package word.text.editor.wordpad.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.SearchResultRow;
import word.text.editor.wordpad.repository.SearchDao;
import word.text.editor.wordpad.utils.DbUtils;
import word.text.editor.wordpad.utils.FtsQueryBuilder;

public class SearchService {

    private static final String TAG = "SearchService";

    /**
     * One shared worker thread, so searches run one at a time in submission order. A newer search
     * does not cancel an older one, and callbacks arrive in the same order.
     */
    private static final ExecutorService SEARCH_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final int RESULT_LIMIT = 100;

    /**
     * Matches only documents whose entry is not deleted, not hidden and NORMAL, and whose document
     * is also not deleted. Newest update comes first, capped at 100 rows. snippet() (FTS4) takes the
     * open and close markers, an ellipsis, the FTS column and a token count: 8 tokens for column 0, 12 for
     * column 1.
     */
    private static final String SEARCH_SQL =
            "SELECT d.id AS dir_id, d.parent_id AS dir_parent_id, d.name AS dir_name, " +
                    "d.path AS dir_path, d.dir_type AS dir_type, d.doc_id AS dir_doc_id, " +
                    "d.created_at AS dir_created_at, d.last_updated_at AS dir_last_updated_at, " +
                    "d.is_deleted AS dir_is_deleted, d.locked AS dir_locked, " +
                    "d.starred AS dir_starred, d.role AS dir_role, d.is_hidden AS dir_is_hidden, " +
                    "d.is_protected AS dir_is_protected, d.entry_type AS dir_entry_type, " +
                    "snippet(docs_search_fts, '<b>', '</b>', '...', 0, 8) AS file_snippet, " +
                    "snippet(docs_search_fts, '<b>', '</b>', '...', 1, 12) AS content_snippet " +
                    "FROM docs_search_fts " +
                    "JOIN dirs d ON d.doc_id = docs_search_fts.rowid AND d.dir_type='DOCUMENT' " +
                    "AND d.is_deleted=0 AND d.is_hidden=0 AND d.entry_type='NORMAL' " +
                    "JOIN docs doc ON doc.id = d.doc_id AND doc.is_deleted=0 " +
                    "WHERE docs_search_fts MATCH ? " +
                    "ORDER BY doc.last_updated_at DESC " +
                    "LIMIT " + RESULT_LIMIT;

    public static class SearchResults {
        public final ArrayList<Directory> directories;
        /**
         * Keyed by each row's document id. Rows without an id appear in directories but not here,
         * and a repeated id keeps the last row seen.
         */
        public final Map<Long, SearchResultRow> snippetsByDocId;

        public SearchResults(ArrayList<Directory> directories, Map<Long, SearchResultRow> snippetsByDocId) {
            this.directories = directories;
            this.snippetsByDocId = snippetsByDocId;
        }
    }

    public interface SearchCallback {
        void onResult(SearchResults results);
    }

    public static void searchAsync(String rawQuery, SearchCallback callback) {
        String ftsQuery = FtsQueryBuilder.build(rawQuery);
        if (ftsQuery.isEmpty()) {
            // Posted rather than called directly, so the callback always runs later on the main
            // thread, even when nothing is queried.
            MAIN_HANDLER.post(() -> callback.onResult(new SearchResults(new ArrayList<>(), new HashMap<>())));
            return;
        }
        // The match expression is bound to the MATCH ? placeholder as an argument instead of being
        // spliced into the SQL text.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(SEARCH_SQL, new Object[] { ftsQuery });
        // The DAO is obtained on the calling thread; only the query itself runs on the worker.
        SearchDao dao = DbUtils.GetAppDb().searchDao();

        SEARCH_EXECUTOR.execute(() -> {
            try {
                List<SearchResultRow> rows = dao.search(query);
                SearchResults results = mapRows(rows);
                MAIN_HANDLER.post(() -> callback.onResult(results));
            } catch (Exception e) {
                Log.e(TAG, "Error searching docs", e);
                // Any exception yields the same empty result as no matches, so callers can only
                // tell an error apart through the log.
                MAIN_HANDLER.post(() -> callback.onResult(new SearchResults(new ArrayList<>(), new HashMap<>())));
            }
        });
    }

    private static SearchResults mapRows(List<SearchResultRow> rows) {
        ArrayList<Directory> directories = new ArrayList<>();
        Map<Long, SearchResultRow> snippetsByDocId = new HashMap<>();
        if (rows != null) {
            for (SearchResultRow row : rows) {
                // Null rows are skipped, so directories may hold fewer entries than rows returned.
                if (row == null) continue;
                directories.add(row.toDirectory());
                if (row.dirDocId != null) {
                    snippetsByDocId.put(row.dirDocId, row);
                }
            }
        }
        return new SearchResults(directories, snippetsByDocId);
    }
}
