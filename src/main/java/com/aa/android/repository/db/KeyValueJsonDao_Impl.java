/*
 * Stores and reads JSON strings by key in the key_value_json table through Room. The constructor
 * prepares an insert-or-replace adapter and a shared delete statement on the given database.
 * insertUpdate and delete run them inside their own transactions, and getJson runs a pooled
 * one-argument select. delete and getJson hand their borrowed statement back in a finally block,
 * so a failing call still returns it.
 */
package com.aa.android.repository.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.repository.db.table.KeyValueJsonTable;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueJsonDao_Impl implements KeyValueJsonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValueJsonTable> __insertionAdapterOfKeyValueJsonTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public KeyValueJsonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the query fixes the bind indexes: index 1 is modelKey and index 2 is
    // jsonValue. With OR REPLACE, a row that clashes on a unique or primary key constraint is
    // replaced instead of making the insert fail.
    this.__insertionAdapterOfKeyValueJsonTable = new EntityInsertionAdapter<KeyValueJsonTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `key_value_json` (`modelKey`,`jsonValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueJsonTable value) {
        // A null field is bound as SQL NULL, so it never reaches bindString.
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
  public void insertUpdate(KeyValueJsonTable keyValue) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValueJsonTable.insert(keyValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and modelKey = NULL is never true in SQL, so nothing is deleted.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the finally block, so the shared statement is
      // handed back for reuse even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public String getJson(String key) {
    final String _sql = "SELECT jsonValue FROM key_value_json WHERE modelKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. Null comes back both when no row matches and when the stored
      // jsonValue is NULL, so a caller cannot tell those cases apart.
      if(_cursor.moveToFirst()) {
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
      _statement.release();
    }
  }

  // Returns an empty list because both columns are plain strings and need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
