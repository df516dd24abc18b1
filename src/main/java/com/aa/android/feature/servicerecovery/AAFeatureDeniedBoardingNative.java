/*
 * Scores the denied-boarding home banner from the DENIED_BOARDING toggle: 90 when it is enabled, 0
 * when it is disabled.
 */
package com.aa.android.feature.servicerecovery;

import com.aa.android.toggles.FeatureToggle;

public class AAFeatureDeniedBoardingNative extends AAFeatureDeniedBoardingService {

    @Override
    public int getDeniedBoardingHomeBannerRelevancy() {
        if (FeatureToggle.DENIED_BOARDING.isEnabled()) {
            return 90;
        }
        return 0;
    }
}
