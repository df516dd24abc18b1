/*
 * Keeps one running logging thread per tag, created on first request and only when debug logging
 * is enabled; otherwise callers get a shared no-op stub. cleanAll asks each thread to stop and
 * marks the app as closing, so getLogger hands out the stub until every thread in the map has
 * called onThreadFinished. At that point the map is cleared and new loggers may start again.
 */
package com.aa.android.tools.util.logging;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.tools.listeners.ILoggerOutputObserver;
import com.aa.android.tools.listeners.ILoggingTaskObserver;
import com.aa.android.util.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AALoggingController implements ILoggingTaskObserver {
    private Context mCtx = null;
    private HashMap<String, AAStoppableLoggingTask> mLoggerMap = null;   // <Tag of logger, thread handle>
    private int mNumOfLoggerCb = 0;
    private boolean mIsLogging = false;
    private boolean mAppClosing = false;

    public AALoggingController(@NonNull Context ctx) {
        if (!ToolsUtils.get().useDebugLog()) {
            return;
        }

        mLoggerMap = new HashMap<>();
        mCtx = ctx;
    }

    @NonNull
    public AALoggingTask getLogger(String tag) {
        if (!ToolsUtils.get().useDebugLog() || mAppClosing) {
            return AAStubLoggingTask.getInstance();
        }

        // The constructor leaves the map null when debug logging was off at that time, so it is
        // created here when debug logging is on later.
        if (mLoggerMap == null) {
            mLoggerMap = new HashMap<>();
        }

        for (String key : mLoggerMap.keySet()) {
            if (key.equals(tag)) {
                return mLoggerMap.get(key);
            }
        }

        // not find, start a new one
        AAStoppableLoggingTask logger = new AAStoppableLoggingTask(tag, mCtx, this);
        mLoggerMap.put(tag, logger);

        mIsLogging = true;
        logger.start();

        return logger;
    }

    /**
     * Does nothing unless getLogger has started a thread since the last cleanAll; stopping is
     * asynchronous, so the map is cleared later in onThreadFinished.
     */
    public void cleanAll() {
        if (!mIsLogging) {
            return;
        }

        mAppClosing = true;
        for (AAStoppableLoggingTask logger : mLoggerMap.values()) {
            logger.stopTask();
        }

        mIsLogging = false;
    }

    public ArrayList<LoggingDataModel> getLoggersInfo() {
        ArrayList<LoggingDataModel> list = new ArrayList<>();

        for (AAStoppableLoggingTask logger : mLoggerMap.values()) {
            list.add(logger.getInfo());
        }

        return list;
    }

    public boolean setLoggerObserver(String tag, ILoggerOutputObserver observer) {
        AAStoppableLoggingTask logger = mLoggerMap.get(tag);
        if (logger == null) {
            return false;
        }

        logger.setObserver(observer);
        return true;
    }

    public boolean isLogging() {
        return mIsLogging;
    }

    @Override
    public void onThreadFinished(String tag) {
        synchronized (mCtx) {
            mNumOfLoggerCb++;
            // Callbacks arrive from the separate logger threads, hence the lock. Only when the
            // count reaches the map size, for example the third callback with three loggers, is
            // the closing state reset and the map emptied.
            if (mNumOfLoggerCb == mLoggerMap.size()) {
                mAppClosing = false;
                mLoggerMap.clear();
                mNumOfLoggerCb = 0;
            }
        }
    }
}
