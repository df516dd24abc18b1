/*
 * Reports instant upsell relevancy as 90 while the INSTANT_UP_SELL feature toggle is enabled, else
 * 0.
 */
package com.aa.android.feature.instantupsell;

import com.aa.android.toggles.FeatureToggle;

public class AAFeatureInstantUpsellAndroidNative extends AAFeatureInstantUpsellAndroid {
    @Override
    public int getInstantUpsellRelevancy() {
        return FeatureToggle.INSTANT_UP_SELL.isEnabled() ? 90 : 0;
    }
}
