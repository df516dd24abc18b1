/*
 * Opens and migrates the app's core SQLite database through ORMLite and RoboSpice. One static list
 * of entity classes drives table creation in onCreate and row clearing in clearTables. Callers get
 * the helper through the static getHelper methods, which go through OpenHelperManager, and each
 * call must be paired with releaseHelper. When the stored version is older, onUpgrade walks
 * forward one version at a time, with each step sent by name to an upgrade_vN_to_vN+1 method.
 * createOrUpdateInDatabase skips new objects that refuse saving, and it reports SQL failures
 * silently through ACRA before rethrowing them.
 */
package com.aa.android.network.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.database.DateWrapperType;
import com.aa.android.model.AADbObject;
import com.aa.android.model.RequestResponse;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightAlarm;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.Mile500Data;
import com.aa.android.model.user.SystemwideData;
import com.aa.android.network.database.model.PushMessageDebug;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.util.AAHockeyException;
import com.aa.android.util.DebugLog;
import com.aa.android.util.logging.LoggingDataModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.acra.ACRA;
import org.acra.ErrorReporter;

public class AADatabaseHelper extends RoboSpiceDatabaseHelper {
    private static final String TAG = AADatabaseHelper.class.getSimpleName();

    /**
     * SQLite keeps the version it was last opened with; when that is lower than this value,
     * onUpgrade runs every step from the stored version up to this one.
     */
    public static final int AA_CORE_DATABASE_VERSION = 12;
    public static final String AA_CORE_DATABASE_NAME = "AA_Core_Data";

    /**
     * getSupportedClasses hands out this same list, so a caller that changes it also changes which
     * tables onCreate creates and clearTables empties.
     */
    private static List<Class<?>> sSupportedClasses;

    static {
        sSupportedClasses = new Vector<Class<?>>();
        sSupportedClasses.add(CacheEntry.class);
        sSupportedClasses.add(AAUser.class);
        sSupportedClasses.add(AAdvantageData.class);
        sSupportedClasses.add(Mile500Data.class);
        sSupportedClasses.add(SystemwideData.class);
        sSupportedClasses.add(BoardingPass.class);
        sSupportedClasses.add(FlightAlarm.class);
        sSupportedClasses.add(RecentSearch.class);
        sSupportedClasses.add(RequestResponse.class);
        sSupportedClasses.add(Airport.class);
        sSupportedClasses.add(Reservation.class);
        sSupportedClasses.add(PushRegistration.class);
        sSupportedClasses.add(LoggingDataModel.class);
        sSupportedClasses.add(PushMessageDebug.class);
    }

    public static List<Class<?>> getSupportedClasses() {
        return sSupportedClasses;
    }

    /**
     * Uses the application-wide context, so it can be called where no Context is at hand.
     */
    public static synchronized AADatabaseHelper getHelper() {
        return getHelper(AApplication.getAppContext());
    }

    public static synchronized AADatabaseHelper getHelper(Context context) {
        // Converting to the application context keeps the shared helper from holding on to a
        // shorter-lived context passed in by the caller.
        context = context.getApplicationContext();
        // OpenHelperManager keeps one helper and counts getHelper calls; each one must be matched
        // by releaseHelper, or the database stays open.
        return OpenHelperManager.getHelper(context, AADatabaseHelper.class);
    }

    public static synchronized void releaseHelper() {
        // Decrements OpenHelperManager's count; the helper is closed when the count reaches zero.
        OpenHelperManager.releaseHelper();
    }

