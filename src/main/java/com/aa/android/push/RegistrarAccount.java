/*
 * Keeps the signed-in account's push registration and this device's registration in step with the
 * server. sync runs syncDevice, then syncAccount, then the shared purge. syncDevice makes sure a
 * device record exists and, when the push token has changed for a logged-in user with a registered
 * account, sends an update carrying the old and new tokens. syncAccount registers the current
 * account number and unregisters account records for any other number, each call going through
 * registerAccount or unregisterAccount, which map the server status onto both the account record
 * and the device record. The listener is told about records after each step and when each pass
 * ends.
 */
package com.aa.android.push;

import android.content.Context;
import android.os.Build;

import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.push.ApiBuilder;
import com.aa.android.network.api.push.model.AccountDeviceUpdateRequest;
import com.aa.android.network.api.push.model.AccountDeviceUpdateResponse;
import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountRegistrationResponse;
import com.aa.android.network.api.push.model.AccountUnregisterResponse;
import com.aa.android.push.gcm.GcmHelper;
import com.aa.android.util.NotificationUtils;

import java.util.Date;
import java.util.List;

public class RegistrarAccount extends RegistrarAbstract {
	private static final String TAG = RegistrarAccount.class.getSimpleName();

	private final Context context;

	public RegistrarAccount(Context context, Retryable retryable, RegistrarListener listener) {
		super(retryable, listener);
		this.context = context;
	}

	@Override
	protected PushRegistration.Type getRegistrationType() {
		return PushRegistration.Type.AADVANTAGE;
	}

	@Override
	protected PushRegistration.Type getDeviceRegistrationType() {
		return PushRegistration.Type.DEVICE_ACCOUNT;
	}

	/**
	 * syncDevice must run first: it creates the device record when missing, and registerAccount
	 * and unregisterAccount look that record up and set a message on it right after a non-null
	 * response.
	 */
	public void sync() {
		super.sync();
		syncDevice();
		syncAccount();
		purgeOldRegistrations();
	}

