/*
 * Exposes whether the HEALTH_CREDENTIALS_ROUND_THREE feature toggle is on through a
 * companion-level check.
 */
package com.aa.android.readytotravelhub.toggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureHealthCredentialsRoundThree: AAFeature() {

    companion object {
        fun isEnabled(): Boolean = FeatureToggle.HEALTH_CREDENTIALS_ROUND_THREE.isEnabled
    }
}
