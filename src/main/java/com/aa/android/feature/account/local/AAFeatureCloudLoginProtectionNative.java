/*
 * Reports relevancy for cloud login protection, which depends on cloud login itself being on.
 */
package com.aa.android.feature.account.local;

import com.aa.android.feature.account.AAFeatureCloudLoginProtection;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureCloudLoginProtectionNative extends AAFeatureCloudLoginProtection {

    @Override
    public int getRelevancy() {
        // Both toggles must be enabled for 90; if either is off the score is 0.
        return FeatureToggle.CLOUD_LOGIN.isEnabled() && FeatureToggle.CLOUD_LOGIN_GUARD.isEnabled() ? 90: 0;
    }
}
