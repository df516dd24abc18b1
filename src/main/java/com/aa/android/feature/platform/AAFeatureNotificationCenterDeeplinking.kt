package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature

abstract class AAFeatureNotificationCenterDeeplinking : AAFeature() {

    /**
     * Redeclared abstract, so every concrete subclass has to provide its own relevancy value.
     */
    abstract override fun getRelevancy(): Int

    companion object {
        // A new instance is created on every access
        @JvmStatic
        val nativeInstance: AAFeatureNotificationCenterDeeplinkingNative
            get() = AAFeatureNotificationCenterDeeplinkingNative()
    }
}
