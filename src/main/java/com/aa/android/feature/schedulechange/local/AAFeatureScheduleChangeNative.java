/*
 * Scores schedule change at 90 when the SCHEDULE_CHANGE feature toggle is enabled and 0 when it is
 * disabled.
 */
package com.aa.android.feature.schedulechange.local;

import com.aa.android.feature.schedulechange.AAFeatureScheduleChange;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureScheduleChangeNative extends AAFeatureScheduleChange {
    @Override
    public int getScheduleChangeRelevancy() {
        return FeatureToggle.SCHEDULE_CHANGE.isEnabled() ? 90 : 0;
    }
}
