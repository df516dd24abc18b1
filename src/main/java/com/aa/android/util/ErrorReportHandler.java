package com.aa.android.util;

import android.content.Context;

import com.aa.android.wear.model.SharedCrashReport;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import torvolix.services.WearDataService;

/**
 * The watch app's crash report sender: each report goes to the phone as a {@link SharedCrashReport}
 * in the data layer, with the logcat and other captured logs, and the phone sends it on.
 */
public class ErrorReportHandler implements ReportSender {
    private final Context context;

    public ErrorReportHandler(final Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void send(final CrashReportData errorContent) throws ReportSenderException {
        try {
            WearDataService.put(context, SharedCrashReport.create(errorContent, true));
        } catch (RuntimeException e) {
            throw new ReportSenderException("Failed sending crash report to the phone", e);
        }
    }
}
