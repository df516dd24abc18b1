/*
 * Routes each logging level to DebugLog with the same tag, message and throwable. Error-level
 * calls also report a silent exception through the ACRA error reporter, but only while
 * AALibUtils.isDebugging() returns true. That report carries the message, and the throwable when
 * one is given, but not the tag.
 */
package com.aa.android.util;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.torvolix.util.Logger;

import org.acra.ACRA;

public class WearLogger implements Logger {

    @Override public void v(String tag, String msg) {
        DebugLog.v(tag, msg);
    }

    @Override public void v(String tag, String msg, Throwable tr) {
        DebugLog.v(tag, msg, tr);
    }

    @Override public void d(String tag, String msg) {
        DebugLog.d(tag, msg);
    }

    @Override public void d(String tag, String msg, Throwable tr) {
        DebugLog.d(tag, msg, tr);
    }

    @Override public void i(String tag, String msg) {
        DebugLog.i(tag, msg);
    }

    @Override public void i(String tag, String msg, Throwable tr) {
        DebugLog.i(tag, msg, tr);
    }

    @Override public void w(String tag, String msg) {
        DebugLog.w(tag, msg);
    }

    @Override public void w(String tag, String msg, Throwable tr) {
        DebugLog.w(tag, msg, tr);
    }

    @Override public void e(String tag, String msg) {
        DebugLog.e(tag, msg);
        // The exception is handed to ACRA as a silent report rather than thrown, so logging an
        // error does not interrupt the caller.
        if (AALibUtils.isDebugging()){
            ACRA.getErrorReporter()
                    .handleSilentException(new AAHockeyException(msg));
        }
    }

    @Override public void e(String tag, String msg, Throwable tr) {
        DebugLog.e(tag, msg, tr);
        if (AALibUtils.isDebugging()){
            ACRA.getErrorReporter()
                    .handleSilentException(new AAHockeyException(msg, tr));
        }
    }
}
