/*
 * A singleton feature object for travel hub eligibility. The private constructor leaves INSTANCE
 * as the only instance, and isEnabled reports the state of the matching feature toggle.
 */
package com.aa.android.travelhubeligibility.toggle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.feature.AAFeature;
import com.aa.android.toggles.FeatureToggle;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AAFeatureTravelHubEligibility extends AAFeature {
    public static final int $stable = 0;

    @NotNull
    public static final AAFeatureTravelHubEligibility INSTANCE = new AAFeatureTravelHubEligibility();

    private AAFeatureTravelHubEligibility() {
    }

    public final boolean isEnabled() {
        // Nothing is cached here, so each call asks FeatureToggle.READY_TO_TRAVEL_HUB_ELIGIBILITY
        // again.
        return FeatureToggle.READY_TO_TRAVEL_HUB_ELIGIBILITY.isEnabled();
    }
}
