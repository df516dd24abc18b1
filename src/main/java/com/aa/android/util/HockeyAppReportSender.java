/*
 * Forwards a shared crash report to the crash report handler, using the application context kept
 * at construction. Any Exception thrown during the send is logged at debug level and not passed on
 * to the caller.
 */
package com.aa.android.util;

import android.content.Context;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.wear.handlers.CrashReportHandler;
import com.aa.android.wear.model.SharedCrashReport;

public class HockeyAppReportSender extends AbstractCrashReportSender {
    private static final String TAG = HockeyAppReportSender.class.getSimpleName();
    private final Context mContext;

    /**
     * Build Report Sender for Hockey App
     */
    public HockeyAppReportSender(Context context) {
        super();
        mContext = context.getApplicationContext();
    }

    @Override
    public void send(SharedCrashReport crashReport) {
        try {
            CrashReportHandler.sendCrashReport(mContext, crashReport);
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to send exception to Hockey", e);
        }
    }
}
