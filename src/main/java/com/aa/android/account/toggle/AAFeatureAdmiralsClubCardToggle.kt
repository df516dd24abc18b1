/*
 * Gives Java and Kotlin callers a static isEnabled check that reads the ADMIRALS_CLUB_CARD feature
 * toggle.
 */
package com.aa.android.account.toggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureAdmiralsClubCardToggle : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled() : Boolean = FeatureToggle.ADMIRALS_CLUB_CARD.isEnabled
    }
}
