/*
 * Base for push registrars that keeps a Retryable policy and a listener and shares two clean-up
 * routines over the stored registration records. Subclasses supply the account and device
 * registration types and override sync and syncDevice, calling these empty versions first.
 * resetRegistrationsByDeviceToken moves every REGISTERED record for a given token back to UNKNOWN.
 * purgeOldRegistrations deletes stale records using the retry limit and purge age from
 * PushDebugPreferences. Each record in both loops is handled inside its own try block, so one
 * failing record is logged and the loop goes on to the next.
 */
package com.aa.android.push;

import android.support.annotation.NonNull;

import com.aa.android.util.DebugLog;

import java.util.Date;
import java.util.List;

public abstract class RegistrarAbstract {
	private static final String TAG = RegistrarAbstract.class.getSimpleName();

	public interface RegistrarListener {
		void onSyncDevice(com.aa.android.network.database.model.PushRegistration pushRegistration);

		void onSyncDeviceEnd(com.aa.android.network.database.model.PushRegistration pushRegistration);

		void onSync(com.aa.android.network.database.model.PushRegistration pushRegistration);

		void onSyncEnd(PushRegistration.Type type);
	}

	/**
	 * Subclasses ask this, with a record's retry count and last processed time, whether a network
	 * attempt may be made now.
	 */
	protected final Retryable retryable;
	protected final RegistrarListener listener;

	protected RegistrarAbstract(@NonNull Retryable retryable, @NonNull RegistrarListener listener) {
		this.retryable = retryable;
		this.listener = listener;
	}

	abstract protected PushRegistration.Type getRegistrationType();

	abstract protected PushRegistration.Type getDeviceRegistrationType();

	/**
	 * Empty hooks; subclasses override them and call super first.
	 */
	public void sync() {

	}

	public void syncDevice() {

	}

	/**
	 * Only records in the REGISTERED state for this token are touched; each gets a message and is
	 * saved as UNKNOWN so a later sync can register it again.
	 */
	protected void resetRegistrationsByDeviceToken(String deviceToken) {
		List<com.aa.android.network.database.model.PushRegistration> pushRegistrations = com.aa.android.network.database.model.PushRegistration.findRegistrations(deviceToken, PushRegistration.State.REGISTERED);
		for (com.aa.android.network.database.model.PushRegistration pr : pushRegistrations) {
			try {
				pr.setLastProcessedMessage("Registered registration has been reset due to using older device token.");
				com.aa.android.network.database.model.PushRegistration.saveRegistrationState(pr, PushRegistration.State.UNKNOWN);
			} catch (Exception e) {
				DebugLog.e(TAG, "unable delete a registration to purge", e);
			}
		}
	}

	protected void purgeOldRegistrations() {
		List<com.aa.android.network.database.model.PushRegistration> allReg = com.aa.android.network.database.model.PushRegistration.getAllRegistrations();
		for (com.aa.android.network.database.model.PushRegistration pr : allReg) {
			try {
				// A record is deleted only when it is both unhealthy (not REGISTERED, or retries
				// at or above the retry limit) and old enough. With defaults, a FAILED record last
				// processed 6 days ago (518,400,000 ms ≥ 432,000,000 ms) is deleted, one processed
				// 2 days ago is kept, and a REGISTERED record with 3 retries is never deleted.
				if (((pr.getState() != PushRegistration.State.REGISTERED) || (pr.getRetries() >= PushDebugPreferences.getRetryLimit())) && (new Date().getTime() - pr.getLastProcessedTimestamp().getTime() >= PushDebugPreferences.getPurgeAgeMilli())) {
					pr.delete();
				}
			} catch (Exception e) {
				DebugLog.e(TAG, "unable delete a registration to purge", e);
			}
		}
	}
}
