/*
 * View model that creates one promotions model when constructed and returns that same instance
 * from getModel.
 */
package com.aa.android.account.viewModel;

import androidx.lifecycle.ViewModel;

import com.aa.android.account.model.PromotionsModel;

public class PromotionsViewModel extends ViewModel {

    PromotionsModel mModel;

    public PromotionsViewModel() {
        mModel = new PromotionsModel();
    }

    public PromotionsModel getModel() {
        return mModel;
    }
}