	public void syncDevice() {
		super.syncDevice();
		String gcmDeviceToken = GcmHelper.getGCMRegistrationToken(context);
		com.aa.android.network.database.model.PushRegistration pushReg = com.aa.android.network.database.model.PushRegistration.findRegistration(getDeviceRegistrationType());
		// First run has no device record, so one is created with the current token and no update
		// call is made in this pass.
		if (pushReg == null) {
			// create a device reg
			pushReg = com.aa.android.network.database.model.PushRegistration.create(getDeviceRegistrationType(), getDeviceRegistrationType().getFriendlyName(), new Date(), gcmDeviceToken);
		} else {
			// check for a device reg update: retry allowed, logged in, account registered and device token changed
			if (retryable.canRetry(pushReg.getRetries(), pushReg.getLastProcessedTimestamp())
					&& AAUser.getCurrentUser().isLoggedIn()
					&& com.aa.android.network.database.model.PushRegistration.hasRegistration(getRegistrationType(), PushRegistration.State.REGISTERED)
					&& gcmDeviceToken != null && pushReg.getRegistrationId() != null && !gcmDeviceToken.equals(pushReg.getRegistrationId())) {
				// The update is only sent with an account number; it carries the stored
				// registration id as the old device and the current push token as the new one.
				String anum = AAUser.getCurrentUser().getAANumber();
				if (anum != null) {
					AccountDeviceUpdateResponse updateResponse = ApiBuilder.getAccountDeviceUpdateApi().updateDevice(new AccountDeviceUpdateRequest(anum, (new AccountRegisterRequest()).new Device(pushReg.getRegistrationId(), Build.MODEL), (new AccountRegisterRequest()).new Device(gcmDeviceToken, Build.MODEL)));
					if (updateResponse == null) {
						com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.FAILED);
					} else {
						// SUCCESS adopts the new token as the registration id; FAILURE_NO_RETRY
						// resets every REGISTERED record keyed by the old id to UNKNOWN; FAILURE
						// and UNKNOWN mark the device record FAILED. A null response also marks it
						// FAILED.
						switch (updateResponse.getResponse().getStatus().getCode()) {
							case SUCCESS:
								pushReg.setRegistrationId(gcmDeviceToken);
								com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.REGISTERED);
								break;
							case FAILURE_NO_RETRY:
								resetRegistrationsByDeviceToken(pushReg.getRegistrationId());
								break;
							case FAILURE:
							case UNKNOWN:
								com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.FAILED);
								break;
						}
					}
				}
			}
		}
		// Both callbacks fire on every call, whether the record was just created, updated or left
		// alone.
		listener.onSyncDevice(pushReg);
		listener.onSyncDeviceEnd(pushReg);
	}

	private void syncAccount() {
		String anum = AAUser.getCurrentUser().getAANumber();
		// Registration is only attempted when notifications are enabled, the user is logged in and
		// an account number exists.
		if (NotificationUtils.isNotificationsEnabled(context)
				&& AAUser.getCurrentUser().isLoggedIn() && anum != null) {
			// check for a new account reg
			com.aa.android.network.database.model.PushRegistration pushReg = com.aa.android.network.database.model.PushRegistration.findRegistration(getRegistrationType(), anum);
			if (pushReg == null) {
				// create signed in reg
				pushReg = com.aa.android.network.database.model.PushRegistration.create(getRegistrationType(), anum, new Date());
			}
			// A record is registered only when the retry policy allows an attempt and it is not
			// already REGISTERED.
			if (retryable.canRetry(pushReg.getRetries(), pushReg.getLastProcessedTimestamp())) {
				if (pushReg.getState() != PushRegistration.State.REGISTERED) {
					registerAccount(pushReg);
				}
			}
		}

		// unregister accounts
		List<com.aa.android.network.database.model.PushRegistration> unregisterAccount = com.aa.android.network.database.model.PushRegistration.findRegistrations(getRegistrationType(), null);
		for (com.aa.android.network.database.model.PushRegistration pr : unregisterAccount) {
			if (retryable.canRetry(pr.getRetries(), pr.getLastProcessedTimestamp())) {
				// Every account record whose reference id differs from the current number is
				// unregistered; when logged out the number is null, equalsIgnoreCase(null) is
				// false, so every account record not yet UNREGISTERED is sent for unregistration.
				if (!pr.getTypeReferenceId().equalsIgnoreCase(anum)) {
					if (pr.getState() != PushRegistration.State.UNREGISTERED) {
						unregisterAccount(pr);
					}
				}
			}
		}
		// Fires once per pass even when nothing was registered or unregistered.
		listener.onSyncEnd(PushRegistration.Type.AADVANTAGE);
	}

	private void registerAccount(com.aa.android.network.database.model.PushRegistration pushReg) {
		String gcmDeviceToken = GcmHelper.getGCMRegistrationToken(context);
		AccountRegisterRequest req = new AccountRegisterRequest(pushReg.getTypeReferenceId(),
				(new AccountRegisterRequest()).new Device(gcmDeviceToken, Build.MODEL));
		AccountRegistrationResponse results = ApiBuilder.getAccountRegisterApi().register(req);
		com.aa.android.network.database.model.PushRegistration pushRegDevice = null;
		// On a null response only the account record is marked FAILED, the device record is not
		// looked up, and onSyncDevice below receives null.
		if (results == null) {
			com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.FAILED);
		} else {
			pushRegDevice = com.aa.android.network.database.model.PushRegistration.findRegistration(getDeviceRegistrationType());
			// The server message is copied onto both the device record and the account record
			// before the state is saved.
			pushRegDevice.setLastProcessedMessage(results.getResponse().getStatus().getMessage());
			pushReg.setLastProcessedMessage(results.getResponse().getStatus().getMessage());
			switch (results.getResponse().getStatus().getCode()) {
				case SUCCESS:
				// FAILURE_NO_RETRY is stored as REGISTERED like SUCCESS, so syncAccount will not
				// try this account again; the token used for the request is saved on the record
				// for a later unregister.
				case FAILURE_NO_RETRY:
					pushReg.setRegistrationId(results.getResponse().getRegistrationId());
					pushReg.setDeviceToken(gcmDeviceToken);
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.REGISTERED);
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushRegDevice, PushRegistration.State.REGISTERED);
					break;
				case FAILURE:
				case UNKNOWN:
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.FAILED);
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushRegDevice, PushRegistration.State.FAILED);
					break;
			}
		}
		listener.onSync(pushReg);
		listener.onSyncDevice(pushRegDevice);
	}

	private void unregisterAccount(com.aa.android.network.database.model.PushRegistration pushReg) {
		// Unregisters using the token saved on the record at registration time, not the current
		// push token.
		AccountRegisterRequest req = new AccountRegisterRequest(pushReg.getTypeReferenceId(), (new AccountRegisterRequest()).new Device(pushReg.getDeviceToken(), Build.MODEL));
		AccountUnregisterResponse results = ApiBuilder.getAccountUnregisterApi().unregister(req);
		com.aa.android.network.database.model.PushRegistration pushRegResource = null;
		// A null response marks only the account record FAILED and leaves the device record null
		// for the listener.
		if (results == null) {
			com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.FAILED);
		} else {
			pushRegResource = com.aa.android.network.database.model.PushRegistration.findRegistration(getDeviceRegistrationType());
			pushReg.setLastProcessedMessage(results.getResponse().getStatus().getMessage());
			pushRegResource.setLastProcessedMessage(pushReg.getLastProcessedMessage());
			switch (results.getResponse().getStatus().getCode()) {
				case SUCCESS:
				// FAILURE_NO_RETRY is stored as UNREGISTERED like SUCCESS, so syncAccount skips
				// the record from then on.
				case FAILURE_NO_RETRY:
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.UNREGISTERED);
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushRegResource, PushRegistration.State.UNREGISTERED);
					break;
				case FAILURE:
				case UNKNOWN:
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushReg, PushRegistration.State.FAILED);
					com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pushRegResource, PushRegistration.State.FAILED);
					break;
			}
		}
		listener.onSync(pushReg);
		listener.onSyncDevice(pushRegResource);
	}
}
