package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature

abstract class AAFeatureAirship : AAFeature() {

    /**
     * Abstract, so each subclass must define its own relevancy.
     */
    abstract fun getRelevancy(): Int

    companion object {
        // A new instance is created on every access
        @JvmStatic
        val nativeInstance: AAFeatureAirshipNative
            get() = AAFeatureAirshipNative()
    }
}
