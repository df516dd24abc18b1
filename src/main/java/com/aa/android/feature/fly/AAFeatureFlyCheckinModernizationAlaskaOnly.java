/*
 * Wraps one FeatureToggle constant in a static isEnabled() for the check-in modernization flag.
 * The value is read from the toggle on every call and nothing is cached.
 */
package com.aa.android.feature.fly;

import com.aa.android.toggles.FeatureToggle;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AAFeatureFlyCheckinModernizationAlaskaOnly {
    @NotNull
    public static final AAFeatureFlyCheckinModernizationAlaskaOnly INSTANCE = new AAFeatureFlyCheckinModernizationAlaskaOnly();

    private AAFeatureFlyCheckinModernizationAlaskaOnly() {
    }

    @JvmStatic
    public static final boolean isEnabled() {
        return FeatureToggle.FLY_CHECK_IN_MODERNIZATION_ALASKA_ONLY.isEnabled();
    }
}
