/*
 * Shows the AAdvantage account menu, fills its labels from account data in setup, and opens one
 * detail card at a time over the menu. A card click builds either the elite status fragment or a
 * generic card fragment keyed by the clicked id. The card is stored in mCardFragment and added to
 * fragment_container on the back stack. While mCardFragment is set, further card clicks are
 * ignored, and back or home reverses the card's animation instead of leaving. The card drives the
 * action bar through the listener callbacks and asks for a back stack pop when its reverse
 * animation ends. The manage-account and program entries open WebViewActivity with links looked up
 * by MobileLink.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.SystemwideData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.view.drawable.DrawerCloseDrawable;
import com.aa.android.view.fragments.account.AAdvantageAccountEliteStatusFragment;
import com.aa.android.view.fragments.account.AAdvantageAccountMenuCardFragment;
import com.aa.android.view.fragments.account.EliteStatusPageFragment;
import com.aa.android.view.util.KeyValuePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Implements both fragment listener interfaces so the card fragments can query positions and drive
 * the action bar through this activity.
 */
public class AAdvantageAccountMenuActivity extends AAdvantageAccountActivity implements AAdvantageAccountMenuCardFragment.Listener,
		EliteStatusPageFragment.AAdvantageEliteStatusListener {

	public static final String ARG_BUNDLE = "argBundle";
	/**
	 * Keys under which the elite status footnote and its link are put into the elite status
	 * fragment's arguments.
	 */
	public static final String ARG_DISCLAIMER_LABEL = "DISCLAIMER_LABEL";
	public static final String ARG_DISCLAIMER_LINK = "DISCLAIMER_LINK";

	/**
	 * PATTERN is the display pattern passed to DateTimeUtils.formatDate. FORMATTER reads the
	 * incoming long form, such as "Monday, January 05, 2015".
	 */
	private static final String PATTERN = "MMM d, yyyy";
	private static final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern("EEEEE, MMMMM dd, yyyy");

	/**
	 * Bound by the view binder; its height is handed to each card before the card is added.
	 */
	@Bind(R.id.fragment_container)
	View mFragmentContainer;

	/**
	 * Non-null from the moment a card is created until back, home or skipAnimation dismisses it.
	 * It blocks opening a second card and makes back and home reverse the card.
	 */
	private AAdvantageAccountMenuCardFragment mCardFragment;
	/**
	 * Home-as-up indicator whose shape follows the progress value the card fragment reports while
	 * it animates.
	 */
	private DrawerCloseDrawable mDrawerCloseDrawable;

	/**
	 * Does nothing while a card is already set, so a card cannot open another card.
	 */
	@OnClick({ R.id.aadvantage_account_summary, R.id.aadvantage_elite_status_qualification, R.id.aadvantage_upgrades_summary, R.id.aadvantage_view_systemwide_upgrades })
	public void onAAdvantageCardClick(View view) {
		//Inflate fragment, args
		if (mCardFragment == null) {
			String systemFootnote = getAppString("esqFootNote");

			//Elite Status link
			MobileLinkHolder eliteStatsuLink = getMobileLinkHolder(MobileLink.ELITE_STATUS);

			// Defaults to an empty string, so the fragment gets a non-null link even when no
			// ELITE_STATUS link is configured.
			String stringValue = "";
			if (eliteStatsuLink != null) {
				stringValue = eliteStatsuLink.getStringValue();
			}

			Bundle args = new Bundle();
			args.putString(ARG_DISCLAIMER_LABEL, systemFootnote);
			args.putString(ARG_DISCLAIMER_LINK, stringValue);

			// The elite status id gets the fragment that receives the disclaimer bundle. The other
			// three ids, and any unexpected id, get the generic card built from the id alone, so
			// the id alone decides that card's content.
			int id = view.getId();
			switch (id) {
			case R.id.aadvantage_elite_status_qualification:
				mCardFragment = AAdvantageAccountEliteStatusFragment.newInstance(args);
				break;
			case R.id.aadvantage_account_summary:
			case R.id.aadvantage_upgrades_summary:
			case R.id.aadvantage_view_systemwide_upgrades:
			default:
				mCardFragment = AAdvantageAccountMenuCardFragment.newInstance(id);
			}

			// Adds the new card now; without this call mCardFragment would be set with nothing
			// shown, and later card clicks would be ignored.
			setFragmentContainer();
		}
	}

	@OnClick(R.id.aadvantage_manage_account)
	public void onAAdvantageManageAccountClick() {
		// Tracked on every click, even when no link is configured and nothing opens.
		AAnalytics.trackState(this, R.string.screen_manageMyAccount, null);

		MobileLinkHolder mobileLinkHolder = getMobileLinkHolder(MobileLink.ABOUT_MY_ACCOUNT);
		if (mobileLinkHolder != null) {

			final String uriString = mobileLinkHolder.getStringValue();
			if (uriString != null) {
				if (mobileLinkHolder.isSecured()) {
					// The request is built inside the Runnable, so the password is read from
					// GlobalData when the dialog runs it, not at click time.
					showPseudoModalPasswordDialog(new Runnable() {
						@Override
						public void run() {
							Uri uri = Uri.parse(uriString);
							AAdvantageData accountData = AAUser.getCurrentUser().getAAData();
							if (accountData != null) {
								String password = GlobalData.getPasswordFromDialogPrompt();
								Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
								intent.putExtra("com.aa.android.uri", uri.toString());
								intent.putExtra("com.aa.android.post", true);
								// WebViewActivity is told to POST these pairs to the link: member
								// number, last name and ignoreCookie "true", followed by the
								// link's own query parameters.
								ArrayList<KeyValuePair> parameterList = new ArrayList<>();
								parameterList.add(new KeyValuePair("loginId", accountData.getAadvantageNum()));
								parameterList.add(new KeyValuePair("lastName", accountData.getLastName()));
								parameterList.add(new KeyValuePair("ignoreCookie", new Boolean(true).toString()));
								// getQueryParameterNames yields each name once and
								// getQueryParameter returns the first value. For example,
								// "?a=1&a=2" adds only a=1.
								for (String parameterKey : uri.getQueryParameterNames()) {
									parameterList.add(new KeyValuePair(parameterKey, uri.getQueryParameter(parameterKey)));
								}
								// The password pair is added only when the prompt stored one.
								if (password != null) {
									parameterList.add(new KeyValuePair("password", password));
								}
								intent.putParcelableArrayListExtra("com.aa.android.postdata", parameterList);
								startActivity(intent);
							}
						}
					});

				} else {
					// Same request as the secured branch, but without a password prompt or a
					// password pair.
					Uri uri = Uri.parse(uriString);
					AAdvantageData accountData = AAUser.getCurrentUser().getAAData();
					if (accountData != null) {
						Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
						intent.putExtra("com.aa.android.uri", uri.toString());
						intent.putExtra("com.aa.android.post", true);
						ArrayList<KeyValuePair> parameterList = new ArrayList<>();
						parameterList.add(new KeyValuePair("loginId", accountData.getAadvantageNum()));
						parameterList.add(new KeyValuePair("lastName", accountData.getLastName()));
						parameterList.add(new KeyValuePair("ignoreCookie", new Boolean(true).toString()));
						for (String parameterKey : uri.getQueryParameterNames()) {
							parameterList.add(new KeyValuePair(parameterKey, uri.getQueryParameter(parameterKey)));
						}
						intent.putParcelableArrayListExtra("com.aa.android.postdata", parameterList);
						startActivity(intent);
					}
				}
			}
		}
	}

	@OnClick(R.id.aadvantage_program)
	public void onAAdvantageProgramClick() {
		MobileLinkHolder mobileLinkHolder = getMobileLinkHolder(MobileLink.AADVANTAGE_PROGRAM);
		if (mobileLinkHolder != null) {

			String uriString = mobileLinkHolder.getStringValue();
			if (uriString != null) {

				// Tracked only when a URL exists, unlike the manage-account handler.
				AAnalytics.trackState(this, R.string.screen_viewAdvatageProgram);

				Uri uri = Uri.parse(uriString);
				Uri.Builder uriBuilder = uri.buildUpon();

				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
				intent.putExtra("com.aa.android.uri", uriBuilder.build().toString());
				intent.putExtra("com.aa.android.displayaadvantageheader", true);

				startActivity(intent);

			}
		}
	}

	@Override
	public void onBackPressed() {
		// The reverse animation ends in onFragmentReverseAnimationFinished, which pops the card.
		// Clearing the field at once lets the next back press fall through to the default
		// handling.
		if (mCardFragment != null) {
			mCardFragment.reverseAnimation();
			mCardFragment = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While a card is shown, the home arrow reverses the card animation.
		if (mCardFragment == null || (item.getItemId() != android.R.id.home)) {
			// Defers to the default behavior for every item other than home, and for home when no
			// card is shown.
			return super.onOptionsItemSelected(item);
		} else {
			mCardFragment.reverseAnimation();
			mCardFragment = null;
			return true;
		}
	}

	/**
	 * Uses a custom drawer close drawable for the home-as-up indicator animation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Drawer Close drawable instantiation
		mDrawerCloseDrawable = new DrawerCloseDrawable(getResources());
		mDrawerCloseDrawable.setStrokeColor(getResources().getColor(R.color.white));

		//Retrieving fragment if back stack is present.
		if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
			mCardFragment = (AAdvantageAccountMenuCardFragment) getSupportFragmentManager().findFragmentByTag("CARD_FRAGMENT");
		}

		setFinishOnLoggedOut(false);
		setContentView(R.layout.aadvantage_account_menu);
		// Must follow setContentView, because the binder requires every bound view to be in the
		// inflated layout.
		ButterKnife.bind(this);
		// The view-card entry opens AAdvantageAccountCardActivity directly rather than as an
		// overlaid card.
		setIntentForView(R.id.aadvantage_view_card, AAdvantageAccountCardActivity.class);
	}

	@Override
	public final void onResume() {

		AAUser user = getCurrentUser();
		// Name and number come from the current user only when logged in; setup later writes the
		// same two views from account data.
		if (user.isLoggedIn()) {
			setText(R.id.account_name, user.getFullNameProperCase());
			setText(R.id.account_aadvantage_number, user.getAANumber());
		}

		super.onResume();

		AAnalytics.trackState(this, R.string.screen_myAccountMenu, null);

	}

	/**
	 * Mirrors the refresh item state chosen by the card fragments, so canRefresh stops refreshes
	 * while a card hides the item.
	 */
	private boolean mRefreshItemVisible = true;

	@Override
	protected boolean canRefresh() {
		return mRefreshItemVisible;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Removes the my_account item only when the base class built the menu; otherwise it
		// returns false and leaves the menu unchanged.
		if (super.onCreateOptionsMenu(menu)) {
			menu.removeItem(R.id.my_account);
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void setup(AAdvantageData accountData) {
		// Null account data leaves every view as it was, including an open card.
		if (accountData != null) {

			TextView accountStatus = ButterKnife.findById(this, R.id.account_status);

			String eliteStatusValidThroughText = accountData.getStatusExpr();
			// The valid-through line appears only with non-empty expiry text and a status other
			// than NONE. For example, GOLD with expiry text gives "<label> <text>", while NONE
			// hides the line.
			boolean displayValidThroughText = !Objects.isNullOrEmpty(eliteStatusValidThroughText)
					&& !accountData.getStatus().equals(AAdvantageData.EliteStatus.NONE);
			TextView eliteStatusValidThroughLabel = ButterKnife.findById(this, R.id.eliteStatusValidThroughLabel);
			eliteStatusValidThroughLabel.setVisibility(displayValidThroughText ? View.VISIBLE : View.GONE);
			if (displayValidThroughText) {
				eliteStatusValidThroughLabel.setText(String.format(Locale.US, "%s %s", getAppString("eliteStatusValidThroughLabel"),
						eliteStatusValidThroughText));
			}

			setText(R.id.account_name, accountData.getNameProperCase());
			setText(R.id.account_aadvantage_number, accountData.getAadvantageNum());

			// Both dates go through parseDateToNewFormat; a missing date yields null text.
			setText(R.id.account_member_since, parseDateToNewFormat(accountData.getMemberSince()));

			setText(R.id.account_date_last_activity, parseDateToNewFormat(accountData.getLastActivity()));

			setText(R.id.account_upgrade_summary_balance, String.valueOf(accountData.getMile500UpgradeBalance()));
			setText(R.id.accountTotalAwardMilesLabel, getAppString("totalAwardMilesLabel"));
			setText(R.id.accountTotalAwardMilesValue, AAUtils.commaString(accountData.getTotalAwardMileage()));
			String milesExpirationDate = accountData.getMilesExpirationDate();
			// True when an expiration date is present; the detail line is shown only then.
			boolean isMilesDateEmpty = !Objects.isNullOrEmpty(milesExpirationDate);

			TextView milesExpirationDateDetailsTextView = ButterKnife.findById(this, R.id.accountTotalAwardMilesDetail);
			milesExpirationDateDetailsTextView.setVisibility(isMilesDateEmpty ? View.VISIBLE : View.GONE);
			if (isMilesDateEmpty) {
				milesExpirationDateDetailsTextView.setText(String.format(Locale.US, "%s %s", getAppString("awardMilesSetToExpireLabel"),
						milesExpirationDate));
			}

			//Total eliteQualify miles
			String totalEliteQualifyLabel = getString(R.string.total_miles);
			String totalEliteQualifyMiles = AAUtils.commaString(accountData.getYtdQualMiles());
			setText(R.id.account_esq_total_miles_label, totalEliteQualifyLabel);
			TextView totalEliteQualifyMilesTextView = ButterKnife.findById(this, R.id.account_esq_total_miles);
			totalEliteQualifyMilesTextView.setText(totalEliteQualifyMiles);
			totalEliteQualifyMilesTextView.setVisibility(View.VISIBLE);
			// The elite status card becomes clickable only once account data has arrived.
			this.findViewById(R.id.aadvantage_elite_status_qualification).setClickable(true);

			// Each elite status has its own label; NONE and any unlisted status show the plain
			// member label.
			switch (accountData.getStatus()) {
			case GOLD:
				accountStatus.setText(R.string.aadvantage_gold);

				break;

			case EXECUTIVE_PLATINUM:
				accountStatus.setText(R.string.aadvantage_execplat);
				break;
			case PLATINUM:
				accountStatus.setText(R.string.aadvantage_platinum);
				break;
			case PLATINUM_PRO:
				accountStatus.setText(R.string.aadvantage_platinum_pro);
				break;
			case CONCIERGEKEY:
				accountStatus.setText(R.string.aadvantage_conciergekey);
				break;
			case NONE:
			default:
				accountStatus.setText(R.string.aadvantage_member);
				break;
			}

			Collection<SystemwideData> systemwideData = accountData.getSystemwideData();
			// The systemwide row is only ever made visible here, never hidden. The balance is the
			// sum of each coupon's available count; for example, coupons with 2 and 3 available
			// show "5".
			if (systemwideData != null && systemwideData.size() > 0) {
				ButterKnife.findById(this, R.id.aadvantage_view_systemwide_upgrades).setVisibility(View.VISIBLE);

				int systemwideBalance = 0;
				if (accountData.getSystemwideData() != null) {
					for (SystemwideData systemwideCoupon : accountData.getSystemwideData()) {
						systemwideBalance += systemwideCoupon.getAvailable();
					}
				}

				setText(R.id.account_systemwide_upgrade_summary_balance, AAUtils.commaString(systemwideBalance));
			}

			// An open card is refreshed with the same data, so it stays in step with the menu.
			if (mCardFragment != null) {
				mCardFragment.refreshUi(accountData);
			}

		}
	}

	/**
	 * Does nothing without a card. The container height must be set before the add so the card can
	 * size its animation.
	 */
	public void setFragmentContainer() {
		if (mCardFragment != null) {
			mCardFragment.setParentViewHeight(mFragmentContainer.getHeight());
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// "CARD_FRAGMENT" is the tag onCreate looks up after recreation; the back stack entry
			// is what popBackStack later removes.
			fragmentTransaction.add(R.id.fragment_container, mCardFragment, "CARD_FRAGMENT");
			fragmentTransaction.addToBackStack("ACCOUNT_MENU_CARD_FRAGMENT");
			fragmentTransaction.commit();
		}
	}

	public int getStatusBarHeight() {
		int statusBarHeight = 0;
		// Reads the platform's status_bar_height dimension; returns 0 when the resource is not
		// found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	/**
	 * Used by the elite status fragment.
	 */
	@Override
	public AAdvantageData getAAdvantageData() {
		return mData;
	}

	/*
	 * ActionBar Elastic Animation Interface Definition
	 */
	@Override
	public int getOffsetMargin(int resourceId) {

		// Gives the clicked view's distance below the action bar. For example, screen y 600,
		// status bar 75 and action bar 168 give 357.
		int[] location = new int[2];
		View viewClicked = ButterKnife.findById(this, resourceId);
		viewClicked.getLocationOnScreen(location);
		int offsetValue = location[1];
		int statusBarHeight = getStatusBarHeight();
		int actionBarHeight = getSupportActionBar().getHeight();

		return offsetValue - statusBarHeight - actionBarHeight;
	}

	@Override
	public void animateDrawerToCloseDrawable(float progress) {
		if (mDrawerCloseDrawable != null) {

			// The indicator is reinstalled only at the ends of the animation, where progress is
			// below 0.0001 or exactly 1. In between, for example at 0.5, only the drawable's
			// parameter changes.
			boolean animationFinished = progress < 0.0001f || progress == 1f;
			if (animationFinished) {
				getSupportActionBar().setHomeAsUpIndicator(mDrawerCloseDrawable);
			}

			mDrawerCloseDrawable.setParameter(progress);
		}
	}

	@Override
	public void setActionBarDetails(String title, boolean refreshItemVisible) {

		getSupportActionBar().setTitle(title);

		// Remembered in mRefreshItemVisible so canRefresh agrees with the item the card shows or
		// hides.
		mRefreshItem.setVisible(refreshItemVisible);
		mRefreshItem.setEnabled(refreshItemVisible);
		mRefreshItemVisible = refreshItemVisible;
	}

	@Override
	public void onFragmentReverseAnimationFinished() {
		// Removes the card only after its reverse animation completes, so it stays visible while
		// animating out.
		getSupportFragmentManager().popBackStack();
	}
	/*
	 * End of interface
	 */

	@Override
	public void skipAnimation() {
		// Reaches the same end state as a finished reverse animation, but at once. The indicator
		// goes to progress 0, the title and refresh item are restored, the card is popped and the
		// field is cleared.
		animateDrawerToCloseDrawable(0f);
		setActionBarDetails(getString(R.string.my_account), true);
		getSupportFragmentManager().popBackStack();
		mCardFragment = null;
	}

	/*
	 * Convenience method to set an OnClick listener to an Intent
	 */
	private void setIntentForView(int viewId, final Class<? extends Activity> activityClass) {
		// A layout without this view gets no listener and no error.
		View button = ButterKnife.findById(this, viewId);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(), activityClass);
					startActivity(intent);

				}
			});
		}

	}

	private String parseDateToNewFormat(String oldDateText) {
		if (oldDateText != null) {
			// Parses with an English locale whatever the device language; text that does not match
			// FORMATTER makes Joda throw IllegalArgumentException.
			DateTime oldDate = FORMATTER.withLocale(Locale.ENGLISH).parseDateTime(oldDateText);
			return DateTimeUtils.formatDate(oldDate, PATTERN);
		} else {
			return null;
		}
	}

}
