package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature

abstract class AAFeatureNotificationCenter : AAFeature() {

    /**
     * Abstract, so concrete subclasses such as the Native one must supply relevancy.
     */
    abstract fun getRelevancy(): Int

    companion object {
        // A new instance is created on every access
        @JvmStatic
        val nativeInstance: AAFeatureNotificationCenterNative
            get() = AAFeatureNotificationCenterNative()
    }
}
