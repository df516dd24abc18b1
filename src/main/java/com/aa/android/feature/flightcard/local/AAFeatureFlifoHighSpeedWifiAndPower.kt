package com.aa.android.feature.flightcard.local

import com.aa.android.feature.AAFeature
import com.aa.android.feature.flightcard.AAFeatureFlifoHighSpeedWifiAndPowerNative

abstract class AAFeatureFlifoHighSpeedWifiAndPower : AAFeature() {

    /**
     * Abstract, so every subclass must supply its own relevancy value.
     */
    abstract fun getRelevancy(): Int

    companion object {
        // A new instance is created on every access
        @JvmStatic
        val nativeInstance: AAFeatureFlifoHighSpeedWifiAndPowerNative
            get() = AAFeatureFlifoHighSpeedWifiAndPowerNative()
    }
}
