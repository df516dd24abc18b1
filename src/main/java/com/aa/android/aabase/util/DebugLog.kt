/*
 * Every v, d, i, w and e overload, one trio per logcat priority, funnels into the private log
 * function, and both toast functions funnel into toast. The switches are plain properties of this
 * single object, shared by every caller in the process. A setter call therefore changes behaviour
 * everywhere from then on, and each check reads the flags at the moment of the call.
 */
package com.aa.android.aabase.util

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * The app's log, written to logcat while logging is on. The forms taking format arguments build
 * the message with String.format. Toasts are shown only while toasts are on. In mock mode (unit
 * tests) nothing is written.
 */
object DebugLog {

    /**
     * Logging and toasts start on and mock starts off, so output appears until a setter turns it
     * off.
     */
    private var logEnabled = true
    private var httpLogEnabled = true
    private var toastEnabled = true
    private var mock = false

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    @JvmStatic
    fun setHttpLogEnabled(enabled: Boolean) {
        httpLogEnabled = enabled
    }

    @JvmStatic
    fun setToastEnabled(enabled: Boolean) {
        toastEnabled = enabled
    }

    @JvmStatic
    fun setMock(isMock: Boolean) {
        mock = isMock
    }

    @JvmStatic
    fun v(tag: String?, message: String?) = log(Log.VERBOSE, tag, message, null)

    @JvmStatic
    fun v(tag: String?, message: String?, throwable: Throwable?) = log(Log.VERBOSE, tag, message, throwable)

    /**
     * Chosen when the third argument is not a single Throwable; for example v("Net", "%d of %d",
     * 2, 5) logs "2 of 5".
     */
    @JvmStatic
    fun v(tag: String?, format: String?, vararg args: Any?) = log(Log.VERBOSE, tag, format(format, args), null)

    @JvmStatic
    fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message, null)

    @JvmStatic
    fun d(tag: String?, message: String?, throwable: Throwable?) = log(Log.DEBUG, tag, message, throwable)

    @JvmStatic
    fun d(tag: String?, format: String?, vararg args: Any?) = log(Log.DEBUG, tag, format(format, args), null)

    @JvmStatic
    fun i(tag: String?, message: String?) = log(Log.INFO, tag, message, null)

    @JvmStatic
    fun i(tag: String?, message: String?, throwable: Throwable?) = log(Log.INFO, tag, message, throwable)

    @JvmStatic
    fun i(tag: String?, format: String?, vararg args: Any?) = log(Log.INFO, tag, format(format, args), null)

    @JvmStatic
    fun w(tag: String?, message: String?) = log(Log.WARN, tag, message, null)

    @JvmStatic
    fun w(tag: String?, message: String?, throwable: Throwable?) = log(Log.WARN, tag, message, throwable)

    @JvmStatic
    fun w(tag: String?, format: String?, vararg args: Any?) = log(Log.WARN, tag, format(format, args), null)

    @JvmStatic
    fun e(tag: String?, message: String?) = log(Log.ERROR, tag, message, null)

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic
    fun e(tag: String?, format: String?, vararg args: Any?) = log(Log.ERROR, tag, format(format, args), null)

    @JvmStatic
    fun toastShort(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun toastLong(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_LONG)

    private fun toast(context: Context?, message: String?, duration: Int) {
        // A null context skips the toast instead of failing, and a null message is shown as an
        // empty string.
        if (toastEnabled && !mock && context != null) {
            Toast.makeText(context, message.orEmpty(), duration).show()
        }
    }

    /**
     * With no arguments the text is returned untouched, so a message ending in a bare % is not
     * parsed as a format string, which String.format would reject with an exception.
     */
    private fun format(format: String?, args: Array<out Any?>): String? =
        if (format == null || args.isEmpty()) format else String.format(format, *args)

    private fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        // Checked before the text is built, so no stack trace is rendered while logging is off or
        // mocked.
        if (!logEnabled || mock) {
            return
        }
        // With a throwable, a newline and its full stack trace follow the message; a null message
        // leaves just the trace.
        val text = if (throwable == null) message.orEmpty() else "${message.orEmpty()}\n${Log.getStackTraceString(throwable)}"
        Log.println(priority, tag ?: "DebugLog", text)
    }
}
