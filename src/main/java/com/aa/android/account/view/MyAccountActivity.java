/*
 * Shows the logged-in user's account screen. On each resume it requests account data and badge
 * counts through MyAccountViewModel, binds the returned model, and then sets up the elite status
 * fragment, the qualification link, the card banner and the menu state. Menu and banner taps look
 * up a MobileLink through MobileLinksManager and, when a URL exists, start a web view by action
 * string with a Bundle of URI and header extras. An Adobe Target listener is registered from
 * onStart to onStop, so a CITI_ACQUISITION offer can reveal the card container and later be opened
 * by citiLinkTapped.
 */
package com.aa.android.account.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.account.R;
import com.aa.android.account.databinding.ActivityMyAccountBinding;
import com.aa.android.account.model.BadgesAndRibbonsData;
import com.aa.android.account.utils.AccountBridgeUtils;
import com.aa.android.account.view.fragments.EliteStatusQualificationFragment;
import com.aa.android.account.viewModel.MyAccountViewModel;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.feature.account.AAFeaturePromotionsBadge;
import com.aa.android.feature.account.AAFeatureWalletBadge;
import com.aa.android.feature.adunit.AAFeatureMobileMessagingAdUnit;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.target.AATarget;
import com.aa.android.util.target.AATargetAdobe;
import com.aa.android.util.target.ButtonModel;
import com.aa.android.util.target.MBox;
import com.aa.android.util.target.TargetModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity that displays the currently logged in user's account data.
 * This Activity maps outgoing MobileLinks to a specific action.
 * MobileLinks are retrieved from the MobileLinks manager; links that do not exist are ignored.
 */
public class MyAccountActivity extends AmericanActivity implements LifecycleRegistryOwner, AATarget.Listener {
	private static final String TAG = MyAccountActivity.class.getSimpleName();
	/**
	 * Tag under which the elite status fragment is added, so a later refresh finds the existing
	 * instance instead of adding another.
	 */
	private static final String ESQ_FRAGMENT_TAG = "elite.status.qualification.fragment";
	/**
	 * Returned by getLifecycle to satisfy LifecycleRegistryOwner.
	 */
	private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
	private ActivityMyAccountBinding binding;
	private TextView eqHowToQualifyLink;
	private MyAccountViewModel viewModel;
	private TextView citiCardAdText;
	/**
	 * Set only by updateMenu; until the actions menu is prepared it is null and getMenuItem
	 * returns null.
	 */
	private Menu mCurrentMenu;
	/**
	 * Set by onModelReceived; citiLinkTapped does nothing while it is null.
	 */
	private ButtonModel citiButtonModel;

	/**
	 * build returns null unless toView was called first.
	 */
	public static final class IntentBuilder {
		Intent intent = null;
		final Context context;

		public IntentBuilder(Context context) {
			this.context = context;
		}

		public IntentBuilder toView() {
			intent = new Intent(context, MyAccountActivity.class);
			return this;
		}

		public Intent build() {
			return intent;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding is inflated without a parent and its root becomes the content view, so every
		// view lookup below goes through binding.
		binding = (ActivityMyAccountBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_my_account, null, false);
		setContentView(binding.getRoot());

		// The base app bar is hidden; the close button wired below is the way out, calling finish.
		mAppBarLayout.setVisibility(View.GONE);
		viewModel = ViewModelProviders.of(this).get(MyAccountViewModel.class);
		// The account bridge receives the view model here in onCreate, before onResume makes the
		// first data request.
		AccountBridgeUtils.get().getAccountBridge().injectAccountViewModel(this, viewModel);

		FeatureActionsManager.notifyReady();

		// Pull-to-refresh is off; data is reloaded instead on every onResume through doRefresh.
		mSwipeLayout.setEnabled(false);

		ViewUtils.setTranslucentStatusBarColor(this, R.color.main_background);

		binding.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		eqHowToQualifyLink = binding.howToQualifyLinkTextview;
		citiCardAdText = binding.citiCardText;

		// Starts the same action with the same bundle as the buy_500_mile_upgrades menu item.
		binding.buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle buy500MileUpgradesBundle = viewModel.getBuy500MileUpgradesBundle();
				EventsUtils.get().startActivity("com.aa.android.action.after_check_in", buy500MileUpgradesBundle);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the foreground, so account data and badges reload every time
		// behind a blocking spinner.
		doRefresh();
		sendAnalytics();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setBackground();
		// The listener is added before the request so the response can reach onModelReceived;
		// onStop removes it.
		AATargetAdobe.getInstance().addListener(this);
		AATargetAdobe.getInstance().sendRequest(MBox.CITI_ACQUISITION);
	}

