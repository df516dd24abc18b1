/*
 * Exposes the REMOVE_TOKEN_LOGIN toggle through a companion function that reads it on each call.
 */
package com.aa.android.feature.loyalty

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureRemoveTokenLogin : AAFeature() {
    companion object {
        fun enabled() = FeatureToggle.REMOVE_TOKEN_LOGIN.isEnabled
    }
}
