/*
 * An AALoggingTask that can be stopped from outside and reports to a controller when done. It also
 * gives a snapshot of its log and lets an observer attach.
 */
package com.aa.android.util.logging;

import android.content.Context;
import android.support.annotation.NonNull;

public class AAStoppableLoggingTask extends AALoggingTask {

    ILoggingTaskObserver mLoggingCtrl = null;

    public AAStoppableLoggingTask(String tag, Context ctx, ILoggingTaskObserver observer) {
        super(tag, ctx);
        mLoggingCtrl = observer;
    }

    /**
     * Clears the flag, then notifies, so a waiting thread ends now instead of after the minute's
     * timeout.
     */
    public void stopTask(){

        mKeepRunning = false;
        synchronized (mLockObj) {
            mLockObj.notify();
        }
    }

    /**
     * The snapshot carries the time string, not the Date, so its date is null.
     */
    @NonNull public LoggingDataModel getInfo(){
        return new LoggingDataModel(mLogTag, mTimeStamp, mRows, mLogString);
    }

    public void setObserver(ILoggerOutputObserver observer){
        mObserver = observer;
        if (mObserver != null) {
            mObserver.onNewLogData(mLogString);
        }
    }

    protected void makeCtrlCallback(){

        if (mLoggingCtrl != null) {
            mLoggingCtrl.onThreadFinished(mLogTag);
        }
    }
}
