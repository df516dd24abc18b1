/*
 * Concrete gate for cloud-migrated bag tracking. Its factory returns a new instance of this same
 * class, and relevancy comes straight from one toggle.
 */
package com.aa.android.feature.bagtrack;

import com.aa.android.feature.AAFeature;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureCloudMigrationTrackYourBags extends AAFeature {

	public static AAFeatureCloudMigrationTrackYourBags getNativeInstance() {
		return new AAFeatureCloudMigrationTrackYourBags();
	}

	public int getRelevancy() {
		return FeatureToggle.CLOUD_MIGRATION_TRACK_YOUR_BAGS.isEnabled() ? 90 : 0;
	}
}
