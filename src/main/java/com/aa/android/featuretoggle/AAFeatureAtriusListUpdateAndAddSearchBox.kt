/*
 * Reports the ATRIUS_LIST_UPDATE_AND_ADD_SEARCH_BOX toggle state; @JvmStatic lets Java call the
 * check as a static method.
 */
package com.aa.android.featuretoggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureAtriusListUpdateAndAddSearchBox: AAFeature() {

    companion object {

        @JvmStatic
        fun isEnabled(): Boolean{
            return FeatureToggle.ATRIUS_LIST_UPDATE_AND_ADD_SEARCH_BOX.isEnabled
        }
    }
}
