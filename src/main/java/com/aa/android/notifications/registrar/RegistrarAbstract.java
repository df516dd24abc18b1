/*
 * Base for registrars that reconcile stored push registration records with a backend. Subclasses
 * supply the two record types they own and override sync and syncDevice, which are empty here and
 * exist so overrides can call super. The retry policy and listener passed in at construction are
 * shared with subclasses, which report each record they touch through the listener. The two
 * protected helpers work straight on the stored records: one demotes registered records tied to a
 * token, the other deletes stale ones.
 */
package com.aa.android.notifications.registrar;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.notifications.data.Preferences;
import com.aa.android.notifications.model.Retryable;

import java.util.Date;
import java.util.List;

public abstract class RegistrarAbstract {

    private static final String TAG = RegistrarAbstract.class.getSimpleName();

    protected final Retryable retryable;
    protected final RegistrarListener listener;

    protected RegistrarAbstract(@NonNull Retryable retryable,
                                @NonNull RegistrarListener listener) {
        this.retryable = retryable;
        this.listener = listener;
    }

    protected abstract PushRegistration.Type getRegistrationType();
    protected abstract PushRegistration.Type getDeviceRegistrationType();

    public void sync() {
    }

    public void syncDevice() {
    }

    /**
     * Loads the REGISTERED records for the given token and saves each as UNKNOWN with an
     * explanatory message, so a later sync no longer treats them as registered and can register
     * them again. A failure on one record is logged and the loop moves on to the rest.
     */
    protected void resetRegistrationsByDeviceToken(String deviceToken) {
        List<com.aa.android.model.database.PushRegistration> registrations = com.aa.android.model.database.PushRegistration.findRegistrations(deviceToken, PushRegistration.State.REGISTERED);
        for(com.aa.android.model.database.PushRegistration r : registrations) {
            try {
                r.setLastProcessedMessage("Registered registration has been reset due to using older device token.");
                com.aa.android.model.database.PushRegistration.saveRegistrationState(r, PushRegistration.State.UNKNOWN);
            }
            catch (Exception e) {
                DebugLog.e(TAG, "unable delete a registration to purge", e);
            }
        }
    }

    /**
     * Deletes a record only when it is both finished or stuck and old enough. Finished or stuck
     * means not REGISTERED, or at or past the retry limit. Old enough means the age since its last
     * processed time is at least the purge age. For example, with a purge age of 86400000 ms, a
     * FAILED record last processed 90000000 ms ago is deleted, while a REGISTERED record under the
     * retry limit is always kept. A missing timestamp or failed delete is caught and logged, so
     * one bad record does not stop the purge.
     */
    protected void purgeOldRegistrations() {
        List<com.aa.android.model.database.PushRegistration> registrations = com.aa.android.model.database.PushRegistration.getAllRegistrations();
        for(com.aa.android.model.database.PushRegistration r : registrations) {
            try {
                if(((r.getState() != PushRegistration.State.REGISTERED) || (r.getRetries() >= Preferences.getRetryLimit()))) {
                    long age = new Date().getTime() - r.getLastProcessedTimestamp().getTime();
                    if(age >= Preferences.getPurgeAgeMilli()) {
                        r.delete();
                    }
                }
            }
            catch (Exception e) {
                DebugLog.e(TAG, "unable delete a registration to purge", e);
            }
        }
    }

    /**
     * Callbacks fired by subclasses: onSync and onSyncDevice after an account or device record is
     * processed, onSyncDeviceEnd once the device step finishes, and onSyncEnd once a whole type
     * has been reconciled.
     */
    public interface RegistrarListener {
        void onSync(com.aa.android.model.database.PushRegistration pushRegistration);
        void onSyncDevice(com.aa.android.model.database.PushRegistration pushRegistration);
        void onSyncDeviceEnd(com.aa.android.model.database.PushRegistration pushRegistration);
        void onSyncEnd(PushRegistration.Type type);
    }
}
