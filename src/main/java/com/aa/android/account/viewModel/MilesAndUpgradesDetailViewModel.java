/*
 * Backs the miles-and-upgrades detail screen. parseExtras sets a systemwide-upgrades flag on the
 * model from the launching bundle, and two loaders fetch the detail data. Each loader first
 * requests an SSO value, then on success calls either the five-hundred-mile API or the
 * systemwide-upgrades API. It stores the result on the model and forwards it to the caller's
 * listener. A failure at either step goes to the listener's failure callback, and a null listener
 * receives nothing.
 */
package com.aa.android.account.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.account.data.legacydotcom.FiveHundredMileApi;
import com.aa.android.account.data.legacydotcom.SSOLinkApi;
import com.aa.android.account.data.legacydotcom.SystemwideUpgradesApi;
import com.aa.android.account.model.MilesAndUpgradesDetailData;
import com.aa.android.account.model.MilesAndUpgradesDetailModel;
import com.aa.android.model.AAError;
import com.aa.android.network.listeners.RxRequestListener;

/**
 *
 * ViewModel for
 * @see com.aa.android.account.view.MilesAndUpgradesDetailActivity
 */
public class MilesAndUpgradesDetailViewModel extends ViewModel {

    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getModel.
     */
    MilesAndUpgradesDetailModel mModel;

    private SSOLinkApi mSSOLinkApi;
    private FiveHundredMileApi mFiveHundredMileApi;
    private SystemwideUpgradesApi mSystemwideUpgradesApi;

    /**
     * Each instance creates its own model and its own three APIs.
     */
    public MilesAndUpgradesDetailViewModel() {
        mModel = new MilesAndUpgradesDetailModel();
        mSSOLinkApi = new SSOLinkApi();
        mFiveHundredMileApi = new FiveHundredMileApi();
        mSystemwideUpgradesApi = new SystemwideUpgradesApi();
    }

    /**
     * A null bundle leaves the model's flag untouched; a bundle without the key sets the flag to
     * false.
     */
    public void parseExtras(final Bundle bundle) {

        // read systemwide upgrades
        if (bundle != null) {
            final boolean isSystemwideUpgrades = bundle.getBoolean("com.aa.android.systemwide_upgrades", false);
            mModel.setSystemwideUpgrades(isSystemwideUpgrades);
        }
    }

    public MilesAndUpgradesDetailModel getModel() {
        return mModel;
    }

    public void setMilesAndUpgradesData(final MilesAndUpgradesDetailData milesAndUpgradesData) {
        mModel.setMilesAndUpgradesData(milesAndUpgradesData);
    }

    public boolean isSystemwideUpgrades() {
        return mModel.isSystemwideUpgrades();
    }

    /**
     * Two chained requests: the detail request starts only after getSSO succeeds, so when SSO
     * fails the detail API is never called.
     */
    public void getFiveHundredMileUpgradesData(final RxRequestListener<MilesAndUpgradesDetailData> listener) {
        final RxRequestListener<String> ssoListener = new RxRequestListener<String>() {
            @Override
            public void onSuccess(String sso) {
                mFiveHundredMileApi.getMilesAndUpgradesData(new RxRequestListener<MilesAndUpgradesDetailData>() {
                    @Override
                    public void onSuccess(MilesAndUpgradesDetailData milesAndUpgradesDetailData) {
                        // The model is updated before the listener hears of success, so the
                        // listener can already read the new data through getModel.
                        setMilesAndUpgradesData(milesAndUpgradesDetailData);
                        if (listener != null) {
                            listener.onSuccess(milesAndUpgradesDetailData);
                        }
                    }

                    @Override
                    public void onAARequestFailure(AAError error) {
                        if (listener != null) {
                            listener.onAARequestFailure(error);
                        }
                    }
                });
            }

            @Override
            public void onAARequestFailure(AAError error) {
                if (listener != null) {
                    listener.onAARequestFailure(error);
                }
            }
        };

        mSSOLinkApi.getSSO(ssoListener);
    }

    /**
     * Same chain as getFiveHundredMileUpgradesData, but the second request goes to the
     * systemwide-upgrades API.
     */
    public void getSystemwideUpgradesData(final RxRequestListener<MilesAndUpgradesDetailData> listener) {
        final RxRequestListener<String> ssoListener = new RxRequestListener<String>() {
            @Override
            public void onSuccess(String sso) {
                mSystemwideUpgradesApi.getSystemwideUpgradesData(new RxRequestListener<MilesAndUpgradesDetailData>() {
                    @Override
                    public void onSuccess(MilesAndUpgradesDetailData milesAndUpgradesDetailData) {
                        setMilesAndUpgradesData(milesAndUpgradesDetailData);
                        if (listener != null) {
                            listener.onSuccess(milesAndUpgradesDetailData);
                        }
                    }

                    @Override
                    public void onAARequestFailure(AAError error) {
                        if (listener != null) {
                            listener.onAARequestFailure(error);
                        }
                    }
                });
            }

            @Override
            public void onAARequestFailure(AAError error) {
                if (listener != null) {
                    listener.onAARequestFailure(error);
                }
            }
        };

        mSSOLinkApi.getSSO(ssoListener);
    }
}