    /**
     * Takes its own helper reference and releases it in finally, so the count stays balanced even
     * if a clear throws. A throw stops the loop, leaving later tables uncleared.
     */
    public static synchronized void clearTables() throws SQLException {
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        try {
            for (Class<?> entityClass : sSupportedClasses) {
                helper.clearTableFromDataBase(entityClass);
            }
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    public AADatabaseHelper(Context context) {
        // The raw ormlite_config resource gives ORMLite prebuilt table configurations instead of
        // building them from annotations at runtime.
        super(context, AA_CORE_DATABASE_NAME, null, AA_CORE_DATABASE_VERSION, R.raw.ormlite_config);

        // Registers the DateWrapperType persister with ORMLite's global DataPersisterManager, so
        // entity fields of that type can be mapped.
        DataPersisterManager.registerDataPersisters(DateWrapperType.getSingleton());
    }

    @Override
    public <T> void updateObjectInDatabase(T obj, Class<T> clazz) throws SQLException {
        super.updateObjectInDatabase(obj, clazz);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        super.onCreate(db, connectionSource);

        DebugLog.d(TAG, "onCreate: database: %s", db);

        // createTableIfNotExists makes an already present table a no-op. A failure is only logged
        // and the loop moves on, so one bad entity leaves just its own table missing.
        for (Class<?> entityClass : sSupportedClasses) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, entityClass);
            } catch (SQLException e) {
                DebugLog.d(TAG, "error creating table for class: " + entityClass.getSimpleName(), e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        super.onUpgrade(db, connectionSource, oldVersion, newVersion);

        DebugLog.d(TAG, "onUpgrade: database: %s, oldVersion: %d, newVersion: %d", db, oldVersion, newVersion);

        // Steps are run in sequence: an old version of 9 with a new version of 12 calls 9→10, then
        // 10→11, then 11→12. If oldVersion is not below newVersion, nothing runs.
        int v1 = oldVersion;
        int v2;
        while(v1 < newVersion) {
            v2 = v1 + 1;
            upgradeVersion(this, db, connectionSource, v1, v2);
            v1 = v2;
        }
    }

    @Override
    public <T> void createOrUpdateInDatabase(T obj, Class<T> clazz) throws SQLException {
        // Skips objects that have no stored row yet (id below 1) and report that they cannot be
        // saved. Objects with an id of 1 or more always reach the database.
        if (obj != null
                && obj instanceof AADbObject
                && ((AADbObject)obj).getId() < 1
                && !((AADbObject)obj).canSave()) {
            return;
        }

        try {
            super.createOrUpdateInDatabase(obj, clazz);
        } catch(SQLException se) {
            // The message includes the object's toString, so the failing values appear in the log.
            String outputString = "Warning: Error creating or updating object in database. Exception caught and rethrown. Object that failed: " + obj;
            DebugLog.w(TAG, outputString, se);

            // The failure is sent silently through ACRA with the message as custom data, then
            // rethrown, so callers still see the SQLException.
            AAHockeyException e = new AAHockeyException("Warning: Error creating or updating object in database. Most likely this won't crash for the user but is something to keep an eye on", se);
            final ErrorReporter errorReporter = ACRA.getErrorReporter();
            errorReporter.putCustomData("Error_Message", outputString);
            errorReporter.handleSilentException(e);
            throw se;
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

    // Looks up the matching upgrade_vX_to_vY method by name and invokes it reflectively
    private static void upgradeVersion(AADatabaseHelper helper, SQLiteDatabase db, ConnectionSource connectionSource, int v1, int v2) {
        // Locale.US keeps the digits ASCII on every device locale; v1=4 and v2=5 give
        // "upgrade_v4_to_v5".
        String method = String.format(Locale.US, "upgrade_v%d_to_v%d", v1, v2);
        try {
            DebugLog.d(TAG, "invoking %s", method);
            // The method is found by name, so raising AA_CORE_DATABASE_VERSION needs a matching
            // upgrade_vN_to_vN+1 method, or NoSuchMethodException stops the upgrade. An exception
            // thrown inside a step arrives wrapped by invoke and goes to the generic catch, where
            // it is reported and rethrown, so the upgrade stops and the old version is kept.
            AADatabaseHelper.class.getDeclaredMethod(method, SQLiteDatabase.class, ConnectionSource.class).invoke(helper, db, connectionSource);
        } catch (NoSuchMethodException e) {
            // These two failures are rethrown without the ACRA report that the generic catch
            // sends.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            String log = "error upgrading from v" + v1 + " to v" + v2;
            DebugLog.e(TAG, log, e);

            AAHockeyException e1 = new AAHockeyException("db upgrade error: " + log, e);
            final ErrorReporter errorReporter = ACRA.getErrorReporter();
            errorReporter.putCustomData("Error_Message", log);
            errorReporter.handleSilentException(e1);
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v1_to_v2(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        Class<?> clazz = BoardingPass.class;
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "BoardingPass", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v2_to_v3(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        Class<?> clazz = FlightAlarm.class;
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "FlightAlarm", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v3_to_v4(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        Class<?> clazz = RecentSearch.class;
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "RecentSearch", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v4_to_v5(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        // Each column is probed by selecting it; SQLite rejects a select of a missing column, and
        // that rejection is what triggers the ALTER.
        String table = "boarding_passes";
        // does it exist yet?
        try {
            db.rawQuery("SELECT reminder_state FROM " + table, null).close();
        } catch (Exception e) {
            // add the column
            db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN " + "reminder_state"
                    + " " + "INTEGER DEFAULT 0" + ";");
        }
        try {
            db.rawQuery("SELECT last_updated FROM " + table, null).close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN " + "last_updated"
                    + " " + "TIMESTAMP" + ";");
        }
        // These repeated selects confirm that both columns now exist; if an ALTER did not take
        // effect, they throw and the step fails.
        db.rawQuery("SELECT reminder_state FROM " + table, null).close();
        db.rawQuery("SELECT last_updated FROM " + table, null).close();


    }

    @SuppressWarnings("unused")
    private void upgrade_v5_to_v6(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        Class<?> clazz = RequestResponse.class;
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "RequestResponse", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v6_to_v7(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        Class<?> clazz = Airport.class;
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "Airport", e);
        }

        String boardingPassesTable = "boarding_passes";
        // The new date columns on both tables are added as VARCHAR through addColumn, which
        // tolerates columns that already exist.
        addStringColumn(db, boardingPassesTable, "depart_date");
        addStringColumn(db, boardingPassesTable, "boarding_date");
        addStringColumn(db, "flight_alarms", "depart_date");
    }

    private void addStringColumn(SQLiteDatabase db, String tablename, String column) throws Exception {
        addColumn(db, tablename, column, "VARCHAR");
    }

    /**
     * Probe, add if missing, then check again. Running it on a table that already has the column
     * therefore neither duplicates nor fails, while a missing table makes the final select throw.
     */
    private void addColumn(SQLiteDatabase db, String tablename, String column, String columnType) {
        try {
            db.rawQuery("SELECT " + column + " FROM " + tablename, null).close();
        } catch (Exception e) {
            // add the column
            db.execSQL("ALTER TABLE `" + tablename + "` ADD COLUMN " + column
                            + " " + columnType + ";");
        }
        db.rawQuery("SELECT " + column + " FROM " + tablename, null).close();
    }

    @SuppressWarnings("unused")
    private void upgrade_v7_to_v8(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        // The airports column is added first; if that throws, the Reservation table is not created
        // in this step.
        addStringColumn(db, "airports", "admirals_club_url");
        Class<?> clazz = Reservation.class;
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "ReservationList Table", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v8_to_v9(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        Class<?> clazz = Reservation.class;
        try {
            // dropTable with ignoreErrors true lets a missing table pass. Dropping and recreating
            // discards every stored reservation row so the table matches the current entity
            // layout.
            TableUtils.dropTable(connectionSource, clazz, true);
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (Exception e) {
            throw new SQLException("error creating table for " + "ReservationList Table", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v9_to_v10(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        // Four tables are rebuilt in order and their rows are lost. A failure partway leaves the
        // earlier tables rebuilt and the later ones untouched or dropped.
        try {
            TableUtils.dropTable(connectionSource, Reservation.class, true);
            TableUtils.createTableIfNotExists(connectionSource, Reservation.class);
            TableUtils.dropTable(connectionSource, PushRegistration.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushRegistration.class);
            TableUtils.dropTable(connectionSource, LoggingDataModel.class, true);
            TableUtils.createTableIfNotExists(connectionSource, LoggingDataModel.class);
            TableUtils.dropTable(connectionSource, PushMessageDebug.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushMessageDebug.class);
        } catch (Exception e) {
            DebugLog.d(TAG, "upgrade_v9_to_v10 exception: " + e.toString());
            throw new SQLException("error creating tables for version 10", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v10_to_v11(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        // Rebuilding AAdvantageData and Reservation empties both tables; their data has to be
        // fetched again after the upgrade.
        try {
            TableUtils.dropTable(connectionSource, AAdvantageData.class, true);
            TableUtils.createTableIfNotExists(connectionSource, AAdvantageData.class);
            TableUtils.dropTable(connectionSource, Reservation.class, true);
            TableUtils.createTableIfNotExists(connectionSource, Reservation.class);
        } catch (Exception e) {
            DebugLog.d(TAG, "upgrade_v10_to_v11 exception: " + e.toString());
            throw new SQLException("error creating tables for version 11", e);
        }
    }

    @SuppressWarnings("unused")
    private void upgrade_v11_to_v12(SQLiteDatabase db, ConnectionSource connectionSource) throws Exception {
        // The push registration and push debug tables are rebuilt empty, so any stored
        // registration is gone after this step.
        try {
            TableUtils.dropTable(connectionSource, PushRegistration.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushRegistration.class);
            TableUtils.dropTable(connectionSource, PushMessageDebug.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushMessageDebug.class);
        } catch (Exception e) {
            DebugLog.d(TAG, "upgrade_v11_to_v12 exception: " + e.toString());
            throw new SQLException("error creating tables for version 12", e);
        }
    }
}
