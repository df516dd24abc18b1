/*
 * Reports the PREPEND_APP_VERSION_IN_WEBVIEW toggle, with enabled() reading FeatureToggle afresh
 * on every call.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureShouldPrependAppVersionInWebView : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.PREPEND_APP_VERSION_IN_WEBVIEW.isEnabled()
    }
}
