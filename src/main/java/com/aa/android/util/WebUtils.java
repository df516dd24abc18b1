/*
 * Holds one process-wide instance that pulls the host name out of URL strings and keeps a crash
 * reporter listener that other code can set and fetch.
 */
package com.aa.android.util;

import androidx.annotation.Nullable;

import com.aa.android.aabase.listener.CrashReporterListener;
import com.aa.android.aabase.util.DebugLog;

import java.net.MalformedURLException;
import java.net.URL;

public class WebUtils {

    private static final WebUtils INSTANCE = new WebUtils();

    private static final String TAG = WebUtils.class.getSimpleName();

    /**
     * Null until setCrashReporterListener runs; each set replaces the earlier listener.
     */
    private CrashReporterListener crashReporterListener;

    private WebUtils() {
        //empty constructor
    }

    public static synchronized WebUtils get() {
        return INSTANCE;
    }

    @Nullable
    public String getDomainFromUrlString(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getHost();
        } catch (MalformedURLException e) {
            DebugLog.e(TAG, "URL exception: " + e.getMessage());
            return null;
        }
    }

    public CrashReporterListener getCrashReporterListener() {
        return crashReporterListener;
    }

    public void setCrashReporterListener(CrashReporterListener crashReporterListener) {
        this.crashReporterListener = crashReporterListener;
    }

}
