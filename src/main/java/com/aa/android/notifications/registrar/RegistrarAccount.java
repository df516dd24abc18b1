/*
 * Keeps this device's account push registrations in step with the backend. sync reconciles the
 * single device record, then registers the signed-in account number and unregisters every other
 * stored account number, then purges stale records. State lives in stored PushRegistration
 * records: account records keyed by account number through typeReferenceId, plus one device record
 * found by type alone. Every API result is written back to them as REGISTERED, UNREGISTERED or
 * FAILED. Each call is gated by retryable.canRetry on the record's retry count and last processed
 * time, and it returns its response directly, so each step waits for its call before the next.
 */
package com.aa.android.notifications.registrar;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.user.AAUser;
import com.aa.android.notifications.FCMHelper;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountDeviceUpdateRequest;
import com.aa.android.notifications.api.model.AccountDeviceUpdateResponse;
import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountRegisterResponse;
import com.aa.android.notifications.api.model.AccountUnregisterResponse;
import com.aa.android.notifications.model.Retryable;
import com.aa.android.util.NotificationUtils;

import java.util.Date;
import java.util.List;

public class RegistrarAccount extends RegistrarAbstract {

    private static final String TAG = RegistrarAccount.class.getSimpleName();

    private final Context context;
    /**
     * Only syncDevice reads this field, and it may be null there; syncAccount and the token move
     * read AAUser.getCurrentUser() instead.
     */
    private final AAUser user;

    public RegistrarAccount(Context context,
                            AAUser user,
                            Retryable retryable,
                            RegistrarListener listener) {
        super(retryable, listener);
        this.context = context;
        this.user = user;
    }

    @Override
    protected PushRegistration.Type getRegistrationType() {
        return PushRegistration.Type.AADVANTAGE;
    }

    //#region Sync methods

    @Override
    protected PushRegistration.Type getDeviceRegistrationType() {
        return PushRegistration.Type.DEVICE_ACCOUNT;
    }

    @Override
    public void sync() {
        // syncDevice must run before syncAccount because it creates the device record when none
        // exists. registerAccount and unregisterAccount fetch that record by type and dereference
        // it without a null check.
        super.sync();
        syncDevice();
        syncAccount();
        purgeOldRegistrations();
    }

