/*
 * Scores how relevant systemwide upgrades are from a member's elite status: Executive Platinum and
 * ConciergeKey get 90, every other status gets 0.
 */
package com.aa.android.feature.account.local;

import com.aa.android.feature.account.AAFeatureSystemwideUpgrades;
import com.aa.android.model.user.EliteStatus;

public class AAFeatureSystemwideUpgradesNative extends AAFeatureSystemwideUpgrades {

    @Override
    public int getSystemWideUpgradesRelevancy(EliteStatus eliteStatus) {
        int relevancy = 0;
        // Calling equals on the constant means a null status just scores 0 instead of throwing.
        if (EliteStatus.EXECUTIVE_PLATINUM.equals(eliteStatus) ||
                EliteStatus.CONCIERGEKEY.equals(eliteStatus)) {
            relevancy = 90;
        }
        return relevancy;
    }
}
