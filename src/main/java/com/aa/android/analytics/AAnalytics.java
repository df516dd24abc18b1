/*
 * Offers a static, never-instantiated entry point for analytics. Each traced method opens a
 * Firebase Performance trace, does its work, then stops the trace. The setContext and lifecycle
 * methods forward to the Adobe Config class, while state and action tracking hand a name and an
 * optional data map to AnalyticsWorker. The resource-id overloads turn the id into a string
 * through the Context and pass null data when none is given, so every call ends in the
 * String-based method.
 */
package com.aa.android.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.adobe.mobile.Config;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

/**
 * <p>This is the Marketing cloud analytics calls
 */
public class AAnalytics {
	static final String TAG = "AAnalytics";


    static final long BATCH_LIMIT = 200;

    /**
     * The private constructor stops instances from being made; all members are static.
     */
    private AAnalytics() {
	}

    /**
     * Sets the application context used by the analytics library.
     */
    @AddTrace(name = "analytics.setContext")
    public static void setContext(Application application) {
        // The manual trace is stopped only after Config.setContext returns, so the measured time
        // covers just that call.
        Trace t = FirebasePerformance.startTrace("analytics.setContext");
        Config.setContext(application);
        t.stop();
    }

    //===================================
    // Life Cycle Events
    //===================================

    /**
     * Starts collecting lifecycle data; see {@link #pauseCollectingLifecycleData()} to pause it.
     */
    @AddTrace(name = "analytics.startCollectingLifecycleData")
    public static void startCollectingLifecycleData() {
        Trace t = FirebasePerformance.startTrace("analytics.startCollectingLifecycleData");
        Config.collectLifecycleData();
        t.stop();
    }

    @AddTrace(name = "analytics.pauseCollectingLifecycleData")
    public static void pauseCollectingLifecycleData() {
        Trace t = FirebasePerformance.startTrace("analytics.pauseCollectingLifecycleData");
        Config.pauseCollectingLifecycleData();
        t.stop();
    }


    /**
     * Starts and at once stops a trace; the activity is not passed to any other call.
     */
    @AddTrace(name = "analytics.start")
    public static void start(final Activity activity) {
        Trace t = FirebasePerformance.startTrace("analytics.start");
        t.stop();
    }

    @AddTrace(name = "analytics.stop")
    public static void stop(final Activity activity) {
        Trace t = FirebasePerformance.startTrace("analytics.stop");
        t.stop();
    }

    /**
     * Passes null as the data map, so the state is tracked with no extra context data.
     */
    public static void trackState(final Context context, @StringRes final int stateId) {
        AAnalytics.trackState(context, stateId, null);
    }

    public static void trackState(final Context context, @StringRes final int stateId,
                                  @Nullable final Map<String, Object> data) {
       // context.getString turns the resource id into the state name and throws if the id does not
       // exist. The name and data are then passed to the String overload.
       AAnalytics.trackState(context, context.getString(stateId), data);
    }

    @AddTrace(name = "analytics.trackState")
    public static void trackState(final Context context, final String state,
                                  @Nullable final Map<String, Object> data) {
        Trace t = FirebasePerformance.startTrace("analytics.trackState");
		// Only the state string and data map reach AnalyticsWorker; the context goes no further.
		AnalyticsWorker.trackState(state, data);
        t.stop();
    }

    
    //===================================
    // Actions
    //===================================
    public static void trackAction(final Context context, @StringRes final int actionId) {
        AAnalytics.trackAction(context, actionId, null);
    }

    /**
     * The data is passed on as-is, so the null supplied by the two-argument overload reaches
     * AnalyticsWorker.trackAction.
     */
    public static void trackAction(final Context context, @StringRes final int actionId, final Map<String, Object> data) {
        AAnalytics.trackAction(context, context.getString(actionId), data);
    }

    @AddTrace(name = "analytics.trackAction")
    public static void trackAction(final Context context, final String action, @Nullable final Map<String, Object> data) {
        Trace t = FirebasePerformance.startTrace("analytics.trackAction");
        // Only the action string and data map reach AnalyticsWorker; the trace stops once the call
        // returns.
        AnalyticsWorker.trackAction(action, data);
        t.stop();
    }

}
