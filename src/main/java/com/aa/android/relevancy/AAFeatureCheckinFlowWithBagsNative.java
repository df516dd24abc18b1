package com.aa.android.relevancy;

import com.aa.android.toggles.FeatureToggle;

/**
 * Reports relevancy 90 when the prepaid-bags check-in toggle is enabled, otherwise 0.
 */
public class AAFeatureCheckinFlowWithBagsNative extends AAFeatureCheckinFlowWithBags
{

    @Override
    public int getRelevancy()
    {
        if (FeatureToggle.PREPAID_BAGS_CHECKIN.isEnabled())
        {
            return 90;
        }
        else {
            return 0;
        }
    }
}
