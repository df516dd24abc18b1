/*
 * Exposes the check-in manager V2 flag as one static call that reads
 * FeatureToggle.FLY_CHECK_IN_MANAGER_V2 each time, so toggle changes show up on the next call.
 */
package com.aa.android.feature.fly;

import com.aa.android.toggles.FeatureToggle;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AAFeatureFlyCheckInManagerV2 {
    @NotNull
    public static final AAFeatureFlyCheckInManagerV2 INSTANCE = new AAFeatureFlyCheckInManagerV2();

    private AAFeatureFlyCheckInManagerV2() {
    }

    @JvmStatic
    public static final boolean isEnabled() {
        return FeatureToggle.FLY_CHECK_IN_MANAGER_V2.isEnabled();
    }
}
