/*
 * Scores seat coupons from a feature toggle: 90 when AR5_SEATCOUPONS_NATIVE is enabled, otherwise
 * 0.
 */
package com.aa.android.feature.seatCoupons.local;

import com.aa.android.feature.seatCoupons.AAFeatureSeatCoupons;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureSeatCouponsNative extends AAFeatureSeatCoupons {

    @Override
    public int getRelevancy() {
        if (FeatureToggle.AR5_SEATCOUPONS_NATIVE.isEnabled()) {
            return 90;
        }

        return 0;
    }
}
