/*
 * Reports relevancy 90 while FeatureToggle.FLIFO_HIGH_SPEED_WIFI_AND_POWER is enabled and 0 when
 * it is off, checked on each call.
 */
package com.aa.android.feature.flightcard

import com.aa.android.feature.flightcard.local.AAFeatureFlifoHighSpeedWifiAndPower
import com.aa.android.toggles.FeatureToggle

class AAFeatureFlifoHighSpeedWifiAndPowerNative : AAFeatureFlifoHighSpeedWifiAndPower() {

    override fun getRelevancy(): Int {
        return if (FeatureToggle.FLIFO_HIGH_SPEED_WIFI_AND_POWER.isEnabled()) 90 else 0
    }
}
