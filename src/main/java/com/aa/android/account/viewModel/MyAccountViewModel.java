/*
 * View model for the account screen. It loads account data and badge data into one shared model
 * and answers feature-flag questions for the view. requestAccountData fetches the account. When
 * the response says login is required and the user can auto-login, it logs in and retries itself;
 * otherwise it passes the login-required error on. requestBadgeData fetches only when a badge
 * feature is on. The two API fields are set by injection after construction, so the request
 * methods need that injection to have run first.
 */
package com.aa.android.account.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.account.data.cloud.BadgeAndRibboningApi;
import com.aa.android.account.data.mws.AccountApi;
import com.aa.android.account.model.AccountModel;
import com.aa.android.account.model.BadgesAndRibbonsData;
import com.aa.android.account.view.lifecycle.LiveDataAccount;
import com.aa.android.feature.account.AAFeatureAR5Promotions;
import com.aa.android.feature.account.AAFeatureAR5Wallet;
import com.aa.android.feature.account.AAFeaturePromotionsBadge;
import com.aa.android.feature.account.AAFeatureWalletBadge;
import com.aa.android.feature.adunit.AAFeatureMobileMessagingAdUnit;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import rx.Subscriber;

public class MyAccountViewModel extends ViewModel {

    private static final String TAG = "MyAccountViewModel";

    private AccountModel mModel;

    /**
     * Created along with the view model, so every observer of this view model shares one live data
     * instance.
     */
    private LiveDataAccount mAccountLiveData;

    /**
     * These fields are not private because the injector in this package assigns them directly.
     */
    @Inject
    BadgeAndRibboningApi mBadgeAndRibboningApi;

    @Inject
    AccountApi mAccountApi;

    public MyAccountViewModel() {
        mModel = new AccountModel();
        mAccountLiveData = new LiveDataAccount();
    }

    public LiveDataAccount getAccountLiveData() {
        return mAccountLiveData;
    }

    public AccountModel getModel() {
        return mModel;
    }

    /**
     * Retrieves account data, logging in again automatically when required and possible
     */
    public void requestAccountData(final AAUser user, final RxRequestListener<AAdvantageData> listener) {

        // Wraps the caller's listener: success stores the account on the model first, failures
        // pass straight through, and a login-required error may lead to a retry.
        final RxRequestListener<AAdvantageData> accountListener = new RxRequestListener<AAdvantageData>() {
            @Override
            public void onSuccess(AAdvantageData aAdvantageData) {
                mModel.setAccountData(aAdvantageData);
                if (listener != null) {
                    listener.onSuccess(aAdvantageData);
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
                // On a successful login the whole request runs again. If the login fails, the
                // error goes to the listener's failure callback, not to onLoginRequired.
                if (user.canAutoLogin()) {
                    LoginApi.login(new UserLoginInfo(user), new RxRequestListener<AAUser>() {
                        @Override
                        public void onSuccess(AAUser user) {
                            requestAccountData(user, listener);
                        }

                        @Override
                        public void onAARequestFailure(AAError error) {
                            if (listener != null) {
                                listener.onAARequestFailure(error);
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onLoginRequired(error);
                    }
                }
            }
        };

        // The account is requested for the current user; the user argument is consulted only in
        // onLoginRequired.
        mAccountApi.getAccount(AAUser.getCurrentUser(), accountListener);
    }

    /**
     * When both badge features are off, no request is made and the listener is never called.
     * Otherwise an error from the observable goes to onError, and each emitted value is stored on
     * the model before onSuccess.
     */
    public void requestBadgeData(final AAUser user, final RxRequestListener<BadgesAndRibbonsData> listener) {

        // only invoke call if promotions or wallet promotions is enabled
        if (AAFeaturePromotionsBadge.Companion.enabled() || AAFeatureWalletBadge.Companion.enabled()) {

            // fetch badge ribbon data
            mBadgeAndRibboningApi.getBadgesAndRibbonsData(user).subscribe(new Subscriber<BadgesAndRibbonsData>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final Throwable e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }

                @Override
                public void onNext(final BadgesAndRibbonsData badgesAndRibbonsData) {
                    mModel.setBadgesAndRibbonsData(badgesAndRibbonsData);
                    if (listener != null) {
                        listener.onSuccess(badgesAndRibbonsData);
                    }
                }
            });
        }
    }

    public AAdvantageData getAAdvantageData() {
        return mModel.getAAdvantageData();
    }

    public boolean isWalletNativeHighRelevancy() {
        // The threshold of 90 is inclusive: a score of 90 returns true and 89 returns false.
        return AAFeatureAR5Wallet.getNativeInstance().getRelevancy() >= 90;
    }

    public boolean isPromotionsNativeHighRelevancy() {
        return AAFeatureAR5Promotions.getNativeInstance().getRelevancy() >= 90;
    }

    /**
     * Packs the upgrade unit total as a double and the purchase limit as an int under two keys.
     * Account data must already be set on the model.
     */
    public Bundle getBuy500MileUpgradesBundle() {
        final Bundle b = new Bundle();
        b.putDouble("com.aa.android.upgrade_price", mModel.getAAdvantageData().getUpgradeUnitTotal().doubleValue());
        b.putInt("com.aa.android.max_purchase_limit", mModel.getAAdvantageData().getUpgradePurchaseLimit());

        return b;
    }

    public boolean isTotal500MileBalanceVisible() {
        return mModel.isTotal500MileBalanceVisible();
    }

    public boolean shouldHideBuyButton() {
        return mModel.shouldHideBuyButton();
    }

    /**
     * Determine if the ad banner should be shown for the given user
     * @param user User
     * @return true when relevancy score is >0
     */
    public boolean showCitiAdBanner(AAUser user) {
        return AAFeatureMobileMessagingAdUnit.getNativeInstance().getRelevancyForMyAccountScreen(user) > 0;
    }
}
