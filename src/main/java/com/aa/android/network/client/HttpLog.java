package com.aa.android.network.client;

import retrofit.RestAdapter;

/**
 * Provides the http log settings shared by all apis; logging is disabled.
 */
public class HttpLog {

    /**
     * Every builder from AARestAdapter.createBuilder uses this, so retrofit logs nothing.
     */
    public static RestAdapter.Log getLog() {
        return RestAdapter.Log.NONE;
    }

    public static RestAdapter.LogLevel getLogLevel() {
        return RestAdapter.LogLevel.NONE;
    }
}
