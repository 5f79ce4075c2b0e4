/*
 * Declares a Room raw-query method. The caller supplies the complete SQL and its bindings, and
 * each result row maps to a SearchResultRow.
 */
package word.text.editor.wordpad.repository;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import word.text.editor.wordpad.models.SearchResultRow;

@Dao
public interface SearchDao {

    @RawQuery
    List<SearchResultRow> search(SupportSQLiteQuery query);
}
