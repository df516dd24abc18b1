/*
 * Exposes the CAMERA_SCAN_UPGRADE feature toggle through a companion function that holds no state
 * of its own.
 */
package com.aa.android.feature.checkin

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureCameraPassportScan: AAFeature() {

    companion object {
        fun isEnabled(): Boolean{
            return FeatureToggle.CAMERA_SCAN_UPGRADE.isEnabled
        }
    }

}
