/*
 * Static wrapper over the ad banner feature toggle. isEnabled() is static and reads the toggle
 * each time, so callers never need INSTANCE.
 */
package com.aa.android.feature.loyalty;

import com.aa.android.toggles.FeatureToggle;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AAFeatureBarclaysAdBanner {
    @NotNull
    public static final AAFeatureBarclaysAdBanner INSTANCE = new AAFeatureBarclaysAdBanner();

    private AAFeatureBarclaysAdBanner() {
    }

    @JvmStatic
    public static final boolean isEnabled() {
        return FeatureToggle.BARCLAYS_AD_BANNER.isEnabled();
    }

}
