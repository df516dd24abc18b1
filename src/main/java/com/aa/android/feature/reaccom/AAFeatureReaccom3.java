/*
 * Declares a relevancy score for this feature; getNativeInstance returns a new native
 * implementation per call.
 */
package com.aa.android.feature.reaccom;

import com.aa.android.feature.AAFeature;

public abstract class AAFeatureReaccom3 extends AAFeature {
    public abstract int getRelevancy();

    public static AAFeatureReaccom3 getNativeInstance() {
        return new AAFeatureReaccom3Native();
    }
}
