/*
 * Writes and reads rows of the http_recording table, each holding one captured HTTP exchange with
 * its response status and timing. insert binds every HttpRecordingTable field in column order and
 * runs the statement in its own transaction. get looks up a single row by dbID and maps each
 * column back into a new HttpRecordingTable. Both methods share one DateTimeTypeConverter, so
 * StartDateTime and EndDateTime are stored and read back as ISO-8601 text in the same way.
 */
package com.aa.android.repository.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.repository.db.table.HttpRecordingTable;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements HttpRecordingDao over the given RoomDatabase. Only the insertion adapter is built up
 * front; the select in get is prepared again on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpRecordingDao_Impl implements HttpRecordingDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HttpRecordingTable> __insertionAdapterOfHttpRecordingTable;
    // Shared by bind and get, so both timestamps are written and parsed by the same converter.
    private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

    // Stores the database and builds the insertion adapter; no statement runs until insert or get
    // is called.
    public HttpRecordingDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHttpRecordingTable = new EntityInsertionAdapter<HttpRecordingTable>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, any key or constraint clash throws instead of overwriting
                // the existing row. nullif(?, 0) sends a dbID of 0 as NULL, so a new entity with
                // id 0 binds NULL at position 1.
                return "INSERT OR ABORT INTO `http_recording` (`dbID`,`RequestUrl`,`RequestUrlPath`,`RequestUrlQuery`,`RequestBodyJson`,`RequestBodyString`,`RequestMethod`,`ResponseCode`,`ResponseMessage`,`StartDateTime`,`EndDateTime`,`DurationMilli`,`HttpRecordingJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HttpRecordingTable value) {
                // Thirteen parameters are bound in the column order of createQuery: 8 is
                // ResponseCode, 10 and 11 are the start and end times, and 12 is DurationMilli.
                stmt.bindLong(1, value.getDbID());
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
                // ResponseCode is a primitive number and is always bound; for example, 200 is
                // stored as the integer 200.
                stmt.bindLong(8, value.getResponseCode());
                if (value.getResponseMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getResponseMessage());
                }
                // Start and end times pass through the converter to ISO-8601 text, and a null
                // result becomes SQL NULL.
                final String _tmp = __dateTimeTypeConverter.toISO8601(value.getStartDateTime());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                final String _tmp_1 = __dateTimeTypeConverter.toISO8601(value.getEndDateTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                // DurationMilli is bound as a double here but read back with getFloat in get, so
                // the value that get returns has float precision.
                stmt.bindDouble(12, value.getDurationMilli());
                if (value.getHttpRecordingJson() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHttpRecordingJson());
                }
            }
        };
    }

    // Runs the insert in its own transaction. When OR ABORT raises a constraint error, the
    // exception leaves before setTransactionSuccessful, and endTransaction rolls back.
    @Override
    public void insert(final HttpRecordingTable http) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHttpRecordingTable.insert(http);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the row whose dbID equals dbId, or null when there is none. Only moveToFirst is
    // used, so at most one row is read.
    @Override
    public HttpRecordingTable get(int dbId) {
        final String _sql = "SELECT * from http_recording WHERE dbID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // dbId is a primitive int and can never be null, so it is always bound as a long.
        _statement.bindLong(_argIndex, dbId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name before any row is read; a missing column
            // throws.
            final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
            final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrl");
            final int _cursorIndexOfRequestUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrlPath");
            final int _cursorIndexOfRequestUrlQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestUrlQuery");
            final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestBodyJson");
            final int _cursorIndexOfRequestBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestBodyString");
            final int _cursorIndexOfRequestMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestMethod");
            final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ResponseCode");
            final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ResponseMessage");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDateTime");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDateTime");
            final int _cursorIndexOfDurationMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "DurationMilli");
            final int _cursorIndexOfHttpRecordingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "HttpRecordingJson");
            final HttpRecordingTable _result;
            // moveToFirst is false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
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
                final int _tmpResponseCode;
                // Numeric columns are read directly, without the isNull check used for the text
                // columns.
                _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
                final String _tmpResponseMessage;
                if (_cursor.isNull(_cursorIndexOfResponseMessage)) {
                    _tmpResponseMessage = null;
                } else {
                    _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
                }
                final DateTime _tmpStartDateTime;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStartDateTime);
                }
                // Each timestamp is parsed from its stored ISO-8601 text; a NULL column passes
                // null to the converter.
                _tmpStartDateTime = __dateTimeTypeConverter.fromISO8601(_tmp);
                final DateTime _tmpEndDateTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEndDateTime);
                }
                _tmpEndDateTime = __dateTimeTypeConverter.fromISO8601(_tmp_1);
                final float _tmpDurationMilli;
                _tmpDurationMilli = _cursor.getFloat(_cursorIndexOfDurationMilli);
                final String _tmpHttpRecordingJson;
                if (_cursor.isNull(_cursorIndexOfHttpRecordingJson)) {
                    _tmpHttpRecordingJson = null;
                } else {
                    _tmpHttpRecordingJson = _cursor.getString(_cursorIndexOfHttpRecordingJson);
                }
                // Arguments follow the entity constructor's order, which matches the column list
                // used by insert.
                _result = new HttpRecordingTable(_tmpDbID,_tmpRequestUrl,_tmpRequestUrlPath,_tmpRequestUrlQuery,_tmpRequestBodyJson,_tmpRequestBodyString,_tmpRequestMethod,_tmpResponseCode,_tmpResponseMessage,_tmpStartDateTime,_tmpEndDateTime,_tmpDurationMilli,_tmpHttpRecordingJson);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whether a row was found, none was
            // found, or reading threw.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports no type converters that must be supplied from outside, since the converter is
    // created in a field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
