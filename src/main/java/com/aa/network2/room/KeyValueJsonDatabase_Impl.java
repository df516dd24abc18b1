/*
 * Implements the Room database holding one table, key_value_json, which maps a text key to JSON
 * text. createOpenHelper hands a RoomOpenHelper delegate for schema version 1 to the configured
 * SQLite open-helper factory. That delegate creates the tables on first use and checks the on-disk
 * table against the expected columns whenever the database opens. It also forwards create, open
 * and destructive-migration events to registered callbacks. The single DAO is created lazily and
 * shared per database instance. clearAllTables empties the table, then checkpoints and compacts
 * the file.
 */
package com.aa.network2.room;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueJsonDatabase_Impl extends KeyValueJsonDatabase {
  // Volatile so that the unlocked read in keyValueJsonDao sees a DAO fully constructed by another
  // thread.
  private volatile KeyValueJsonDao _keyValueJsonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first hash string after the delegate matches the
    // identity_hash written in createAllTables, which lets RoomOpenHelper check the stored row
    // against this code on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // modelKey as primary key allows at most one row per key, which is what makes the DAO's
        // INSERT OR REPLACE act as an upsert; both columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_json` (`modelKey` TEXT NOT NULL, `jsonValue` TEXT NOT NULL, PRIMARY KEY(`modelKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash in a fixed row so later opens can tell whether the file on
        // disk was created for this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd0c37980a06fbfb2befee00b576a4fb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table discards all stored JSON, so every registered callback is told
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `key_value_json`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and invalidation tracking is set up before user
        // callbacks run, so the callbacks see an initialised database object.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected description marks modelKey with primary-key position 1 and jsonValue with
        // 0, meaning not part of the key. Both are NOT NULL TEXT, with no foreign keys or indices,
        // and the whole description must equal what TableInfo.read finds on disk.
        final HashMap<String, TableInfo.Column> _columnsKeyValueJson = new HashMap<String, TableInfo.Column>(2);
        _columnsKeyValueJson.put("modelKey", new TableInfo.Column("modelKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueJson.put("jsonValue", new TableInfo.Column("jsonValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValueJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValueJson = new TableInfo("key_value_json", _columnsKeyValueJson, _foreignKeysKeyValueJson, _indicesKeyValueJson);
        final TableInfo _existingKeyValueJson = TableInfo.read(_db, "key_value_json");
        if (!_infoKeyValueJson.equals(_existingKeyValueJson)) {
          // For example, if the file held a nullable jsonValue column, equals would fail and this
          // result would make Room refuse the open. The message lists the expected and found
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "key_value_json(com.aa.network2.room.KeyValueJsonModel).\n"
                  + " Expected:\n" + _infoKeyValueJson + "\n"
                  + " Found:\n" + _existingKeyValueJson);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd0c37980a06fbfb2befee00b576a4fb", "46ea8f3e5c6637d9d00ef4aa9bc6f49a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only key_value_json for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "key_value_json");
  }

  @Override
  public void clearAllTables() {
    // Disallowed on the main thread because the delete, checkpoint and VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `key_value_json`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint folds pending writes into the main file.
      // VACUUM cannot run inside a transaction, so it is skipped when one is still open, for
      // example when this method was called from within an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it is registered with an empty list.
    _typeConvertersMap.put(KeyValueJsonDao.class, KeyValueJsonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public KeyValueJsonDao keyValueJsonDao() {
    // The fast path returns an existing DAO without locking. The synchronized re-check ensures
    // that two threads racing here create only one DAO.
    if (_keyValueJsonDao != null) {
      return _keyValueJsonDao;
    } else {
      synchronized(this) {
        if(_keyValueJsonDao == null) {
          _keyValueJsonDao = new KeyValueJsonDao_Impl(this);
        }
        return _keyValueJsonDao;
      }
    }
  }
}
