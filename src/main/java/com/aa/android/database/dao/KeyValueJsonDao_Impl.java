/*
 * Implements the key-to-JSON store against key_value_json. Inserts go through an adapter using
 * INSERT OR REPLACE, deletes through one reusable delete statement created in the constructor, and
 * lookups through a pooled query that is released as soon as it returns. Each write runs in its
 * own transaction.
 */
package com.aa.android.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.database.KeyValueJsonTable;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class KeyValueJsonDao_Impl implements KeyValueJsonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValueJsonTable> __insertionAdapterOfKeyValueJsonTable;

  /**
   * One compiled DELETE kept for the life of this object; each delete call must pair acquire with
   * release so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public KeyValueJsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValueJsonTable = new EntityInsertionAdapter<KeyValueJsonTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `key_value_json` (`modelKey`,`jsonValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueJsonTable value) {
        if (value.getModelKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelKey());
        }
        if (value.getJsonValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsonValue());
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
  public void insertUpdate(KeyValueJsonTable jsonTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValueJsonTable.insert(jsonTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String modelKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null key is bound as NULL, and modelKey = NULL matches no row, so nothing is deleted.
    if (modelKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, modelKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is handed back
      // even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns the first matching row's value, or null both when no row matches and when the stored
   * jsonValue is NULL; callers cannot tell these two cases apart from the result.
   */
  @Override
  public String getJson(String modelKey) {
    final String _sql = "SELECT jsonValue FROM key_value_json WHERE modelKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (modelKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, modelKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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
      _cursor.close();
      // Unlike the LiveData queries, this query runs once, so the pooled statement goes back right
      // after the cursor closes.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
