/*
 * Callback that receives log text as a logging task produces it.
 */
package com.aa.android.tools.listeners;

public interface ILoggerOutputObserver {
    void onNewLogData(final String newOutput);
}
