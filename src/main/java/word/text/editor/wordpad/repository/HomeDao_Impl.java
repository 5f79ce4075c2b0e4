/*
 * Reads directory listings from a Room database through two hand-written queries that share one
 * visibility filter: not deleted, not hidden and entry_type 'NORMAL'. GetEntries joins each child
 * directory of a parent with its document and journal settings and maps every cursor row into a
 * HomeEntryRow. GetNonEmptyFolderIds takes a list of candidate parent ids and reports which of
 * them have at least one child passing that filter. Both methods follow the same sequence: acquire
 * a pooled statement, bind its arguments, query, map the cursor, then close the cursor and release
 * the statement in finally.
 */
package word.text.editor.wordpad.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.home.HomeEntryRow;

public final class HomeDao_Impl implements HomeDao {
    /**
     * Database that every query here runs against; it is also the object used for the transaction
     * check before each query.
     */
    private final RoomDatabase db;

    public HomeDao_Impl(final RoomDatabase __db) {
        this.db = __db;
    }

    /**
     * Both joins are LEFT JOINs, so a directory with no document or no journal settings still
     * yields a row, with the doc and mood columns NULL. Rows sort by dir_type as descending text,
     * then by newest directory update first.
     */
    @Override
    public List<HomeEntryRow> GetEntries(final long parentId) {
        final String _sql = "SELECT d.id AS id, d.parent_id AS parent_id, d.name AS name, d.path AS path, d.dir_type AS dir_type, d.doc_id AS doc_id, d.last_updated_at AS dir_updated_at, d.role AS role, d.is_protected AS is_protected, d.locked AS locked, doc.doc_type AS doc_type, doc.preview_text AS preview_text, doc.item_total_count AS item_total_count, doc.item_done_count AS item_done_count, doc.created_at AS doc_created_at, doc.last_updated_at AS doc_updated_at, js.mood AS mood FROM dirs d LEFT JOIN docs doc ON doc.id = d.doc_id LEFT JOIN journal_document_settings js ON js.doc_id = d.doc_id WHERE d.parent_id = ? AND d.is_deleted = 0 AND d.is_hidden = 0 AND d.entry_type = 'NORMAL' ORDER BY d.dir_type DESC, d.last_updated_at DESC";
        // The statement is taken from Room's pool with room for exactly one argument, matching the
        // single placeholder bound to parentId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        // Room check that this blocking query is not being run inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions follow the order of the SELECT list above
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfParentId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfPath = 3;
            final int _cursorIndexOfDirectoryType = 4;
            final int _cursorIndexOfDocumentId = 5;
            final int _cursorIndexOfDirectoryUpdatedAt = 6;
            final int _cursorIndexOfRole = 7;
            final int _cursorIndexOfIsProtected = 8;
            final int _cursorIndexOfLocked = 9;
            final int _cursorIndexOfDocumentType = 10;
            final int _cursorIndexOfPreviewText = 11;
            final int _cursorIndexOfItemTotalCount = 12;
            final int _cursorIndexOfItemDoneCount = 13;
            final int _cursorIndexOfDocumentCreatedAt = 14;
            final int _cursorIndexOfDocumentUpdatedAt = 15;
            final int _cursorIndexOfMood = 16;
            // The row count is used only as the starting capacity of the list.
            final List<HomeEntryRow> _result = new ArrayList<HomeEntryRow>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HomeEntryRow _item;
                _item = new HomeEntryRow();
                _item.Id = _cursor.getLong(_cursorIndexOfId);
                // Every nullable column follows this pattern: test isNull first, so a SQL NULL
                // becomes a Java null rather than a default value.
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.ParentId = null;
                } else {
                    _item.ParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.Name = null;
                } else {
                    _item.Name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.Path = null;
                } else {
                    _item.Path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfDirectoryType)) {
                    _item.DirectoryType = null;
                } else {
                    _item.DirectoryType = _cursor.getString(_cursorIndexOfDirectoryType);
                }
                if (_cursor.isNull(_cursorIndexOfDocumentId)) {
                    _item.DocumentId = null;
                } else {
                    _item.DocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
                }
                // Read without a null branch, unlike the nullable columns around it.
                _item.DirectoryUpdatedAt = _cursor.getLong(_cursorIndexOfDirectoryUpdatedAt);
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _item.Role = null;
                } else {
                    _item.Role = _cursor.getString(_cursorIndexOfRole);
                }
                // is_protected is stored as an integer, and any nonzero value maps to true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
                _item.IsProtected = _tmp != 0;
                // locked is kept three-valued: NULL stays null, 0 becomes false, and any other
                // integer becomes true.
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLocked)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
                }
                final Boolean _tmp_2;
                if (_tmp_1 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_1 != 0;
                }
                _item.Locked = _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDocumentType)) {
                    _item.DocumentType = null;
                } else {
                    _item.DocumentType = _cursor.getString(_cursorIndexOfDocumentType);
                }
                if (_cursor.isNull(_cursorIndexOfPreviewText)) {
                    _item.PreviewText = null;
                } else {
                    _item.PreviewText = _cursor.getString(_cursorIndexOfPreviewText);
                }
                // Both counts are read directly as ints, with no null branch.
                _item.ItemTotalCount = _cursor.getInt(_cursorIndexOfItemTotalCount);
                _item.ItemDoneCount = _cursor.getInt(_cursorIndexOfItemDoneCount);
                if (_cursor.isNull(_cursorIndexOfDocumentCreatedAt)) {
                    _item.DocumentCreatedAt = null;
                } else {
                    _item.DocumentCreatedAt = _cursor.getLong(_cursorIndexOfDocumentCreatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfDocumentUpdatedAt)) {
                    _item.DocumentUpdatedAt = null;
                } else {
                    _item.DocumentUpdatedAt = _cursor.getLong(_cursorIndexOfDocumentUpdatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfMood)) {
                    _item.Mood = null;
                } else {
                    _item.Mood = _cursor.getString(_cursorIndexOfMood);
                }
                _result.add(_item);
            }
            // With no matching rows the loop never runs, and an empty list is returned.
            return _result;
        } finally {
            // Runs on both return and exception: the cursor is closed first and then the statement
            // is handed back to the pool, so neither leaks when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds the IN list at call time with one placeholder per element; for three ids the SQL ends
     * in "IN (?,?,?) AND ..." and the ids are bound to positions 1 to 3. DISTINCT means each
     * parent appears at most once however many children it has, and parents without a qualifying
     * child are simply absent from the result.
     */
    @Override
    public List<Long> GetNonEmptyFolderIds(final List<Long> parentIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT parent_id FROM dirs WHERE parent_id IN (");
        final int _inputSize = parentIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND is_deleted = 0 AND is_hidden = 0 AND entry_type = 'NORMAL'");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, because the IN list is the only parameter in
        // the query.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : parentIds) {
            // A null element is bound as SQL NULL, which no parent_id can equal under IN.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getLong(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because the queries here need no Room type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
