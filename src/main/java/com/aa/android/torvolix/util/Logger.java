package com.aa.android.torvolix.util;

/**
 * The log sink of the watch data-layer library: the app hands one in through
 * {@link com.aa.android.torvolix.Torvolix#setLogger(Logger)} (the app's WearLogger).
 */
public interface Logger {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
