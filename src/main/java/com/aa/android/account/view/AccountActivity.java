/*
 * Runs the account screen: it blurs the app wallpaper into the window background, gets its view
 * models from the injected factory, binds the layout, and observes AccountViewModel data to add
 * the elite-status fragment, refresh menu items and badge counts, and show errors. Each resume
 * checks the login, asks the view model for account and badge data again, and publishes a
 * screen-view event. Menu actions and banner taps open web view screens through NavUtils, mostly
 * using URLs from MobileLinksManager. mCurrentMenu is set only when the actions menu is prepared,
 * so menu updates that arrive before then do nothing.
 */
package com.aa.android.account.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.account.R;
import com.aa.android.account.databinding.ActivityAccountBinding;
import com.aa.android.account.view.fragments.EliteStatusQualificationFragment;
import com.aa.android.account.view.fragments.EliteStatusQualificationFragment2;
import com.aa.android.account.viewModel.AccountInteractor;
import com.aa.android.account.viewModel.AccountViewModel;
import com.aa.android.authentication.UserManager;
import com.aa.android.event.Event;
import com.aa.android.event.Screen;
import com.aa.android.feature.loyalty.AAFeature500MileToComplimentary;
import com.aa.android.feature.loyalty.AAFeatureHideEsq;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AadvantageInfo;
import com.aa.android.nav.NavUtils;
import com.aa.android.notifications.airship.util.AirshipActivityExtensionsKt;
import com.aa.android.notifications.airship.viewmodel.InAppNotificationViewModel;
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.ViewUtils;
import com.aa.data2.entity.loyalty.AlertBanner;
import com.aa.data2.entity.loyalty.BadgesAndRibbons;

import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the AccountInteractor bound into the layout, which calls buy, close and
 * howToQualifyClicked.
 */
public class AccountActivity extends AmericanActivity implements AccountInteractor, Injectable {

    private static final String TAG = "AccountActivity";

    private AccountViewModel viewModel;
    private InAppNotificationViewModel inAppNotificationViewModel;
    private Menu mCurrentMenu;
    /**
     * Fixed tag that lets a recreated activity find the fragment it already added instead of
     * adding a second one.
     */
    private static final String ESQ_FRAGMENT_TAG = "elite.status.qualification.fragment";
    private ActivityAccountBinding binding;
    private CitiAdViewModel citiAdViewModel;

    @SuppressWarnings("unused")
    public static final class IntentBuilder {

        final Context context;

        /**
         * Stays null until toView runs, so build returns null if toView was never called.
         */
        Intent intent = null;

        public IntentBuilder(final Context context) {
            this.context = context;
        }

        public Intent build() {
            return intent;
        }

