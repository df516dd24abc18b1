package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature

abstract class AAFeatureNotificationCenterDeeplinking : AAFeature() {

    /**
     * Abstract, so every concrete subclass has to provide its own relevancy value.
     */
    abstract fun getRelevancy(): Int

    companion object {
        // A new instance is created on every access
        @JvmStatic
        val nativeInstance: AAFeatureNotificationCenterDeeplinkingNative
            get() = AAFeatureNotificationCenterDeeplinkingNative()
    }
}
