/*
 * Instance-based AAFeature whose isEnabled() reads FeatureToggle.SERVER_ACTION_V2 on each call.
 */
package com.aa.android.feature.fly;

import com.aa.android.feature.AAFeature;
import com.aa.android.toggles.FeatureToggle;

public final class AAFeatureServerActionsV2 extends AAFeature {
    public final boolean isEnabled() {
        return FeatureToggle.SERVER_ACTION_V2.isEnabled();
    }
}
