/*
 * Defines the abstract prepaid-bags feature, which has one no-argument relevancy method.
 * getNativeInstance returns a new native subclass, and getJavaScriptInstance always throws
 * NotImplementedException, so callers must use the native path.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeaturePrePaidBagsNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeaturePrePaidBags extends AAFeature {
    public static AAFeaturePrePaidBags getNativeInstance() {
        return new AAFeaturePrePaidBagsNative();
    }

    public static AAFeaturePrePaidBags getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getRelevancy();
}
