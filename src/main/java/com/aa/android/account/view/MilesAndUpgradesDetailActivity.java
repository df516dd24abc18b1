/*
 * Shows the detail screen for either systemwide or 500-mile upgrades. onCreate binds the layout to
 * the view model's model, lets the view model read the intent extras and sets a provisional title.
 * It then shows a spinner and requests the matching data. On success the title is taken from the
 * response and the view model's card models fill the RecyclerView. On failure the error is shown
 * in a dialog.
 */
package com.aa.android.account.view;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.account.R;
import com.aa.android.account.adapter.UpgradeDetailsCardAdapter;
import com.aa.android.account.databinding.ActivityMilesAndUpgradesDetailBinding;
import com.aa.android.account.model.MilesAndUpgradesDetailData;
import com.aa.android.account.viewModel.MilesAndUpgradesDetailViewModel;
import com.aa.android.model.AAError;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;

public class MilesAndUpgradesDetailActivity extends AmericanActivity {

    private ActivityMilesAndUpgradesDetailBinding mBinding;
    private MilesAndUpgradesDetailViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelBinding();
        // Extras are parsed before the title and the data load, and both of those branch on
        // isSystemwideUpgrades.
        mViewModel.parseExtras(getIntent().getExtras());
        setScreenTitle();
        initialize();
    }

    private void initViewModelBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_miles_and_upgrades_detail, null, false);
        setContentView(mBinding.getRoot());

        mViewModel = ViewModelProviders.of(this).get(MilesAndUpgradesDetailViewModel.class);
        // The binding holds the view model's model object, and the card list later comes from this
        // same model rather than from the response argument.
        mBinding.setUpgradeData(mViewModel.getModel());
    }

    private void initialize() {
        // A single spinner is shown here, and every callback of both loaders stops it first, so it
        // closes on both success and failure.
        final ProgressDialog spinner = getDialogs().showSpinner(R.string.loading);
        // This is the same check setScreenTitle uses, so the request type matches the title shown.
        if (mViewModel.isSystemwideUpgrades()) {
            loadSystemwideData(spinner);
        } else {
            loadFiveHundredMileData(spinner);
        }
    }

    private void loadFiveHundredMileData(final ProgressDialog spinner) {
        mViewModel.getFiveHundredMileUpgradesData(new RxRequestListener<MilesAndUpgradesDetailData>() {
            @Override
            public void onSuccess(MilesAndUpgradesDetailData milesAndUpgradesDetailData) {
                getDialogs().stopSpinner(spinner);
                initializeViews(milesAndUpgradesDetailData);
            }

            @Override
            public void onAARequestFailure(AAError e) {
                getDialogs().stopSpinner(spinner);
                getDialogs().show(e);
            }
        });
    }

    private void loadSystemwideData(final ProgressDialog spinner) {
        mViewModel.getSystemwideUpgradesData(new RxRequestListener<MilesAndUpgradesDetailData>() {
            @Override
            public void onSuccess(MilesAndUpgradesDetailData milesAndUpgradesDetailData) {
                getDialogs().stopSpinner(spinner);
                initializeViews(milesAndUpgradesDetailData);
            }

            @Override
            public void onAARequestFailure(AAError e) {
                getDialogs().stopSpinner(spinner);
                getDialogs().show(e);
            }
        });
    }

    /**
     * The string-resource title only stands until initializeViews sets the title carried by the
     * response.
     */
    private void setScreenTitle() {
        if (mViewModel.isSystemwideUpgrades()) {
            setTitle(R.string.systemwide_upgrades);
        } else {
            setTitle(R.string.five_hundread_mile_upgrades);
        }
    }

    private void initializeViews(MilesAndUpgradesDetailData data) {
        // When the data is null, the provisional title stays and the RecyclerView gets no adapter.
        // The spinner has already been stopped by the caller.
        if (data != null) {
            setTitle(data.getScreenTitle());
            UpgradeDetailsCardAdapter upgradeDetailsCardAdapter = new UpgradeDetailsCardAdapter(
                    mViewModel.getModel().getCardModels());
            mBinding.upgradeDetailsCardRecycleView.setAdapter(upgradeDetailsCardAdapter);
            mBinding.upgradeDetailsCardRecycleView.setLayoutManager(new LinearLayoutManager(this));
            mBinding.upgradeDetailsCardRecycleView.setItemAnimator(new DefaultItemAnimator());
            // Fixed size tells the RecyclerView that adapter content changes won't alter its own
            // dimensions, which lets it skip relayout.
            mBinding.upgradeDetailsCardRecycleView.setHasFixedSize(true);
        }
    }
}
