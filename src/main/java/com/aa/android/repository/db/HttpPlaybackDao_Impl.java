/*
 * Stores and reads HTTP request/response pairs in the http_playback table through Room.
 * insertUpdate writes a whole HttpPlaybackTable through the insertion adapter. update rewrites
 * every column of the row chosen by dbID, using one shared prepared statement. getByUrl and
 * getByPath return every row that matches either the full URL or only its path, sorted by
 * UpdatedDateTime descending. Each write runs in its own transaction on __db, and one
 * DateTimeTypeConverter handles UpdatedDateTime for both writing and reading, so the stored
 * ISO-8601 text round-trips the same way.
 */
package com.aa.android.repository.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.repository.db.table.HttpPlaybackTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements HttpPlaybackDao against the RoomDatabase passed to the constructor; it keeps no row
 * data of its own, only the statement helpers that are built once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpPlaybackDao_Impl implements HttpPlaybackDao {
    // Every query, statement and transaction runs on this database, and the adapter and shared
    // statement are bound to it as well.
    private final RoomDatabase __db;
    // Builds and binds the INSERT OR REPLACE statement that insertUpdate runs.
    private final EntityInsertionAdapter<HttpPlaybackTable> __insertionAdapterOfHttpPlaybackTable;
    // One converter instance serves both directions, so a DateTime written by bind or update is
    // parsed back by fromISO8601 in the query methods.
    private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();
    // Holds the compiled UPDATE so that repeated update calls reuse it instead of compiling the
    // SQL each time.
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    // Only creates the insertion adapter and the shared update statement over __db; nothing
    // touches the database until a DAO method runs.
    public HttpPlaybackDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHttpPlaybackTable = new EntityInsertionAdapter<HttpPlaybackTable>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on a unique or primary key and
                // then writes the new one, so this single call both inserts and overwrites.
                // nullif(?, 0) turns a dbID of 0 into NULL, so an entity left at id 0 is not
                // stored under the literal key 0. For example, dbID 0 binds NULL, while dbID 7
                // binds 7.
                return "INSERT OR REPLACE INTO `http_playback` (`dbID`,`RequestUrl`,`RequestUrlPath`,`RequestUrlQuery`,`RequestBodyJson`,`RequestBodyString`,`RequestMethod`,`HttpResponseJson`,`Enabled`,`UpdatedDateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HttpPlaybackTable value) {
                // Parameter positions must match the column list in createQuery: 1 is dbID, 2 to 8
                // are the text columns, 9 is Enabled and 10 is UpdatedDateTime.
                stmt.bindLong(1, value.getDbID());
                // Each nullable text column is bound as SQL NULL when its value is absent, because
                // bindString does not accept a null string.
                if (value.getRequestUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRequestUrl());
                }
                if (value.getRequestUrlPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRequestUrlPath());
                }
                if (value.getRequestUrlQuery() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRequestUrlQuery());
                }
                if (value.getRequestBodyJson() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRequestBodyJson());
                }
                if (value.getRequestBodyString() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRequestBodyString());
                }
                if (value.getRequestMethod() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRequestMethod());
                }
                if (value.getHttpResponseJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHttpResponseJson());
                }
                // SQLite has no boolean type, so Enabled is stored as 1 for true and 0 for false;
                // the query methods read any nonzero value back as true.
                final int _tmp = value.getEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                // UpdatedDateTime is stored as the converter's ISO-8601 text, and a null result
                // from the converter is bound as NULL.
                final String _tmp_1 = __dateTimeTypeConverter.toISO8601(value.getUpdatedDateTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 9 are the new values in SET order and parameter 10 is the dbID
                // filter, so the bindings in update must follow this exact order.
                String _query = "UPDATE http_playback SET RequestUrl = ?, RequestUrlPath = ?, RequestUrlQuery = ?,"
                        + "RequestBodyJson = ?, RequestBodyString = ?,RequestMethod = ?, HttpResponseJson = ?, Enabled = ?,"
                        + "UpdatedDateTime = ? WHERE dbID = ?";
                return _query;
            }
        };
    }

    // Writes one entity inside its own transaction. If the insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    @Override
    public void insertUpdate(final HttpPlaybackTable http) {
        // Blocking DAO calls are refused while a suspending Room transaction is active, so this
        // check runs before any work begins.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHttpPlaybackTable.insert(http);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites all nine data columns of the row whose dbID matches. When no row matches, nothing
    // changes and no error is raised, because the affected-row count returned by
    // executeUpdateDelete is ignored.
    @Override
    public void update(int dbID, String requestUrl, String requestUrlPath, String requestUrlQuery,
                       String requestBodyJson, String requestBodyString, String requestMethod,
                       String httpResponseJson, boolean enabled, DateTime updatedDateTime) {
        __db.assertNotSuspendingTransaction();
        // The acquired statement must be handed back with release; the finally block below does
        // this even when execution fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // _argIndex steps from 1 to 10 in the SET order of the query and ends on the WHERE dbID
        // parameter; for example, enabled lands on 8 and updatedDateTime on 9.
        int _argIndex = 1;
        if (requestUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestUrl);
        }
        _argIndex++;
        if (requestUrlPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestUrlPath);
        }
        _argIndex++;
        if (requestUrlQuery == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestUrlQuery);
        }
        _argIndex++;
        if (requestBodyJson == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestBodyJson);
        }
        _argIndex++;
        if (requestBodyString == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestBodyString);
        }
        _argIndex++;
        if (requestMethod == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestMethod);
        }
        _argIndex++;
        if (httpResponseJson == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, httpResponseJson);
        }
        _argIndex++;
        // Uses the same 1/0 mapping of Enabled as the insert path.
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex++;
        final String _tmp_1 = __dateTimeTypeConverter.toISO8601(updatedDateTime);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex++;
        // The last parameter, at index 10, selects which row changes.
        _stmt.bindLong(_argIndex, dbID);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens after endTransaction, so the statement goes back only once the
            // transaction has closed.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    // Returns every row whose full RequestUrl equals the argument, sorted by UpdatedDateTime
    // descending, or an empty list when none match. A null argument binds NULL, and because
    // RequestUrl = NULL is never true in SQL, that also gives an empty list.
    @Override
    public List<HttpPlaybackTable> getByUrl(String requestUrl) {
        final String _sql = "SELECT * FROM http_playback WHERE RequestUrl = ? ORDER BY UpdatedDateTime DESC";
        // Takes a pooled query with one parameter slot; the finally block hands it back to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (requestUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestUrl);
        }
        __db.assertNotSuspendingTransaction();
        // Reads through the live cursor: false asks for no in-memory copy of the results, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws rather than reading the wrong column.
            final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
            final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrl");
            final int _cursorIndexOfRequestUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrlPath");
            final int _cursorIndexOfRequestUrlQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrlQuery");
            final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestBodyJson");
            final int _cursorIndexOfRequestBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestBodyString");
            final int _cursorIndexOfRequestMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestMethod");
            final int _cursorIndexOfHttpResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "HttpResponseJson");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Enabled");
            final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdatedDateTime");
            // The list is presized to the row count, so adding rows never has to grow it.
            final List<HttpPlaybackTable> _result = new ArrayList<HttpPlaybackTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HttpPlaybackTable _item;
                final int _tmpDbID;
                _tmpDbID = _cursor.getInt(_cursorIndexOfDbID);
                final String _tmpRequestUrl;
                // Each nullable text column is checked with isNull first, so a stored NULL becomes
                // a Java null.
                if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
                    _tmpRequestUrl = null;
                } else {
                    _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
                }
                final String _tmpRequestUrlPath;
                if (_cursor.isNull(_cursorIndexOfRequestUrlPath)) {
                    _tmpRequestUrlPath = null;
                } else {
                    _tmpRequestUrlPath = _cursor.getString(_cursorIndexOfRequestUrlPath);
                }
                final String _tmpRequestUrlQuery;
                if (_cursor.isNull(_cursorIndexOfRequestUrlQuery)) {
                    _tmpRequestUrlQuery = null;
                } else {
                    _tmpRequestUrlQuery = _cursor.getString(_cursorIndexOfRequestUrlQuery);
                }
                final String _tmpRequestBodyJson;
                if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
                    _tmpRequestBodyJson = null;
                } else {
                    _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
                }
                final String _tmpRequestBodyString;
                if (_cursor.isNull(_cursorIndexOfRequestBodyString)) {
                    _tmpRequestBodyString = null;
                } else {
                    _tmpRequestBodyString = _cursor.getString(_cursorIndexOfRequestBodyString);
                }
                final String _tmpRequestMethod;
                if (_cursor.isNull(_cursorIndexOfRequestMethod)) {
                    _tmpRequestMethod = null;
                } else {
                    _tmpRequestMethod = _cursor.getString(_cursorIndexOfRequestMethod);
                }
                final String _tmpHttpResponseJson;
                if (_cursor.isNull(_cursorIndexOfHttpResponseJson)) {
                    _tmpHttpResponseJson = null;
                } else {
                    _tmpHttpResponseJson = _cursor.getString(_cursorIndexOfHttpResponseJson);
                }
                final boolean _tmpEnabled;
                final int _tmp;
                // Any nonzero stored value reads as enabled; for example, 1 gives true and 0 gives
                // false.
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final DateTime _tmpUpdatedDateTime;
                final String _tmp_1;
                // A NULL timestamp reaches the converter as null, and the converter decides what
                // DateTime, if any, that becomes.
                if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDateTime);
                }
                _tmpUpdatedDateTime = __dateTimeTypeConverter.fromISO8601(_tmp_1);
                // Arguments follow the entity constructor's order, which is the same as the column
                // list used for inserts.
                _item = new HttpPlaybackTable(_tmpDbID,_tmpRequestUrl,_tmpRequestUrlPath,_tmpRequestUrlQuery,_tmpRequestBodyJson,_tmpRequestBodyString,_tmpRequestMethod,_tmpHttpResponseJson,_tmpEnabled,_tmpUpdatedDateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every exit path, including a failed
            // column lookup.
            _cursor.close();
            _statement.release();
        }
    }

    // Reads and maps rows exactly as getByUrl does, but filters on RequestUrlPath. Rows that share
    // a path and differ only in RequestUrlQuery therefore all match; for example, two rows with
    // path /a and queries x=1 and x=2 are both returned for /a.
    @Override
    public List<HttpPlaybackTable> getByPath(String requestUrlPath) {
        // Uses the same descending UpdatedDateTime order as getByUrl, so the first element holds
        // the greatest stored UpdatedDateTime text.
        final String _sql = "SELECT * FROM http_playback WHERE RequestUrlPath = ? ORDER BY UpdatedDateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (requestUrlPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestUrlPath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
            final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrl");
            final int _cursorIndexOfRequestUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrlPath");
            final int _cursorIndexOfRequestUrlQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrlQuery");
            final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestBodyJson");
            final int _cursorIndexOfRequestBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestBodyString");
            final int _cursorIndexOfRequestMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestMethod");
            final int _cursorIndexOfHttpResponseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "HttpResponseJson");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Enabled");
            final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdatedDateTime");
            final List<HttpPlaybackTable> _result = new ArrayList<HttpPlaybackTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HttpPlaybackTable _item;
                final int _tmpDbID;
                _tmpDbID = _cursor.getInt(_cursorIndexOfDbID);
                final String _tmpRequestUrl;
                if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
                    _tmpRequestUrl = null;
                } else {
                    _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
                }
                final String _tmpRequestUrlPath;
                if (_cursor.isNull(_cursorIndexOfRequestUrlPath)) {
                    _tmpRequestUrlPath = null;
                } else {
                    _tmpRequestUrlPath = _cursor.getString(_cursorIndexOfRequestUrlPath);
                }
                final String _tmpRequestUrlQuery;
                if (_cursor.isNull(_cursorIndexOfRequestUrlQuery)) {
                    _tmpRequestUrlQuery = null;
                } else {
                    _tmpRequestUrlQuery = _cursor.getString(_cursorIndexOfRequestUrlQuery);
                }
                final String _tmpRequestBodyJson;
                if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
                    _tmpRequestBodyJson = null;
                } else {
                    _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
                }
                final String _tmpRequestBodyString;
                if (_cursor.isNull(_cursorIndexOfRequestBodyString)) {
                    _tmpRequestBodyString = null;
                } else {
                    _tmpRequestBodyString = _cursor.getString(_cursorIndexOfRequestBodyString);
                }
                final String _tmpRequestMethod;
                if (_cursor.isNull(_cursorIndexOfRequestMethod)) {
                    _tmpRequestMethod = null;
                } else {
                    _tmpRequestMethod = _cursor.getString(_cursorIndexOfRequestMethod);
                }
                final String _tmpHttpResponseJson;
                if (_cursor.isNull(_cursorIndexOfHttpResponseJson)) {
                    _tmpHttpResponseJson = null;
                } else {
                    _tmpHttpResponseJson = _cursor.getString(_cursorIndexOfHttpResponseJson);
                }
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final DateTime _tmpUpdatedDateTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDateTime);
                }
                _tmpUpdatedDateTime = __dateTimeTypeConverter.fromISO8601(_tmp_1);
                _item = new HttpPlaybackTable(_tmpDbID,_tmpRequestUrl,_tmpRequestUrlPath,_tmpRequestUrlQuery,_tmpRequestBodyJson,_tmpRequestBodyString,_tmpRequestMethod,_tmpHttpResponseJson,_tmpEnabled,_tmpUpdatedDateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs whether the loop finishes or throws, freeing the cursor and the pooled
            // query.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports no type converters that must be supplied to the database from outside, since
    // DateTimeTypeConverter is constructed directly in a field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
