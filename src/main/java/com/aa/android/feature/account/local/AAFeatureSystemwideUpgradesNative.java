package com.aa.android.feature.account.local;

import com.aa.android.feature.account.AAFeatureSystemwideUpgrades;
import com.aa.android.model.user.AAdvantageData;

public class AAFeatureSystemwideUpgradesNative extends AAFeatureSystemwideUpgrades {

    @Override
    public int getSystemWideUpgradesRelevancy(AAdvantageData.EliteStatus eliteStatus) {
        int relevancy = 0;
        // Calling equals on the constant keeps a null status from throwing; null or any other tier
        // gives 0.
        if (AAdvantageData.EliteStatus.EXECUTIVE_PLATINUM.equals(eliteStatus) ||
                AAdvantageData.EliteStatus.CONCIERGEKEY.equals(eliteStatus)) {
            relevancy = 90;
        }
        return relevancy;
    }
}
