/*
 * Base for multi-city search; getInstance returns a fresh native subclass on each call, which
 * supplies the relevancy score.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature

abstract class AAFeatureMultiCitySearchAndroid : AAFeature() {
    companion object {
        @JvmStatic
        fun getInstance(): AAFeatureMultiCitySearchAndroidNative {
            return AAFeatureMultiCitySearchAndroidNative()
        }
    }

    abstract fun multiCitySearchRelevancy(): Int
}
