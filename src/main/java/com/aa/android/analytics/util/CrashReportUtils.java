package com.aa.android.analytics.util;

import com.aa.android.aabase.listener.CrashReporterListener;

/**
 * Holds the crash reporter that the analytics code reports its failures to; set once at startup.
 */
public class CrashReportUtils {

    private static final CrashReportUtils INSTANCE = new CrashReportUtils();

    private CrashReporterListener crashReporterListener;

    private CrashReportUtils() {
    }

    public static synchronized CrashReportUtils get() {
        return INSTANCE;
    }

    public CrashReporterListener getCrashReporterListener() {
        return crashReporterListener;
    }

    public void setCrashReporterListener(CrashReporterListener crashReporterListener) {
        this.crashReporterListener = crashReporterListener;
    }
}
