/*
 * Declares the same-day flight change feature's relevancy contract and a factory for its
 * toggle-backed implementation.
 */
package com.aa.android.feature.samedayflightchange

import com.aa.android.feature.AAFeature

abstract class AAFeatureSameDayFlightChange : AAFeature() {
    abstract fun getRelevancy(): Int

    companion object {
        fun getNativeInstance() = AAFeatureSameDayFlightChangeNative()
    }
}
