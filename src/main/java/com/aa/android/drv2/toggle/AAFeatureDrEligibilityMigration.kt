package com.aa.android.drv2.toggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Toggle for the move of the reaccommodation eligibility check to the new service: while it is on,
 * the legacy eligibility request behind the reaccom callouts is not made.
 */
object AAFeatureDrEligibilityMigration : AAFeature() {
    val isEnabled: Boolean
        get() = FeatureToggle.DR_ELIGIBILITY_MIGRATION.isEnabled
}
