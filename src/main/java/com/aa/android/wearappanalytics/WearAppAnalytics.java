/*
 * Passes wearable analytics events to AAnalytics on the main thread, calling straight through when
 * already on the UI thread and otherwise posting the same call to AAExecutors.MAIN_HANDLER.
 */
package com.aa.android.wearappanalytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.analytics.AAnalytics;
import torvolix.WearUtils;
import com.aa.android.util.AAExecutors;

import java.util.Map;

public class WearAppAnalytics {

    /**
     * When posted, the call returns before tracking happens, and the data map is captured by
     * reference, so changes made to it before the Runnable runs are what get tracked.
     */
    public static void track(final Context context, final int mode, @NonNull final String tag, @Nullable final Map<String, Object> data) {
        if (WearUtils.isUiThread()) {
            WearAppAnalytics.trackWear(context, mode, tag, data);
        } else {
            AAExecutors.MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    WearAppAnalytics.trackWear(context, mode, tag, data);
                }
            });
        }
    }

    // mode 0 tracks a state, mode 1 tracks an action
    private static void trackWear(Context context, int mode, @NonNull String tag, @Nullable Map<String, Object> data) {
        // Any mode other than 0 or 1 is ignored without error.
        if (mode == 0) {
            AAnalytics.trackState(context, tag, data);
        } else if (mode == 1) {
            AAnalytics.trackAction(context, tag, data);
        }
    }

}
