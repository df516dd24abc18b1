package com.aa.android.notifications.model;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Interface for retryable type work.
 */
public interface Retryable {
	/**
	 * Returns true if it's time to try again.
	 * @param maxRetry the max number of times to retry
	 * @param serverDate server date
	 * @return true if it's time to retry the call
	 */
	boolean canRetry(int maxRetry, @Nullable Date serverDate);
}
