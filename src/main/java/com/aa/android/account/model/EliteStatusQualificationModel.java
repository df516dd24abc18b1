/*
 * Holds a member's AAdvantageData for binding; the setter stores it without notifying observers.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;

import com.aa.android.model.user.AAdvantageData;

public class EliteStatusQualificationModel extends BaseObservable {
    private AAdvantageData mAAdvantageData;

    public void setAAdvantageData(AAdvantageData aAdvantageData) {
        mAAdvantageData = aAdvantageData;
    }

    public AAdvantageData getAAdvantageData() {
        return mAAdvantageData;
    }
}
