/*
 * Default per-activity Tealeaf delegate: it forwards lifecycle calls to a wrapped lifecycle, runs
 * gesture logging only while the activity is resumed, and creates child delegates for fragments.
 * create builds an activity logger and a TealeafHandler that serves both as the wrapped lifecycle
 * and as the source of actions.
 */
package com.aa.android.tealeaf;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.aa.android.aabase.util.lifecycle.BasicLifecycle;
import com.aa.android.aabase.util.lifecycle.Lifecycle;
import com.aa.android.aabase.util.lifecycle.LifecycleWrapper;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.tealeaf.logger.ActivityLogger;
import com.aa.android.tealeaf.logger.ParentLogger;
import com.aa.android.widget.FeatureActionsView;

class ActivityDelegate extends LifecycleWrapper implements TealeafActivityDelegate {
    private final ParentLogger mParentLogger;
    private final TealeafActions mActions;
    private final BasicLifecycle mGestureHandler;

    ActivityDelegate(Activity activity, ParentLogger parentLogger, TealeafActions actions, Lifecycle lifecycle) {
        super(lifecycle);
        this.mParentLogger = parentLogger;
        this.mActions = actions;
        mGestureHandler = GestureHandler.create(activity);
    }

    ActivityDelegate(Activity activity, ParentLogger parentLogger, TealeafActions actions) {
        // Wraps Lifecycle.Disabled; subclasses that use this constructor drive their own handlers
        // in their lifecycle overrides.
        this(activity, parentLogger, actions, Lifecycle.Disabled);
    }

    static TealeafActivityDelegate create(Activity activity, TealeafOptions options) {
        ActivityLogger activityLogger = ActivityLogger.create(activity, options);
        TealeafHandler tealeaf = TealeafHandler.create(activityLogger, options);
        return new ActivityDelegate(activity, activityLogger, tealeaf.actions(), tealeaf);
    }

    @Override @NonNull public TealeafActions actions() {
        return mActions;
    }

    /**
     * Gestures start after the wrapped lifecycle resumes and, in onPause, stop before it pauses,
     * so gesture logging stays strictly inside the resumed period.
     */
    @CallSuper @Override public void onResume() {
        super.onResume();
        mGestureHandler.start();
    }

    @CallSuper @Override public void onPause() {
        mGestureHandler.stop();
        super.onPause();
    }

    @NonNull @Override public FeatureActionsView.StateListener featureActionsListener() {
        return FeatureActionsView.StateListener.Disabled;
    }

    /**
     * Fragment delegates log through a child of this activity's logger; null options give the
     * no-op delegate.
     */
    @NonNull @Override public TealeafDelegate newTealeafFragmentDelegate(TealeafOptions options) {
        if (options == null) {
            return TealeafDelegate.Disabled;
        }
        return TealeafHandler.create(mParentLogger.newChildLogger(options), options);
    }
}
