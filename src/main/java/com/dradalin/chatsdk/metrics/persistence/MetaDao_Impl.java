/*
 * Stores each sender metadata JSON string in the meta table, where events refer to it by meta_id.
 * findByJson finds an existing row for a string, so its id can be reused instead of inserting a
 * duplicate. getById resolves an event's meta_id back to its JSON. deleteUnused removes rows that
 * no event refers to any more. Both lookups go through readOne, which returns null when no row
 * matches.
 */
package com.dradalin.chatsdk.metrics.persistence;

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
 * Room access to meta, the distinct sender metadata that events refer to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaDao_Impl implements MetaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MetaEntity> __insertionAdapterOfMetaEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnused;

  public MetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetaEntity = new EntityInsertionAdapter<MetaEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite picks the id. meta_json has no unique constraint
        // in this schema, so inserting the same string twice creates two rows.
        return "INSERT OR ABORT INTO `meta` (`id`,`meta_json`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MetaEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getMetaJson());
      }
    };
    this.__preparedStmtOfDeleteUnused = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // meta_id is NOT NULL, so no NULL can make the NOT IN test unknown. For example, with meta
        // ids 1, 2 and 3 and events pointing at 1 and 3, only row 2 is deleted. Events with
        // meta_id 0 protect no row.
        return "DELETE FROM meta WHERE id NOT IN (SELECT meta_id FROM events)";
      }
    };
  }

  @Override
  public long insert(final MetaEntity meta) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMetaEntity.insertAndReturnId(meta);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUnused() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnused.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnused.release(_stmt);
    }
  }

  @Override
  public MetaEntity findByJson(final String metaJson) {
    // Matching is exact string equality. LIMIT 1 with no ORDER BY means that, if several rows hold
    // the same JSON, which one comes back is not fixed.
    final String _sql = "SELECT * FROM meta WHERE meta_json = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, metaJson);
    return readOne(_statement);
  }

  @Override
  public MetaEntity getById(final long id) {
    // id is the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM meta WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return readOne(_statement);
  }

  // Takes ownership of the query and releases it in finally, so each RoomSQLiteQuery passed in is
  // used once. Column indices are looked up before the row check, so a missing column throws even
  // when no row matches.
  private MetaEntity readOne(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaJson = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_json");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new MetaEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfMetaJson));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
