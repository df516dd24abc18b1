/*
 * Declares the instant upsell feature as an AAFeature whose subclasses supply an integer relevancy
 * score; getNativeInstance builds a fresh toggle-driven native implementation each time it is
 * called.
 */
package com.aa.android.feature.instantupsell;

import com.aa.android.feature.AAFeature;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureInstantUpsellAndroid extends AAFeature {
    public abstract int getInstantUpsellRelevancy();

    public static AAFeatureInstantUpsellAndroidNative getNativeInstance() {
        return new AAFeatureInstantUpsellAndroidNative();
    }

    public static AAFeatureInstantUpsellAndroid getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }
}
