/*
 * Abstract gate for the AR5 promotions feature, read by callers through getRelevancy.
 * getNativeInstance builds a new toggle-backed subclass on each call.
 */
package com.aa.android.feature.account;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.account.local.AAFeatureAR5PromotionsNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureAR5Promotions extends AAFeature {

    public static AAFeatureAR5Promotions getNativeInstance() {
        return new AAFeatureAR5PromotionsNative();
    }

    /**
     * Throws on every call, so only the native factory yields a usable object.
     */
    public static AAFeatureAR5Promotions getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getRelevancy();
}
