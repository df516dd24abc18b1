/*
 * Points an IntentBuilder intent at the service class that its job names. resolveTarget uses this
 * class name, when it is non-null, instead of a manifest lookup, and pairs it with this app's
 * package.
 */
package com.aa.android.util.intent.builder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.intent.Extras;

/**
 * Work for one of the app's JobIntentServices: the job names the service class and its job id.
 */
public class JobIntentBuilder<E extends Extras.ExtraBase> extends IntentBuilder<E> {

    private final JobIntentServiceHelper.JobConstants job;

    public JobIntentBuilder(@NonNull String action, @NonNull TargetType targetType,
                            @NonNull JobIntentServiceHelper.JobConstants job, @Nullable E extra) {
        super(action, targetType, extra);
        this.job = job;
    }

    public JobIntentServiceHelper.JobConstants getJob() {
        return job;
    }

    @Nullable
    @Override
    protected String targetClassName(@NonNull Context context) {
        // A null name sends resolveTarget back to the manifest lookup, and it looks up only
        // Activity targets.
        return job.getServiceClassName();
    }
}
