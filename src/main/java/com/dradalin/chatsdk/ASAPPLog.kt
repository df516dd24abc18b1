package com.dradalin.chatsdk

import android.util.Log

/**
 * The SDK's logger. Debug lines are written only while verbose logging is on
 * ([ASAPP.setDebugLoggingEnabled]); warnings and errors are always written.
 */
object ASAPPLog {
    private const val PREFIX = "ASAPP/"

    @Volatile
    private var verbose = false

    @JvmStatic
    fun setVerbose(enabled: Boolean) {
        verbose = enabled
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        if (verbose) Log.d(PREFIX + tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(PREFIX + tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(PREFIX + tag, message, throwable)
    }
}
