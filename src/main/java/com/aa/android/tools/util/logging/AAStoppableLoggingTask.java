/*
 * Logging thread that can be stopped and reports back to its controller. stopTask clears the run
 * flag and wakes the thread, which then exits its loop, persists its log and calls
 * onThreadFinished with its tag.
 */
package com.aa.android.tools.util.logging;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.tools.listeners.ILoggerOutputObserver;
import com.aa.android.tools.listeners.ILoggingTaskObserver;

public class AAStoppableLoggingTask extends AALoggingTask {
    ILoggingTaskObserver mLoggingCtrl = null;

    public AAStoppableLoggingTask(String tag, Context ctx, ILoggingTaskObserver loggingCtrl) {
        super(tag, ctx);
        mLoggingCtrl = loggingCtrl;
    }

    public void stopTask() {
        mKeepRunning = false;
        synchronized (mLockObj) {
            mLockObj.notify();
        }
    }

    @NonNull
    public LoggingDataModel getInfo() {
        return new LoggingDataModel(mLogTag, mTimeStamp, mRows, mLogString);
    }

    /**
     * A new observer first receives the whole log so far, then each later row from wakeUp.
     */
    public void setObserver(@Nullable final ILoggerOutputObserver observer) {
        mObserver = observer;
        if (mObserver != null) {
            mObserver.onNewLogData(mLogString);
        }
    }

    @Override
    protected void makeCtrlCallback() {
        if (mLoggingCtrl != null) {
            mLoggingCtrl.onThreadFinished(mLogTag);
        }
    }
}
