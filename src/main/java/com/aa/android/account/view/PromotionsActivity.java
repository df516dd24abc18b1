/*
 * Shows the promotions screen. It inflates activity_promotions with data binding, sets that as the
 * content view, and binds a PromotionsViewModel obtained from ViewModelProviders, so the layout
 * reads its data from the view model.
 */
package com.aa.android.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.account.R;
import com.aa.android.account.databinding.ActivityPromotionsBinding;
import com.aa.android.account.viewModel.PromotionsViewModel;
import com.aa.android.themes.AmericanActivity;

public class PromotionsActivity extends AmericanActivity {
	PromotionsViewModel mViewModel;
	ActivityPromotionsBinding mBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewModelBinding();
	}

	private void initViewModelBinding() {
		mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_promotions, null, false);
		setContentView(mBinding.getRoot());
		// The provider scopes the view model to this activity, so the binding receives the same
		// instance across configuration changes.
		mViewModel = ViewModelProviders.of(this).get(PromotionsViewModel.class);
		mBinding.setViewModel(mViewModel);
	}
}