    @Override
    public void syncDevice() {
        super.syncDevice();
        // The token may be null; a new device record then simply stores null, and the token-move
        // branch below is skipped.
        final String deviceToken = FCMHelper.getPushRegistrationToken();
        com.aa.android.model.database.PushRegistration pushRegistration = com.aa.android.model.database.PushRegistration.findRegistration(getDeviceRegistrationType());
        // First run: the device record is created with the current token and no API call;
        // listeners are still notified below.
        if (pushRegistration == null) {
            pushRegistration = com.aa.android.model.database.PushRegistration.create(getDeviceRegistrationType(), getDeviceRegistrationType().getFriendlyName(), new Date(), deviceToken);
        } else {
            // the device token changed while an account is registered: move the registration to the new token
            if (retryable.canRetry(pushRegistration.getRetries(), pushRegistration.getLastProcessedTimestamp())
                    && user != null && user.isLoggedIn()
                    && com.aa.android.model.database.PushRegistration.hasRegistration(getRegistrationType(), PushRegistration.State.REGISTERED)
                    && deviceToken != null
                    && pushRegistration.getDeviceToken() != null
                    && !deviceToken.equals(pushRegistration.getDeviceToken())) {
                // A null account number skips the move entirely, leaving the record and its retry
                // state unchanged.
                String aaNumber = AAUser.getCurrentUser().getAANumber();
                if(aaNumber != null) {
                    // The old device entry is built from the stored registration id, which
                    // registerAccount and a successful move both set to the token then in use. For
                    // example, a record registered under token A, with the token now B, sends A as
                    // old and B as new.
                    final AccountDeviceUpdateRequest requestData = new AccountDeviceUpdateRequest(
                            aaNumber,
                            (new AccountRegisterRequest()).new Device(
                                    pushRegistration.getRegistrationId(),
                                    Build.MODEL),
                            (new AccountRegisterRequest()).new Device(
                                    deviceToken,
                                    Build.MODEL)
                    );
                    final AccountDeviceUpdateResponse response = ApiBuilder.getAccountDeviceUpdateApi().updateDevice(requestData);
                    if (response == null) {
                        // A null response means the call produced nothing usable, so the device
                        // record becomes FAILED and canRetry decides when the move is tried again.
                        com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
                    } else {

                        switch (response.getResponse().getStatus().getCode()) {
                            case SUCCESS:
                                pushRegistration.setRegistrationId(deviceToken);
                                com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.REGISTERED);
                                break;
                            case FAILURE_NO_RETRY:
                                // Demotes REGISTERED records tied to the old id to UNKNOWN. Any
                                // account record demoted this way fails the not-REGISTERED check
                                // in syncAccount, which sync runs next, so it is registered again
                                // under the current token.
                                resetRegistrationsByDeviceToken(pushRegistration.getRegistrationId());
                                break;
                            case UNKNOWN:
                            case FAILURE:
                                com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
                                break;
                        }
                    }
                }
            }
        }
        // Both device callbacks fire on every call, whether the record was just created, moved,
        // failed or left alone.
        listener.onSyncDevice(pushRegistration);
        listener.onSyncDeviceEnd(pushRegistration);
    }

    private void syncAccount() {
        // The current user is dereferenced directly, so this assumes AAUser.getCurrentUser() never
        // returns null.
        String aaNumber = AAUser.getCurrentUser().getAANumber();
        if (NotificationUtils.isNotificationsEnabled(context)
                && AAUser.getCurrentUser().isLoggedIn()
                && aaNumber != null) { // register current aa number
            com.aa.android.model.database.PushRegistration pushRegistration = com.aa.android.model.database.PushRegistration.findRegistration(getRegistrationType(), aaNumber);
            if (pushRegistration == null) {
                pushRegistration = com.aa.android.model.database.PushRegistration.create(getRegistrationType(), aaNumber, new Date());
            }
            // Only records not yet REGISTERED are sent, so an already registered account costs no
            // call on each sync.
            if (retryable.canRetry(pushRegistration.getRetries(), pushRegistration.getLastProcessedTimestamp())
                    && pushRegistration.getState() != PushRegistration.State.REGISTERED) {
                registerAccount(pushRegistration);
            }
        }
        // unregister every other aa number
        List<com.aa.android.model.database.PushRegistration> allAccountRegistrations = com.aa.android.model.database.PushRegistration.findRegistrations(getRegistrationType(), null);
        for (com.aa.android.model.database.PushRegistration pushRegistration : allAccountRegistrations) {
            if (retryable.canRetry(pushRegistration.getRetries(), pushRegistration.getLastProcessedTimestamp())
                    && !pushRegistration.getTypeReferenceId().equalsIgnoreCase(aaNumber)
                    && pushRegistration.getState() != PushRegistration.State.UNREGISTERED) {
                unregisterAccount(pushRegistration);
            }
        }
        // Fires once per syncAccount call, even when no record was registered or unregistered.
        listener.onSyncEnd(PushRegistration.Type.AADVANTAGE);
    }

    //#endregion

    //#region API methods

    private void registerAccount(@NonNull com.aa.android.model.database.PushRegistration pushRegistration) {
        // The current token is read here rather than passed in, so it is stored on both records on
        // success.
        final String deviceToken = FCMHelper.getPushRegistrationToken();
        final AccountRegisterRequest requestData = new AccountRegisterRequest(
                pushRegistration.getTypeReferenceId(),
                (new AccountRegisterRequest()).new Device(
                        deviceToken,
                        Build.MODEL)
        );
        final AccountRegisterResponse response = ApiBuilder.getAccountRegisterApi().register(requestData);
        // Stays null when the response is null, so onSyncDevice below then receives null.
        com.aa.android.model.database.PushRegistration devicePushRegistration = null;
        if (response == null) {
            com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
        } else {
            devicePushRegistration = com.aa.android.model.database.PushRegistration.findRegistration(getDeviceRegistrationType());
            // The server's status message is copied onto both records before the outcome is saved,
            // so they carry it even on failure.
            devicePushRegistration.setLastProcessedMessage(response.getResponse().getStatus().getMessage());
            pushRegistration.setLastProcessedMessage(response.getResponse().getStatus().getMessage());
            switch (response.getResponse().getStatus().getCode()) {
                case SUCCESS:
                case FAILURE_NO_RETRY:
                    // Both SUCCESS and FAILURE_NO_RETRY count as registered only when a
                    // registration id comes back; without one, both records become FAILED.
                    if (response.getResponse().getRegistrationId() == null) {
                        com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
                        com.aa.android.model.database.PushRegistration.saveRegistrationState(devicePushRegistration, PushRegistration.State.FAILED);
                    } else {
                        pushRegistration.setRegistrationId(response.getResponse().getRegistrationId());
                        pushRegistration.setDeviceToken(deviceToken);
                        com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.REGISTERED);
                        // The device record keeps the token as its registration id, which the
                        // token-move branch of syncDevice later sends as the old device.
                        devicePushRegistration.setRegistrationId(deviceToken);
                        devicePushRegistration.setDeviceToken(deviceToken);
                        com.aa.android.model.database.PushRegistration.saveRegistrationState(devicePushRegistration, PushRegistration.State.REGISTERED);
                    }
                    break;
                case UNKNOWN:
                case FAILURE:
                    // Both records become FAILED, leaving canRetry to decide when the account is
                    // tried again.
                    com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
                    com.aa.android.model.database.PushRegistration.saveRegistrationState(devicePushRegistration, PushRegistration.State.FAILED);
                    break;
            }
        }
        listener.onSync(pushRegistration);
        listener.onSyncDevice(devicePushRegistration);
    }

    private void unregisterAccount(@NonNull com.aa.android.model.database.PushRegistration pushRegistration) {
        // Sends the token the record was registered under rather than the current one, so the
        // backend can match the old registration.
        final AccountRegisterRequest requestData = new AccountRegisterRequest(
                pushRegistration.getTypeReferenceId(),
                (new AccountRegisterRequest()).new Device(
                        pushRegistration.getDeviceToken(),
                        Build.MODEL)
        );
        final AccountUnregisterResponse response = ApiBuilder.getAccountUnregisterApi().unregister(requestData);
        com.aa.android.model.database.PushRegistration devicePushRegistration = null;
        if (response == null) {
            com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
        } else {
            devicePushRegistration = com.aa.android.model.database.PushRegistration.findRegistration(getDeviceRegistrationType());
            pushRegistration.setLastProcessedMessage(response.getResponse().getStatus().getMessage());
            devicePushRegistration.setLastProcessedMessage(pushRegistration.getLastProcessedMessage());
            switch (response.getResponse().getStatus().getCode()) {
                // Either code leaves both records UNREGISTERED, which keeps this record out of the
                // unregister loop on later syncs and makes it eligible for purging once old
                // enough.
                case SUCCESS:
                case FAILURE_NO_RETRY:
                    com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.UNREGISTERED);
                    com.aa.android.model.database.PushRegistration.saveRegistrationState(devicePushRegistration, PushRegistration.State.UNREGISTERED);
                    break;
                case UNKNOWN:
                case FAILURE:
                    com.aa.android.model.database.PushRegistration.saveRegistrationState(pushRegistration, PushRegistration.State.FAILED);
                    com.aa.android.model.database.PushRegistration.saveRegistrationState(devicePushRegistration, PushRegistration.State.FAILED);
                    break;
            }
        }
        listener.onSync(pushRegistration);
        listener.onSyncDevice(devicePushRegistration);
    }

    //#endregion
}
