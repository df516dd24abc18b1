/*
 * Each work item builds fresh reservation and account registrars, both reporting back to this
 * service as listener, then dispatches on the intent action. Device sync runs syncDevice on both
 * registrars. A typed sync picks the account path, the reservation path or both from the
 * PushRegistration.Type extra. A token refresh goes to FCMHelper. Any exception is logged and sent
 * to ACRA as a silent report, so the job does not crash.
 */
package com.aa.android.notifications.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.user.AAUser;
import com.aa.android.notifications.FCMHelper;
import com.aa.android.notifications.registrar.RegistrarAbstract;
import com.aa.android.notifications.registrar.RegistrarAccount;
import com.aa.android.notifications.registrar.RegistrarReservation;
import com.aa.android.notifications.registrar.RegistrarRetryable;
import com.aa.android.util.AAHockeyException;

import org.acra.ACRA;
import org.acra.ErrorReporter;

/**
 * Syncs push notification registrations for the account and reservations,
 * and refreshes the push registration token.
 */

public class PushRegistrationService extends JobIntentService implements RegistrarAbstract.RegistrarListener {
	private static final String TAG = PushRegistrationService.class.getSimpleName();
	private RegistrarAbstract registrarReservation;
	private RegistrarAbstract registrarAccount;

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		// An intent with a null or empty action is dropped before any registrar is built.
		if (Objects.isNullOrEmpty(intent.getAction())) {
			return;
		}

		registrarReservation = new RegistrarReservation(this, new RegistrarRetryable(), this);
		// The account registrar takes the user who is current when this work item runs, so a later
		// sign-in change is picked up by the next work item.
		registrarAccount = new RegistrarAccount(this, AAUser.getCurrentUser(), new RegistrarRetryable(), this);

		try {
			switch (intent.getAction()) {
				case "com.aa.android.action.sync_push_device":

					registrarReservation.syncDevice();
					registrarAccount.syncDevice();

					break;
				case "com.aa.android.action.sync_push":

					// A sync request without a type extra does nothing.
					if (intent.hasExtra(PushRegistration.Type.getExtraKey())){

						switch (PushRegistration.Type.fromString(intent.getStringExtra(PushRegistration.Type.getExtraKey()))) {

							case AADVANTAGE:
									registrarAccount.sync();
								break;
							case RESERVATION:
									registrarReservation.sync();
								break;
							case ALL:
									// For ALL, the account syncs before reservations, and if the
									// account sync throws, the reservation sync is skipped.
									registrarAccount.sync();
									registrarReservation.sync();
								break;
							default:
								break;
						}

					}

					break;

				case "com.aa.android.action.push_refresh_token":

					FCMHelper.refreshPushRegistrationToken();

					break;

				default:
					break;
			}

		} catch (Exception e) {
			// The text names the action, for example "... with PushRegistrationService action,
			// com.aa.android.action.sync_push.", and is also attached to the silent report as
			// custom data.
			String message = "WARNING, not a crash but caught exception with " + TAG + " action, " + intent.getAction() + ".";
			DebugLog.e(TAG, message, e);
			AAHockeyException hockeyException = new AAHockeyException(message, e);
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.putCustomData("Error_Message", message);
			errorReporter.handleSilentException(hockeyException);
		}
	}

	@Override
	public void onSync(com.aa.android.model.database.PushRegistration registration) {

	}

	@Override
	public void onSyncDevice(com.aa.android.model.database.PushRegistration registration) {

	}

	@Override
	public void onSyncEnd(PushRegistration.Type pType) {

	}

	@Override
	public void onSyncDeviceEnd(com.aa.android.model.database.PushRegistration registration) {

	}

}
