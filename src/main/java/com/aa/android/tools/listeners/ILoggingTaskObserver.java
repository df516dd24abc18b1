/*
 * Callback a logging task invokes after its thread loop has ended.
 */
package com.aa.android.tools.listeners;

public interface ILoggingTaskObserver {
    void onThreadFinished(String tag);
}
