package com.aa.android.analytics;

import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.adobe.mobile.Analytics;

import java.util.Map;

/**
 * Sends tracked states and actions to the analytics library. Hits are dropped once the library's
 * offline queue holds {@link AAnalytics#BATCH_LIMIT} of them.
 */
final class AnalyticsWorker {

    private AnalyticsWorker() {
    }

    static void trackState(String state, @Nullable Map<String, Object> data) {
        if (Analytics.getQueueSize() >= AAnalytics.BATCH_LIMIT) {
            return;
        }
        try {
            Analytics.trackState(state, data);
        } catch (Exception e) {
            DebugLog.e(AAnalytics.TAG, "Exception while attempting to track state", e);
        }
    }

    static void trackAction(String action, @Nullable Map<String, Object> data) {
        if (Analytics.getQueueSize() >= AAnalytics.BATCH_LIMIT) {
            return;
        }
        try {
            Analytics.trackAction(action, data);
        } catch (Exception e) {
            DebugLog.e(AAnalytics.TAG, "Exception while attempting to track action", e);
        }
    }
}
