/*
 * Implements ChannelDao on a RoomDatabase. Writes go through a reusable insert adapter and a
 * shared DELETE statement, each in its own transaction. Reads walk a cursor over channels and
 * build a ChannelEntity per row, in ascending position.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to channels, the cached chat-instead channel list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the INSERT once and reuses it for every entity in a call, filling it
    // through bind below.
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row whose position is already taken fail with a constraint error
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `channels` (`position`,`name`,`title`,`label`,`subtitle`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChannelEntity value) {
        // Bind indexes are 1-based and follow the column order of the INSERT above.
        statement.bindLong(1, value.getPosition());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getTitle());
        // label and subtitle are nullable, so null binds SQL NULL instead of being passed to
        // bindString.
        if (value.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLabel());
        }
        if (value.getSubtitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSubtitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  @Override
  public void insertAll(final List<ChannelEntity> channels) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If the third of five entities repeats a position,
    // the exception skips setTransactionSuccessful, and endTransaction rolls back the two rows
    // already inserted. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(channels);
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
  public List<ChannelEntity> getAll() {
    final String _sql = "SELECT * FROM channels ORDER BY position ASC";
    // The query takes no bind arguments; the pooled query object is released in finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name before any row is read, so a table missing one of these
      // columns throws even when it is empty.
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // name and title are NOT NULL in the schema and are read directly. label and subtitle are
        // checked with isNull so SQL NULL stays null.
        _result.add(new ChannelEntity(
            _cursor.getInt(_cursorIndexOfPosition),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel),
            _cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is an Int or a String that the cursor reads
  // natively.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