	@Override
	protected void onStop() {
		AATargetAdobe.getInstance().removeListener(this);
		super.onStop();
	}

	@Override
	public void onPrepareActionsMenu(final Menu menu) {
		updateMenu(menu, getMenuInflater());
	}

	/**
	 * Clearing first keeps repeated prepares from duplicating items; the menu is kept for the
	 * later badge and buy-item updates.
	 */
	private void updateMenu(final Menu menu, final MenuInflater menuInflater) {
		menu.clear();
		menuInflater.inflate(R.menu.actions_menu_account, menu);
		mCurrentMenu = menu;
	}

	/**
	 * Only hides the buy item; nothing here sets it visible again, so it returns only when
	 * updateMenu inflates the menu anew.
	 */
	private void updateBuy500MileUpgradeMenuItem() {
		MenuItem buyHeaderButton = getMenuItem(R.id.buy_500_mile_upgrades);
		if (buyHeaderButton != null && viewModel.shouldHideBuyButton()) {
			buyHeaderButton.setVisible(false);
			FeatureActionsManager.setFeatureActions(mCurrentMenu);
			FeatureActionsManager.refresh();
		}
	}

	private MenuItem getMenuItem(@IdRes int id) {
		if (mCurrentMenu != null) {
			return mCurrentMenu.findItem(id);
		}
		return null;
	}

	/**
	 * Badge counts go into the condensed titles of the promotions and wallet items: with
	 * promotions enabled and a count of 3 the title becomes "3", while a count of 0 or a disabled
	 * feature sets it to null. The buy item update at the end runs even when both badge features
	 * are off, as long as the activity is not finishing.
	 */
	private void updateBadgeMenuState() {
		boolean promosEnabled = AAFeaturePromotionsBadge.Companion.enabled();
		boolean walletEnabled = AAFeatureWalletBadge.Companion.enabled();
		if ((promosEnabled || walletEnabled) && !isFinishing()) {
			BadgesAndRibbonsData badgesData = viewModel.getModel().getBadgesAndRibbonsData();

			// Badge data may be absent, in which case both items keep their current titles.
			if (badgesData != null) {
				int promotionsCount = badgesData.getBadges().getPromotions();
				MenuItem promotionsMenuItem = getMenuItem(R.id.action_item_promotions);
				MenuItem walletMenuItem = getMenuItem(R.id.action_item_wallet);

				if (promosEnabled && promotionsCount > 0) {
					promotionsMenuItem.setTitleCondensed(Integer.toString(promotionsCount));
				} else {
					promotionsMenuItem.setTitleCondensed(null);
				}

				int walletCount = badgesData.getBadges().getWallet();

				if (walletEnabled && walletCount > 0) {
					walletMenuItem.setTitleCondensed(Integer.toString(walletCount));
				} else {
					walletMenuItem.setTitleCondensed(null);
				}

				FeatureActionsManager.setFeatureActions(mCurrentMenu);
				FeatureActionsManager.refresh(true);
			}
		}

		if (!isFinishing()) {
			updateBuy500MileUpgradeMenuItem();
		}
	}

