/*
 * Declares a check-in reminder feature that scores a flight segment's relevancy as an integer.
 */
package com.aa.android.feature.checkinreminder

import com.aa.android.feature.AAFeature
import com.aa.android.feature.checkinreminder.local.AAFeatureCheckinReminderNative
import com.aa.android.model.reservation.SegmentData

abstract class AAFeatureCheckinReminder : AAFeature() {

    companion object {
        /**
         * The getter builds a new native instance on each access, so no instance is shared between
         * callers.
         */
        val nativeInstance: AAFeatureCheckinReminder
            get() = AAFeatureCheckinReminderNative()

    }
    abstract fun getCheckinReminderRelevancy(segment: SegmentData?): Int
}
