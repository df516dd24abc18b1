/*
 * Stores and retrieves JSON text by string key in the key_value_json table of a Room database. The
 * constructor prepares an insert adapter that overwrites any existing row with the same key, plus
 * a reusable delete statement. insertUpdate and delete each run inside their own transaction on
 * the shared database. getJson reads the jsonValue column for one key and returns null when
 * nothing matches.
 */
package com.aa.network2.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueJsonDao_Impl implements KeyValueJsonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValueJsonModel> __insertionAdapterOfKeyValueJsonModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public KeyValueJsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValueJsonModel = new EntityInsertionAdapter<KeyValueJsonModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes inserting an existing modelKey overwrite that row instead of
        // failing, which turns insertUpdate into an upsert.
        return "INSERT OR REPLACE INTO `key_value_json` (`modelKey`,`jsonValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KeyValueJsonModel value) {
        // A null field is bound as SQL NULL. Because both columns are declared NOT NULL, that
        // insert fails, and insertUpdate's transaction then ends without being marked successful.
        if (value.getModelKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getModelKey());
        }
        if (value.getJsonValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getJsonValue());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM key_value_json WHERE modelKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUpdate(final KeyValueJsonModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValueJsonModel.insert(model);
      // The write commits only if this line is reached; if insert throws, the finally block still
      // ends the transaction and it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String modelKey) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and released in the finally block below, so later
    // delete calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (modelKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, modelKey);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting a key that is not stored is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public String getJson(final String modelKey) {
    final String _sql = "SELECT jsonValue FROM key_value_json WHERE modelKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and since NULL = NULL is never true in SQL, no row matches and
    // the method returns null.
    if (modelKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; modelKey is the primary key, so at most one row can match.
      // Both an empty result and a NULL column yield null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
