package com.aa.android.booking.ui.toggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Toggle for loading the booking web view with an authenticated POST (the user's tokens with the
 * form data) when the view model asks for it.
 */
class AAFeaturePostWithAuth : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.POST_WITH_AUTH.isEnabled()
        }
    }
}
