/*
 * Supplies Room with the concrete pieces of FlifoDatabase at schema version 1: the open-helper
 * callback that creates, drops and validates the flifo_summary table, the invalidation tracker for
 * that table, the table-clearing routine and the single FlifoSummaryDao. Room calls
 * createOpenHelper when the database is built, and the callback's create, open and migrate hooks
 * then run as SQLite opens the file. The identity hash written into room_master_table pairs with
 * the one passed to RoomOpenHelper, which compares them when opening.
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

import com.aa.android.database.dao.FlifoSummaryDao;
import com.aa.android.database.dao.FlifoSummaryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlifoDatabase_Impl extends FlifoDatabase {
  /**
   * Cached lazily by flifoSummaryDao; volatile so the unsynchronized first check sees a fully
   * built instance.
   */
  private volatile FlifoSummaryDao _flifoSummaryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's argument is the schema version, 1; a stored version that differs sends the
    // open through Room's migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The five NOT NULL columns form the composite primary key in the listed order; pnr and
        // the status columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flifo_summary` (`pnr` TEXT, `mAirlineCode` TEXT NOT NULL, `mFlightNumber` TEXT NOT NULL, `mOriginAirportCode` TEXT NOT NULL, `mDestinationAirportCode` TEXT NOT NULL, `mFlightOriginDate` TEXT NOT NULL, `legStatus` TEXT, `legStatusDescription` TEXT, `arrivalStatus` TEXT, `arrivalStatusDescription` TEXT, `departureStatus` TEXT, `departureStatusDescription` TEXT, `flightStatus` TEXT, `flightStatusColor` TEXT, PRIMARY KEY(`mAirlineCode`, `mFlightNumber`, `mOriginAirportCode`, `mDestinationAirportCode`, `mFlightOriginDate`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must stay equal to the first hash string passed to RoomOpenHelper below, since that pair
        // is what Room compares when opening an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '837703c987b77a4fd28e3a581231cb6b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: drops the data table, then tells each registered
        // callback.
        _db.execSQL("DROP TABLE IF EXISTS `flifo_summary`");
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
        // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
        // that queries sees a ready database.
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
        // Rebuilds the expected schema in memory: each Column gives name, type, NOT NULL flag and
        // primary-key position, so mAirlineCode is key column 1 and mFlightOriginDate key column
        // 5, while 0 on pnr means it is not in the key.
        final HashMap<String, TableInfo.Column> _columnsFlifoSummary = new HashMap<String, TableInfo.Column>(14);
        _columnsFlifoSummary.put("pnr", new TableInfo.Column("pnr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("mAirlineCode", new TableInfo.Column("mAirlineCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("mFlightNumber", new TableInfo.Column("mFlightNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("mOriginAirportCode", new TableInfo.Column("mOriginAirportCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("mDestinationAirportCode", new TableInfo.Column("mDestinationAirportCode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("mFlightOriginDate", new TableInfo.Column("mFlightOriginDate", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("legStatus", new TableInfo.Column("legStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("legStatusDescription", new TableInfo.Column("legStatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("arrivalStatus", new TableInfo.Column("arrivalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("arrivalStatusDescription", new TableInfo.Column("arrivalStatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("departureStatus", new TableInfo.Column("departureStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("departureStatusDescription", new TableInfo.Column("departureStatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("flightStatus", new TableInfo.Column("flightStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlifoSummary.put("flightStatusColor", new TableInfo.Column("flightStatusColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlifoSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlifoSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlifoSummary = new TableInfo("flifo_summary", _columnsFlifoSummary, _foreignKeysFlifoSummary, _indicesFlifoSummary);
        // Reads the live table; any difference in columns, key positions, foreign keys or indices
        // fails validation and Room refuses to open with the Expected/Found message.
        final TableInfo _existingFlifoSummary = TableInfo.read(_db, "flifo_summary");
        if (! _infoFlifoSummary.equals(_existingFlifoSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "flifo_summary(com.aa.android.model.flifo.FlifoSummary).\n"
                  + " Expected:\n" + _infoFlifoSummary + "\n"
                  + " Found:\n" + _existingFlifoSummary);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "837703c987b77a4fd28e3a581231cb6b", "c439aad59e935d928f666740cd7b2c64");
    // Wraps the callback in the factory from the configuration, named after the database, so Room
    // opens the file through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only flifo_summary is observed; no shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flifo_summary");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows in one transaction; the table itself is kept.
      _db.execSQL("DELETE FROM `flifo_summary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction because SQLite cannot VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If an outer transaction is still open, VACUUM is skipped and the freed pages stay in the
      // file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks the converters listed for the DAO against those supplied to the builder.
    _typeConvertersMap.put(FlifoSummaryDao.class, FlifoSummaryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations are declared, so this list and the spec set below are empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public FlifoSummaryDao flifoSummaryDao() {
    // Double-checked locking: the fast path skips the monitor, and the recheck inside it ensures
    // only one FlifoSummaryDao_Impl is built.
    if (_flifoSummaryDao != null) {
      return _flifoSummaryDao;
    } else {
      synchronized(this) {
        if(_flifoSummaryDao == null) {
          _flifoSummaryDao = new FlifoSummaryDao_Impl(this);
        }
        return _flifoSummaryDao;
      }
    }
  }
}
