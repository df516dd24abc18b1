/*
 * Opens the app's SQLite database through OrmLite and shares one helper among callers via
 * OpenHelperManager reference counting, so each getHelper call should be paired with
 * releaseHelper, as clearTables does. The persisted model classes come from the
 * AppDatabaseHelperInterface passed to setAppDatabaseHelper. That call has to come before the
 * database is created or upgraded, because onCreate builds a table for each registered class and
 * onUpgrade hands each version step to the interface. createOrUpdateInDatabase filters and
 * prepares objects before saving, and reports failures to a crash reporter before rethrowing them.
 */
package com.aa.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listeners.AppDatabaseHelperInterface;
import com.aa.android.listeners.DatabaseHelperListener;
import com.aa.android.model.AADbObject;
import com.aa.android.util.PersistenceUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provide access to SQLite database.
 */

public class AADatabaseHelper extends RoboSpiceDatabaseHelper {

	private static final String TAG = AADatabaseHelper.class.getSimpleName();

	// The current version of the app's database.
	public static final int AA_CORE_DATABASE_VERSION = 19;

	// The app database name.
	public static final String AA_CORE_DATABASE_NAME = "AA_Core_Data";

	/**
	 * Copy-on-write lets the loops in onCreate and clearTables iterate a snapshot even if classes
	 * are added concurrently; addAll keeps duplicates, so registering the same list twice lists
	 * each class twice.
	 */
	private static List<Class<?>> sSupportedClasses = new CopyOnWriteArrayList<Class<?>>();

	public static List<Class<?>> getSupportedClasses() {
		return sSupportedClasses;
	}

	private static AppDatabaseHelperInterface sDatabaseHelperInterface;

	/**
	 * Get the shared AADatabaseHelper object. The OpenHelperManager will manage connections and references count of the
	 * AADatabaseHelper so we may release them in abnormal situations to avoid memory leaks.
	 *
	 * @return The AADatabaseHelper object.
	 */
	public synchronized static AADatabaseHelper getHelper() {
		return getHelper(AALibUtils.get().getContext());
	}

	/**
	 * The application context is passed so the shared helper does not keep a short-lived context
	 * alive.
	 */
	public synchronized static AADatabaseHelper getHelper(Context context) {
		return OpenHelperManager.getHelper(context.getApplicationContext(), AADatabaseHelper.class);
	}

	public synchronized static void releaseHelper() {
		OpenHelperManager.releaseHelper();
	}

	/**
	 * One helper reference serves every table, and the finally releases it even if a clear throws,
	 * keeping the reference count balanced; tables cleared before a failure stay cleared.
	 */
	public synchronized static void clearTables() throws SQLException {
		//Go through each class and clear the table.
		AADatabaseHelper databaseHelper = AADatabaseHelper.getHelper();
		try {
			for (Class<?> clazz : sSupportedClasses) {
				databaseHelper.clearTableFromDataBase(clazz);
			}
		} finally {
			//Release helper.
			AADatabaseHelper.releaseHelper();
		}
	}

	public AADatabaseHelper(Context context) {
		super(context, AA_CORE_DATABASE_NAME, null, AA_CORE_DATABASE_VERSION);
		// Registering the AADateTime persister here, in the constructor, means it is in place
		// before onCreate builds tables or DAOs map those fields.
		DataPersisterManager.registerDataPersisters(AADateTimeType.getSingleton());
	}

	/**
	 * A null argument throws NullPointerException at getList; until this runs, onUpgrade has no
	 * interface to call.
	 */
	public static void setAppDatabaseHelper(AppDatabaseHelperInterface databaseHelperInterface) {
		sDatabaseHelperInterface = databaseHelperInterface;

		sSupportedClasses.addAll(sDatabaseHelperInterface.getList());
	}

	@Override
	public <T> void updateObjectInDatabase(T data, Class<T> clazz) throws SQLException {
		super.updateObjectInDatabase(data, clazz);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		super.onCreate(sqLiteDatabase, connectionSource);
		DebugLog.d(TAG, "onCreate: database: %s", sqLiteDatabase);

		// Create the tables.
		for (Class<?> clazz : sSupportedClasses) {
			// The try sits inside the loop, so one failing class does not stop the others, but its
			// table may be missing afterward because the error is only logged.
			try {
				// Creates the table if it doesn't exist. If it does, move on.
				TableUtils.createTableIfNotExists(connectionSource, clazz);
			} catch (SQLException e) {
				DebugLog.d(TAG, "error creating table for class: " + clazz.getSimpleName(), e);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		super.onUpgrade(sqLiteDatabase, connectionSource, oldVersion, newVersion);
		DebugLog.d(TAG, "onUpgrade: database: %s, oldVersion: %d, newVersion: %d", sqLiteDatabase, oldVersion,
				newVersion);
		// Upgrades run one version at a time, e.g. oldVersion 17 and newVersion 19 call
		// upgradeVersion(17, 18) and then (18, 19); the loop does nothing when newVersion is not
		// above oldVersion.
		for (int version = oldVersion + 1; version <= newVersion; ++version) {
			sDatabaseHelperInterface.upgradeVersion(sqLiteDatabase, connectionSource, version - 1, version);
		}
	}

	@Override
	public <T> void createOrUpdateInDatabase(T data, Class<T> clazz) throws SQLException {
		// Null data skips both checks and is passed straight to the superclass.
		if (data != null) {
			// Only objects with an id below 1 whose canSave is false are dropped silently: id 0
			// with canSave false returns, while id 5 is saved whatever canSave says.
			if (data instanceof AADbObject) {
				AADbObject pdo = (AADbObject) data;
				// Skip objects without an id that are not allowed to be saved
				if (pdo.getId() < 1 && !pdo.canSave()) {
					return;
				} //else allow the update to go through
			}
			// The hook runs after the skip check, so skipped objects never get preCreateOrUpdate.
			if (data instanceof DatabaseHelperListener) {
				((DatabaseHelperListener) data).preCreateOrUpdate();
			}
		}

		try {
			super.createOrUpdateInDatabase(data, clazz);
		} catch (SQLException ex) {
			String message = "Warning: Error creating or updating object in database. Exception caught and rethrown." +
					" Object that failed: " + data;

			DebugLog.w(TAG, message, ex);
			PersistenceUtils.get().getCrashReporterListener().report(ex, "Warning: Error creating or updating object in database. Most " +
					"likely this won't crash for the user but is something to keep an eye on", message, null);
			// Rethrowing after reporting keeps the failure visible to callers.
			throw ex;
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);

		DebugLog.d(TAG, "opening database helper");
	}

	@Override
	public void close() {
		super.close();

		DebugLog.d(TAG, "closing database helper");
	}
}
