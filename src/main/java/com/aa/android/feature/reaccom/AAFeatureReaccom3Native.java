/*
 * Returns relevancy 90 while the DYNAMIC_REACCOM_3_ANDROID toggle is enabled, otherwise 0.
 */
package com.aa.android.feature.reaccom;

import com.aa.android.toggles.FeatureToggle;

public class AAFeatureReaccom3Native extends AAFeatureReaccom3 {
    @Override
    public int getRelevancy() {
        return FeatureToggle.DYNAMIC_REACCOM_3_ANDROID.isEnabled() ? 90 : 0;
    }
}
