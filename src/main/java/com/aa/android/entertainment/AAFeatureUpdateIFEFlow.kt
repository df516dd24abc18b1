/*
 * Reads the IFE_FLOW_UPDATE feature toggle each time isEnabled is accessed.
 */
package com.aa.android.entertainment

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

object AAFeatureUpdateIFEFlow : AAFeature() {
    val isEnabled: Boolean
        get() = FeatureToggle.IFE_FLOW_UPDATE.isEnabled
}
