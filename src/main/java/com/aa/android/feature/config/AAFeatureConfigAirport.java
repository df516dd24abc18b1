/*
 * Reports a relevancy of 90 for airport config data while its cloud migration toggle is enabled,
 * and 0 otherwise; getNativeInstance builds a new instance on each call.
 */
package com.aa.android.feature.config;

import com.aa.android.feature.AAFeature;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureConfigAirport extends AAFeature {

    public static AAFeatureConfigAirport getNativeInstance() {
        return new AAFeatureConfigAirport();
    }

    public int getRelevancy() {
        return FeatureToggle.CLOUD_MIGRATION_CONFIG_DATA_AIRPORT.isEnabled() ? 90 : 0;
    }
}
