/*
 * Home-screen auction relevancy is 90 when its own toggle is enabled, else 0.
 */
package com.aa.android.feature.auction;

import com.aa.android.toggles.FeatureToggle;

public class AAFeatureAuctionHomeScreenNative extends AAFeatureAuctionHomeScreen {
    @Override
    public int getRelevancy() {
        return FeatureToggle.DBA_AUCTION_HOME_SCREEN.isEnabled() ? 90 : 0;
    }
}
