/*
 * Implements Ewt.EwtDao on a RoomDatabase. insert binds the nine fields of an Ewt into one INSERT
 * inside a transaction. deleteAll empties the table through a shared statement. getOne turns the
 * first row it gets back into an Ewt, or returns null when the table is empty.
 */
package com.dradalin.chatsdk.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room access to ewt, which holds the last estimated wait time shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Ewt_EwtDao_Impl implements Ewt.EwtDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Ewt> __insertionAdapterOfEwt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public Ewt_EwtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the INSERT once and reuses it on each call, filling it through bind
    // below.
    this.__insertionAdapterOfEwt = new EntityInsertionAdapter<Ewt>(__db) {
      @Override
      public String createQuery() {
        // id 0 is bound as NULL so that SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `ewt` (`id`,`_displayType`,`minimumInMinutes`,`maximumInMinutes`,`_queuePositionDisplayType`,`_queuePosition`,`nextPollInSeconds`,`queueSize`,`queueOrdinal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Ewt value) {
        // Ewt's default id of 0 reaches nullif as 0 and becomes NULL, so the row gets the next
        // AUTOINCREMENT id. An Ewt built with id 5 is inserted as 5; if row 5 already exists, OR
        // ABORT throws.
        statement.bindLong(1, value.getId());
        // Nullable strings bind SQL NULL rather than being passed to bindString.
        if (value.get_displayType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.get_displayType());
        }
        statement.bindLong(3, value.getMinimumInMinutes());
        statement.bindLong(4, value.getMaximumInMinutes());
        if (value.get_queuePositionDisplayType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.get_queuePositionDisplayType());
        }
        // _queuePosition is a nullable Integer. Null binds NULL; otherwise the value is widened to
        // long for bindLong.
        if (value.get_queuePosition() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.get_queuePosition());
        }
        statement.bindLong(7, value.getNextPollInSeconds());
        statement.bindLong(8, value.getQueueSize());
        statement.bindLong(9, value.getQueueOrdinal());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ewt";
      }
    };
  }

  @Override
  public void insert(final Ewt ewt) {
    __db.assertNotSuspendingTransaction();
    // A failed insert throws before setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEwt.insert(ewt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction and given back in finally, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Ewt getOne() {
    final String _sql = "SELECT * FROM ewt LIMIT 1";
    // The query takes no bind arguments; the pooled query object is released in finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name before moving the cursor, so a table missing any of these
      // columns throws even when it has no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "_displayType");
      final int _cursorIndexOfMinimumInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumInMinutes");
      final int _cursorIndexOfMaximumInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumInMinutes");
      final int _cursorIndexOfQueuePositionDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "_queuePositionDisplayType");
      final int _cursorIndexOfQueuePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "_queuePosition");
      final int _cursorIndexOfNextPollInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPollInSeconds");
      final int _cursorIndexOfQueueSize = CursorUtil.getColumnIndexOrThrow(_cursor, "queueSize");
      final int _cursorIndexOfQueueOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "queueOrdinal");
      // With no row, the result is null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Arguments follow the order of the Ewt constructor. The three nullable columns are checked
      // with isNull, so SQL NULL stays null instead of being read as a number.
      return new Ewt(
          _cursor.getLong(_cursorIndexOfId),
          _cursor.isNull(_cursorIndexOfDisplayType) ? null : _cursor.getString(_cursorIndexOfDisplayType),
          _cursor.getInt(_cursorIndexOfMinimumInMinutes),
          _cursor.getInt(_cursorIndexOfMaximumInMinutes),
          _cursor.isNull(_cursorIndexOfQueuePositionDisplayType) ? null : _cursor.getString(_cursorIndexOfQueuePositionDisplayType),
          _cursor.isNull(_cursorIndexOfQueuePosition) ? null : _cursor.getInt(_cursorIndexOfQueuePosition),
          _cursor.getInt(_cursorIndexOfNextPollInSeconds),
          _cursor.getInt(_cursorIndexOfQueueSize),
          _cursor.getInt(_cursorIndexOfQueueOrdinal));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is an Int, Long or String that the cursor
  // reads natively.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
