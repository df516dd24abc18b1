/*
 * Exposes the SHOULD_EMIT_LOADING toggle through a companion function that reads it on each call.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureShouldEmitLoading : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.SHOULD_EMIT_LOADING.isEnabled
    }
}
