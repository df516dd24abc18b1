/*
 * Supplies Room with the concrete implementation of PushMessageDatabase at schema version 3: it
 * creates table_push_messages with three indices, validates the on-disk schema against that layout
 * on open, tracks the table for change notifications and lazily builds the single PushMessageDao.
 * Room calls createOpenHelper when the database is built; the delegate's create, open and migrate
 * hooks then run as SQLite opens the file. The identity hash stored in room_master_table pairs
 * with the one handed to RoomOpenHelper.
 */
package com.aa.android.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.aa.android.database.dao.PushMessageDao;
import com.aa.android.database.dao.PushMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushMessageDatabase_Impl extends PushMessageDatabase {
  /**
   * Built at most once by pushMessageDao; volatile so a reader outside the lock sees a fully
   * constructed DAO.
   */
  private volatile PushMessageDao _pushMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version; opening a file at another version goes through Room's migrations,
    // bracketed by onPreMigrate and onPostMigrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT integer key, so SQLite will not reuse ids of deleted rows;
        // messageSent and read are NOT NULL INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_push_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageType` TEXT NOT NULL, `message` TEXT, `messageJson` TEXT, `messageSent` INTEGER NOT NULL, `intentUri` TEXT NOT NULL, `registrationId` TEXT, `typeReferenceId` TEXT, `statusMessage` TEXT, `receivedTimestamp` INTEGER NOT NULL, `read` INTEGER NOT NULL)");
        // Three single-column, non-unique indices on registrationId, typeReferenceId and
        // receivedTimestamp; each must also appear in the expected set in onValidateSchema or
        // validation fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_push_messages_registrationId` ON `table_push_messages` (`registrationId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_push_messages_typeReferenceId` ON `table_push_messages` (`typeReferenceId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_push_messages_receivedTimestamp` ON `table_push_messages` (`receivedTimestamp`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to match the first hash passed to RoomOpenHelper below, because Room
        // compares the stored value against it when opening the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c78c026c3b484e0476fa3e00e05420e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table, leaving room_master_table in place, then tells each callback
        // of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `table_push_messages`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables for a new file, forwarding to each registered callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets mDatabase and starts invalidation tracking before notifying callbacks, so callbacks
        // can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout: Column arguments are name, affinity, NOT NULL flag and primary-key
        // position, so id at position 1 is the only key column and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsTablePushMessages = new HashMap<String, TableInfo.Column>(11);
        _columnsTablePushMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("messageJson", new TableInfo.Column("messageJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("messageSent", new TableInfo.Column("messageSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("intentUri", new TableInfo.Column("intentUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("registrationId", new TableInfo.Column("registrationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("typeReferenceId", new TableInfo.Column("typeReferenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("receivedTimestamp", new TableInfo.Column("receivedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePushMessages.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePushMessages = new HashSet<TableInfo.ForeignKey>(0);
        // Index entries list columns and sort orders in matching order; here each has one column
        // sorted ASC, and false marks it non-unique.
        final HashSet<TableInfo.Index> _indicesTablePushMessages = new HashSet<TableInfo.Index>(3);
        _indicesTablePushMessages.add(new TableInfo.Index("index_table_push_messages_registrationId", false, Arrays.asList("registrationId"), Arrays.asList("ASC")));
        _indicesTablePushMessages.add(new TableInfo.Index("index_table_push_messages_typeReferenceId", false, Arrays.asList("typeReferenceId"), Arrays.asList("ASC")));
        _indicesTablePushMessages.add(new TableInfo.Index("index_table_push_messages_receivedTimestamp", false, Arrays.asList("receivedTimestamp"), Arrays.asList("ASC")));
        final TableInfo _infoTablePushMessages = new TableInfo("table_push_messages", _columnsTablePushMessages, _foreignKeysTablePushMessages, _indicesTablePushMessages);
        final TableInfo _existingTablePushMessages = TableInfo.read(_db, "table_push_messages");
        // Any mismatch between expected and on-disk table info returns a failed result carrying
        // both descriptions, which Room raises when opening.
        if (! _infoTablePushMessages.equals(_existingTablePushMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "table_push_messages(com.aa.android.database.entity.PushMessageEntity).\n"
                  + " Expected:\n" + _infoTablePushMessages + "\n"
                  + " Found:\n" + _existingTablePushMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c78c026c3b484e0476fa3e00e05420e", "cab25ed1b0d2b6088a20cddd144c6eab");
    // The file name comes from the configuration and the open callback above is attached, so opens
    // of this file run the hooks above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change notifications cover only table_push_messages.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_push_messages");
  }

  @Override
  public void clearAllTables() {
    // Blocking work follows, so this refuses the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes all rows inside a transaction; the table and its indices are kept.
      _db.execSQL("DELETE FROM `table_push_messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction because SQLite cannot VACUUM inside a transaction. VACUUM
      // runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room matches these converter classes for PushMessageDao against the converters given to the
    // builder.
    _typeConvertersMap.put(PushMessageDao.class, PushMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PushMessageDao pushMessageDao() {
    // Fast path without locking; under the lock the null check is repeated so two threads cannot
    // each build a PushMessageDao_Impl.
    if (_pushMessageDao != null) {
      return _pushMessageDao;
    } else {
      synchronized(this) {
        if(_pushMessageDao == null) {
          _pushMessageDao = new PushMessageDao_Impl(this);
        }
        return _pushMessageDao;
      }
    }
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations exist for this database, so both this list and the spec set below are
    // empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
