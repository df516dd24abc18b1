/*
 * Decides whether Google Play services can be used for push messaging and keeps the push
 * registration id in app-private preferences. registerIfNeeded is the entry point. It queries
 * availability, shows the library's error dialog when the problem is user-recoverable (at most
 * once per throttle window), and on success either starts a fresh registration when no usable id
 * is stored or sends an id change when the needs-update flag is set. saveRegistrationId stores the
 * id with the app version and the previous id, so getRegistrationId returns empty after an app
 * upgrade. A volatile static holds the last resolved status, and every resolveStatusCode call
 * overwrites it.
 */
package com.aa.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.aa.android.AApplication;
import com.aa.android.network.CacheStore;
import com.aa.android.network.api.GcmRegisterApi;
import com.aa.android.services.MbpRegisterPushService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GooglePlayServicesHelper {

    /**
     * SUCCESS means usable. ERROR_USER_RESOLUTION means the library calls the error
     * user-recoverable and prompting is not disabled. ERROR_NO_RESOLUTION covers everything else,
     * including recoverable errors when prompting is disabled.
     */
    public enum PlayServicesStatus {
        SUCCESS,
        ERROR_USER_RESOLUTION,
        ERROR_NO_RESOLUTION
    }

    private static final String TAG = GooglePlayServicesHelper.class.getSimpleName();

    private static final String PREFS_NAME = "com.aa.android.GooglePlayServicesHelper";

    // Old preferences file, only read as a fallback for the registration id and cleared afterwards
    private static final String LEGACY_PREFS_NAME = "GooglePlayServicesHelper";

    private static final String PROPERTY_REGISTRATION_ID = "key_registration_id";
    private static final String PROPERTY_APP_VERSION = "key_app_version";
    private static final String PROPERTY_LAST_NOTIFICATION = "key_last_notification";
    /**
     * Flag in the current preferences file. While it is true, the legacy file is not read for the
     * id, and it is cleared on the next save.
     */
    private static final String LEGACY_PREFS_CHECKED = "key_check_3.5.0_prefs";
    private static final String PROPERTY_OLD_REGISTRATION_ID = "key_old_registration_id";
    /**
     * True only when the last save replaced a non-empty id with a different one; registerIfNeeded
     * reads it to decide whether to send the old and new ids.
     */
    private static final String PROPERTY_REGISTRATION_NEEDS_UPDATE = "key_registration_needs_update";

    /**
     * Null until the first resolution, so getPlayServicesStatus queries once and then reuses this
     * value.
     */
    private static volatile GooglePlayServicesHelper.PlayServicesStatus cachedStatus;

    /**
     * An empty regId covers both never registered and registered under another app version, so
     * both lead to a new registration. A kept id is re-sent only when the needs-update flag is
     * set. When the status is not SUCCESS, nothing happens beyond the prompt. resultCode is passed
     * unchanged as the request code of the library's error dialog.
     */
    public static PlayServicesStatus registerIfNeeded(Activity activity, CacheStore cacheStore, int resultCode) {
        PlayServicesStatus status = checkPlayServicesStatus(activity, resultCode);

        if (status == PlayServicesStatus.SUCCESS) {
            String regId = getRegistrationId(activity);
            Logger.debug("regId", "regId:\n\n%s", regId);
            if (regId.isEmpty()) {
                GcmRegisterApi.Callable.register(cacheStore, activity, null);
            } else if (isRegistrationNeedsUpdate(activity)) {
                MbpRegisterPushService.updateRegistrationId(activity, getOldRegistrationId(activity), regId);
            }

        }

        return status;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        // Counts ERROR_USER_RESOLUTION as available, because the user can still resolve it.
        return getPlayServicesStatus(context) != PlayServicesStatus.ERROR_NO_RESOLUTION;
    }

    /**
     * Also overwrites the cached status, as a side effect of resolveStatusCode.
     */
    public static boolean isAvailableForResultCode(int resultCode) {
        return resolveStatusCode(resultCode) != PlayServicesStatus.ERROR_NO_RESOLUTION;
    }

    /**
     * Returns the cached value after the first call. A later change on the device is only seen
     * after queryPlayServicesStatus, resolveStatusCode or isAvailableForResultCode refresh the
     * cache.
     */
    public static PlayServicesStatus getPlayServicesStatus(Context context) {
        if (cachedStatus == null) {
            cachedStatus = queryPlayServicesStatus(context);
        }

        return cachedStatus;
    }

    /**
     * Always asks the library again and, through resolveStatusCode, replaces the cached status.
     */
    public static PlayServicesStatus queryPlayServicesStatus(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        return resolveStatusCode(resultCode);
    }

    /**
     * SUCCESS is checked first, then the prompt-disabled switch together with the library's
     * recoverable test. For example, a recoverable code with prompts disabled resolves to
     * ERROR_NO_RESOLUTION.
     */
    public static PlayServicesStatus resolveStatusCode(int resultCode) {
        if (resultCode == ConnectionResult.SUCCESS) {
            cachedStatus = PlayServicesStatus.SUCCESS;
        } else if (!AApplication.isPlayServicesPromptDisabled() && GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            cachedStatus = PlayServicesStatus.ERROR_USER_RESOLUTION;
        } else {
            Logger.debug(TAG, "This device is not supported.");
            cachedStatus = PlayServicesStatus.ERROR_NO_RESOLUTION;
        }

        return cachedStatus;
    }

    /**
     * Queries afresh instead of using the cache, so the prompt reflects the device's current
     * state.
     */
    public static PlayServicesStatus checkPlayServicesStatus(Activity activity, int resultCode) {
        PlayServicesStatus status = queryPlayServicesStatus(activity);

        switch (status) {
            case ERROR_USER_RESOLUTION:

                // Prompt user
                int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
                showGpsDialog(errorCode, activity, resultCode);

                break;
        }

        return status;
    }

    /**
     * Allows at most one prompt per three-day window, measured from the stored timestamp; a stored
     * -1 means never shown. Because of Math.abs, a timestamp up to three days in the future also
     * suppresses the prompt.
     */
    public static boolean shouldShowGpsDialog(Context context) {
        SharedPreferences prefs = getPreferences(context);

        final long nowMs = System.currentTimeMillis();
        final long lastNotificationMs = prefs.getLong(PROPERTY_LAST_NOTIFICATION, -1L);

        boolean shouldShow = true;

        if (lastNotificationMs != -1L) {
            long lastNotificationDeltaMs = Math.abs(nowMs - lastNotificationMs);
            // 259,200,000 ms, which still fits in an int.
            final long threeDaysMs = 1000 * 60 * 60 * 24 * 3;

            if (lastNotificationDeltaMs <= threeDaysMs) {
                shouldShow = false;
            }
        }

        if (shouldShow) {
            // On the very first showing, the stored time is backdated by three days, so the window
            // does not start yet. Shown at T, it stores T-3d. A call at T+1s sees a gap above
            // three days, shows again and stores T+1s. A call at T+2d is then suppressed.
            long lastNotification = (lastNotificationMs == -1L ? (nowMs - (1000 * 60 * 60 * 24 * 3)) : nowMs);

            // Update prefs
            prefs.edit()
                    .putLong(PROPERTY_LAST_NOTIFICATION, lastNotification)
                    .apply();
        }

        return shouldShow;
    }

    private static void showGpsDialog(int errorCode, Activity activity, int resultCode) {
        // The application context backs the preferences and the dismiss listener; the activity
        // itself is what getErrorDialog takes.
        Context context = activity.getApplicationContext();
        final boolean shouldShowDialog = shouldShowGpsDialog(context);

        if (shouldShowDialog) {
            Logger.info(TAG, "showing gps dialog");

            final Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, resultCode);
            dialog.setOnDismissListener(new GpsDialogDismissListener(context));
            dialog.show();
        }
    }

    public static void showPlayServicesRequiredToast(Context context) {
        Toast.makeText(context, "This device will not be able to receive push notifications without the most current version of Google Play Services", Toast.LENGTH_LONG).show();
    }

    /**
     * The previous id is read before it is overwritten, from the legacy file too when that
     * fallback applies, so it can be kept for the needs-update call. Example: old A and new B sets
     * the flag; an empty old id, or one equal to the new id, clears it.
     */
    public static void saveRegistrationId(Context context, String regId) {
        SharedPreferences prefs = getPreferences(context);
        int appVersion = CommonUtils.getAppVersion();
        String oldRegId = getStoredRegistrationId(context);

        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_OLD_REGISTRATION_ID, oldRegId);
        editor.putString(PROPERTY_REGISTRATION_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.putBoolean(PROPERTY_REGISTRATION_NEEDS_UPDATE, !oldRegId.isEmpty() && !oldRegId.equals(regId));
        editor.apply();

        // Once the legacy flag is set, the old file is wiped and the flag reset to false.
        if (isLegacyPrefsChecked(context)) {
            clearLegacyPreferences(context);
        }
    }

    /**
     * Returns empty when no id is stored or when the stored app version differs from the current
     * one. A missing version reads as Integer.MIN_VALUE, so it also counts as changed.
     */
    public static String getRegistrationId(Context context) {
        String registrationId = getStoredRegistrationId(context);

        if (registrationId.isEmpty()) {
            Logger.debug(TAG, "Registration not found.");
            registrationId = "";
        } else {
            int registeredVersion = getPreferences(context).getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
            int currentVersion = CommonUtils.getAppVersion();
            if (registeredVersion != currentVersion) {
                Logger.debug(TAG, "App version changed.");
                registrationId = "";
            }
        }
        return registrationId;
    }

    public static String getOldRegistrationId(Context context) {
        return getPreferences(context).getString(PROPERTY_OLD_REGISTRATION_ID, "");
    }

    public static void setRegistrationNeedsUpdate(Context context, boolean needsUpdate) {
        getPreferences(context)
                .edit()
                .putBoolean(PROPERTY_REGISTRATION_NEEDS_UPDATE, needsUpdate)
                .apply();
    }

    public static boolean isRegistrationNeedsUpdate(Context context) {
        return getPreferences(context).getBoolean(PROPERTY_REGISTRATION_NEEDS_UPDATE, false);
    }

    /**
     * Falls back to the legacy file only while the primary value is empty, the legacy flag is
     * false and the device is not a legacy device.
     */
    private static String getStoredRegistrationId(Context context) {
        String registrationId = getPreferences(context).getString(PROPERTY_REGISTRATION_ID, "");

        if (registrationId.isEmpty() && !isLegacyPrefsChecked(context) && !CommonUtils.isLegacyDevice()) {
            // Fall back to the legacy preferences file
            registrationId = getLegacyPreferences(context).getString(PROPERTY_REGISTRATION_ID, "");
        }

        return registrationId;
    }

    private static boolean isLegacyPrefsChecked(Context context) {
        return getPreferences(context).getBoolean(LEGACY_PREFS_CHECKED, false);
    }

    /**
     * Resets the flag to false and removes every entry from the legacy file; both writes are
     * asynchronous apply calls.
     */
    private static void clearLegacyPreferences(Context context) {
        // Clear flag
        getPreferences(context)
                .edit()
                .putBoolean(LEGACY_PREFS_CHECKED, false)
                .apply();

        // Clear all old preferences
        getLegacyPreferences(context)
                .edit()
                .clear()
                .apply();
    }

    private static SharedPreferences getLegacyPreferences(Context context) {
        return context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
