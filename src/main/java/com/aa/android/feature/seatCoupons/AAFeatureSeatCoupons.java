/*
 * Abstract seat-coupons feature whose relevancy score comes from a subclass; getNativeInstance
 * returns a new native implementation on every call.
 */
package com.aa.android.feature.seatCoupons;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.seatCoupons.local.AAFeatureSeatCouponsNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureSeatCoupons extends AAFeature {

    public static AAFeatureSeatCoupons getNativeInstance() {
        return new AAFeatureSeatCouponsNative();
    }

    public static AAFeatureSeatCoupons getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    /**
     * Subclasses return a score; the native one returns 90 or 0.
     */
    public abstract int getRelevancy();

}
