/*
 * A worker thread that takes log lines, toast requests and request/response records from other
 * threads. It builds one HTML log string and saves it as a database row when it stops. Callers
 * fill a pending slot under mLockObj and notify. The run loop waits up to a minute, then wakeUp
 * handles at most one item per pass: a log line first, then a toast, then a record. Each slot
 * holds one value, so a second call before the thread handles the first replaces it. When
 * mKeepRunning turns false, the loop ends, the row is saved with old rows trimmed, and
 * makeCtrlCallback runs.
 */
package com.aa.android.util.logging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;

import com.aa.android.model.RequestResponse;
import com.aa.android.util.DebugLog;

import java.util.Date;
import java.util.List;

public class AALoggingTask extends Thread {

    /**
     * Most rows kept in the table for one tag.
     */
    private final int MAX_NUM_OF_DB_ITEMS = 10;
    private String mLogInput = null;
    private String mToastInput = null;
    private RequestResponse mMwsRR = null;
    protected boolean mKeepRunning = true;
    protected final Object mLockObj = new Object();
    /**
     * Holds HTML lines, plus comma-joined record ids for record input.
     */
    protected String mLogString = new String();
    /**
     * Counts every handled log line and record. It numbers the lines and decides whether a record
     * id needs a leading comma.
     */
    protected int mRows = 0;
    @NonNull protected String mLogTag;
    @Nullable protected ILoggerOutputObserver mObserver = null;
    @NonNull Context mCtx;
    private String mFontColor;
    /**
     * Bound to the main looper so that toasts are posted to the UI thread.
     */
    @NonNull Handler mHandler;
    private Date mDate;
    protected String mTimeStamp;
    private String BLUE_FONT = "<font color=#3333ff>";
    private final String RED_FONT = "<font color=#ff0000>";
    private final String GREEN_FONT = "<font color=#009900>";
    private final String FONT_END = ":</font> ";
    protected final String LINE_BR = "<br/>";
    private final String SPACE = "&nbsp;";

    /**
     * Leaves handler, context, tag and date unset.
     */
    public AALoggingTask() {
    }

    public AALoggingTask(String tag, Context context){

        mHandler = new Handler(Looper.getMainLooper());
        mDate = new Date();
        // Taken once at construction and shown by getInfo; the pattern gives a 24-hour clock.
        mTimeStamp = DateFormat.format("yyyy-MM-dd HH:mm:ss", mDate).toString();
        mLogTag = tag;
        mCtx = context;
    }

    public void run() {

        while (mKeepRunning) {

            synchronized (mLockObj) {
                try {
                    // Waits only when nothing is pending. A timeout or interrupt falls through to
                    // wakeUp, which returns at once if all slots are empty.
                    if (mLogInput == null && mToastInput == null && mMwsRR == null) {
                        mLockObj.wait(60 * 1000);
                    }
                } catch (InterruptedException e) {
                }
                // Handles one slot per pass. If more slots are filled, the next pass skips the
                // wait and handles them.
                wakeUp();
            }
        }

        // Runs once, after stopTask has cleared the flag and the loop has ended.
        purgeAndPersist();
        makeCtrlCallback();
    }

    /**
     * Green line; writeE is red and writeN is blue. The colour is kept until the thread formats
     * the line.
     */
    public void write(@NonNull String data) {

        synchronized (mLockObj) {
            mFontColor = GREEN_FONT;
            mLogInput = data;
            mLockObj.notify();
        }
    }

    public void writeE(@NonNull String data) {

        synchronized (mLockObj) {
            mFontColor = RED_FONT;
            mLogInput = data;
            mLockObj.notify();
        }
    }

    public void writeN(@NonNull String data) {

        synchronized (mLockObj) {
            mFontColor = BLUE_FONT;
            mLogInput = data;
            mLockObj.notify();
        }
    }

    public void mwsInfo(@NonNull RequestResponse rr){

        synchronized (mLockObj) {
            mMwsRR = rr;
            mLockObj.notify();
        }
    }

    public void toast(@NonNull String data) {

        synchronized (mLockObj) {
            mToastInput = data;
            mLockObj.notify();
        }
    }

    /**
     * Called with mLockObj held, so callers cannot change the slots while one is used.
     */
    private void wakeUp() {

        if ( mLogInput == null && mToastInput == null && mMwsRR == null) {
            return;
        } else if (mLogInput != null) {

            // Each whitespace character becomes a non-breaking space. Row 3 "a b" in green becomes
            // "<font color=#009900>3:</font> a&nbsp;b<br/>".
            mLogString = mLogString + mFontColor + Integer.toString(mRows) + FONT_END
                    + (mLogInput.replaceAll("\\s", SPACE)) + LINE_BR;

            // The observer gets only the new line, not the whole log.
            if (mObserver != null) {
                mObserver.onNewLogData(mFontColor + Integer.toString(mRows) + FONT_END
                        + (mLogInput.replaceAll("\\s", SPACE)) + LINE_BR);
            }

            mRows++;
            mLogInput = null;
        } else if (mToastInput != null) {
            mHandler.post(new ToastRunnable(mToastInput));
            mToastInput = null;
        } else {

            // store RequestResponses for all AALoggingTask.mwsInfo(RequestResponse)
            mMwsRR.saveSilently();
            // Ids 5 and 9 give "5,9". Because mRows also counts log lines, the comma depends on
            // any earlier entry.
            if (mRows > 0) {
                mLogString = mLogString + ",";
            }
            mLogString = mLogString + Integer.toString(mMwsRR.getId());
            mRows++;
            mMwsRR = null;
        }
    }

    /**
     * The stored rows come back newest first, so index 9 is the oldest. Deleting it when exactly
     * ten exist keeps the count at ten after the save.
     */
    private void purgeAndPersist() {

        LoggingDataModel logAux = new LoggingDataModel(mLogTag, mDate, mRows, mLogString);
        LoggingDataModel logDb;
        List<LoggingDataModel> logAuxList = logAux.getLogsByTag();

        // if logs reach 10 rows, remove oldest
        if (logAuxList != null && logAuxList.size() == MAX_NUM_OF_DB_ITEMS) {

            // For the MWS tag, the oldest row's log string is a list of record ids. Those records
            // are deleted before the row.
            if (this.mLogTag.equals("MWS")) {
                logAux.purgeMwsLogItems(logAuxList.get(MAX_NUM_OF_DB_ITEMS-1).getLogString());
            }
            logDb = logAuxList.get(MAX_NUM_OF_DB_ITEMS-1);
            logAux.deleteLogByColumnId(logDb.getId());
        }

        // Saved even when the query failed and returned null; then no trim is done.
        logAux.save();
    }

    // override when required
    protected void makeCtrlCallback(){
    }

    /**
     * Shows the toast text; it runs on the main thread through mHandler.
     */
    private class ToastRunnable implements Runnable {
        String toast;

        private ToastRunnable(String toast) {
            this.toast = toast;
        }

        public void run() {
            DebugLog.toastLong(mCtx, toast);
        }
    }
}
