package com.aa.android.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.intent.builder.IntentBuilder;
import com.aa.android.util.intent.builder.JobIntentBuilder;

/**
 * Hands work to the app's JobIntentServices. Each service has one fixed job id (JobIntentService
 * requires the same id for every enqueue of a class).
 */
public class JobIntentServiceHelper {
    private static final String TAG = JobIntentServiceHelper.class.getSimpleName();

    public enum JobConstants {
        PushRegistrationService(1001, "com.aa.android.notifications.service.PushRegistrationService"),
        PushAppServerDebug(1002, "com.aa.android.notifications.service.FCMAppServerDebug"),
        AppInitService(1003, "com.aa.android.services.AppInitService"),
        LocationService(1004, "com.aa.android.services.LocationService"),
        DataMigrationService(1005, "com.aa.android.services.DataMigrationService");

        private final int jobid;
        private final String serviceClassName;

        JobConstants(int jobid, String serviceClassName) {
            this.jobid = jobid;
            this.serviceClassName = serviceClassName;
        }

        public int getJobid() {
            return jobid;
        }

        public String getServiceClassName() {
            return serviceClassName;
        }
    }

    private JobIntentServiceHelper() {
    }

    /**
     * Resolves the builder's intent and enqueues it: as a job for a JobIntentBuilder, else as a
     * plain service start. Failures are logged, not thrown.
     */
    public static void enqueueWork(@NonNull Context context, @NonNull IntentBuilder<?> builder) {
        Intent intent = builder.resolveTarget(context).getIntent();
        try {
            if (builder instanceof JobIntentBuilder) {
                JobIntentService.enqueueWork(context, intent.getComponent(),
                        ((JobIntentBuilder<?>) builder).getJob().getJobid(), intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to enqueue work for " + builder.getAction(), e);
        }
    }
}
