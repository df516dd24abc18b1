/*
 * Opens and manages the SQLite file behind EwtDatabase. RoomOpenHelper drives the delegate below
 * to create, drop, open and validate the single ewt table at schema version 1. An invalidation
 * tracker watches ewt, and ewtDao hands out one lazily built Ewt_EwtDao_Impl. The CREATE TABLE in
 * createAllTables, the expected columns in onValidateSchema and the fields of Ewt must all agree,
 * or opening the database fails.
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
 * Room database holding the ewt table at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EwtDatabase_Impl extends EwtDatabase {
  // volatile so that a DAO published by one thread in ewtDao is seen fully built by threads that
  // read the field without the lock.
  private volatile Ewt.EwtDao _ewtDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two strings after the delegate are the identity and legacy
    // hashes that RoomOpenHelper compares with room_master_table on open, to catch a schema that
    // changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new file. Because id is AUTOINCREMENT, SQLite does not hand out the id
        // of a deleted row again, even after deleteAll empties the table. _displayType,
        // _queuePositionDisplayType and _queuePosition are the only nullable columns, matching the
        // nullable Ewt fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ewt` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_displayType` TEXT, `minimumInMinutes` INTEGER NOT NULL, `maximumInMinutes` INTEGER NOT NULL, `_queuePositionDisplayType` TEXT, `_queuePosition` INTEGER, `nextPollInSeconds` INTEGER NOT NULL, `queueSize` INTEGER NOT NULL, `queueOrdinal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so later opens can check it; OR REPLACE keeps a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3d9e1f07c4b52e8d6a1f3c9b7e2d504')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when the database is rebuilt by destructive migration. After ewt is dropped, each
        // registered callback is told. mCallbacks is null when none were registered, hence the
        // check.
        _db.execSQL("DROP TABLE IF EXISTS `ewt`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the table exists, so registered callbacks see the new schema.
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
        // The nine expected columns. The Column arguments are: name, type, not-null flag,
        // primary-key position, default value, and origin. Only id has key position 1. The three
        // nullable columns here must stay nullable to match the CREATE TABLE above.
        final HashMap<String, TableInfo.Column> _columnsEwt = new HashMap<String, TableInfo.Column>(9);
        _columnsEwt.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("_displayType", new TableInfo.Column("_displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("minimumInMinutes", new TableInfo.Column("minimumInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("maximumInMinutes", new TableInfo.Column("maximumInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("_queuePositionDisplayType", new TableInfo.Column("_queuePositionDisplayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("_queuePosition", new TableInfo.Column("_queuePosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("nextPollInSeconds", new TableInfo.Column("nextPollInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("queueSize", new TableInfo.Column("queueSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEwt.put("queueOrdinal", new TableInfo.Column("queueOrdinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEwt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEwt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEwt = new TableInfo("ewt", _columnsEwt, _foreignKeysEwt, _indicesEwt);
        // Reads the table as SQLite actually has it. A column added, removed, retyped or changed
        // in nullability makes the two unequal.
        final TableInfo _existingEwt = TableInfo.read(_db, "ewt");
        if (!_infoEwt.equals(_existingEwt)) {
          // RoomOpenHelper throws with this message, which lists the expected and found tables, so
          // the open stops instead of reading mismatched columns.
          return new RoomOpenHelper.ValidationResult(false, "ewt(com.dradalin.chatsdk.persistence.Ewt).\n"
                  + " Expected:\n" + _infoEwt + "\n"
                  + " Found:\n" + _existingEwt);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3d9e1f07c4b52e8d6a1f3c9b7e2d504", "1e7c9a3b5d2f4e6a8c0b1d3f5a7e9c2b");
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
    // Only ewt is watched; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ewt");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows, not the table, so the schema and room_master_table stay in place.
      _db.execSQL("DELETE FROM `ewt`");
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
    // Registers Ewt.EwtDao with its empty converter list, so Room has no converters to require for
    // it.
    _typeConvertersMap.put(Ewt.EwtDao.class, Ewt_EwtDao_Impl.getRequiredConverters());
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
  public Ewt.EwtDao ewtDao() {
    // Double-checked lazy creation. The fast path reads the volatile field without locking. The
    // second check under the lock stops two threads from each building a DAO, so every caller gets
    // the same instance.
    if (_ewtDao != null) {
      return _ewtDao;
    } else {
      synchronized(this) {
        if(_ewtDao == null) {
          _ewtDao = new Ewt_EwtDao_Impl(this);
        }
        return _ewtDao;
      }
    }
  }
}
