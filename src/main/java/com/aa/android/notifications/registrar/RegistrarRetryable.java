/*
 * Allows a first attempt always, later attempts below Preferences.getRetryLimit() once the
 * configured time span has passed since last processing or none is recorded, and none at the
 * limit.
 */
package com.aa.android.notifications.registrar;

import androidx.annotation.Nullable;

import com.aa.android.notifications.data.Preferences;
import com.aa.android.notifications.model.Retryable;

import java.util.Date;

public class RegistrarRetryable implements Retryable {
	@Override
	public boolean canRetry(int retries, @Nullable Date lastProcessed) {
		if (retries == 0) {
			return true;
		}

		if (retries < Preferences.getRetryLimit()) {
			return lastProcessed == null || new Date().getTime() - lastProcessed.getTime() > Preferences.getTimeSpanAllowMilli();
		} else {
			return false;
		}
	}
}
