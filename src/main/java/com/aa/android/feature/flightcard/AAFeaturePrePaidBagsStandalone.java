/*
 * Defines the abstract standalone prepaid-bags feature, which has one no-argument relevancy
 * method. getNativeInstance returns a new native subclass, and getJavaScriptInstance always throws
 * NotImplementedException, so only the native path works.
 */
package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeaturePrePaidBagsStandaloneNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeaturePrePaidBagsStandalone extends AAFeature {
    public static AAFeaturePrePaidBagsStandalone getNativeInstance() {
        return new AAFeaturePrePaidBagsStandaloneNative();
    }

    public static AAFeaturePrePaidBagsStandalone getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getRelevancy();
}
