/*
 * Reports a relevancy of 90 for country config data while its cloud migration toggle is enabled,
 * and 0 otherwise; each getNativeInstance call makes a new object.
 */
package com.aa.android.feature.config;

import com.aa.android.feature.AAFeature;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureConfigCountry extends AAFeature {
	public static AAFeatureConfigCountry getNativeInstance() {
		return new AAFeatureConfigCountry();
	}

	public int getRelevancy() {
		return FeatureToggle.CLOUD_MIGRATION_CONFIG_DATA_COUNTRY.isEnabled() ? 90 : 0;
	}
}
