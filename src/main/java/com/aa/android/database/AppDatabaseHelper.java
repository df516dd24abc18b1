/*
 * Manages schema migrations for the app's ORMLite-backed SQLite database and publishes the list of
 * entity classes it stores. upgradeVersion turns an old and new version pair into the name of a
 * private step method and invokes that method by reflection. Each step creates, drops or recreates
 * entity tables through TableUtils, or adds columns through the probe-then-alter helpers. A column
 * helper first selects the column, adds it only if that query fails, then selects it again so that
 * a failed addition surfaces as an exception. Steps wrap their failures as SQLException, and
 * upgradeVersion logs and reports them instead of letting them propagate.
 */
package com.aa.android.database;

import android.database.sqlite.SQLiteDatabase;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listeners.AppDatabaseHelperInterface;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.BookingAirport;
import com.aa.android.model.database.PushMessageDebug;
import com.aa.android.model.database.PushRegistration;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightAlarm;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.Mile500Data;
import com.aa.android.model.user.SystemwideData;
import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.util.BusinessUtils;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class AppDatabaseHelper implements AppDatabaseHelperInterface {
    private static final String TAG = "AppDatabaseHelper";
    /**
     * Created eagerly, and the private constructor blocks other instances, so get() always returns
     * this one object.
     */
    private static final AppDatabaseHelper INSTANCE = new AppDatabaseHelper();

    /**
     * Entity classes the database holds, filled once by the static block below. getList hands out
     * this same Vector, so a change made through it is seen by every caller.
     */
    private static List<Class<?>> sSupportedClasses;

    public static synchronized AppDatabaseHelper get() {
        return INSTANCE;
    }

    private AppDatabaseHelper() {
        // No-op
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    @Override
    public List<Class<?>> getList() {
        return sSupportedClasses;
    }

    static {
        sSupportedClasses = new Vector<>();
        sSupportedClasses.add(CacheEntry.class);
        sSupportedClasses.add(AAUser.class);
        sSupportedClasses.add(AAdvantageData.class);
        sSupportedClasses.add(Mile500Data.class);
        sSupportedClasses.add(SystemwideData.class);
        sSupportedClasses.add(BoardingPass.class);
        sSupportedClasses.add(FlightAlarm.class);
        sSupportedClasses.add(RecentSearch.class);
        sSupportedClasses.add(Reservation.class);
        sSupportedClasses.add(PushRegistration.class);
        sSupportedClasses.add(LoggingDataModel.class);
        sSupportedClasses.add(PushMessageDebug.class);
        sSupportedClasses.add(BookingAirport.class);
    }

    /**
     * Integer column with no default, so rows already in the table read NULL for it.
     */
    private void addIntegerColumn(SQLiteDatabase database, String tableName, String columnName) throws Exception {
        addColumn(database, tableName, columnName, "INTEGER");
    }

    private void addStringColumn(SQLiteDatabase database, String tableName, String columnName) throws Exception {
        addColumn(database, tableName, columnName, "VARCHAR");
    }

    /**
     * Adding a column this way is idempotent: the first SELECT fails only when the column does not
     * exist yet, so running a step twice leaves an existing column untouched. The table and column
     * names are concatenated into the SQL as given. The method is protected rather than private,
     * so code in the same package or a subclass can call it.
     */
    protected void addColumn(SQLiteDatabase database, String tableName, String columnName, String columnType) {
        try {
            // Compiling a SELECT that names a missing column throws, and that is the signal to add
            // it. The cursor is closed at once because only the query's success matters.
            database.rawQuery("SELECT " + columnName + " FROM " + tableName, null).close();
        } catch (Exception ex) {
            database.execSQL("ALTER TABLE `" + tableName + "` ADD COLUMN " + columnName + " " + columnType + ";");
        }
        // This second probe has no catch. If ALTER TABLE did not produce the column, it throws out
        // of the helper and the calling step fails.
        database.rawQuery("SELECT " + columnName + " FROM " + tableName, null).close();
    }

    private void addBooleanColumn(SQLiteDatabase database, String tableName, String columnName) throws Exception {
        // The default of 0 gives existing rows false instead of NULL when the column appears.
        addColumnWithDefault(database, tableName, columnName, "BOOLEAN", "0");
    }

    /**
     * Follows the same probe, alter and re-probe sequence as addColumn, but adds a DEFAULT clause
     * so rows already present receive defaultValue.
     */
    private void addColumnWithDefault(SQLiteDatabase database, String tableName, String columnName, String columnType,
                                      String defaultValue) {
        try {
            database.rawQuery("SELECT " + columnName + " FROM " + tableName, null).close();
        } catch (Exception ex) {
            database.execSQL(
                    "ALTER TABLE `" + tableName + "` ADD COLUMN " + columnName + " " + columnType + " DEFAULT " + defaultValue + ";");
        }
        database.rawQuery("SELECT " + columnName + " FROM " + tableName, null).close();
    }

    /**
     * Dates are stored in VARCHAR text columns, exactly as addStringColumn creates them.
     */
    private void addDateColumn(SQLiteDatabase database, String tableName, String columnName) throws Exception {
        addStringColumn(database, tableName, columnName);
    }

    /**
     * Runs one migration step per call. For example, oldVersion 12 and newVersion 13 build the
     * name "upgrade_v12_to_v13". A pair with no matching method, such as 12 and 14, fails the
     * lookup.
     */
    @Override
    public void upgradeVersion(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                               int newVersion) {
        // Each upgrade step is a private method looked up by name and invoked reflectively.
        String methodName = String.format(Locale.US, "upgrade_v%d_to_v%d", oldVersion, newVersion);
        try {
            DebugLog.d(TAG, "invoking %s", methodName);
            // getDeclaredMethod finds private methods, but the parameter types must match exactly,
            // so every step keeps the (SQLiteDatabase, ConnectionSource) signature. The step
            // methods have no direct callers, so renaming one or changing its parameters breaks
            // this lookup. A version change that needs no schema work still needs a method, which
            // is why the 5 to 6 step is empty.
            Method method = AppDatabaseHelper.class.getDeclaredMethod(methodName,
                                                                      SQLiteDatabase.class, ConnectionSource.class);
            // The call is made from inside this class, so access to the private method is allowed.
            // An exception thrown by the step arrives wrapped in an InvocationTargetException and
            // lands in the generic catch below.
            method.invoke(this, database, connectionSource);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            // A failure inside a step is logged and sent to the crash reporter but not rethrown,
            // so upgradeVersion returns normally after reporting it.
            String message = "error upgrading from v" + oldVersion + " to v" + newVersion;
            String reportMessage = "db upgrade error: " + message;
            DebugLog.e(TAG, message, e);
            BusinessUtils.get().getCrashReporterListener().report(e, reportMessage, message);
        }
    }

    // 1 to 2.
    private void upgrade_v1_to_v2(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // createTableIfNotExists leaves an existing table alone, so this step also succeeds on a
        // database that already has the table.
        try {
            TableUtils.createTableIfNotExists(connectionSource, BoardingPass.class);
        } catch (Exception ex) {
            throw new SQLException("error creating table for BoardingPass", ex);
        }
    }

    // 2 to 3.
    private void upgrade_v2_to_v3(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            TableUtils.createTableIfNotExists(connectionSource, FlightAlarm.class);
        } catch (Exception ex) {
            throw new SQLException("error creating table for FlightAlarm", ex);
        }
    }

    // 3 to 4.
    private void upgrade_v3_to_v4(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            TableUtils.createTableIfNotExists(connectionSource, RecentSearch.class);
        } catch (Exception ex) {
            throw new SQLException("error creating table for RecentSearch", ex);
        }
    }

    // 4 to 5.
    private void upgrade_v4_to_v5(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // Add "reminder_state" and "last_updated" columns
        try {
            // Uses the same probe-then-alter pattern as addColumnWithDefault, written inline for
            // two columns. reminder_state defaults to 0, while last_updated has no default and
            // reads NULL on old rows.
            database.rawQuery("SELECT reminder_state FROM boarding_passes", null).close();
        } catch (Exception ex) {
            database.execSQL("ALTER TABLE `boarding_passes` ADD COLUMN reminder_state INTEGER DEFAULT 0;");
        }

        try {
            database.rawQuery("SELECT last_updated FROM boarding_passes", null).close();
        } catch (Exception ex) {
            database.execSQL("ALTER TABLE `boarding_passes` ADD COLUMN last_updated TIMESTAMP;");
        }

        // Check again to make sure column was added successfully - this will throw an exception if it was not.
        database.rawQuery("SELECT reminder_state FROM boarding_passes", null).close();
        database.rawQuery("SELECT last_updated FROM boarding_passes", null).close();
    }

    // 5 to 6.
    private void upgrade_v5_to_v6(SQLiteDatabase database, ConnectionSource connectionSource) {
        // nothing to do here.
    }


    // 6 to 7
    private void upgrade_v6_to_v7(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // Creates the airports table mapped by Airport, then adds date text columns to the
        // existing boarding pass and flight alarm tables.
        try {
            TableUtils.createTableIfNotExists(connectionSource, Airport.class);
        } catch (Exception ex) {
            throw new SQLException("error creating table for Airport", ex);
        }

        addStringColumn(database, "boarding_passes", "depart_date");
        addStringColumn(database, "boarding_passes", "boarding_date");
        addStringColumn(database, "flight_alarms", "depart_date");
    }

    // 7 to 8
    private void upgrade_v7_to_v8(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // Needs the airports table from the 6 to 7 step. If that table is absent, both the probe
        // and ALTER TABLE fail and the step throws.
        addStringColumn(database, "airports", "admirals_club_url");
        try {
            TableUtils.createTableIfNotExists(connectionSource, Reservation.class);
        } catch (Exception ex) {
            throw new SQLException("error creating table for ReservationList Table", ex);
        }
    }

    // 8 to 9
    private void upgrade_v8_to_v9(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Dropping and recreating the table discards every stored reservation row. Passing
            // true to dropTable ignores errors such as a missing table, so the recreate still
            // runs.
            TableUtils.dropTable(connectionSource, Reservation.class, true);
            TableUtils.createTableIfNotExists(connectionSource, Reservation.class);
        } catch (Exception e) {
            throw new SQLException("error creating table for ReservationList Table", e);
        }
    }

    // 9 to 10
    private void upgrade_v9_to_v10(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // Applies the same drop-and-recreate pattern to four tables, so the rows stored in all of
        // them are lost. A failure partway through leaves the earlier tables already rebuilt.
        try {
            TableUtils.dropTable(connectionSource, Reservation.class, true);
            TableUtils.createTableIfNotExists(connectionSource, Reservation.class);
            TableUtils.dropTable(connectionSource, PushRegistration.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushRegistration.class);
            TableUtils.dropTable(connectionSource, LoggingDataModel.class, true);
            TableUtils.createTableIfNotExists(connectionSource, LoggingDataModel.class);
            TableUtils.dropTable(connectionSource, PushMessageDebug.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushMessageDebug.class);
        } catch (Exception ex) {
            DebugLog.d(TAG, "upgrade_v9_to_v10 exception: " + ex.toString());
            throw new SQLException("error creating tables for version 10", ex);
        }
    }

    // 10 to 11
    private void upgrade_v10_to_v11(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Both tables come back empty, and their structure now follows the current entity
            // mappings.
            TableUtils.dropTable(connectionSource, AAdvantageData.class, true);
            TableUtils.createTableIfNotExists(connectionSource, AAdvantageData.class);
            TableUtils.dropTable(connectionSource, Reservation.class, true);
            TableUtils.createTableIfNotExists(connectionSource, Reservation.class);
        } catch (Exception ex) {
            DebugLog.d(TAG, "upgrade_v10_to_v11 exception: " + ex.toString());
            throw new SQLException("error creating tables for version 11", ex);
        }
    }

    // 11 to 12
    private void upgrade_v11_to_v12(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Push registration and push debug rows are discarded by the rebuild.
            TableUtils.dropTable(connectionSource, PushRegistration.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushRegistration.class);
            TableUtils.dropTable(connectionSource, PushMessageDebug.class, true);
            TableUtils.createTableIfNotExists(connectionSource, PushMessageDebug.class);
        } catch (Exception ex) {
            DebugLog.d(TAG, "upgrade_v11_to_v12 exception: " + ex.toString());
            throw new SQLException("error creating tables for version 12", ex);
        }
    }

    // 12 to 13
    private void upgrade_v12_to_v13(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Each column is probed before it is added, so columns that already exist are skipped.
            // display_eq_data is the only one here with a default, which is 0.
            addBooleanColumn(database, "accounts", "display_eq_data");
            addStringColumn(database, "accounts", "eq_progress_exp");
            addStringColumn(database, "accounts", "prev_year_eq_data");

            addIntegerColumn(database, "accounts", "ytd_qual_dollars");
            addIntegerColumn(database, "accounts", "max_gold_dollars");
            addIntegerColumn(database, "accounts", "max_plat_dollars");
            addIntegerColumn(database, "accounts", "max_plat_pro_dollars");
            addIntegerColumn(database, "accounts", "max_exec_plat_dollars");
            addIntegerColumn(database, "accounts", "max_conciergekey_dollars");
            addIntegerColumn(database, "accounts", "max_plat_pro_miles");
            addIntegerColumn(database, "accounts", "max_conciergekey_miles");
            addIntegerColumn(database, "accounts", "max_plat_pro_segs");
            addIntegerColumn(database, "accounts", "max_conciergekey_segs");
        } catch (Exception ex) {
            DebugLog.d(TAG, "upgrade_v12_to_v13 exception: " + ex.toString());
            throw new SQLException("error creating tables for version 13", ex);
        }
    }

    // 13 to 14
    private void upgrade_v13_to_v14(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // Recreate the accounts table and copy the old rows into it
        try {
            // Rebuilds the table by copying: the old table is renamed aside, a fresh table is
            // created from the AAdvantageData mapping, the rows are copied across, and the old
            // table is dropped. The rename must come first so the name is free for the new table.
            // The INSERT targets accounts, so this relies on the mapping creating a table with
            // that name.
            database.execSQL("ALTER TABLE accounts RENAME TO ACCOUNTS_TEMP;");
            TableUtils.createTableIfNotExists(connectionSource, AAdvantageData.class);
            // An INSERT without a column list fills columns by position, so the SELECT list must
            // match the new table's column count and order exactly. Adding or reordering a column
            // in the mapping requires changing this list to match.
            database.execSQL("INSERT into accounts SELECT + _id,aa_number,name,first_name,last_name,status_str,status_expr,member_since,last_activity,ytd_qual_dollars,max_gold_dollars,max_plat_dollars,max_plat_pro_dollars,max_exec_plat_dollars,max_conciergekey_dollars,prog_to_date_miles,ytd_qual_miles,max_gold_miles,max_plat_miles,max_plat_pro_miles,max_exec_plat_miles,max_conciergekey_miles,ytd_qual_segs,max_gold_segs,max_plat_segs,max_plat_pro_segs,max_exec_plat_segs,max_conciergekey_segs,upgrade_qualify,miles_toward_upgrade,miles_with_expiration,miles_expiration_date,mile_500_upgrade_balance,million_miler_mileage,million_miler_level_code,total_award_mileage,miles_until_upgrade,points_until_upgrade,segments_until_upgrade,mile_500_prev_balance,has_systemwide_upgrade,eq_progress_exp,prev_year_eq_data FROM ACCOUNTS_TEMP;");
            database.execSQL("DROP TABLE ACCOUNTS_TEMP;");
        } catch (Exception ex) {
            DebugLog.d(TAG, "upgrade_v13_to_v14 exception: " + ex.toString());
            throw new SQLException("error creating tables for version 14", ex);
        }
    }

    // 14 to 15
    private void upgrade_v14_to_v15(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // BookingAirport gets its own table, separate from airports.
            TableUtils.createTableIfNotExists(connectionSource, BookingAirport.class);
        } catch (Exception ex) {
            throw new SQLException("error creating table for BookingAirport", ex);
        }
    }

    // 15 to 16
    private void upgrade_v15_to_v16(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // The tier_expiry_date column is stored as text through addDateColumn, and existing
            // accounts read NULL for it.
            addDateColumn(database, "accounts", "tier_expiry_date");
        } catch (Exception e) {
            throw new SQLException("error creating columen=tier_expiry_date");
        }
    }

    // 16 to 17
    private void upgrade_v16_to_v17(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Adds reservation_status to the reservation table as text, so existing rows read NULL
            // for it.
            addStringColumn(database, "reservation", "reservation_status");
        } catch (Exception e) {
            throw new SQLException("error creating table for Reservation", e);
        }
    }

    // 17 to 18
    private void upgrade_v17_to_v18(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // hide_country_name defaults to false for airports already stored.
            addBooleanColumn(database, "airports", "hide_country_name");
        } catch (Exception e) {
            throw new SQLException("error adding boolean column for Airport.java", e);
        }
    }

    // 18 to 19
    private void upgrade_v18_to_v19(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Existing users read false for is_cobranded_card_member because of the boolean
            // default.
            addBooleanColumn(database, "users", "is_cobranded_card_member");
        } catch (Exception e) {
            throw new SQLException("error creating column=", e);
        }
    }

    // 19 to 20
    private void upgrade_v19_to_v20(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Recent searches gain two flags that default to 0 and two date text columns that read
            // NULL on existing rows.
            addBooleanColumn(database, "recent_searches", "is_booking_search");
            addBooleanColumn(database, "recent_searches", "is_round_trip");
            addDateColumn(database, "recent_searches", "depart_date");
            addDateColumn(database, "recent_searches", "arrive_date");
        } catch (Exception e) {
            throw new SQLException("error creating column=", e);
        }
    }

    // 20 to 21
    private void upgrade_v20_to_v21(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Only drops the logging table; this step does not recreate it.
            TableUtils.dropTable(connectionSource, LoggingDataModel.class, true);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 20 to 21", e);
        }
    }

    // 21 to 22
    private void upgrade_v21_to_v22(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        // Drop the Airport and BookingAirport tables
        try {
            // Drops both airport tables, and true means a table that is already missing causes no
            // error.
            TableUtils.dropTable(connectionSource, Airport.class, true);
            TableUtils.dropTable(connectionSource, BookingAirport.class, true);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 21 to 22", e);
        }
    }

    // 22 to 23
    private void upgrade_v22_to_v23(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // Steps from 22 onward delegate to top-level functions in AppDatabaseHelperExtsKt,
            // passing this along with the database and connection source. Any exception is wrapped
            // with the version pair in its message.
            AppDatabaseHelperExtsKt.upgradeV22ToV23(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 22 to 23", e);
        }
    }

    // 23 to 24
    private void upgrade_v23_to_v24(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            AppDatabaseHelperExtsKt.upgradeV23ToV24(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 23 to 24", e);
        }
    }

    // 24 to 25
    private void upgrade_v24_to_v25(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            AppDatabaseHelperExtsKt.upgradeV24ToV25(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 24 to 25", e);
        }
    }

    // 25 to 26
    private void upgrade_v25_to_v26(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            AppDatabaseHelperExtsKt.upgradeV25ToV26(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 25 to 26", e);
        }
    }

    // 26 to 27
    private void upgrade_v26_to_v27(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            AppDatabaseHelperExtsKt.upgradeV26ToV27(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 26 to 27", e);
        }
    }

    // 27 to 28
    private void upgrade_v27_to_v28(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            AppDatabaseHelperExtsKt.upgradeV27ToV28(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 27 to 28", e);
        }
    }

    // 28 to 29
    private void upgrade_v28_to_v29(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
        try {
            // This is the newest step. Moving to a further version needs a new upgrade_v29_to_v30
            // method with the same parameters, or upgradeVersion cannot find it.
            AppDatabaseHelperExtsKt.upgradeV28ToV29(this, database, connectionSource);
        } catch (Exception e) {
            throw new SQLException("Error upgrading db from 28 to 29", e);
        }
    }
}
