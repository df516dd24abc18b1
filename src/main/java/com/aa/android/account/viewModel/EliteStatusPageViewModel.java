/*
 * View model that owns one page model, created with it, and forwards reads of the qualification
 * expiration text, the previous-months text and the account data to that model. The account setter
 * stores the account on the model, so the getters reflect whatever was set last.
 */
package com.aa.android.account.viewModel;

import androidx.lifecycle.ViewModel;

import com.aa.android.account.model.EliteStatusPageModel;
import com.aa.android.model.user.AAdvantageData;

public class EliteStatusPageViewModel extends ViewModel {

    private EliteStatusPageModel mModel;

    public EliteStatusPageViewModel() {
        mModel = new EliteStatusPageModel();
    }

    public EliteStatusPageModel getModel() {
        return mModel;
    }

    public String getEsqProgressExpiration() {
        return mModel.getEsqProgressExpiration();
    }

    public String getEsqPreviousMonthsQualificationText() {
        return mModel.getEsqPreviousMonthsQualificationText();
    }

    public void setAAdvanatageData(final AAdvantageData account) {
        mModel.setAAdvantageData(account);
    }

    public AAdvantageData getAAdvantageData() {
        return mModel.getAAdvantageData();
    }
}
