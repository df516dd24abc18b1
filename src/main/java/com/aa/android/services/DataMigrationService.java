/*
 * Runs the data migration as queued JobIntentService work. start enqueues an intent under a fixed
 * job id, and onHandleWork calls DataMigrationManager.upgrade with the service as its context.
 */
package com.aa.android.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.JobIntentServiceHelper;

public class DataMigrationService extends JobIntentService {
    private static final String TAG = DataMigrationService.class.getSimpleName();

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, DataMigrationService.class);

        try {
            // If this throws, no upgrade runs, so the stored version is unchanged and the
            // migration is tried again on the next successful start.
            JobIntentService.enqueueWork(context, intent.getComponent(), JobIntentServiceHelper.JobConstants.DataMigrationService.getJobid(), intent);
        } catch (Exception e) {
            // Enqueueing can fail; log it and carry on.
            DebugLog.d(TAG, "Unable to enqueue job", e);
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The intent carries no data; the manager decides for itself whether any migration is
        // needed.
        DataMigrationManager.upgrade(this);
    }
}
