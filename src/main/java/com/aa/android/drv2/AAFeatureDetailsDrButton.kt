package com.aa.android.drv2

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Toggle for the Details button on the trip summary card of the dynamic reaccommodation flow
 * (it opens the flight details screen).
 */
object AAFeatureDetailsDrButton : AAFeature() {
    fun isEnabled(): Boolean = FeatureToggle.DR_DETAILS_BUTTON.isEnabled
}
