/*
 * Passes log messages to three callbacks supplied by the caller. Debug and warning messages are
 * dropped unless the log was built verbose, while errors, with an optional throwable, always reach
 * the error callback.
 */
package com.dradalin.chatsdk.metrics

internal class MetricsLog(
    private val isVerbose: Boolean,
    private val logDebugCallback: (message: String) -> Unit,
    private val logWarningCallback: (message: String) -> Unit,
    private val logErrorCallback: (message: String, throwable: Throwable?) -> Unit
) {
    fun d(message: String) {
        if (isVerbose) {
            logDebugCallback(message)
        }
    }

    fun e(message: String, throwable: Throwable? = null) {
        logErrorCallback(message, throwable)
    }

    fun w(message: String) {
        if (isVerbose) {
            logWarningCallback(message)
        }
    }
}
