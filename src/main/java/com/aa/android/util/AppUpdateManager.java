package com.aa.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.aa.android.BuildConfig;
import com.aa.android.BuildTypes;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.services.DataMigrationManager;
import com.aa.android.services.DataMigrationService;
import com.aa.android.util.cache.ResourceSetCacheManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class AppUpdateManager {

    private static final String TAG = AppUpdateManager.class.getSimpleName();
    private static final String KEY_PREVIOUS_APP_VERSION_CODE = "AAUtils_Key_PreviousAppVersionCode2";
    private static final String KEY_CURRENT_APP_VERSION_CODE = "AAUtils_Key_CurrentAppVersionCode2";

    /**
     * Default used when nothing is saved. A previous code equal to this marks the first installed
     * version.
     */
    private static final String NO_VERSION = "0.0";

    private AppUpdateManager() {
        // utils
    }

    /**
     * Update the app by feeding new version code to checking function. If any caches exists for
     * old version, they should be cleared.
     *
     * @param context context
     * @return true if this new versionCode has been recently saved
     */
    public static boolean updateAppVersion(Context context) {
        // Saved codes are updated before caches are cleared, as handleNewVersion requires.
        boolean isNewAppVersion = updateSavedAppVersionCodes(context);
        if (isNewAppVersion) {
            handleNewVersion(context);
        }
        // On a new app version, or if the last version upgrade did not succeed, start the data migration service.
        if (isNewAppVersion || !DataMigrationManager.isVersionUpgradeSuccess()) {
            DataMigrationService.start(context);
        }
        return isNewAppVersion;
    }

    /**
     * Handle new version of app. Call {@link #updateSavedAppVersionCodes(Context)}
     * before calling this.
     *
     * @param context context of the app
     */
    private static void handleNewVersion(Context context) {
        // Be sure any caches from the last app versionCode have been cleared
        clearCaches(context.getApplicationContext());
    }

    /**
     * Clear caches
     *
     * @param context ApplicationContext
     */
    private static void clearCaches(Context context) {
        ResourceSetCacheManager.clearCaches(context);
    }

    /**
     * For getting current version code of the app as saved by this method which is most likely
     * the versionCode currently installed on the device. The saved version may be different
     * from the applicable app version because this returns the latest version code that was
     * saved while the current version code may have changed and not yet been saved and
     * we only delete caches after creating a new versionCode and after updating the saved
     * value of current versionCode.
     *
     * @return the saved current versionCode
     */
    public static String getSavedCurrentAppVersionCode() {

        String savedVersionCode = PreferencesHelper.getString(KEY_CURRENT_APP_VERSION_CODE, NO_VERSION);
        DebugLog.d(TAG, "Saved current version is: %s", savedVersionCode);
        return savedVersionCode;

    }

    /**
     * For getting previous version of the app. The saved versionCode can be used to compare
     * to "current versionCode" which is obtained via {@link AASysUtils#getAppVersionCode(Context)}.
     *
     * @return the saved previous versionCode
     */
    public static String getSavedPreviousAppVersionCode() {
        String savedVersionCode = PreferencesHelper.getString(KEY_PREVIOUS_APP_VERSION_CODE, NO_VERSION);
        DebugLog.d(TAG, "Saved previous version is: %s", savedVersionCode);
        return savedVersionCode;
    }

    /**
     * Checks if the saved versionCode names are different from the current versionCode,
     * updates the saved versionCode names if so.
     *
     * @param context context of app
     * @return true if the saved versionCode names have been updated
     */
    public static boolean updateSavedAppVersionCodes(Context context) {
        String currentAppVersionCode = AASysUtils.getAppVersionCode(context);
        String savedVersionCode = getSavedCurrentAppVersionCode();
        // Any difference counts as new, including a downgrade. On first launch the saved "0.0"
        // differs, so this returns true and "0.0" becomes the previous code.
        boolean newVersion = !(currentAppVersionCode.equals(savedVersionCode));
        if (newVersion) {
            SharedPreferences.Editor editor = PreferencesHelper.edit();
            editor.putString(KEY_PREVIOUS_APP_VERSION_CODE, savedVersionCode);
            editor.putString(KEY_CURRENT_APP_VERSION_CODE, currentAppVersionCode);
            // apply() writes to disk asynchronously, but later reads through the preferences see
            // the new values immediately.
            editor.apply();
            DebugLog.d(TAG, "updated saved app version codes! current: %s, previous: %s", currentAppVersionCode, savedVersionCode);
        }
        return newVersion;
    }

    /**
     * Check if this is the first time the app is installed
     */
    public static boolean isFirstInstalledVersion() {
        // Stays true for the whole life of the first installed version, until the next version
        // change replaces the "0.0" previous code.
        return getSavedPreviousAppVersionCode().equals(NO_VERSION);
    }

    /**
     * Check if the installed application is expired. This is only the case for beta builds.
     */
    public static boolean isAppExpired(Context applicationContext) {
        // Returns false unless BuildTypes.BETA equals "release".
        if (!"release".equals(BuildTypes.BETA)) {
            return false;
        }

        Calendar calendar = GregorianCalendar.getInstance();
        DebugLog.toastShort(applicationContext, calendar.toString());

        calendar.setTime(BuildConfig.BUILD_DATE);
        // Expiry is 30 calendar days after BuildConfig.BUILD_DATE.
        calendar.add(Calendar.DATE, 30);
        DebugLog.toastShort(applicationContext, calendar.toString());

        long beta_expiration = calendar.getTimeInMillis();
        // A non-positive expiration never counts as expired.
        return beta_expiration > 0 && System.currentTimeMillis() > beta_expiration;
    }
}
