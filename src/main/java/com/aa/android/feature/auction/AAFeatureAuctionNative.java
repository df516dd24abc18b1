/*
 * Auction relevancy is 90 when the auction toggle is enabled, else 0.
 */
package com.aa.android.feature.auction;

import com.aa.android.toggles.FeatureToggle;

public class AAFeatureAuctionNative extends AAFeatureAuction {
    @Override
    public int getRelevancy() {
        return FeatureToggle.DBA_AUCTION.isEnabled() ? 90 : 0;
    }
}
