package com.aa.android.dr.view

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Toggle for the calendar row of the reaccommodation options screen (choose another departure
 * date).
 */
object AAFeatureDrCalendarButtonAndroid : AAFeature() {
    fun isEnabled(): Boolean = FeatureToggle.DR_CALENDAR_BUTTON_ANDROID.isEnabled
}
