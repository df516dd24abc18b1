/*
 * Singleton feature whose relevancy is 90 when its feature toggle is enabled, and otherwise 0.
 */
package com.aa.android.feature.bagtrack

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

object AAFeatureCloudMigrationTrackYourBags2 : AAFeature() {
    fun getRelevancy() : Int = if (FeatureToggle.CLOUD_MIGRATION_TRACK_YOUR_BAGS2.isEnabled()) 90 else 0
}
