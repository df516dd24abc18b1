/*
 * Scores AR5 promotions as 90 when its native toggle is enabled and 0 otherwise, checking the
 * toggle on every call.
 */
package com.aa.android.feature.account.local;

import com.aa.android.feature.account.AAFeatureAR5Promotions;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureAR5PromotionsNative extends AAFeatureAR5Promotions {

    @Override
    public int getRelevancy() {
        return FeatureToggle.AR5_PROMOTIONS_NATIVE.isEnabled() ? 90 : 0;
    }
}