	@Override
	public boolean onActionItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_item_promotions) {
			handlePromotions();
		} else if (item.getItemId() == R.id.action_item_wallet) {
			handleWallet();
		} else if (item.getItemId() == R.id.your_activity) {
			if (AAFeatureCloudLogin.useCloudLoginService()) {
				toWebViewWithHeader(MobileLink.YOUR_ACTIVITY_DIRECT, getString(R.string.account_action_your_activity));
			} else {
				toWebViewWithHeader(MobileLink.YOUR_ACTIVITY, getString(R.string.account_action_your_activity));
			}
		} else if (item.getItemId() == R.id.buy_miles) {
			toWebViewWithHeader(MobileLink.BUY_MILES, getString(R.string.account_action_buy_miles));
		} else if (item.getItemId() == R.id.information_and_password) {
			if (AAFeatureCloudLogin.useCloudLoginService()) {
				toWebViewWithHeader(MobileLink.INFORMATION_AND_PASSWORD_DIRECT, getString(R.string.account_action_information_and_password));
			} else {
				toWebViewWithHeader(MobileLink.INFORMATION_AND_PASSWORD, getString(R.string.account_action_information_and_password));
			}
		} else if (item.getItemId() == R.id.reservation_preferences) {
			if (AAFeatureCloudLogin.useCloudLoginService()) {
				toWebViewWithHeader(MobileLink.RESERVATION_PREFERENCES_DIRECT, getString(R.string.account_action_reservation_preferences));
			} else {
				toWebViewWithHeader(MobileLink.RESERVATION_PREFERENCES, getString(R.string.account_action_reservation_preferences));
			}
		} else if (item.getItemId() == R.id.email_and_fare_alert) {
			if (AAFeatureCloudLogin.useCloudLoginService()) {
				toWebViewWithHeader(MobileLink.EMAIL_AND_FARE_ALERTS_DIRECT, getString(R.string.account_action_email_and_fare_alerts));
			} else {
				toWebViewWithHeader(MobileLink.EMAIL_AND_FARE_ALERTS, getString(R.string.account_action_email_and_fare_alerts));
			}
		} else if (item.getItemId() == R.id.be_notified) {
			if (AAFeatureCloudLogin.useCloudLoginService()) {
				toWebViewWithHeader(MobileLink.BE_NOTIFIED_DIRECT, getString(R.string.account_action_be_notified));
			} else {
				toWebViewWithHeader(MobileLink.BE_NOTIFIED, getString(R.string.account_action_be_notified));
			}
		} else if (item.getItemId() == R.id.elite_status) {
			// These three links all use the AA_com string as their header.
			toWebViewWithHeader(MobileLink.ELITE_STATUS, getString(R.string.AA_com));
		} else if (item.getItemId() == R.id.aadvantage) {
			toWebViewWithHeader(MobileLink.AADVATAGE_INFORMATION, getString(R.string.AA_com));
		} else if (item.getItemId() == R.id.redeem_miles) {
			toWebViewWithHeader(MobileLink.REDEEM_MILES, getString(R.string.AA_com));
		} else if (item.getItemId() == R.id.view_aadvantage_card) {
			startActivity(new Intent(this, AAdvantageCardActivity.class));
		} else if (item.getItemId() == R.id.buy_500_mile_upgrades) {
			Bundle buy500MileUpgradesBundle = viewModel.getBuy500MileUpgradesBundle();
			EventsUtils.get().startActivity("com.aa.android.action.after_check_in", buy500MileUpgradesBundle);

		}
		return true;
	}

	/**
	 * Opens the native screen when the view model rates native promotions as high relevancy,
	 * otherwise the web page.
	 */
	private void handlePromotions() {
		if (viewModel.isPromotionsNativeHighRelevancy()) {
			startActivity(new Intent(this, PromotionsActivity.class));
		} else {
			toWebViewWithHeader(AAFeatureCloudLogin.useCloudLoginService() ? MobileLink.PROMOTIONS_DIRECT : MobileLink.PROMOTIONS,
					getString(R.string.account_promotions));
		}
	}

	/**
	 * Same choice as handlePromotions, for the wallet.
	 */
	private void handleWallet() {
		if (viewModel.isWalletNativeHighRelevancy()) {
			startActivity(new Intent(this, WalletActivity.class));
		} else {
			toWebViewWithHeader(AAFeatureCloudLogin.useCloudLoginService() ? MobileLink.WALLET_DIRECT : MobileLink.WALLET,
					getString(R.string.account_wallet));

		}
	}

	@Override
	public void doRefresh() {
		// Not cancelable; each callback below stops it before doing anything else.
		final ProgressDialog spinner = getDialogs().showSpinner(R.string.loading);
		spinner.setCancelable(false);
		viewModel.requestAccountData(AAUser.getCurrentUser(), new RxRequestListener<AAdvantageData>() {
			@Override
			public void onSuccess(@NonNull AAdvantageData data) {
				getDialogs().stopSpinner(spinner);
				binding.setAccount(viewModel.getModel());
				addEliteStatusQualificationFragment();
				setupEqHowToQualifyLink();
				setupCitiAdBannerView(AAUser.getCurrentUser());
				updateBuy500MileUpgradeMenuItem();
			}

			@Override
			public void onAARequestFailure(@NonNull AAError aaError) {
				getDialogs().stopSpinner(spinner);
				// Any request failure shows the error and then closes the screen.
				getDialogs().showDialogAndFinish(aaError.getTitle(), aaError.getMessage());
			}

			@Override
			public void onLoginRequired(@NonNull AAError aaError) {
				getDialogs().stopSpinner(spinner);
				// After login, doRefresh repeats the whole load, including another badge request.
				getDialogs().showLoginDialog(new Runnable() {
					@Override
					public void run() {
						doRefresh();
					}
				});
			}
		});

		// Sent right after the account request without waiting for it, so the two results arrive
		// independently.
		pullBadgesAndRibbonsData();
	}

	private void pullBadgesAndRibbonsData() {
		// Only success is handled; failures and login-required are ignored, leaving the badge
		// titles unchanged.
		viewModel.requestBadgeData(AAUser.getCurrentUser(), new RxRequestListener<BadgesAndRibbonsData>() {
			@Override
			public void onSuccess(@NonNull BadgesAndRibbonsData data) {
				updateBadgeMenuState();
			}

			@Override
			public void onAARequestFailure(@NonNull AAError aaError) {
			}

			@Override
			public void onLoginRequired(@NonNull AAError aaError) {
			}
		});
	}

	private void setBackground() {
		// Uses a blurred copy of the app background; on any exception it logs and keeps the
		// current window background.
		try {
			BitmapDrawable blurred =
					new BitmapDrawable(getResources(), ViewUtils.createScreenshotBlurryBackground(
							BackgroundManager.getInstance().getAppBackground(true, 2),
							R.color.screenshot_color_filter));
			getWindow().setBackgroundDrawable(blurred);
		} catch (Exception e) {
			DebugLog.d(TAG, "Failed to get background image.");
		}
	}

	@Override
	public LifecycleRegistry getLifecycle() {
		return lifecycleRegistry;
	}

	/**
	 * Reuses a fragment found by tag and adds it only if it is not already added, so repeated
	 * refreshes keep one instance. commitAllowingStateLoss lets the commit go through even when
	 * the callback arrives after state is saved.
	 */
	private void addEliteStatusQualificationFragment() {
		FragmentManager fm = getSupportFragmentManager();
		EliteStatusQualificationFragment fragment = (EliteStatusQualificationFragment) fm.findFragmentByTag(ESQ_FRAGMENT_TAG);

		if (fragment == null) {
			fragment = new EliteStatusQualificationFragment();
		}

		if (!fragment.isAdded()) {
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.elite_status_qulification_container, fragment, ESQ_FRAGMENT_TAG);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * The link is visible only when the holder exists. The click listener checks the holder and
	 * its URL again, so a null URL makes the tap do nothing. A valid tap tracks the screen state
	 * and then opens a plain web view.
	 */
	private void setupEqHowToQualifyLink() {

		final MobileLinkHolder holder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_HOW_TO_QUALIFY);

		if (holder != null) {
			eqHowToQualifyLink.setVisibility(View.VISIBLE);
		} else {
			eqHowToQualifyLink.setVisibility(View.GONE);
		}

		eqHowToQualifyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (holder != null) {
					String url = holder.getStringValue();
					if (url != null) {
						AAnalytics.trackState(MyAccountActivity.this, R.string.screen_eliteStatusQualification);

						// The URL is parsed and rebuilt with no changes before it is passed as a
						// string.
						Uri.Builder targetUri = Uri.parse(url).buildUpon();
						Bundle bundle = new Bundle();
						bundle.putString("com.aa.android.uri", targetUri.build().toString());
						bundle.putBoolean("com.aa.android.display_webview_header", true);
						EventsUtils.get().startActivity("com.aa.android.action.webview", bundle);
					}
				}
			}
		});
	}

	private void setupCitiAdBannerView(AAUser aaUser) {
		// The banner is shown, and its click handler attached, only when the view model allows it
		// for this user; otherwise it is hidden.
		if (viewModel.showCitiAdBanner(aaUser)) {
			binding.citiAdBannerView.setVisibility(View.VISIBLE);
			final MobileLinkHolder holder = MobileLinksManager.getMobileLinkHolder(MobileLink.CITI_MY_ACCOUNT);
			binding.citiAdBannerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (holder != null) {
						String url = holder.getStringValue();
						if (url != null) {
							Uri.Builder targetUri = Uri.parse(url).buildUpon();
							Bundle bundle = new Bundle();
							bundle.putString("com.aa.android.uri", targetUri.build().toString());
							bundle.putBoolean("com.aa.android.display_webview_header", true);
							bundle.putString("com.aa.android.webview_header", "Example Air");
							bundle.putBoolean("com.aa.android.show_loading_spinner", true);
							EventsUtils.get().startActivity("com.aa.android.action.webview", bundle);
						}
					}
				}
			});
		} else {
			binding.citiAdBannerView.setVisibility(View.GONE);
		}
	}

	@Nullable
	private MobileLinkHolder getMobileLinkHolder(MobileLink mobileLink) {
		return MobileLinksManager.getMobileLinkHolder(mobileLink);
	}

	/**
	 * Does nothing when the link is missing or its value is null or empty.
	 */
	private void toWebViewWithHeader(MobileLink mobileLink, String headerTitle) {
		MobileLinkHolder headerLink = getMobileLinkHolder(mobileLink);
		if (headerLink != null && !Objects.isNullOrEmpty(headerLink.getStringValue())) {
			Uri.Builder targetUri = Uri.parse(headerLink.getStringValue()).buildUpon();
			Bundle bundle = new Bundle();
			bundle.putString("com.aa.android.uri", targetUri.build().toString());
			bundle.putBoolean("com.aa.android.display_webview_header", true);
			bundle.putBoolean("com.aa.android.show_loading_spinner", true);
			bundle.putString("com.aa.android.webview_header", headerTitle);
			EventsUtils.get().startActivity("com.aa.android.action.bridged_webview", bundle);
		}
	}

	@Override
	public void onModelReceived(final TargetModel model) {
		AAFeatureMobileMessagingAdUnit mobileMessagingFeature = AAFeatureMobileMessagingAdUnit.getNativeInstance();
		// Only the card acquisition box is used, and only when the mobile messaging ad unit's
		// relevancy is 0. The cast assumes this box delivers a ButtonModel.
		if (model.is(MBox.CITI_ACQUISITION) && mobileMessagingFeature.getRelevancy() == 0) {
			citiButtonModel = (ButtonModel) model;

			binding.citiCardContainer.setVisibility(View.VISIBLE);
			citiCardAdText.setText(citiButtonModel.getTitle());
		}
	}

	/**
	 * Records a conversion for the offer, then opens its URL in a web view with an empty header
	 * and the user's login session token. Any exception is reported along with the offer content
	 * instead of being thrown.
	 */
	public void citiLinkTapped(final View view) {
		if (citiButtonModel != null) {
			AATargetAdobe.getInstance().sendConversion(MBox.CITI_ACQUISITION);
			try {
				Uri.Builder targetUri = Uri.parse(citiButtonModel.getURL()).buildUpon();
				Bundle bundle = new Bundle();
				bundle.putString("com.aa.android.uri", targetUri.build().toString());
				bundle.putBoolean("com.aa.android.display_webview_header", true);
				bundle.putString("com.aa.android.webview_header", "");
				bundle.putString("com.aa.android.login_session_token", AAUser.getCurrentUser().getLoginSessionToken());

				EventsUtils.get().startActivity("com.aa.android.action.webview", bundle);
			} catch (Exception e) {
				String message = "Content: " + citiButtonModel;
				ExceptionUtils.get().report(e, "Warning: Error handling mBox content", message, null);
			}
		}

	}

	private void sendAnalytics() {
		Map<String, Object> analyticsData = new HashMap<>();
		// Banner analytics are merged only when the banner applies to this user; otherwise the
		// state is tracked with an empty map.
		if (viewModel.showCitiAdBanner(AAUser.getCurrentUser()) && binding.citiAdBannerView != null) {
			analyticsData.putAll(binding.citiAdBannerView.presentedAdAnalytics());
		}
		AAnalytics.trackState(this, R.string.screen_myAccountMenu, analyticsData);
	}
}
