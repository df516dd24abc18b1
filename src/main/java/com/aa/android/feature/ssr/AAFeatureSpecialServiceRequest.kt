/*
 * Exposes the SPECIAL_SERVICE_REQUEST toggle through a companion function that reads it on each
 * call.
 */
package com.aa.android.feature.ssr

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSpecialServiceRequest : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.SPECIAL_SERVICE_REQUEST.isEnabled
    }
}
