/*
 * Reports cloud login relevancy: 90 when the cloud login toggle is enabled, else 0.
 */
package com.aa.android.feature.account.local;

import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureCloudLoginNative extends AAFeatureCloudLogin {

    @Override
    public int getRelevancy() {
        return FeatureToggle.CLOUD_LOGIN.isEnabled() ? 90 : 0;
    }
}
