/*
 * Abstract gate for the auction feature; the native factory returns a new toggle-backed instance.
 */
package com.aa.android.feature.auction;

import com.aa.android.feature.AAFeature;

public abstract class AAFeatureAuction extends AAFeature {
    public static AAFeatureAuction getNativeInstance() {
        return new AAFeatureAuctionNative();
    }

    public abstract int getRelevancy();
}
