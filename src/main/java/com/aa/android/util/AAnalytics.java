/*
 * Sends Adobe Mobile lifecycle, state and action tracking calls while capping how many hits sit in
 * the library's queue. Each state or action call first resolves a string resource if it is given
 * one. It then goes through a shared path that checks the queue size, merges the caller's context
 * data over the application defaults and tracks the hit, logging any exception instead of
 * throwing. The track entry point runs that path on the main thread, posting it there when called
 * from another thread.
 */
package com.aa.android.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.Map;

import torvolix.WearUtils;

/**
 * AAnalytics
 *
 * Wraps the Adobe Mobile analytics tracking behind a single interface.
 */
public class AAnalytics {
    private AAnalytics() {}

    private static final String TAG = "AAnalytics";
    /**
     * Hits are sent only while the queue holds fewer than this, and the last free slot carries a
     * marker instead of the real name.
     */
    private static final int BATCH_LIMIT = 200;

    public static void start(Activity activity) {
        Config.collectLifecycleData(activity);
    }

    public static void stop(Activity activity) {
        // The Omniture equivalent of onStop()
        Config.pauseCollectingLifecycleData();
    }

    public static void trackState(Context context, @StringRes int stateId) {
        trackState(context, stateId, null);
    }

    public static void trackState(Context context, @StringRes int stateId, @Nullable Map<String, Object> contextData) {
        AAnalytics.trackState(context, context.getString(stateId), contextData);
    }

    public static void trackState(Context context, String state, @Nullable Map<String, Object> contextData) {
        // With a queue size of 198 the state is sent as given; at 199 it is replaced by the
        // batch-limit marker; at 200 or more nothing is tracked.
        long queueSize = Analytics.getQueueSize();
        if (queueSize < BATCH_LIMIT) {
            // the last slot before the limit is used for a marker state
            if (queueSize == BATCH_LIMIT - 1) {
                state = context.getString(R.string.state_batch_limit_reached);
            }

            Map<String, Object> allContextData = AApplication.getDefaultContextData(context);
            if (contextData != null) {
                // Applied after the defaults, so any key the caller also sets overrides the
                // default value.
                allContextData.putAll(contextData);
            }
            
            try {
                // Exceptions from the tracking library are logged and swallowed, so a tracking
                // failure does not reach the caller.
                Analytics.trackState(state, allContextData);
            } catch (Exception e) {
                DebugLog.e(TAG, "Exception while attempting to track state", e);
            }
        }
    }

    public static void trackAction(Context context, @StringRes int actionId) {
        trackAction(context, actionId, null);
    }

    public static void trackAction(Context context, @StringRes int actionId, Map<String, Object> contextData) {
        AAnalytics.trackAction(context, context.getString(actionId), contextData);
    }

    /**
     * Same queue cap, marker substitution and context-data merge as the state path, but records an
     * action.
     */
    private static void trackAction(Context context, String action, Map<String, Object> contextData) {
        long queueSize = Analytics.getQueueSize();
        if (queueSize < BATCH_LIMIT) {
            if (queueSize == BATCH_LIMIT - 1) {
                action = context.getString(R.string.state_batch_limit_reached);
            }
            Map<String, Object> allContextData = AApplication.getDefaultContextData(context);
            if (contextData != null) {
                allContextData.putAll(contextData);
            }
            try {
                Analytics.trackAction(action, allContextData);
            } catch (Exception e) {
                DebugLog.e(TAG, "Exception while attempting to track action", e);
            }
        }
    }

    public static void track(final Context context, final int eventType,
                             @NonNull final String eventTag,
                             @Nullable final Map<String, Object> contextData) {
        // Calls on the main thread track at once; others post the same work to the main handler,
        // so the hit is recorded later.
        if (WearUtils.isUiThread()) {
            trackWear(context, eventType, eventTag, contextData);
        } else {
            AAExecutors.MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    trackWear(context, eventType, eventTag, contextData);
                }
            });
        }
    }

    /**
     * Dispatches by eventType; values other than 0 and 1 are ignored without logging.
     */
    private static void trackWear(final Context context, final int eventType,
                             @NonNull final String eventTag,
                             @Nullable final Map<String, Object> contextData) {
        // event type 0 is a state, 1 is an action
        if (eventType == 0) {
            AAnalytics.trackState(context, eventTag, contextData);
        } else if (eventType == 1) {
            AAnalytics.trackAction(context, eventTag, contextData);
        }
    }
}
