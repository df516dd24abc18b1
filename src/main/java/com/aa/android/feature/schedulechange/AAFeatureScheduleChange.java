/*
 * Declares the schedule change feature's integer relevancy score for subclasses to supply;
 * getNativeInstance returns a new AAFeatureScheduleChangeNative, which reads the SCHEDULE_CHANGE
 * toggle, every time it is called.
 */
package com.aa.android.feature.schedulechange;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.schedulechange.local.AAFeatureScheduleChangeNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureScheduleChange extends AAFeature {

    public abstract int getScheduleChangeRelevancy();

    public static AAFeatureScheduleChangeNative getNativeInstance() {
        return new AAFeatureScheduleChangeNative();
    }

    public static AAFeatureScheduleChange getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

}
