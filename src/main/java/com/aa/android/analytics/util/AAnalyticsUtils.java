/*
 * Keeps one shared instance holding two pieces of analytics configuration: a supplier of default
 * context data and a crash-reporter listener. Both are plain setter-and-getter slots that other
 * code fills in, and neither has a default value.
 */
package com.aa.android.analytics.util;

import com.aa.android.aabase.listener.CrashReporterListener;

import java.util.Map;

public class AAnalyticsUtils {

    private static final String TAG = "AAnalyticsUtils";
    /**
     * Created eagerly when the class loads, so get always returns this same object.
     */
    private static final AAnalyticsUtils INSTANCE = new AAnalyticsUtils();

    private AABaseContextDataInterface mContextData;
    private CrashReporterListener crashReporterListener;

    private AAnalyticsUtils() {
    }

    public synchronized static AAnalyticsUtils get() {
        return INSTANCE;
    }

    public void setDefaultContextData(AABaseContextDataInterface contextData) {
        mContextData = contextData;
    }

    public Map<String,Object> getDefaultContextData() {
        // setDefaultContextData must have been called first; otherwise mContextData is null and
        // this throws a NullPointerException.
        return mContextData.getDefaultContextData();
    }

    /**
     * Returns null until setCrashReporterListener has been called.
     */
    public CrashReporterListener getCrashReporterListener() {
        return crashReporterListener;
    }

    public void setCrashReporterListener(CrashReporterListener crashReporterListener) {
        this.crashReporterListener = crashReporterListener;
    }
}
