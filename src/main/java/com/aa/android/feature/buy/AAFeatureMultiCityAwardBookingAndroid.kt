/*
 * Base for multi-city award booking; getInstance returns a fresh native subclass on each call, and
 * subclasses supply the relevancy score.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature

abstract class AAFeatureMultiCityAwardBookingAndroid : AAFeature() {
    companion object {
        @JvmStatic
        fun getInstance(): AAFeatureMultiCityAwardBookingAndroidNative {
            return AAFeatureMultiCityAwardBookingAndroidNative()
        }
    }

    abstract fun multiCityAwardBookingRelevancy(): Int
}
