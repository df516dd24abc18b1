package com.aa.android.util.intent.builder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.intent.Extras;

/**
 * Builds the intent for an action of IntentFactory: the action, the extras written by the
 * ExtraBase, and (after resolveTarget) the component of this app that handles the action.
 */
public class IntentBuilder<E extends Extras.ExtraBase> {

    public enum TargetType {
        Activity, Service
    }

    private final String action;
    private final TargetType targetType;
    @Nullable
    private final E extra;
    private Intent intent;

    public IntentBuilder(@NonNull String action, @NonNull TargetType targetType, @Nullable E extra) {
        this.action = action;
        this.targetType = targetType;
        this.extra = extra;
    }

    public String getAction() {
        return action;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    @Nullable
    public E getExtra() {
        return extra;
    }

    /**
     * Makes the intent explicit for this app: the activity of the app that declares the action,
     * or the class that targetClassName names. The extras are written last.
     */
    public IntentBuilder<E> resolveTarget(@NonNull Context context) {
        Intent resolved = new Intent(action).setPackage(context.getPackageName());
        String className = targetClassName(context);
        if (className != null) {
            resolved.setClassName(context.getPackageName(), className);
        } else if (targetType == TargetType.Activity) {
            ResolveInfo info = context.getPackageManager().resolveActivity(resolved, 0);
            if (info != null && info.activityInfo != null) {
                resolved.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (targetType == TargetType.Activity) {
            resolved.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extra != null) {
            extra.setExtra(resolved);
        }
        intent = resolved;
        return this;
    }

    /**
     * The class that handles this builder's action, or null to look the action up in the app's
     * manifest.
     */
    @Nullable
    protected String targetClassName(@NonNull Context context) {
        return null;
    }

    /**
     * The intent made by resolveTarget; null before it ran.
     */
    public Intent getIntent() {
        return intent;
    }
}
