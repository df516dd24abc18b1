/*
 * A job service that builds the app shortcuts through AppShortcutsManager each time the scheduled
 * job starts.
 */
package com.aa.android.util;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

@TargetApi(21)
public class AppShortcutsService extends JobService {
    @Override // android.app.job.JobService
    public boolean onStartJob(JobParameters params) {
        AppShortcutsManager.getInstance().initShortcuts();
        // False tells the scheduler that no work is left pending, since initShortcuts has already
        // run inside this call.
        return false;
    }

    @Override // android.app.job.JobService
    public boolean onStopJob(JobParameters params) {
        // False asks the scheduler not to reschedule the job if it is stopped.
        return false;
    }
}
