/*
 * Forwards every logging and toast call unchanged to com.aa.android.aabase.util.DebugLog, so
 * callers in this package keep one import while the behaviour lives in that class. Each level from
 * v to e has the same three forms: a plain message, a message with a Throwable, and a format with
 * arguments.
 */
package com.aa.android.util;

import android.content.Context;

/**
 * The app's log under the name this package's callers import: every call goes to
 * {@link com.aa.android.aabase.util.DebugLog}.
 */
public final class DebugLog {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DebugLog() {
    }

    public static void v(String tag, String message) {
        com.aa.android.aabase.util.DebugLog.v(tag, message);
    }

    /**
     * When the third argument is a Throwable, Java picks this fixed-arity form over the varargs
     * one. The throwable therefore reaches the delegate as a throwable, not as a format argument.
     */
    public static void v(String tag, String message, Throwable throwable) {
        com.aa.android.aabase.util.DebugLog.v(tag, message, throwable);
    }

    /**
     * A call with only a tag and a text resolves to the two-argument form, never to this one with
     * empty arguments.
     */
    public static void v(String tag, String format, Object... args) {
        com.aa.android.aabase.util.DebugLog.v(tag, format, args);
    }

    public static void d(String tag, String message) {
        com.aa.android.aabase.util.DebugLog.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        com.aa.android.aabase.util.DebugLog.d(tag, message, throwable);
    }

    public static void d(String tag, String format, Object... args) {
        com.aa.android.aabase.util.DebugLog.d(tag, format, args);
    }

    public static void i(String tag, String message) {
        com.aa.android.aabase.util.DebugLog.i(tag, message);
    }

    public static void i(String tag, String message, Throwable throwable) {
        com.aa.android.aabase.util.DebugLog.i(tag, message, throwable);
    }

    public static void i(String tag, String format, Object... args) {
        com.aa.android.aabase.util.DebugLog.i(tag, format, args);
    }

    public static void w(String tag, String message) {
        com.aa.android.aabase.util.DebugLog.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        com.aa.android.aabase.util.DebugLog.w(tag, message, throwable);
    }

    public static void w(String tag, String format, Object... args) {
        com.aa.android.aabase.util.DebugLog.w(tag, format, args);
    }

    public static void e(String tag, String message) {
        com.aa.android.aabase.util.DebugLog.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        com.aa.android.aabase.util.DebugLog.e(tag, message, throwable);
    }

    public static void e(String tag, String format, Object... args) {
        com.aa.android.aabase.util.DebugLog.e(tag, format, args);
    }

    /**
     * The context is passed through as given; the delegate decides how the toast is shown.
     */
    public static void toastShort(Context context, String message) {
        com.aa.android.aabase.util.DebugLog.toastShort(context, message);
    }

    public static void toastLong(Context context, String message) {
        com.aa.android.aabase.util.DebugLog.toastLong(context, message);
    }
}
