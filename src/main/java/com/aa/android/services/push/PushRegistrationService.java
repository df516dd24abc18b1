/*
 * Intent service that keeps the server's push registrations in step with this device, for
 * reservations and for the account. The nested Builder chooses one of three actions and, for a
 * sync, the registration type as a string extra. onHandleIntent builds new reservation and account
 * registrars for each intent and calls syncDevice or sync on them. The service passes itself to
 * each registrar as the listener; its callbacks are empty and can be overridden by subclasses. Any
 * exception thrown while handling an intent is logged and reported silently instead of crashing
 * the service.
 */
package com.aa.android.services.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.aa.android.push.PushRegistration;
import com.aa.android.push.RegistrarAbstract;
import com.aa.android.push.RegistrarAccount;
import com.aa.android.push.RegistrarReservation;
import com.aa.android.push.RegistrarRetryable;
import com.aa.android.push.gcm.GcmHelper;
import com.aa.android.util.AAHockeyException;
import com.aa.android.util.DebugLog;

import org.acra.ACRA;
import org.acra.ErrorReporter;

public class PushRegistrationService extends IntentService implements RegistrarAbstract.RegistrarListener {
    private static final String TAG = PushRegistrationService.class.getSimpleName();

    public PushRegistrationService() {
        super(TAG);
    }

    /**
     * Both registrars are rebuilt for each handled intent, so no registrar state carries over
     * between intents.
     */
    private RegistrarAbstract registrarReservation;
    private RegistrarAbstract registrarAccount;

    /**
     * Intents with no action are dropped before any registrar is built.
     */
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        registrarReservation = new RegistrarReservation(this, new RegistrarRetryable(), this);
        registrarAccount = new RegistrarAccount(this, new RegistrarRetryable(), this);

        try {
            switch (intent.getAction()) {
                case "com.aa.android.action.push_gcm_refresh_token":
                    GcmHelper.refreshGCMRegistrationToken(this);
                    registrarReservation.syncDevice();
                    registrarAccount.syncDevice();
                    break;
                case "com.aa.android.action.sync_push_device":
                    registrarReservation.syncDevice();
                    registrarAccount.syncDevice();
                    break;
                case "com.aa.android.action.sync_push":
                    // A sync intent without the type extra does nothing. fromString reads the
                    // string that the Builder wrote with toString.
                    if (intent.hasExtra(PushRegistration.Type.getExtraKey())) {
                        switch (PushRegistration.Type.fromString(intent.getStringExtra(PushRegistration.Type.getExtraKey()))) {
                            case AADVANTAGE:
                                registrarAccount.sync();
                                break;
                            case RESERVATION:
                                registrarReservation.sync();
                                break;
                            // ALL syncs the account before the reservations.
                            case ALL:
                                registrarAccount.sync();
                                registrarReservation.sync();
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            final String action = intent == null ? "null action" : intent.getAction();
            final String message = "WARNING, not a crash but caught exception with " + TAG + " action, " + action + ".";
            DebugLog.e(TAG, message, e);
            final AAHockeyException exception = new AAHockeyException(message, e);
            final ErrorReporter reporter = ACRA.getErrorReporter();
            reporter.putCustomData("Error_Message", message);
            reporter.handleSilentException(exception);
        }
    }

    /**
     * These callbacks are empty here; PushRegistrationServiceDebug overrides them to post progress
     * events.
     */
    @Override
    public void onSync(com.aa.android.network.database.model.PushRegistration pushRegistration) {

    }

    @Override
    public void onSyncEnd(PushRegistration.Type typeFromServer) {

    }

    @Override
    public void onSyncDevice(com.aa.android.network.database.model.PushRegistration pushRegistration) {

    }

    @Override
    public void onSyncDeviceEnd(com.aa.android.network.database.model.PushRegistration pushRegistration) {

    }

    /**
     * Builds the start intent: call one to... method, then start. Each to... method overwrites the
     * action, and the sync variants also overwrite the type extra, so the last call wins.
     */
    public static final class Builder {
        private final Intent intent;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, PushRegistrationService.class);
        }

        public Builder toRefreshGCMToken() {
            intent.setAction("com.aa.android.action.push_gcm_refresh_token");
            return this;
        }

        public Builder toSyncDevice() {
            intent.setAction("com.aa.android.action.sync_push_device");
            return this;
        }

        public Builder toSyncAccount() {
            intent.setAction("com.aa.android.action.sync_push");
            intent.putExtra(PushRegistration.Type.getExtraKey(), PushRegistration.Type.AADVANTAGE.toString());
            return this;
        }

        public Builder toSyncReservations() {
            intent.setAction("com.aa.android.action.sync_push");
            intent.putExtra(PushRegistration.Type.getExtraKey(), PushRegistration.Type.RESERVATION.toString());
            return this;
        }

        public Builder toSyncAll() {
            intent.setAction("com.aa.android.action.sync_push");
            intent.putExtra(PushRegistration.Type.getExtraKey(), PushRegistration.Type.ALL.toString());
            return this;
        }

        /**
         * Only queues the intent; the work runs later on the IntentService worker thread.
         */
        public void start() {
            context.startService(intent);
        }
    }

}
