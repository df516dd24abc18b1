/*
 * A worker thread that turns log lines, toast requests and request/response records into one
 * accumulated log string and saves it when the thread ends. Producer methods store a pending input
 * under mLockObj and notify; the run loop waits up to a minute, then wakeUp consumes at most one
 * input per pass, preferring log text, then toast, then request/response. Each slot holds one
 * value, so a second call before the thread consumes it replaces the first. After mKeepRunning
 * turns false, the log is persisted and makeCtrlCallback runs.
 */
package com.aa.android.tools.util.logging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.model.util.RequestResponse;
import com.aa.android.tools.listeners.ILoggerOutputObserver;

import java.util.Date;
import java.util.List;

public class AALoggingTask extends Thread {

    /**
     * Used by the stub; leaves handler, tag, context and date unset.
     */
    public AALoggingTask() {

    }

    public AALoggingTask(String tag, Context ctx) {
        mHandler = new Handler(Looper.getMainLooper());
        mDate = new Date();
        mTimeStamp = DateFormat.format("yyyy-MM-dd HH:mm:ss", mDate).toString();
        mLogTag = tag;
        mCtx = ctx;
    }

    @Override
    public void run() {
        while (mKeepRunning) {
            synchronized (mLockObj) {
                try {
                    // Waits only when nothing is pending, so input set during the previous wakeUp
                    // is handled at once; a timeout or interrupt just leads to another pass.
                    if (mLogInput == null && mToastInput == null && mMwsRR == null) {
                        mLockObj.wait(60000);
                    }
                } catch (InterruptedException ex) {

                }

                wakeUp();
            }
        }

        purgeAndPersist();
        makeCtrlCallback();
    }

    public void write(@NonNull final String s) {
        synchronized (mLockObj) {
            mFontColor = GREEN_FONT;
            mLogInput = s;
            mLockObj.notify();
        }
    }

    public void writeE(@NonNull final String s) {
        synchronized (mLockObj) {
            mFontColor = RED_FONT;
            mLogInput = s;
            mLockObj.notify();
        }
    }

    public void writeN(@NonNull final String s) {
        synchronized (mLockObj) {
            mFontColor = BLUE_FONT;
            mLogInput = s;
            mLockObj.notify();
        }
    }

    public void mwsInfo(@NonNull final RequestResponse rr) {
        synchronized (mLockObj) {
            mMwsRR = rr;
            mLockObj.notify();
        }
    }

    public void toast(@NonNull final String s) {
        synchronized (mLockObj) {
            mToastInput = s;
            mLockObj.notify();
        }
    }

    private void wakeUp() {
        if (mLogInput == null && mToastInput == null && mMwsRR == null) {
            return;
        }

        if (mLogInput != null) {
            // For example, row 3 with "a b" becomes <font color=#009900>3:</font> a&nbsp;b<br/>.
            mLogString += mFontColor + Integer.toString(mRows) + FONT_END + mLogInput.replaceAll("\\s", SPACE) + LINE_BR;
            if (mObserver != null) {
                mObserver.onNewLogData(mFontColor + Integer.toString(mRows) + FONT_END + mLogInput.replaceAll("\\s", SPACE) + LINE_BR);
            }
            mRows++;
            mLogInput = null;
        } else if (mToastInput != null) {
            // The handler is bound to the main looper, so the toast is shown on the main thread
            // rather than this one.
            mHandler.post(new ToastRunnable(mToastInput));
            mToastInput = null;
        } else {
            // Request/response entries add only the saved record's id, comma-separated, so ids 4
            // then 7 give "4,7"; mRows counts these entries too.
            mMwsRR.saveSilently();
            if (mRows > 0) {
                mLogString += ",";
            }
            mLogString += Integer.toString(mMwsRR.getId());
            mRows++;
            mMwsRR = null;
        }
    }

    private void purgeAndPersist() {
        LoggingDataModel log = new LoggingDataModel(mLogTag, mDate, mRows, mLogString);
        List<LoggingDataModel> logTable = log.getLogsByTag();
        // When the stored entries for this tag already number ten, the last entry in the returned
        // list is removed before the new one is saved.
        if (logTable != null && logTable.size() == MAX_NUM_OF_DB_ITEMS) {
            // keep same num of items
            if (mLogTag.equals("MWS")) {
                // if it's MWS table, we need to purge MWS items that are removed
                log.purgeMwsLogItems(logTable.get(MAX_NUM_OF_DB_ITEMS - 1).getLogString());
            }
            log.deleteLogByColumnId(logTable.get(MAX_NUM_OF_DB_ITEMS - 1).getId());
        }
        log.save();
    }

    private class ToastRunnable implements Runnable {
        String toast;

        private ToastRunnable(String message) {
            toast = message;
        }

        @Override
        public void run() {
            DebugLog.toastLong(mCtx, toast);
        }
    }

    /**
     * Runs after persisting; empty here and overridden by the stoppable subclass.
     */
    protected void makeCtrlCallback() {

    }

    private final int MAX_NUM_OF_DB_ITEMS = 10;

    private String mLogInput = null;
    private String mToastInput = null;
    private RequestResponse mMwsRR = null;
    protected boolean mKeepRunning = true;
    protected final Object mLockObj = new Object();
    protected String mTimeStamp;
    @NonNull
    protected String mLogTag;
    /**
     * Holds HTML rows for text input and comma-separated ids for request/response input.
     */
    protected String mLogString = new String();
    protected int mRows = 0;
    @NonNull
    Context mCtx;
    @NonNull
    Handler mHandler;
    @Nullable
    protected ILoggerOutputObserver mObserver = null;

    // font colors
    private String mFontColor;
    private Date mDate;
    private String BLUE_FONT = "<font color=#3333ff>";
    private final String RED_FONT = "<font color=#ff0000>";
    private final String GREEN_FONT = "<font color=#009900>";
    private final String FONT_END = ":</font> ";
    protected final String LINE_BR = "<br/>";
    private final String SPACE = "&nbsp;";
}
