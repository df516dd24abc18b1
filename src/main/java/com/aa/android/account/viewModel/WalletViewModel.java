/*
 * Backs the wallet screen: it builds argument Bundles for web-view links and for the 500-mile
 * upgrade purchase, and loads account data over the network. Both loaders use the same two-step
 * chain: an SSO call through SSOLinkApi, then the data API call, with every outcome passed to the
 * caller's listener when that listener is non-null. If the data API reports that login is
 * required, the whole chain starts again from the SSO step. Only the gifts-and-rewards result is
 * also kept in the shared WalletModel, which the screen reads through getModel.
 */
package com.aa.android.account.viewModel;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.Objects;
import com.aa.android.account.data.legacydotcom.GiftsAndRewardsApi;
import com.aa.android.account.data.legacydotcom.MilesAndUpgradesApi;
import com.aa.android.account.data.legacydotcom.SSOLinkApi;
import com.aa.android.account.model.MilesAndUpgradesData;
import com.aa.android.account.model.RewardsAndGiftsData;
import com.aa.android.account.model.WalletModel;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.util.MobileLinksManager;

public class WalletViewModel extends ViewModel {

    /**
     * Holds the state shared with the screen; in this class only getGiftAndRewardsData writes to
     * it.
     */
    private WalletModel mModel = new WalletModel();
    private SSOLinkApi mSSOLinkApi = new SSOLinkApi();
    private MilesAndUpgradesApi mMilesAndUpgradesApi = new MilesAndUpgradesApi();
    private GiftsAndRewardsApi mGiftsAndRewardsApi = new GiftsAndRewardsApi();

    public WalletModel getModel() {
        return mModel;
    }

    /**
     * Returns null when MobileLinksManager has no holder for the link or the holder's string is
     * null or empty, so callers must check for null before using the Bundle. Otherwise the Bundle
     * carries the link URI, a header flag that is always true, and the given header text.
     */
    public Bundle getBundleForMobileLink(String headerText, MobileLink mobileLink) {
        Bundle args = null;
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(mobileLink);

        if ((mobileLinkHolder != null) && !Objects.isNullOrEmpty(mobileLinkHolder.getStringValue())) {
            // The builder adds nothing to the parsed link, so the stored URI is the holder's
            // string after Uri parsing and rebuilding.
            Uri.Builder builder = Uri.parse(mobileLinkHolder.getStringValue()).buildUpon();

            args = new Bundle();
            args.putString("com.aa.android.uri", builder.build().toString());
            args.putBoolean("com.aa.android.display_webview_header", true);
            args.putString("com.aa.android.webview_header", headerText);
        }

        return args;
    }

    /**
     * The argument and its upgrade total must be non-null, because both are dereferenced. The
     * total is stored as a double via doubleValue, and the purchase limit is stored as an int.
     */
    public Bundle getBuy500MileUpgradesBundle(final AAdvantageData aAdvantageData) {
        Bundle bundle = new Bundle();
        bundle.putDouble("com.aa.android.upgrade_price",
                aAdvantageData.getUpgradeUnitTotal().doubleValue());
        bundle.putInt("com.aa.android.max_purchase_limit",
                aAdvantageData.getUpgradePurchaseLimit());
        return bundle;
    }

    /**
     * The string from the SSO step is ignored and only its success matters. An SSO failure goes
     * straight to the listener, and the data API is never called.
     */
    public void getMilesAndUpgradesData(RxRequestListener<MilesAndUpgradesData> listener) {
        mSSOLinkApi.getSSO(new RxRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                mMilesAndUpgradesApi.getMilesAndUpgradesData(new RxRequestListener<MilesAndUpgradesData>() {
                    @Override
                    public void onSuccess(MilesAndUpgradesData milesAndUpgradesData) {
                        if (listener != null) {
                            listener.onSuccess(milesAndUpgradesData);
                        }
                    }

                    @Override
                    public void onAARequestFailure(AAError error) {
                        if (listener != null) {
                            listener.onAARequestFailure(error);
                        }
                    }

                    @Override
                    public void onLoginRequired(AAError error) {
                        // Restarts from the SSO step with the same listener. The listener is not
                        // told about this attempt and only hears the outcome of the repeated
                        // chain.
                        getMilesAndUpgradesData(listener);
                    }
                });
            }

            @Override
            public void onAARequestFailure(AAError error) {
                if (listener != null) {
                    listener.onAARequestFailure(error);
                }
            }
        });
    }

    /**
     * Uses the same SSO-then-data chain as getMilesAndUpgradesData, but a successful result is
     * also stored in mModel.
     */
    public void getGiftAndRewardsData(RxRequestListener<RewardsAndGiftsData> listener) {
        mSSOLinkApi.getSSO(new RxRequestListener<String>() {
            @Override
            public void onSuccess(String string) {
                mGiftsAndRewardsApi.getGiftsAndRewardsApi(new RxRequestListener<RewardsAndGiftsData>() {
                    @Override
                    public void onSuccess(RewardsAndGiftsData rewardsData) {
                        // The model is updated before the listener is called, and even when the
                        // listener is null, so the listener can rely on getModel already holding
                        // the new data.
                        mModel.setRewardsAndGiftsData(rewardsData);
                        if (listener != null) {
                            listener.onSuccess(rewardsData);
                        }
                    }

                    @Override
                    public void onAARequestFailure(AAError error) {
                        if (listener != null) {
                            listener.onAARequestFailure(error);
                        }
                    }

                    @Override
                    public void onLoginRequired(AAError error) {
                        // On a login-required result the full SSO-then-data chain is repeated with
                        // the same listener.
                        getGiftAndRewardsData(listener);
                    }
                });
            }

            @Override
            public void onAARequestFailure(AAError error) {
                if (listener != null) {
                    listener.onAARequestFailure(error);
                }
            }
        });
    }
}
