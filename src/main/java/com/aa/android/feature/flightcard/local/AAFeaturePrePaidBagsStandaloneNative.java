/*
 * Scores the standalone prepaid bags feature 90 when the PREPAID_BAGS_STANDALONE toggle is
 * enabled, otherwise 0, checking the toggle on every call.
 */
package com.aa.android.feature.flightcard.local;

import com.aa.android.feature.flightcard.AAFeaturePrePaidBagsStandalone;
import com.aa.android.toggles.FeatureToggle;

public class AAFeaturePrePaidBagsStandaloneNative extends AAFeaturePrePaidBagsStandalone {
    @Override
    public int getRelevancy() {
        return FeatureToggle.PREPAID_BAGS_STANDALONE.isEnabled() ? 90 : 0;
    }
}
