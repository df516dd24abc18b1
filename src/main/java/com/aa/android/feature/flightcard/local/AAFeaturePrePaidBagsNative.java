/*
 * Gives the prepaid bags feature a relevancy of 90 while the PREPAID_BAGS_STANDALONE toggle is
 * enabled, and 0 otherwise.
 */
package com.aa.android.feature.flightcard.local;

import com.aa.android.feature.flightcard.AAFeaturePrePaidBags;
import com.aa.android.toggles.FeatureToggle;

public class AAFeaturePrePaidBagsNative extends AAFeaturePrePaidBags {
    @Override
    public int getRelevancy() {
        return FeatureToggle.PREPAID_BAGS_STANDALONE.isEnabled() ? 90 : 0;
    }
}
