/*
 * Lets a logging thread report by tag that it has finished and saved its log.
 */
package com.aa.android.util.logging;

public interface ILoggingTaskObserver {

    void onThreadFinished(String tag);
}
