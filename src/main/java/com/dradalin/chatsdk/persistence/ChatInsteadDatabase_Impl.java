/*
 * Opens and manages the SQLite file behind ChatInsteadDatabase. RoomOpenHelper drives the delegate
 * below to create, drop, open and validate the single channels table at schema version 1. An
 * invalidation tracker watches that table, and channelDao hands out one lazily built
 * ChannelDao_Impl. The CREATE TABLE in createAllTables and the expected columns in
 * onValidateSchema must describe the same table, or opening fails.
 */
package com.dradalin.chatsdk.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding the channels table at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatInsteadDatabase_Impl extends ChatInsteadDatabase {
  // volatile so that a DAO published by one thread in channelDao is seen fully built by threads
  // that read the field without the lock.
  private volatile ChannelDao _channelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two strings after the delegate are the identity and legacy
    // hashes that RoomOpenHelper compares with room_master_table on open, to catch a schema that
    // changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new file. The column types, nullability and primary key here must match
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`position` INTEGER NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `label` TEXT, `subtitle` TEXT, PRIMARY KEY(`position`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so later opens can check it; OR REPLACE keeps a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0e3c6f1a7d4e2c9f8a1b3d6e7c2a40')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when the database is rebuilt by destructive migration. After the table is
        // dropped, each registered callback is told. mCallbacks is null when none were registered,
        // hence the check.
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist, so registered callbacks see the new schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before user
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of channels. The Column arguments are: name, type, not-null flag,
        // primary-key position (1 for position, 0 for the rest), default value, and origin. label
        // and subtitle are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(5);
        _columnsChannels.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // Reads the table as SQLite actually has it. Any difference in a column's type,
        // nullability or key position makes the two unequal.
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          // RoomOpenHelper throws with this message, which lists the expected and found tables, so
          // the open stops instead of reading mismatched columns.
          return new RoomOpenHelper.ValidationResult(false, "channels(com.dradalin.chatsdk.persistence.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0e3c6f1a7d4e2c9f8a1b3d6e7c2a40", "8c1f2e9d3b4a5c6d7e8f9a0b1c2d3e4f");
    // configuration.name is the database file name; with a null name, SupportSQLiteOpenHelper
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only channels is watched; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows, not the table, so the schema and room_master_table stay in place.
      _db.execSQL("DELETE FROM `channels`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the WAL is checkpointed into the main file and VACUUM reclaims
      // freed pages. VACUUM cannot run inside a transaction, so it is skipped while a caller's
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers ChannelDao with its empty converter list, so Room has no converters to require for
    // it.
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked lazy creation. The fast path reads the volatile field without locking. The
    // second check under the lock stops two threads from each building a DAO, so every caller gets
    // the same instance.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }
}
