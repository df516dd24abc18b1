package com.aa.util2

import android.util.Log

/**
 * Logging for the shared modules, written to logcat. The forms taking format arguments build the
 * message with String.format.
 */
object DebugLog {

    @JvmStatic
    fun v(tag: String?, message: String?) = log(Log.VERBOSE, tag, message, null)

    @JvmStatic
    fun v(tag: String?, message: String?, throwable: Throwable?) = log(Log.VERBOSE, tag, message, throwable)

    @JvmStatic
    fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message, null)

    @JvmStatic
    fun d(tag: String?, message: String?, throwable: Throwable?) = log(Log.DEBUG, tag, message, throwable)

    @JvmStatic
    fun d(tag: String?, format: String?, vararg args: Any?) = log(Log.DEBUG, tag, format(format, args), null)

    @JvmStatic
    fun w(tag: String?, message: String?) = log(Log.WARN, tag, message, null)

    @JvmStatic
    fun w(tag: String?, message: String?, throwable: Throwable?) = log(Log.WARN, tag, message, throwable)

    @JvmStatic
    fun e(tag: String?, message: String?) = log(Log.ERROR, tag, message, null)

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    private fun format(format: String?, args: Array<out Any?>): String? =
        if (format == null || args.isEmpty()) format else String.format(format, *args)

    private fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        val text = if (throwable == null) message.orEmpty() else "${message.orEmpty()}\n${Log.getStackTraceString(throwable)}"
        Log.println(priority, tag ?: "DebugLog", text)
    }
}
