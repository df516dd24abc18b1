package com.aa.dataretrieval2

/**
 * Why the data layer asks for a logout. [reason] is passed to the logout command and on to the
 * login screen, which explains a "reauth_failed" logout as a timed-out session.
 */
sealed class LogoutReason(val reason: String) {
    /**
     * A request still failed after its retries; apiClass names the request.
     */
    class RetryFailed(val throwable: Throwable, val apiClass: String?) : LogoutReason("retry_failed")

    /**
     * Reauthentication threw.
     */
    class ReAuthException(val throwable: Throwable) : LogoutReason(REAUTH_FAILED)

    /**
     * Reauthentication completed without success; api names the request that needed it.
     */
    class ReAuthFailed(val throwable: Throwable?, val api: String?) : LogoutReason(REAUTH_FAILED)

    private companion object {
        const val REAUTH_FAILED = "reauth_failed"
    }
}
