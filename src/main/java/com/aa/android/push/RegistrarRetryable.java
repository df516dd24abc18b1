/*
 * Allows an attempt if none was made yet, or if attempts stay under the limit and the wait has
 * passed.
 */
package com.aa.android.push;

import android.support.annotation.Nullable;

import java.util.Date;

public class RegistrarRetryable implements Retryable {

	/**
	 * For example, with a limit of 3 and a span of 60000 ms, 2 retries are allowed 90 s later but
	 * not 30 s later.
	 */
	@Override
	public boolean canRetry(int retries, @Nullable Date lastProcessed) {
		return retries == 0 || (retries < PushDebugPreferences.getRetryLimit() &&
				(lastProcessed == null || new Date().getTime() - lastProcessed.getTime() > PushDebugPreferences.getTimeSpanAllowMilli()));
	}

}
