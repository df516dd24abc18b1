/*
 * Holds the text for the elite status qualification page along with the member's AAdvantageData.
 * The two text setters notify their BR ids so bound views refresh. The data setter only stores the
 * reference.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.account.BR;
import com.aa.android.model.user.AAdvantageData;

public class EliteStatusPageModel extends BaseObservable {
    private AAdvantageData mAAdvantageData;
    private String esqProgressExpiration;
    private String esqPreviousMonthsQualificationText;

    @Bindable
    public String getEsqProgressExpiration() {
        return esqProgressExpiration;
    }

    public void setEsqProgressExpiration(String esqProgressExpiration) {
        this.esqProgressExpiration = esqProgressExpiration;
        notifyPropertyChanged(BR.esqProgressExpiration);
    }

    @Bindable
    public String getEsqPreviousMonthsQualificationText() {
        return esqPreviousMonthsQualificationText;
    }

    public void setEsqPreviousMonthsQualificationText(String esqPreviousMonthsQualificationText) {
        this.esqPreviousMonthsQualificationText = esqPreviousMonthsQualificationText;
        notifyPropertyChanged(BR.esqPreviousMonthsQualificationText);
    }

    /**
     * Does not notify observers, so bindings that read this data refresh only when something else
     * triggers them.
     */
    public void setAAdvantageData(AAdvantageData aAdvantageData) {
        mAAdvantageData = aAdvantageData;
    }

    public AAdvantageData getAAdvantageData() {
        return mAAdvantageData;
    }
}
