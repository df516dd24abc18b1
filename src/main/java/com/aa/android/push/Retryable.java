/*
 * Decides from the retry count and last attempt time whether another attempt is allowed.
 */
package com.aa.android.push;

import android.support.annotation.Nullable;

import java.util.Date;

public interface Retryable {

	boolean canRetry(int retries, @Nullable Date lastProcessed);
}
