/*
 * Builds the open helper that creates, checks and opens the one key_value_json table: a non-null
 * text key as primary key and a non-null text JSON value. It also builds the invalidation tracker
 * watching that table and creates the DAO lazily. On open, the stored identity hash is checked
 * against the one passed here, then onValidateSchema compares the live table with the expected
 * shape. clearAllTables deletes every row in a transaction, then checkpoints and vacuums. There
 * are no auto migrations or auto migration specs.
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

import com.aa.android.database.dao.KeyValueJsonDao;
import com.aa.android.database.dao.KeyValueJsonDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AmericanDatabase (one table, key_value_json), in the form Room's
 * compiler gives it; Room finds it by name when the database is built.
 */
public final class AmericanDatabase_Impl extends AmericanDatabase {
  /**
   * It is volatile so the double-checked locking in keyValueJsonDao hands other threads a fully
   * built DAO.
   */
  private volatile KeyValueJsonDao _keyValueJsonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. The two equal strings passed after the delegate are the identity hash and
    // the legacy hash that RoomOpenHelper checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // modelKey is the primary key, so the table holds at most one row per key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_json` (`modelKey` TEXT NOT NULL, `jsonValue` TEXT NOT NULL, PRIMARY KEY(`modelKey`))");
        // Room's bookkeeping table. RoomOpenHelper reads the stored hash from it to spot a schema
        // that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46ea8f3e5c6637d9d00ef4aa9bc6f49a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped, then every registered callback hears of the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `key_value_json`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so they see the open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: modelKey is TEXT, not null and first in the primary key; jsonValue is
        // TEXT, not null and outside the key (position 0). Neither has a default.
        final HashMap<String, TableInfo.Column> _columnsKeyValueJson = new HashMap<String, TableInfo.Column>(2);
        _columnsKeyValueJson.put("modelKey", new TableInfo.Column("modelKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueJson.put("jsonValue", new TableInfo.Column("jsonValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValueJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValueJson = new TableInfo("key_value_json", _columnsKeyValueJson, _foreignKeysKeyValueJson, _indicesKeyValueJson);
        final TableInfo _existingKeyValueJson = TableInfo.read(_db, "key_value_json");
        // Any difference in columns, keys or indices fails validation. The message shows the
        // expected and the found table, and RoomOpenHelper refuses the open with it.
        if (! _infoKeyValueJson.equals(_existingKeyValueJson)) {
          return new RoomOpenHelper.ValidationResult(false, "key_value_json(com.aa.android.database.KeyValueJsonTable).\n"
                  + " Expected:\n" + _infoKeyValueJson + "\n"
                  + " Found:\n" + _existingKeyValueJson);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "46ea8f3e5c6637d9d00ef4aa9bc6f49a", "46ea8f3e5c6637d9d00ef4aa9bc6f49a");
    // The database name comes from the configuration; with SupportSQLiteOpenHelper a null name
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only key_value_json is observed; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "key_value_json");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `key_value_json`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failed delete is rolled back before the cleanup.
      super.endTransaction();
      // The full checkpoint moves the write-ahead log into the main file so VACUUM can reclaim
      // space. SQLite rejects VACUUM inside a transaction, so if the caller holds an outer
      // transaction the vacuum is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, keyed by DAO class.
    _typeConvertersMap.put(KeyValueJsonDao.class, KeyValueJsonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations, so version changes depend only on migrations set on the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public KeyValueJsonDao keyValueJsonDao() {
    // Fast path without a lock once the DAO exists.
    if (_keyValueJsonDao != null) {
      return _keyValueJsonDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing on the first call still build only
        // one DAO.
        if(_keyValueJsonDao == null) {
          _keyValueJsonDao = new KeyValueJsonDao_Impl(this);
        }
        return _keyValueJsonDao;
      }
    }
  }
}
