/*
 * Abstract denied-boarding feature that leaves the home banner score to subclasses;
 * getNativeInstance returns a new toggle-driven native implementation on every call.
 */
package com.aa.android.feature.servicerecovery;

import androidx.annotation.NonNull;

import com.aa.android.feature.AAFeature;

public abstract class AAFeatureDeniedBoardingService extends AAFeature {

    @NonNull
    public static AAFeatureDeniedBoardingService getNativeInstance() {
        return new AAFeatureDeniedBoardingNative();
    }

    public abstract int getDeniedBoardingHomeBannerRelevancy();

}
