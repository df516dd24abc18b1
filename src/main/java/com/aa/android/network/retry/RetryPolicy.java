/*
 * Extends RoboSpice's retry policy with a retry overload that accepts any Exception.
 */
package com.aa.android.network.retry;

public interface RetryPolicy extends com.octo.android.robospice.retry.RetryPolicy {

    @Override
    int getRetryCount();

    @Override
    long getDelayBeforeRetry();

    void retry(Exception exception);
}
