/*
 * Stores push messages in SQLite through Room. The constructor prepares one insert adapter and
 * four reusable write statements; each write method binds its parameters and runs them, and getAll
 * streams the table newest first. Every write checks first that no suspending transaction is open.
 * Reads build each PushMessageEntity column by column, and getLastId exposes the table's
 * AUTOINCREMENT counter.
 */
package com.aa.android.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aa.android.database.entity.PushMessageEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room DAO over table_push_messages. Writes run in a transaction of their own; getAll() emits the
 * list again whenever the table changes (queries run on the database's query executor).
 */
public final class PushMessageDao_Impl implements PushMessageDao {
  /**
   * getAll observes invalidations by this name, but every SQL string spells the table out itself,
   * so renaming the table means changing both.
   */
  private static final String TABLE = "table_push_messages";

  private final RoomDatabase __db;

  /**
   * The adapter pairs the INSERT OR REPLACE text with bind, so insert only hands it an entity.
   */
  private final EntityInsertionAdapter<PushMessageEntity> __insertionAdapterOfPushMessageEntity;

  /**
   * Each shared statement is obtained with acquire and must be given back with release;
   * executeShared does the release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfMarkItemAsRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesOlderThan;

  /**
   * None of the statements below runs here; their SQL is only supplied through createQuery.
   */
  public PushMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushMessageEntity = new EntityInsertionAdapter<PushMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // id 0 binds as the key value; INTEGER PRIMARY KEY AUTOINCREMENT then assigns a new id.
        return "INSERT OR REPLACE INTO `table_push_messages` (`id`,`messageType`,`message`,`messageJson`,`messageSent`,`intentUri`,`registrationId`,`typeReferenceId`,`statusMessage`,`receivedTimestamp`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes follow the column list of the INSERT: id is 1 and read is 11. Adding a
      // column means shifting both the list and these indexes.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessageEntity value) {
        // A non-zero id that is already stored makes OR REPLACE overwrite that message.
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getMessageType());
        bindString(stmt, 3, value.getMessage());
        bindString(stmt, 4, value.getMessageJson());
        // Booleans are stored as 1 or 0; queryAll reads any non-zero value back as true.
        stmt.bindLong(5, value.getMessageSent() ? 1 : 0);
        bindString(stmt, 6, value.getIntentUri());
        bindString(stmt, 7, value.getRegistrationId());
        bindString(stmt, 8, value.getTypeReferenceId());
        bindString(stmt, 9, value.getStatusMessage());
        stmt.bindLong(10, value.getReceivedTimestamp());
        stmt.bindLong(11, value.getRead() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_push_messages";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_push_messages WHERE id = ?";
      }
    };
    this.__preparedStmtOfMarkItemAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE table_push_messages SET read=? WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteMessagesOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM table_push_messages WHERE receivedTimestamp < ?";
      }
    };
  }

  /**
   * Maps a null string to SQL NULL, so every nullable text column binds through one call.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(PushMessageEntity entity) {
    // This throws when called inside a suspending transaction, before the database is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushMessageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<PushMessageEntity>> getAll() {
    // The observer is registered before the first query. A write that lands during the first read
    // therefore still triggers another emission.
    return Flowable.<List<PushMessageEntity>>create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(TABLE) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          // A cancelled subscriber is skipped, so no query runs after unsubscribe.
          if (!emitter.isCancelled()) {
            emitter.onNext(queryAll());
          }
        }
      };
      __db.getInvalidationTracker().addObserver(observer);
      // Cancelling the subscription removes the observer, so a dropped subscriber stops
      // re-querying the table.
      emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(observer));
      if (!emitter.isCancelled()) {
        emitter.onNext(queryAll());
      }
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(__db.getQueryExecutor()));
  }

  /**
   * Rows are ordered by receivedTimestamp descending. Each column index is looked up once by name,
   * and the lookup throws if a column is missing.
   */
  private List<PushMessageEntity> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM table_push_messages ORDER BY receivedTimestamp DESC", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _messageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _message = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _messageJson = CursorUtil.getColumnIndexOrThrow(_cursor, "messageJson");
      final int _messageSent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSent");
      final int _intentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "intentUri");
      final int _registrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
      final int _typeReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeReferenceId");
      final int _statusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMessage");
      final int _receivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _read = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // The list is sized to the row count, so it never has to grow while it fills.
      final List<PushMessageEntity> _result = new ArrayList<PushMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the order of the entity constructor. The columns read through isNull
        // come back as null, and 0 or 1 become booleans.
        _result.add(new PushMessageEntity(
            _cursor.getInt(_id),
            _cursor.getString(_messageType),
            _cursor.isNull(_message) ? null : _cursor.getString(_message),
            _cursor.isNull(_messageJson) ? null : _cursor.getString(_messageJson),
            _cursor.getInt(_messageSent) != 0,
            _cursor.getString(_intentUri),
            _cursor.isNull(_registrationId) ? null : _cursor.getString(_registrationId),
            _cursor.isNull(_typeReferenceId) ? null : _cursor.getString(_typeReferenceId),
            _cursor.isNull(_statusMessage) ? null : _cursor.getString(_statusMessage),
            _cursor.getLong(_receivedTimestamp),
            _cursor.getInt(_read) != 0));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Callers bind the parameters before calling this method. The statement is released only after
   * the transaction ends, on success or on failure.
   */
  private void executeShared(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // DELETE FROM with no WHERE clause removes every message, and it has no parameters to bind.
    executeShared(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Index 1 is the only placeholder, the id in the WHERE clause.
    _stmt.bindLong(1, id);
    executeShared(__preparedStmtOfDeleteById, _stmt);
  }

  @Override
  public void markItemAsRead(int id, boolean value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkItemAsRead.acquire();
    // Binding order follows "SET read=? WHERE id=?": the flag as 1 or 0 first, then the id.
    _stmt.bindLong(1, value ? 1 : 0);
    _stmt.bindLong(2, id);
    executeShared(__preparedStmtOfMarkItemAsRead, _stmt);
  }

  @Override
  public void deleteMessagesOlderThan(long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesOlderThan.acquire();
    // The comparison is strict: with timestamp 1000, a message received at 999 is deleted and one
    // received at 1000 is kept.
    _stmt.bindLong(1, timestamp);
    executeShared(__preparedStmtOfDeleteMessagesOlderThan, _stmt);
  }

  @Override
  public void deleteReservationUnavailableMessages(List<String> typeReferenceIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("DELETE FROM table_push_messages WHERE typeReferenceId NOT IN (");
    StringUtil.appendPlaceholders(_sql, typeReferenceIds.size());
    _sql.append(")");
    // This statement is compiled fresh for each call, because the placeholder count changes with
    // the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
    // SQLite parameters are numbered from 1, in the same order as the placeholders.
    int _argIndex = 1;
    for (String _item : typeReferenceIds) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the AUTOINCREMENT counter, which is the highest id ever assigned, even if that row has
   * since been deleted. It returns 0 when no row exists yet in sqlite_sequence.
   */
  @Override
  public int getLastId() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT seq FROM sqlite_sequence WHERE name = 'table_push_messages'", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
