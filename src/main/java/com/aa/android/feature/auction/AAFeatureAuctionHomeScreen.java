/*
 * Abstract gate for showing auctions on the home screen, kept separate from the general auction
 * gate.
 */
package com.aa.android.feature.auction;

import com.aa.android.feature.AAFeature;

public abstract class AAFeatureAuctionHomeScreen extends AAFeature {
    public static AAFeatureAuctionHomeScreen getNativeInstance() {
        return new AAFeatureAuctionHomeScreenNative();
    }

    public abstract int getRelevancy();
}