        public IntentBuilder toView() {
            intent = new Intent(context, AccountActivity.class);
            return this;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any content is set; any exception while making the background is caught and
        // only logged, leaving the default window background.
        setBackground();

        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
        citiAdViewModel = new ViewModelProvider(this, viewModelFactory).get(CitiAdViewModel.class);

        // Inflated with no parent, then set as the whole content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account, null, false);
        setContentView(binding.getRoot());

        // Without a lifecycle owner, the layout's LiveData expressions would not update.
        binding.setLifecycleOwner(this);

        binding.eqdBanner.setOnClickListener(view -> {
            // Reads the current value at tap time; if the banner data has not loaded, the tap does
            // nothing.
            AlertBanner alertBanner = viewModel.getEqdAlertBanner().getValue();

            if (alertBanner != null) {
                Bundle extras = new Bundle();
                extras.putString("com.aa.android.uri", alertBanner.getLinkUrl());
                extras.putBoolean("com.aa.android.display_webview_header", true);
                extras.putString("com.aa.android.webview_header", alertBanner.getLinkWebTitle());
                NavUtils.startActivity("com.aa.android.action.webview", extras);
            }
        });

        inAppNotificationViewModel = new ViewModelProvider(this, viewModelFactory).get(InAppNotificationViewModel.class);
        binding.pinnedBanner.setup(inAppNotificationViewModel, this);

        // Wires in-app messages into the same pinned banner view that was set up on the line
        // before.
        AirshipActivityExtensionsKt.initializeInAppMessageBanner(this, inAppNotificationViewModel, binding.pinnedBanner);

        binding.setViewModel(viewModel);
        binding.setInteractor(this);

        binding.setCitiAdViewModel(citiAdViewModel);
        // The ad tap opens a web view only when the ad view model returns a link bundle for this
        // screen.
        binding.setCitiAdInteractor(() -> {
            Bundle extraBundle = citiAdViewModel.getLinkBundle(MobileLink.CITI_MY_ACCOUNT);
            if (extraBundle != null) {
                NavUtils.startActivity("com.aa.android.action.webview", extraBundle);
            }
        });
        citiAdViewModel.updateAdContent();

        // Each AadvantageInfo emission calls addEliteStatusQualificationFragment again, which is
        // harmless because it reuses the tagged fragment, and ends the loading state that
        // doRefresh started.
        viewModel.getAadvantageInfo().observe(this, new Observer<AadvantageInfo>() {
            @Override
            public void onChanged(AadvantageInfo aadvantageInfo) {
                addEliteStatusQualificationFragment();
                inAppNotificationViewModel.endParentLoading();
            }
        });

        viewModel.getShowBuyButton().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                updateBuy500MileUpgradeMenuItem();
            }
        });

        viewModel.getBadgesAndRibbonsData().observe(this, new Observer<BadgesAndRibbons>() {
            @Override
            public void onChanged(BadgesAndRibbons badgesAndRibbons) {
                updateBadgeMenuState(badgesAndRibbons);
            }
        });

        // A null error is ignored; a non-null one shows a dialog that also finishes the activity.
        viewModel.getError().observe(this, new Observer<AAError>() {
            @Override
            public void onChanged(AAError error) {
                if (error != null) {
                    getDialogs().showDialogAndFinish(error.getTitle(), error.getMessage());
                }
            }
        });

        FeatureActionsManager.notifyReady();

        // Turns off pull-to-refresh and hides the app bar; refreshing happens in onResume instead.
        mSwipeLayout.setEnabled(false);
        mAppBarLayout.setVisibility(View.GONE);

        ViewUtils.setTranslucentStatusBarColor(this, R.color.main_background);
    }

    /**
     * Looks up the fragment by tag and creates one only when none exists, choosing the variant
     * from the AAFeatureHideEsq flag at that moment. An existing fragment keeps its variant even
     * if the flag later changes.
     */
    private void addEliteStatusQualificationFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment eliteStatusQualificationFragment = fm.findFragmentByTag(ESQ_FRAGMENT_TAG);

        if (eliteStatusQualificationFragment == null) {
            if (AAFeatureHideEsq.isEnabled()) {
                eliteStatusQualificationFragment = new EliteStatusQualificationFragment2();
            } else {
                eliteStatusQualificationFragment = new EliteStatusQualificationFragment();
            }
        }

        // replace with the tag keeps at most one fragment in the container; an already added
        // fragment is left alone.
        if (!eliteStatusQualificationFragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.elite_status_qulification_container, eliteStatusQualificationFragment, ESQ_FRAGMENT_TAG);
            ft.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Nullable
    private MobileLinkHolder getMobileLinkHolder(MobileLink mobileLink) {
        return MobileLinksManager.getMobileLinkHolder(mobileLink);
    }

    @Override
    protected void onResume() {
        super.onResume();
        doRefresh();
        sendAnalytics();
    }

    /**
     * A logged-out user closes the screen. Otherwise it starts the parent loading state, which the
     * AadvantageInfo observer ends, and requests account and badge data.
     */
    @Override
    public void doRefresh() {
        if (!UserManager.INSTANCE.isLoggedIn()) {
            finish();
            return;
        }

        inAppNotificationViewModel.startParentLoading();
        getAccountInfo();
        String aaNumber = UserManager.INSTANCE.getAaNumber();
        // With no AA number, no badge request is made and the loading state started above gets no
        // matching end from this path.
        if (aaNumber != null) {
            viewModel.requestBadgeData(aaNumber);
        }
    }

    private void getAccountInfo() {
        String aaNumber = UserManager.INSTANCE.getAaNumber();

        if (aaNumber != null) {
            viewModel.getAccountInfo(aaNumber);
        }
    }

    /**
     * Returns early before the menu is prepared, and also when updateMenu removed the item because
     * AAFeature500MileToComplimentary is on, since findItem then returns null.
     */
    private void updateBuy500MileUpgradeMenuItem() {
        MenuItem menuItem = getMenuItem(R.id.buy_500_mile_upgrades);

        if (menuItem == null) {
            return;
        }

        menuItem.setVisible(viewModel.getShowBuyButton().getValue());
        // Hands the changed menu to FeatureActionsManager, then refreshes it so the new visibility
        // shows.
        FeatureActionsManager.setFeatureActions(mCurrentMenu);
        FeatureActionsManager.refresh();
    }

    /**
     * Puts each positive count in the item's condensed title and clears it otherwise. For example,
     * 3 promotions sets "3" and 0 wallet items sets null, removing a stale count.
     */
    private void updateBadgeMenuState(@Nullable BadgesAndRibbons badgesAndRibbons) {
        if (!isFinishing() && badgesAndRibbons != null) {

            int promotions = badgesAndRibbons.getBadges().getPromotions();
            MenuItem promotionsMenuItem = getMenuItem(R.id.action_item_promotions);

            if (promotionsMenuItem != null && promotions > 0) {
                promotionsMenuItem.setTitleCondensed(Integer.toString(promotions));
            } else if (promotionsMenuItem != null) {
                promotionsMenuItem.setTitleCondensed(null);
            }

            MenuItem walletMenuItem = getMenuItem(R.id.action_item_wallet);
            int wallet = badgesAndRibbons.getBadges().getWallet();

            if (walletMenuItem != null && wallet > 0) {
                walletMenuItem.setTitleCondensed(Integer.toString(wallet));
            } else if (walletMenuItem != null) {
                walletMenuItem.setTitleCondensed(null);
            }

            FeatureActionsManager.setFeatureActions(mCurrentMenu);
            // Unlike updateBuy500MileUpgradeMenuItem, this calls refresh with true.
            FeatureActionsManager.refresh(true);
        }

        // Runs even when the badge data is null, so the buy item still tracks the view model.
        if (!isFinishing()) {
            updateBuy500MileUpgradeMenuItem();
        }
    }

    private MenuItem getMenuItem(int itemId) {
        // Null until onPrepareActionsMenu has run.
        return mCurrentMenu != null ? mCurrentMenu.findItem(itemId) : null;
    }

    private void updateMenu(final Menu menu, MenuInflater inflater) {
        // Clears the menu first so that preparing it again does not duplicate the inflated items.
        menu.clear();
        inflater.inflate(R.menu.actions_menu_account, menu);

        if (AAFeature500MileToComplimentary.isEnabled()) {
            menu.removeItem(R.id.buy_500_mile_upgrades);
        }

        mCurrentMenu = menu;
    }

    /**
     * Returns true for every item, including ones with no matching branch.
     */
    @Override
    public boolean onActionItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_item_promotions) {
            handlePromotions();
        } else if (item.getItemId() == R.id.action_item_wallet) {
            handleWallet();
        } else if (item.getItemId() == R.id.your_activity) {
            toWebViewWithHeader(MobileLink.YOUR_ACTIVITY_DIRECT, getString(R.string.account_action_your_activity));
        } else if (item.getItemId() == R.id.buy_miles) {
            toWebViewWithHeader(MobileLink.BUY_MILES, getString(R.string.account_action_buy_miles));
        } else if (item.getItemId() == R.id.partner_accounts) {
            toWebViewWithHeader(MobileLink.PARTNER_ACCOUNT, getString(R.string.account_action_partner_accounts));
        } else if (item.getItemId() == R.id.information_and_password) {
            toWebViewWithHeader(MobileLink.INFORMATION_AND_PASSWORD_DIRECT, getString(R.string.account_action_information_and_password));
        } else if (item.getItemId() == R.id.reservation_preferences) {
            toWebViewWithHeader(MobileLink.RESERVATION_PREFERENCES_DIRECT, getString(R.string.account_action_reservation_preferences));
        } else if (item.getItemId() == R.id.email_and_fare_alert) {
            toWebViewWithHeader(MobileLink.EMAIL_AND_FARE_ALERTS_DIRECT, getString(R.string.account_action_email_and_fare_alerts));
        } else if (item.getItemId() == R.id.be_notified) {
            toWebViewWithHeader(MobileLink.BE_NOTIFIED_DIRECT, getString(R.string.account_action_be_notified));
        } else if (item.getItemId() == R.id.elite_status) {
            toWebViewWithHeader(MobileLink.ELITE_STATUS, getString(R.string.AA_com));
        } else if (item.getItemId() == R.id.aadvantage) {
            toWebViewWithHeader(MobileLink.AADVATAGE_INFORMATION, getString(R.string.AA_com));
        } else if (item.getItemId() == R.id.redeem_miles) {
            toWebViewWithHeader(MobileLink.REDEEM_MILES, getString(R.string.AA_com));
        } else if (item.getItemId() == R.id.view_aadvantage_card) {
            // The card screen opens directly, not through a web view.
            startActivity(new Intent(this, AAdvantageCardActivity.class));
        } else if (item.getItemId() == R.id.buy_500_mile_upgrades) {
            afterCheckin();
        }
        return true;
    }

    private void handlePromotions() {
        toWebViewWithHeader(MobileLink.PROMOTIONS_DIRECT, getString(R.string.account_promotions));
    }

    private void handleWallet() {
        toWebViewWithHeader(MobileLink.WALLET_DIRECT, getString(R.string.account_wallet));
    }

    @Override
    public void buy() {
        afterCheckin();
    }

    /**
     * Opens the upgrade purchase screen with the loaded unit price and purchase limit; it does
     * nothing when account info has not loaded.
     */
    private void afterCheckin() {
        AadvantageInfo aadvantageInfo = viewModel.getAadvantageInfo().getValue();

        if (aadvantageInfo != null) {
            Bundle extras = new Bundle();
            // The price is passed as a double, converted from the value's own number type.
            extras.putDouble("com.aa.android.upgrade_price", aadvantageInfo.getUpgradeUnitTotal().doubleValue());
            extras.putInt("com.aa.android.max_purchase_limit", aadvantageInfo.getUpgradePurchaseLimit());
            NavUtils.startActivity("com.aa.android.action.after_check_in", extras);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onPrepareActionsMenu(Menu menu) {
        updateMenu(menu, getMenuInflater());
    }

    private void sendAnalytics() {
        Map<String, Object> customMap = new HashMap<>();

        // Ad analytics fields are added only when the view model reports that the ad banner is
        // shown; otherwise the event carries an empty map.
        if (viewModel.showCitiAdBanner()) {
            customMap.putAll(citiAdViewModel.presentedAdAnalytics());
        }

        eventUtils.publish(new Event.ScreenView(Screen.ACCOUNT, customMap));
    }

    private void setBackground() {
        try {
            Drawable wallpaperDrawable = BackgroundManager.getInstance().getAppBackground(true, 2);
            Bitmap scaledBg = ViewUtils.createScreenshotBlurryBackground(wallpaperDrawable, R.color.screenshot_color_filter);
            BitmapDrawable blurrydDrawable = new BitmapDrawable(getResources(), scaledBg);
            getWindow().setBackgroundDrawable(blurrydDrawable);
        } catch (Exception e) {
            DebugLog.d(TAG, "Failed to get background image.");
        }
    }

    /**
     * Opens the bridged web view with a header and loading spinner. A missing holder or an empty
     * URL makes it return silently. The URL is parsed and rebuilt unchanged before it goes into
     * the extras.
     */
    private void toWebViewWithHeader(MobileLink mobileLink, String header) {
        MobileLinkHolder holder = getMobileLinkHolder(mobileLink);

        if (holder == null || Objects.isNullOrEmpty(holder.getStringValue())) {
            return;
        }

        String uri = holder.getStringValue();

        Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
        Bundle extraBundle = new Bundle();
        extraBundle.putString("com.aa.android.uri", uriBuilder.build().toString());
        extraBundle.putBoolean("com.aa.android.display_webview_header", true);
        extraBundle.putBoolean("com.aa.android.show_loading_spinner", true);
        extraBundle.putString("com.aa.android.webview_header", header);
        NavUtils.startActivity("com.aa.android.action.bridged_webview", extraBundle);
    }

    /**
     * Publishes the qualification-summary screen event only when a URL exists. It then opens the
     * plain web view action with a header flag but no spinner and no header title.
     */
    @Override
    public void howToQualifyClicked() {
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_HOW_TO_QUALIFY);

        if (mobileLinkHolder != null) {
            String uri = mobileLinkHolder.getStringValue();
            if (uri != null) {
                eventUtils.publish(new Event.ScreenView(Screen.ELITE_STATUS_QUALIFICATION_SUMMARY, null));
                Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
                Bundle extraBundle = new Bundle();
                extraBundle.putString("com.aa.android.uri", uriBuilder.build().toString());
                extraBundle.putBoolean("com.aa.android.display_webview_header", true);
                NavUtils.startActivity("com.aa.android.action.webview", extraBundle);
            }
        }
    }
}
