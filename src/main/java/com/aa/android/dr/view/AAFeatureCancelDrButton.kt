package com.aa.android.dr.view

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Toggle for the cancel-trip button of the reaccommodation options screen.
 */
object AAFeatureCancelDrButton : AAFeature() {
    fun isEnabled(): Boolean = FeatureToggle.CANCEL_DR_BUTTON.isEnabled
}
