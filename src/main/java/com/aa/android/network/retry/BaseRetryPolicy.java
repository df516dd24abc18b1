/*
 * Holds the retry budget and delay that RoboSpice reads between attempts, and updates them each
 * time retry is called with a failure. A subclass supplies shouldRetry: a yes spends one retry and
 * scales the delay by the backoff multiplier, and a no zeroes the remaining count.
 */
package com.aa.android.network.retry;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * A base retry policy which handles how many times and how often the request should be retried,
 * but delegates the logic of whether to retry to its subclasses.
 */
public abstract class BaseRetryPolicy implements RetryPolicy {
    private static final String TAG = BaseRetryPolicy.class.getSimpleName();
    //number of retries before failing
    public static final int DEFAULT_RETRY_COUNT = 3;
    public static final long DEFAULT_DELAY_BEFORE_RETRY = 2500;//in millis
    /**
     * A multiplier of 1 keeps the delay constant; a value of 2 would turn 2500 ms into 5000 and
     * then 10000 over successive retries.
     */
    public static final float DEFAULT_BACKOFF_MULT = 1f;
    private int retryCount;
    private long delayBeforeRetry;
    private float backOffMultiplier;

    public BaseRetryPolicy() {
        this(DEFAULT_RETRY_COUNT, DEFAULT_DELAY_BEFORE_RETRY, DEFAULT_BACKOFF_MULT);
    }

    public BaseRetryPolicy(int retryCount) {
        this(retryCount, DEFAULT_DELAY_BEFORE_RETRY, DEFAULT_BACKOFF_MULT);
    }

    public BaseRetryPolicy(int retryCount, long delayBeforeRetry, float backOffMultiplier) {
        this.retryCount = retryCount;
        this.delayBeforeRetry = delayBeforeRetry;
        this.backOffMultiplier = backOffMultiplier;
    }

    // ============================================================================================
    // RETRY POLICY
    // ============================================================================================

    @Override
    public final void retry(SpiceException e) {
        // Routes to the Exception overload so both entry points share one decision path.
        retry((Exception)e);
    }

    @Override
    public final void retry(Exception exception) {
        if (shouldRetry(exception)) {
            retryCount--;
            // The cast truncates toward zero; with a multiplier of 1.5, 2500 becomes 3750 and then
            // 5625.
            delayBeforeRetry = (long)(delayBeforeRetry * backOffMultiplier);
            DebugLog.d(TAG, "retrying exception %s", ExceptionUtils.toString(exception));
        } else {
            // Zeroing instead of decrementing drops whatever budget was left.
            retryCount = 0;
            DebugLog.e(TAG, "not retrying exception", exception);
        }
        DebugLog.i(TAG, "retryCount: %d", retryCount);
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final long getDelayBeforeRetry() {
        return delayBeforeRetry;
    }

    protected abstract boolean shouldRetry(Exception exception);
}
