/*
 * Writes the app's log to logcat through Log.println, with one switch that turns all of it off.
 * Each level has a plain form, a form with a Throwable, and a format form. The aliases
 * verboseFormat, debugf, debugFormat, d and w call the format form, while e calls the plain error
 * form. Every path ends in log, which checks the switch; the format forms also skip formatting
 * while logging is disabled.
 */
package com.aa.android.util;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * The app's log, written to logcat while enabled (the watch app turns it off). Forms that take
 * arguments build the message with String.format; a form with a trailing Throwable logs its stack
 * trace.
 */
public final class Logger {
    /**
     * Volatile, so a change made on one thread is seen by threads that are already logging.
     */
    private static volatile boolean enabled = true;

    private Logger() {
    }

    public static void setEnabled(final boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void verbose(final String tag, final String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    /**
     * A Throwable as the third argument selects this form over the varargs one, so its stack trace
     * is logged instead of being used as a format argument.
     */
    public static void verbose(final String tag, final String message, final Throwable tr) {
        log(Log.VERBOSE, tag, message, tr);
    }

    public static void verbose(final String tag, final String format, final Object... args) {
        log(Log.VERBOSE, tag, format(format, args), null);
    }

    public static void verboseFormat(final String tag, final String format, final Object... args) {
        verbose(tag, format, args);
    }

    public static void debug(final String tag, final String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void debug(final String tag, final String message, final Throwable tr) {
        log(Log.DEBUG, tag, message, tr);
    }

    public static void debug(final String tag, final String format, final Object... args) {
        log(Log.DEBUG, tag, format(format, args), null);
    }

    public static void debugf(final String tag, final String format, final Object... args) {
        debug(tag, format, args);
    }

    public static void debugFormat(final String tag, final String format, final Object... args) {
        debug(tag, format, args);
    }

    public static void d(final String tag, final String format, final Object... args) {
        debug(tag, format, args);
    }

    public static void info(final String tag, final String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void info(final String tag, final String message, final Throwable tr) {
        log(Log.INFO, tag, message, tr);
    }

    public static void info(final String tag, final String format, final Object... args) {
        log(Log.INFO, tag, format(format, args), null);
    }

    public static void warn(final String tag, final String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void warn(final String tag, final String message, final Throwable tr) {
        log(Log.WARN, tag, message, tr);
    }

    public static void warn(final String tag, final String format, final Object... args) {
        log(Log.WARN, tag, format(format, args), null);
    }

    public static void w(final String tag, final String format, final Object... args) {
        warn(tag, format, args);
    }

    public static void error(final String tag, final String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void error(final String tag, final String message, final Throwable tr) {
        log(Log.ERROR, tag, message, tr);
    }

    public static void error(final String tag, final String format, final Object... args) {
        log(Log.ERROR, tag, format(format, args), null);
    }

    public static void e(final String tag, final String message) {
        error(tag, message);
    }

    /**
     * Logs a noteworthy event of a component, its parts joined with ": ".
     */
    public static void event(final Context context, final String tag, final String... parts) {
        // Returning before the loop saves building the text while logging is off.
        if (!enabled) {
            return;
        }
        // Example: from a class named MainScreen with parts "start" and "ok" the line is
        // "MainScreen: start: ok"; with no parts it is just the class name.
        final StringBuilder sb = new StringBuilder(context.getClass().getSimpleName());
        for (String part : parts) {
            sb.append(": ").append(part);
        }
        log(Log.INFO, tag, sb.toString(), null);
    }

    private static String format(final String format, final Object... args) {
        // Without arguments the text is logged as given, so a lone % needs no escaping. When
        // arguments are present, a format that doesn't fit them makes String.format throw.
        if (!enabled || format == null || args == null || args.length == 0) {
            return format;
        }
        // Locale.US keeps numbers the same on every device, e.g. 1.5 never becomes 1,5.
        return String.format(Locale.US, format, args);
    }

    private static void log(final int priority, final String tag, final String message, final Throwable tr) {
        if (!enabled) {
            return;
        }
        // A null message becomes the text "null" in both branches. With a Throwable, the stack
        // trace follows on a new line.
        final String text = tr == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(tr);
        // A null tag is logged under "Logger".
        Log.println(priority, tag == null ? "Logger" : tag, text);
    }
}
