/*
 * Decides whether a failed network request is worth retrying and leaves counts and delays to
 * BaseRetryPolicy. A login-required error is handed to the network bridge for a relogin, and that
 * result becomes the answer. Otherwise it retries on a Google Play registration failure, an
 * IOException whose message is SERVICE_NOT_AVAILABLE, or a cause chain that reaches a whitelisted
 * exception before a blacklisted one. Any exception thrown while deciding turns into no retry.
 */
package com.aa.android.network.retry;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.network.api.GooglePlayRegistrationException;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.network.util.AANetworkUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;

/**
 * A retry policy designed for Network connections.
 */
public class AARetryPolicy extends BaseRetryPolicy {

    public static final String TAG = AARetryPolicy.class.getSimpleName();

    /**
     * Matched with isInstance, so subclasses count too, and at each level of the cause chain the
     * blacklist is checked before the whitelist.
     */
    private static HashSet<Class<?>> exceptionWhitelist = new HashSet<>();
    private static HashSet<Class<?>> exceptionBlacklist = new HashSet<>();
    static {

        exceptionWhitelist.add(NoHttpResponseException.class);
        exceptionWhitelist.add(UnknownHostException.class);
        exceptionWhitelist.add(SocketException.class);
        exceptionWhitelist.add(EOFException.class);

        // SocketTimeoutException extends InterruptedIOException, so timeouts are not retried even
        // if a whitelisted cause sits deeper in the chain.
        exceptionBlacklist.add(InterruptedIOException.class);
        exceptionBlacklist.add(SSLException.class);
    }

    public AARetryPolicy() {
        super();
    }

    public AARetryPolicy(int retryCount) {
        super(retryCount);
    }

    public AARetryPolicy(int retryCount, long delayBeforeRetry, float backOffMultiplier) {
        super(retryCount, delayBeforeRetry, backOffMultiplier);
    }

    @Override
    public boolean shouldRetry(Exception exception) {

        try {
            return shouldRetryInternal(exception);
        } catch (Exception e) {
            // If we hit any exceptions while deciding whether to retry, or while
            // actually retrying, just play it safe and fail
            DebugLog.e(TAG, "error in retry method", e);
            return false;
        }
    }

    private boolean shouldRetryInternal(Exception exception) {
        // Check if there was an auth error

        AAError error = AAErrorException.wrap(exception).getAAError();
        // A login-required error skips the exception checks entirely, and the relogin outcome
        // alone decides.
        if (error.getErrorType() == AAError.ErrorType.LOGIN_REQUIRED) {
            return attemptRelogin();
        }

        return isGooglePlayError(exception) || recursiveRetry(exception);
    }

    private static boolean isGooglePlayError(Exception exception) {

        GooglePlayRegistrationException e = (GooglePlayRegistrationException) ExceptionUtils.get()
                .findOfType(exception, GooglePlayRegistrationException.class);

        if (e != null) {
            return true;
        } else {
            IOException ioException = (IOException) ExceptionUtils.get().findOfType(exception, IOException.class);
            // The exact string comparison means an IOException with any other message, or with a
            // null message, gives false here.
            return ioException != null && "SERVICE_NOT_AVAILABLE".equals(ioException.getMessage());
        }
    }

    /**
     * Walks the cause chain one level per call: an IOException wrapping an UnknownHostException is
     * retried, while an SSLException wrapping a SocketException is not, because the outer
     * blacklist match returns first.
     */
    protected static boolean recursiveRetry(Throwable t) {
        if (isInList(exceptionBlacklist, t)) {
            // No retry for InterruptedIO or SSL
            return false;
        } else if (isInList(exceptionWhitelist, t)) {
            // Whitelisted
            return true;
        } else if (t.getCause() != null) {
            // No match here, check if it has a cause
            return recursiveRetry(t.getCause());
        } else {
            // The chain ended without any match, so there is no retry.
            return false;
        }
    }

    protected static boolean isInList(HashSet<Class<?>> list, Throwable t) {
        for (Class<?> exception : list) {
            if (exception.isInstance(t)) {
                return true;
            }
        }

        return false;
    }

    private boolean attemptRelogin() {
        return AANetworkUtils.get().getNetworkBridge().attemptRelogin();
    }
}
