/*
 * View model that holds one qualification model for its whole lifetime. Its account setter and
 * getter pass straight through to that model, and the view reaches the model through getModel.
 */
package com.aa.android.account.viewModel;

import androidx.lifecycle.ViewModel;

import com.aa.android.account.model.EliteStatusQualificationModel;
import com.aa.android.model.user.AAdvantageData;

public class EliteStatusQualificationViewModel extends ViewModel {

    private EliteStatusQualificationModel mModel;

    public EliteStatusQualificationViewModel() {
        mModel = new EliteStatusQualificationModel();
    }

    public EliteStatusQualificationModel getModel() {
        return mModel;
    }

    public void setAAdvanatageData(final AAdvantageData account) {
        mModel.setAAdvantageData(account);
    }

    public AAdvantageData getAAdvantageData() {
        return mModel.getAAdvantageData();
    }
}
