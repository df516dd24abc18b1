/*
 * Gives the GDPR/COPPA rule a relevancy of 90 while the GDPR_COPPA_RULE toggle is enabled, and 0
 * when it is off.
 */
package com.aa.android.feature.enrollment;

import com.aa.android.toggles.FeatureToggle;

public class AAFeatureGDPRCoppaRuleNative extends AAFeatureGDPRCoppaRule {

    @Override
    public int getGDPRCoppaRuleRelevancy() {
        return FeatureToggle.GDPR_COPPA_RULE.isEnabled() ? 90 : 0;
    }

}
