package com.aa.authentication2

/**
 * An exception denoting that login was unable to continue for some reason.
 */
class DefaultLoginException : Exception(DEFAULT_MESSAGE){
    /**
     * Paired with the fixed message below; this exception carries no caller-supplied text.
     */
    val title = "Login Error"

    companion object {
        /**
         * Passed to Exception, so message always returns this text.
         */
        const val DEFAULT_MESSAGE = "We're unable to log you in with the information you entered. " +
                "For your security, your account will be locked after 6 unsuccessful attempts. " +
                "Please verify your entries and resubmit."
    }
}
