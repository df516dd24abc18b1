/*
 * Runs one-time data migrations when the migration version stored in preferences differs from
 * VERSION. upgrade(Context) reads the last stored version (0 if none), runs the needed steps, and
 * records whether the attempt succeeded. It saves VERSION only on success, so a failed run is
 * attempted again on the next call. A first installed version skips the steps but is still marked
 * as migrated.
 */
package com.aa.android.services;

import android.content.Context;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.receivers.FlightAlarmReceiver;
import com.aa.android.util.AppUpdateManager;

public final class DataMigrationManager {
    public static final int VERSION = 3;
    private static final String TAG = DataMigrationManager.class.getSimpleName();
    private static final String VERSION_KEY = "com.aa.android.datamigrationmanager.version";
    private static final String VERSION_UPGRADE_SUCCESS_KEY = "com.aa.android.datamigrationmanager.version_upgrade_success";

    /**
     * Perform the migration.
     */
    static void upgrade(Context context) {
        context = context.getApplicationContext();
        int lastVersion = getLastVersion();
        // This also runs when the stored version is above VERSION. In that case no step runs and
        // success stays true, so VERSION overwrites the higher value.
        if (lastVersion != VERSION) {
            boolean success = upgrade(context, lastVersion);
            setVersionUpgradeSuccess(success);
            if (success) {
                saveVersion();
            }
        }
    }

    private static boolean upgrade(Context context, int lastVersion) {
        boolean success = true;
        if (AppUpdateManager.isFirstInstalledVersion()) {
            DebugLog.d(TAG, "first installed version");
        } else {
            DebugLog.d(TAG, "migrating from version %d to version %d", lastVersion, VERSION);
            // Any stored version below 3, including the default 0, runs the version 3 step.
            // Results are combined with &=, so the overall result is false if any step returns
            // false.
            if (lastVersion < VERSION) {
                success &= v3_upgrade(context);
            }
        }

        return success;
    }

    private DataMigrationManager() {
    }

    private static int getLastVersion() {
        return PreferencesHelper.getInt(VERSION_KEY, 0);
    }

    public static boolean isVersionUpgradeSuccess() {
        // Reports false until an upgrade attempt has recorded a result.
        return PreferencesHelper.getBoolean(VERSION_UPGRADE_SUCCESS_KEY, false);
    }

    private static void saveVersion() {
        PreferencesHelper.edit().putInt(VERSION_KEY, VERSION).apply();
    }

    private static void setVersionUpgradeSuccess(boolean success) {
        PreferencesHelper.saveBoolean(VERSION_UPGRADE_SUCCESS_KEY, success);
    }

    /**
     * Migration to version 3: cancels all flight alarms.
     * @param context - passed on to cancel the alarms
     * @return true if all actions completed successfully, false otherwise
     */
    private static boolean v3_upgrade(Context context) {
        FlightAlarmReceiver.cancelAllAlarms(context);
        return true;
    }
}
