/*
 * Abstract check-in reminder feature that scores a flight segment's relevancy, with static
 * factories for choosing an implementation: the native factory returns a new instance each call,
 * while the JavaScript one always throws NotImplementedException.
 */
package com.aa.android.feature.checkinreminder;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.checkinreminder.local.AAFeatureCheckinReminderNative;
import com.aa.android.model.reservation.SegmentData;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureCheckinReminder extends AAFeature {

    public static AAFeatureCheckinReminder getNativeInstance() {
        return new AAFeatureCheckinReminderNative();
    }

    public static AAFeatureCheckinReminder getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    /**
     * Implementations return a relevancy score for the given segment.
     */
    public abstract int getCheckinReminderRelevancy(SegmentData data);
}
