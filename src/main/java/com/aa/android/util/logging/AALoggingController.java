/*
 * Keeps tag-keyed stoppable logging threads, stops them all on cleanAll and counts their finish
 * callbacks. Once every thread in the map has reported, the map and counter are reset. getLogger
 * hands out only the shared no-op stub, so nothing written through it is kept.
 */
package com.aa.android.util.logging;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

public class AALoggingController implements ILoggingTaskObserver {

    private Context mCtx = null;
    private HashMap<String,AAStoppableLoggingTask> mLoggerMap = null;
    private int mNumOfLoggerCb = 0;
    private boolean mIsLogging = false;
    private boolean mAppClosing = false;

    public AALoggingController(@NonNull Context ctx) {

    }

    /**
     * The tag is ignored; every caller gets the same stub, whose input methods do nothing.
     */
    @NonNull
    public AALoggingTask getLogger(String tag) {

        return AAStubLoggingTask.getInstance();
    }

    public void cleanAll(){
        // Only acts while the logging flag is set, and clears it afterwards so a second call does
        // nothing.
        if (mIsLogging) {
            mAppClosing = true;
            // Each stopTask wakes its thread, which saves its log and then calls onThreadFinished
            // here.
            for (AAStoppableLoggingTask l : mLoggerMap.values()) {
                l.stopTask();
            }
            mIsLogging = false;
        }
    }

    public ArrayList<LoggingDataModel> getLoggersInfo(){

        ArrayList<LoggingDataModel> logDataArray = new ArrayList<>();

        for (AAStoppableLoggingTask l : mLoggerMap.values()){
            logDataArray.add(l.getInfo());
        }

        return logDataArray;
    }

    /**
     * Returns false when no logger is kept under the tag; otherwise the new observer at once
     * receives that logger's whole log so far.
     */
    public boolean setLoggerObserver(String tag, ILoggerOutputObserver observer){

        AAStoppableLoggingTask l = mLoggerMap.get(tag);
        if (l == null ){
            return false;
        }
        l.setObserver(observer);
        return true;
    }

    public boolean isLogging() {
        return mIsLogging;
    }

    @Override
    public void onThreadFinished(String threadTag) {

        // Callbacks come from each logger's own thread, so the counter is changed under a lock.
        synchronized (mCtx) {
            mNumOfLoggerCb++;
            // With three loggers, the third callback clears the map and resets the count for the
            // next round.
            if (mNumOfLoggerCb == mLoggerMap.size()) {
                mAppClosing = false;
                mLoggerMap.clear();
                mNumOfLoggerCb = 0;
            }
        }
    }
}
