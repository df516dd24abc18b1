/*
 * Gets, replaces and guards the GCM registration token, and limits how often the Google Play
 * Services warning is shown. Both token methods return null unless checkPlayServices reports
 * SUCCESS. init installs ErrorOptions, which stores the time of each shown warning in private
 * SharedPreferences.
 */
package com.aa.android.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.aa.android.R;
import com.aa.android.util.DebugLog;
import com.google.android.gms.iid.InstanceID;

import java.util.concurrent.TimeUnit;

import torvolix.util.GooglePlayServicesHelper;

public class GcmHelper extends GooglePlayServicesHelper {

    private static final String TAG = GcmHelper.class.getSimpleName();
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Minimum gap between two warnings: three days, or 259,200,000 ms.
     */
    private static final long TIME_BETWEEN_GOOGLE_PLAY_FAILED_NOTIFICATIONS = TimeUnit.DAYS.toMillis(3);
    private static final String KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION = "key_last_notification";

    /**
     * Hands the throttling ErrorOptions below to GooglePlayServicesHelper; the policy is not in
     * place until this is called.
     */
    public static void init(){
        setErrorOptions(new ErrorOptions());
    }

    @Nullable
    public static String getGCMRegistrationToken(Context context){
        // Stays null when Play Services is not SUCCESS or getToken throws; the error is only
        // logged, so callers must accept a null token.
        String regId = null;

        PlayServicesStatus status = checkPlayServices(context);
        if (status == PlayServicesStatus.SUCCESS){
            InstanceID instanceID = InstanceID.getInstance(context);
            try {
                regId = instanceID.getToken(GcmHelper.SENDER_ID, "GCM", null);
            } catch (Exception e) {
                DebugLog.e(TAG, "unable to get registration token from Google", e);
            }
        }
        return regId;
    }

    @Nullable
    public static String refreshGCMRegistrationToken(Context context){
        // Deletes the current token before requesting a new one. getGCMRegistrationToken checks
        // Play Services again and catches its own errors, so this catch covers deleteToken.
        if (checkPlayServices(context) == PlayServicesStatus.SUCCESS){
            InstanceID instanceID = InstanceID.getInstance(context);
            try {
                instanceID.deleteToken(GcmHelper.SENDER_ID, "GCM");
                return getGCMRegistrationToken(context);
            } catch (Exception e) {
                DebugLog.e(TAG, "unable to refresh GCM token", e);
            }
        }
        return null;
    }

    public static void showErrorToast(Context context){
        // A Toast needs a Looper on the calling thread; on a plain background thread the warning
        // is skipped.
        if(Looper.myLooper() != null){
            Toast.makeText(context, context.getString(R.string.push_google_play_warning), Toast.LENGTH_LONG).show();
        }
    }

    private static SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences("com.aa.android.GooglePlayServicesHelper",
                Context.MODE_PRIVATE);
    }

    private static final class ErrorOptions implements GooglePlayServicesHelper.ErrorOptions {
        @Override
        public boolean shouldShowErrorDialog(Context context) {
            final SharedPreferences gcmPreferences = getGcmPreferences(context);
            final long previousNotification = gcmPreferences.getLong(KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION, -1);
            final long systemTime = System.currentTimeMillis();

            // -1 means no warning was ever recorded. abs also lets a clock set back by more than
            // three days count as an elapsed interval.
            final boolean shouldDisplay = previousNotification == -1 ||
                    (Math.abs(systemTime - previousNotification) > TIME_BETWEEN_GOOGLE_PLAY_FAILED_NOTIFICATIONS);

            if(shouldDisplay){
                // On the first display the stored time is backdated by three days. So the next
                // check also passes (one second later the gap is three days plus one second) and
                // stores the real time, after which calls wait the full interval.
                final long newNotificationTime = previousNotification == -1 ? systemTime - TIME_BETWEEN_GOOGLE_PLAY_FAILED_NOTIFICATIONS : systemTime;
                gcmPreferences.edit()
                        .putLong(KEY_GOOGLE_PLAY_FAILED_LAST_NOTIFICATION, newNotificationTime)
                        .apply();
            }

            return shouldDisplay;
        }
    }
}
