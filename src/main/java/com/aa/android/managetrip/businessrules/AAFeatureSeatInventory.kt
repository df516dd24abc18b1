/*
 * Exposes two static checks for seat inventory features, instant upsell and standalone. Each reads
 * its own feature toggle on every call.
 */
package com.aa.android.managetrip.businessrules

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSeatInventory : AAFeature() {

    companion object {

        fun isInstantUpsellEnabled(): Boolean {
            return FeatureToggle.SEAT_IU.isEnabled()
        }

        fun isStandaloneEnabled(): Boolean {
            return FeatureToggle.SEAT_STANDALONE.isEnabled()
        }
    }
}
