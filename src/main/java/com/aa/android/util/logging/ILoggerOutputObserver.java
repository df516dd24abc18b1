/*
 * Receives HTML log text: the whole log when attached, then each new line.
 */
package com.aa.android.util.logging;

public interface ILoggerOutputObserver {

    void onNewLogData(String data);
}
