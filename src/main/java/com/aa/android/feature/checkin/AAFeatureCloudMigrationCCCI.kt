/*
 * Singleton feature whose relevancy comes from the toggle manager passed in, rather than from a
 * global check. It is 90 when that manager reports the toggle enabled, and otherwise 0.
 */
package com.aa.android.feature.checkin

import com.aa.android.feature.AAFeature2
import com.aa.android.toggles.FeatureToggle
import com.aa.android.toggles.FeatureToggleManagerKt
import com.aa.android.toggles.LegacyFeatureToggle

object AAFeatureCloudMigrationCCCI :  AAFeature2<FeatureToggleManagerKt>() {
    override fun getRelevancy(params: FeatureToggleManagerKt): Int {
        // The cast throws ClassCastException if this toggle is not a LegacyFeatureToggle.
        return if (params.isEnabled(FeatureToggle.CLOUD_MIGRATION_CCCI as LegacyFeatureToggle)){
            90
        }else{
            0
        }
    }
}
