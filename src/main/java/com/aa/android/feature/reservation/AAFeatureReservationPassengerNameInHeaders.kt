/*
 * Declares a feature whose relevancy score a subclass supplies, plus a factory for the
 * toggle-backed implementation.
 */
package com.aa.android.feature.reservation

import com.aa.android.feature.AAFeature

abstract class AAFeatureReservationPassengerNameInHeaders : AAFeature() {
    abstract fun getRelevancy(): Int

    companion object {
        @JvmStatic
        fun getNativeInstance() = AAFeatureReservationPassengerNameInHeadersNative()
    }
}
