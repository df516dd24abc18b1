/*
 * Debug subclass of the registration service that reports its work as PushDebugEvent messages on
 * the event bus. Before passing each intent to the parent, it posts a starting event naming the
 * action and the registration type. It posts progress events from the registrar callbacks, which
 * the parent leaves empty, and a completion event when the service is destroyed. The registration
 * work itself is unchanged, because every override calls the parent.
 */
package com.aa.android.services.push;

import android.content.Intent;

import com.aa.android.eventbus.Events;
import com.aa.android.push.PushRegistration;
import com.aa.android.push.RegistrarAbstract;
import com.aa.android.util.DateTimeUtils;

import de.greenrobot.event.EventBus;

public class PushRegistrationServiceDebug extends PushRegistrationService implements RegistrarAbstract.RegistrarListener {
    private static final String TAG = PushRegistrationServiceDebug.class.getSimpleName();
    /**
     * Filled with the registration's type reference id, state, last processed message and last
     * processed time.
     */
    private String onSyncMessageFormat = "%s has a registration state of %s and last result is %s @ %s.";

    public PushRegistrationServiceDebug() {
        super();
    }

    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            // Both labels stay "undefined" for an unknown action, and the type label also stays
            // "undefined" for a sync without the type extra.
            String action = "undefined";
            String registrationType = "undefined";
            switch (intent.getAction()) {
                case "com.aa.android.action.push_gcm_refresh_token":
                    action = "Refresh device GCM registration";
                    registrationType = "device";
                    break;
                case "com.aa.android.action.sync_push_device":
                    action = "Sync device registrations";
                    // A device sync covers both registrars, hence "all".
                    registrationType = "all";
                    break;
                case "com.aa.android.action.sync_push":
                    action = "Sync registrations";
                    if (intent.hasExtra(PushRegistration.Type.getExtraKey())) {
                        switch (PushRegistration.Type.fromString(intent.getStringExtra(PushRegistration.Type.getExtraKey()))) {
                            case AADVANTAGE:
                                registrationType = "account";
                                break;
                            case RESERVATION:
                                registrationType = "reservations";
                                break;
                            case ALL:
                                registrationType = "all";
                                break;
                        }
                    }
                    break;
            }
            // Posted before the parent runs, so listeners see the start before any progress from
            // this intent. An account sync reads "Registration service starting.  Received request
            // to Sync registrations for account."
            EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.REG_SERVICE_STARTING, true, "Registration service starting.  " +
                    "Received request to " + action + " for " + registrationType + "."));
        }
        // Called even for a null intent or action, in which case the parent returns at once.
        super.onHandleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.REG_SERVICE_COMPLETE, true, "Registration service finished."));
    }

    /**
     * The time is formatted in the local time zone as month/day, 24-hour time and zone.
     */
    private void postProgress(com.aa.android.network.database.model.PushRegistration pushRegistration) {
        EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.REG_SERVICE_PROGRESS, true, String.format(onSyncMessageFormat,
                pushRegistration.getTypeReferenceId(), pushRegistration.getState().toString(), pushRegistration.getLastProcessedMessage(),
                DateTimeUtils.formatDateLocalTz(pushRegistration.getLastProcessedTimestamp(), "MM/dd HH:mm:ss zzz"))));
    }

    @Override
    public void onSync(com.aa.android.network.database.model.PushRegistration pushRegistration) {
        super.onSync(pushRegistration);
        postProgress(pushRegistration);
    }

    @Override
    public void onSyncEnd(PushRegistration.Type typeFromServer) {
        super.onSyncEnd(typeFromServer);
        // typeFromServer must be non-null, because getFriendlyName is called on it.
        EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.REG_SERVICE_PROGRESS, true,
                "Sync Completed for " + typeFromServer.getFriendlyName() + "."));
    }

    @Override
    public void onSyncDevice(com.aa.android.network.database.model.PushRegistration pushRegistration) {
        super.onSyncDevice(pushRegistration);
        postProgress(pushRegistration);
    }

    @Override
    public void onSyncDeviceEnd(com.aa.android.network.database.model.PushRegistration pushRegistration) {
        // Posts the registration's final state first, then a completion line naming its type.
        super.onSyncDeviceEnd(pushRegistration);
        postProgress(pushRegistration);
        EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.REG_SERVICE_PROGRESS, true,
                "Sync Device Completed for " + pushRegistration.getType().getFriendlyName() + "."));
    }
}
