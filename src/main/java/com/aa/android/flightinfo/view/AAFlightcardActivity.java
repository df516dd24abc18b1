/*
 * Shows a flight card screen: one horizontally paged card per segment under a collapsing header.
 * The data comes either from a reservation lookup by first name, last name and PNR, or from a
 * flight status segment list passed in the intent. onCreate picks the mode from the extras, builds
 * the view models and wires LiveData observers. Each completed data request runs refreshUi, which
 * rebuilds the pager, header and action menu; the first one also slides the pager in from the
 * right. Page scroll callbacks drive the header swipe position, card offsets and key action
 * switching, while app bar offsets drive header scaling.
 */
package com.aa.android.flightinfo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.AApplication;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.analytics.TravelAlertFlightCardAnalyticsProvider;
import com.aa.android.bags.analytics.BagsFlightCardAnalyticsProvider;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity;
import com.aa.android.bags.ui.GetOffKioskActivity;
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel;
import com.aa.android.bags.ui.viewmodel.PrepaidBagsOfferErrors;
import com.aa.android.basiceconomyrestrictions.util.FlightCardBasicEconomyRestrictionsHelper;
import com.aa.android.boardingpass.viewmodel.BoardingPassPassengerSelectionViewModel;
import com.aa.android.changetrip.ChangeTripActivity;
import com.aa.android.changetrip.model.NativeIneligibleDeepLink;
import com.aa.android.checkin.serveractions.viewmodel.CheckinServerActionsViewModel;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.model.CobrandAdListener;
import com.aa.android.command.CommandUtils;
import com.aa.android.dr.ReaccomCalloutLocation;
import com.aa.android.dr.ReaccomCalloutProvider;
import com.aa.android.dr.analytics.ReaccomFlightCardAnalyticsProvider;
import com.aa.android.entertainment.InFlightEntertainmentActivity;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.Screen;
import com.aa.android.feature.fly.AAFeatureGetOffKiosk;
import com.aa.android.feature.fly.AAFeatureRetrieveBoardingPass;
import com.aa.android.feature.fly.AAFeatureServerActionsFailureBlockCheckIn;
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction;
import com.aa.android.flightcard.analytics.DefaultFlightCardAnalyticsProvider;
import com.aa.android.flightcard.analytics.FlightCardAnalytics;
import com.aa.android.flightcard.analytics.FlightCardContextDataBuilder;
import com.aa.android.flightcard.data.DataRequest;
import com.aa.android.flightcard.data.DataRequestStatus;
import com.aa.android.flightcard.listener.FlightCardActivityListener;
import com.aa.android.flightcard.listener.FlightCardFragmentListener;
import com.aa.android.flightcard.model.FlightCardHeaderProvider;
import com.aa.android.flightcard.util.FlightCardCheckInType;
import com.aa.android.flightcard.view.FlightCardHeader;
import com.aa.android.flightinfo.FlightCardMenuData;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.viewmodel.FlightCardProvider;
import com.aa.android.flightinfo.viewmodel.FlightCardTeaserViewModel;
import com.aa.android.flightinfo.viewmodel.FlightCardViewModel;
import com.aa.android.flightinfo.viewmodel.FlightStatusProvider;
import com.aa.android.flightinfo.viewmodel.ReservationProvider;
import com.aa.android.flightinfo.widget.ShareTripUtils;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellViewModel;
import com.aa.android.managetrip.businessrules.AAFeatureChangeResEligibilityService;
import com.aa.android.managetrip.businessrules.AAFeatureChangeResNative;
import com.aa.android.managetrip.cancel.CancelTripActivity;
import com.aa.android.managetrip.util.ManageTripUtils;
import com.aa.android.model.FeatureActionMenu;
import com.aa.android.model.GlobalData;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.util.LastUpdatedTimeManager;
import com.aa.android.model.util.UpdateTimeProvider;
import com.aa.android.nav.NavUtils;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.notifications.airship.analytics.AirshipManager;
import com.aa.android.readytotravelhub.analytics.ReadyToTravelHubAnalyticsProvider;
import com.aa.android.readytotravelhub.contract.TravelHubHost;
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel;
import com.aa.android.schedulechange.analytics.ScheduleChangeFlightCardAnalyticsProvider;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeModel;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.sdfc.SameDayFlightChangeFlightCardViewModel;
import com.aa.android.serveraction.ServerActionResultState;
import com.aa.android.serveraction.ServerActionUiParent;
import com.aa.android.serveraction.model.ServerActionEmbeddableUi;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.teaser.TeaserViewModel;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.ReservationLookupKey;
import com.aa.android.util.TravelAlertsUtil;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.util.CheckInFlowManager;
import com.aa.android.viewmodel.CalloutViewModel;
import com.aa.android.webview.WebViewActivity;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.AAlertFragment;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.TeaserView;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.android.widget.multimessage.view.MultiMessageDialogUtilsKt;
import com.aa.cache2.CacheProvider;
import com.aa.data2.entity.manage.PopupContent;
import com.aa.data2.entity.ppb.PpbEligibility;
import com.aa.data2.entity.ppb.PpbFlightInfo;
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest;
import com.aa.data2.entity.reservation.AirTraveler;
import com.aa.data2.entity.reservation.Reservation;
import com.aa.data2.flightstatus.FlightStatusRepository;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.google.android.material.appbar.AppBarLayout;
import com.octo.android.robospice.request.listener.RequestStatus;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.TestOnly;

public class AAFlightcardActivity extends InFlightEntertainmentActivity
		implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, FlightCardActivityListener, AAlertFragment.AlertClickListener, HasSupportFragmentInjector, ServerActionUiParent, TravelHubHost {

	private static final String TAG = AAFlightcardActivity.class.getSimpleName();
	/**
	 * Bundle key under which onSaveInstanceState stores the selected page index.
	 */
	private static final String KEY_CURRENT_SEGMENT_INDEX = "aa:current_segment_index";
	/**
	 * Used both to save mFlightStatusInitialized and to read it back from the launching intent's
	 * extras in onCreate.
	 */
	private static final String EXTRA_IS_INITIALIZED = "aa:is_initialized";

	private static String ERROR_DIALOG_TAG = "change-trip-error-dialog";

	/**
	 * Compared with mLastStatus in dataRequestObserver to choose how the last-updated label is
	 * refreshed.
	 */
	private RequestStatus mCurrentStatus;
	private LastUpdatedTimeManager mLastUpdatedTimeManager;
	@Inject CacheProvider cacheProvider;

	private ViewPager mFlightCardPager;
	private FlightCardPagerAdapter mFlightCardPagerAdapter;
	/**
	 * Set by the first onPrepareActionsMenu call, so the initial reservation fetch there happens
	 * only once.
	 */
	private boolean mLoaded = false;

	private FlightCardViewModel mViewModel;
	private PrepaidBagsApiViewModel bagsViewModel;
	private SameDayFlightChangeFlightCardViewModel mSDFCViewModel;
	private BoardingPassPassengerSelectionViewModel boardingPassPassengerSelectionViewModel;

	@Inject EventUtils mEventUtils;
	// flag to handle analytics events specific to the eligible travel hub screen
	// which should only be fired once
	private boolean travelHubAnalyticsHandled = false;

	/** Need to retrieve the updated reservation after completing checkin */
	private CheckInFlowManager.OnReservationFinishedReloadingListener checkinReservationLoadingFinished = null;

	private FlightCardHeader mHeader = null;
	/**
	 * Shared with mHeader through setDataProvider in setupHeader; refreshUi and the idle scroll
	 * state push the current flight and segment into it.
	 */
	private FlightCardHeaderProvider headerDataProvider = new FlightCardHeaderProvider();
	@Inject CheckInFlowManager checkInFlowManager;
	@Inject ReservationRepository reservationRepository;
	@Inject ManageTripRepository manageTripRepository;
	@Inject FlightStatusRepository flightStatusRepository;

	private TextView mCollapsedOrdCity;
	private ImageView mCollapsedCityToArrow;
	private TextView mCollapsedDestCity;

	/**
	 * True until the first refreshUi finishes, so the initial swipe position and the schedule
	 * change dialog are only handled for the first load.
	 */
	private boolean bIsInitialRefresh = true;
	private ViewGroup mCollapsedHeader;
	private FlightNumberSearchViewModel flightNumberSearchViewModel;

	private Menu mCurrentMenu = null;

	/**
	 * Offset from the previous onPageScrolled call; reset to null when the pager goes idle, so the
	 * first callback of the next swipe gets no direction (-1) from getNextSegmentPosition.
	 */
	private Float mLastPositionOffset = null;
	/**
	 * Starts at 1 so that the first handleAppBarScroll call, even with an offset of 0, is not
	 * skipped by its equality check.
	 */
	private int mLastVerticalOffset = 1;
	/**
	 * Triangle value from the previous handleKeyActionsDiffer call, kept to detect when the new
	 * value crosses 0.5.
	 */
	private float mLastKeyActionsOffsetToUse = 0.0f;
	/**
	 * Set when FeatureActionsManager.setPagePosition reports the icons animated;
	 * handleKeyActionsDiffer then does nothing until the idle state clears it.
	 */
	private boolean mHasAnimatedIconsUp = false;
	/**
	 * Makes sure setPagePosition(0) is sent only once per swipe while the two segments share the
	 * same key actions.
	 */
	private boolean mSetPagePositionToZero = false;
	/**
	 * Page index captured by the first onPageScrolled of a swipe and used as the fixed origin
	 * until the idle state resets it to null.
	 */
	private Integer mCurrentScrollIndex = null;
	/**
	 * Cleared by the first onPageScrolled callback; until then a drag neither collapses the header
	 * nor resets card scroll.
	 */
	private boolean mFirstPageScroll = true;
	private boolean mHasScrolledPager = false;
	/**
	 * Content frame translation saved when swipe mode starts. A non-null value means swipe mode is
	 * active, and handleCollapsibleHeader restores the overlay from it.
	 */
	private Float mOldContentFrameTranslationY = null;
	/**
	 * While false, handleAppBarScroll ignores all offset changes; handleCollapsibleHeader sets it.
	 */
	private boolean mIsCollapsibleHeaderEnabled = true;
	/**
	 * Guards runAnimationIfReady so the slide-in is set up at most once; onCreate also checks it
	 * before parking the pager off screen.
	 */
	private boolean mAnimationInitialized = false;
	/**
	 * Set at the end of the slide-in; handleCollapsibleHeader and the travel hub branch of
	 * checkDeepLinkFlow do nothing until then.
	 */
	private boolean mInitialAnimationComplete = false;
	private ProgressDialog mLoadingSpinner = null;
	private ProgressDialog mRefreshingSpinner = null;

	/**
	 * Translucent black status bar color derived from the collapse fraction in handleAppBarScroll
	 * and applied by updateAppBar; onResume resets it to 0.
	 */
	private int mCurrentBGColor = 0;
	/**
	 * True once a data request has completed, letting doFlightStatusCall skip the fetch when
	 * onResume runs again.
	 */
	private boolean mFlightStatusInitialized = false;

	/**
	 * Callbacks from CheckInFlowManager, registered in onCreate, that reload this screen's data as
	 * check-in progresses.
	 */
	public CheckInFlowManager.CheckInManagerListener checkinListener = new CheckInFlowManager.CheckInManagerListener() {

		@Override
		public void onCheckInComplete(boolean success) {
			// Only reservation cards react; in flight status mode a completed check-in is ignored.
			if (!mViewModel.isFlightStatus()) {
				// A listener stored by reloadReservation gets the currently loaded flight once and
				// is then dropped, so later completions do not call it again; a fresh reservation
				// retrieval follows.
				if (mViewModel.getFlight() != null && checkinReservationLoadingFinished != null) {
					checkinReservationLoadingFinished.onFinishedReloading(mViewModel.getFlight());
					checkinReservationLoadingFinished = null;
					mViewModel.retrieveReservation();
				}

				if (success) {
					// On success a check-in complete log tagged with the flight card as source is
					// published, plus an Airship custom event.
					Map<String, String> map = new HashMap<>();
					map.put("checkin_from", "flightcard");
					mEventUtils.publish(new Event.Log(LogType.CHECKIN_COMPLETE, map));
					AirshipManager.INSTANCE.trackCustomEvent("boarding_pass_issued", null);
				}
			}
		}

		@Override
		public void refreshFlightDetails(FlightData updatedFlights) {
			// Pushes the updated flights into the data provider, then sends an async command
			// marking the reservation for this PNR and requester name as dirty.
			mViewModel.getDataProvider().setFlightData(true, updatedFlights);

			Bundle args = new Bundle();
			args.putString("com.aa.android.recordLocator", updatedFlights.getPnr());
			args.putString("com.aa.android.firstName", updatedFlights.getRequesterTraveler().getFirstName());
			args.putString("com.aa.android.lastName", updatedFlights.getRequesterTraveler().getLastName());

			CommandUtils.sendAsyncCommand("com.aa.android.command.set_reservation_dirty_flag", args);
		}

		@Override
		public void reloadReservation(@Nullable String firstName, @Nullable String lastName, @Nullable String recordLocator, @Nullable CheckInFlowManager.OnReservationFinishedReloadingListener listener) {
			// The names and record locator are not used here; the listener waits for
			// onCheckInComplete while a cache-strategy fetch runs.
			checkinReservationLoadingFinished = listener;
			getData(true);
		}

	};

	/**
	 * Listener for the slide-in built by setupAnimation. The start puts every card into initial
	 * animation mode; the end reveals the pager and app bar and runs the post-load tasks.
	 */
	class FlightCardAnimatorListenerAdapter extends AnimatorListenerAdapter
	{
		private View mView;
		private View mTranslatedView;
		private float oldTransY;
		private float transY;

		public FlightCardAnimatorListenerAdapter(View v, View translatedView, float startOffset)
		{
			mView = v;
			mTranslatedView = translatedView;

			// Captures the translated view's current translationY and its top edge plus the start
			// offset, which setupAnimation passes as the pager's top.
			oldTransY = mTranslatedView.getTranslationY();
			transY =  mTranslatedView.getTop() + startOffset;
		}

		@Override
		public void onAnimationEnd(Animator animation)
		{
			mView.setVisibility(View.VISIBLE);
			// setupHeader hid the app bar; it only becomes visible here, once the cards have
			// arrived.
			mAppBarLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < mViewModel.getSegmentCount(); i++) {
				FlightCardFragmentListener currentFragment = getFragmentListener(i);
				if (currentFragment != null) {
					currentFragment.endViewMode();
				}
			}
			FeatureActionsManager.notifyReady();
			mAnimationInitialized = true;
			updateAppBar();

			// Travel alerts and the basic economy slider are shown only after the cards are on
			// screen.
			checkForTravelAlerts();
			handleBasicEconomyRestrictionsSlider();
			mInitialAnimationComplete = true;
			// mInitialAnimationComplete is set just before, which the travel hub branch of
			// checkDeepLinkFlow needs; the deep link check itself runs one second after the
			// animation ends.
			AAExecutors.MAIN_HANDLER.postDelayed(() -> checkDeepLinkFlow(), 1000L);
		}

		@Override
		public void onAnimationStart(Animator animation)
		{
			// Put all flight cards into initial animation mode
			for (int i = 0; i < mViewModel.getSegmentCount(); i++) {
				FlightCardFragmentListener currentFragment = getFragmentListener(i);
				if (currentFragment != null) {
					currentFragment.startViewMode(FlightCardHeader.ViewMode.InitialAnimation);
				}
			}
		}
	}

	private float getRightOffScreenStartingPoint() {
		// The decor view width is 0 before the first layout, which is why onCreate falls back to
		// the screen width.
		return getWindow().getDecorView().getWidth();
	}

	private Observer<Integer> pendingActionObserver = pendingAction -> processPendingAction(pendingAction);

	/**
	 * Values come from onActivityResult, where request 555 stores its result code. Code 989 checks
	 * in only when check-in is available and otherwise stays pending; any other value is cleared,
	 * after cancelling the trip when it is 990.
	 */
	private void processPendingAction(Integer pendingAction) {
		if (pendingAction != null) {
			if (pendingAction == 989){
				if (mViewModel.isCheckIn()) {
					checkIn();
					mViewModel.addPendingAction(null);
				}
			} else {
				if (pendingAction == 990) {
					mViewModel.cancelTrip();
				}
				mViewModel.addPendingAction(null);
			}
		}
	}

	/**
	 * Runs only when both the check-in manager's ready flag and the view model's retrieve flag are
	 * true and the feature is enabled. setUpBoardingPassListener calls this from each flag's
	 * observer, so whichever flag arrives second triggers it. Both flags are reset with postValue
	 * before checking in, and postValue applies them later on the main thread.
	 */
	private void handleBoardingPassAutoretrieval() {
		boolean legReadyForBoardingPasses = Boolean.TRUE.equals(mViewModel.getCheckInFlowManager().getReadyToShowBoardingPasses().getValue());
		boolean doBoardingPassAutoRetrieve = Boolean.TRUE.equals(mViewModel.shouldRetrieveBoardingPass.getValue());
		if (legReadyForBoardingPasses
				&& doBoardingPassAutoRetrieve
				&& AAFeatureRetrieveBoardingPass.Companion.isEnabled()) {
			mViewModel.getCheckInFlowManager().getReadyToShowBoardingPasses().postValue(false);
			mViewModel.shouldRetrieveBoardingPass.postValue(false);
			checkIn();
			checkInFlowManager.setCheckInFlow(false);
		}
	}

	private Observer<MultiMessageModel> cancelTripGenericErrorObserver = (MultiMessageModel model) -> {
		MultiMessageDialog.createAndShowDialog(getSupportFragmentManager().beginTransaction(), model, "cancel-trip-generic-error-dialog");
	};

	/**
	 * The cancel flow uses request code 836; onActivityResult closes this screen when that result
	 * reports success.
	 */
	private Observer<Boolean> shouldShowCancelFlowObserver = (Boolean shouldShow) -> {
		if (shouldShow) {
			Intent intent = new Intent(this, CancelTripActivity.class);
			intent.putExtras(getCancelTripArgs());
			startActivityForResult(intent, 836);
		}
	};

	private Observer<MultiMessageModel> cancelTripIneligibleDialogModelObserver = model -> {
		MultiMessageDialog.createAndShowDialog(getSupportFragmentManager().beginTransaction(), model, "cancel-trip-error-dialog");
	};

	private void setupCancelTripActions() {
		// CTA URLs open in the bridged web view. Of the native values, only "ContactAmerican" is
		// mapped, and any other is ignored.
		mViewModel.cancelTripCtaButtonTappedUrl.observe(this, url -> {
			Bundle args = new Bundle();
			args.putString("com.aa.android.uri", url);
			NavUtils.startActivity("com.aa.android.action.bridged_webview", args);
		});
		mViewModel.cancelTripCtaButtonTappedNativeUrl.observe(this, nativeUrl -> {
			if (nativeUrl != null && nativeUrl.equals("ContactAmerican")) {
				NavUtils.startActivity("com.aa.android.action.contact_aa", null);
			}
		});

		mViewModel.cancelTripIneligibleModel.observe(this, cancelTripIneligibleDialogModelObserver);
		mViewModel.shouldShowCancelFlow.observe(this, shouldShowCancelFlowObserver);
		mViewModel.genericErrorMessageModel.observe(this, cancelTripGenericErrorObserver);
	}

	/**
	 * Used by updateFlightDetails for an out-of-range page; dismissing the dialog returns the
	 * result intent and closes the screen.
	 */
	private void displayErrorMessage() {
		String title = getString(R.string.EM433_title);
		String message = getString(R.string.msg_no_975_message);
		getDialogs().show(title, message, (dialog, which) -> {
			setResult(RESULT_OK, mViewModel.getResultIntent());
			finish();
		});
	}

	/**
	 * Runs after every completed data request and rebuilds the title, pager, header indicators,
	 * collapsed labels and menu from the view model.
	 */
	private void refreshUi() {
		String title = mViewModel.getTitle();
		if (title != null) {
			setTitle(title);
		}
		String schedMsg = "";
		int numSegments = mViewModel.getNumSegmentsWithoutReaccomOption();
		mViewModel.updateSegmentIndex(getIntent(), numSegments);
		mFlightCardPagerAdapter.setFlightData(mViewModel.getFlight());
		if (numSegments > 0) {
			// The page is selected 100 ms later with smooth scrolling, after the adapter has taken
			// the new flight data.
			new Handler(Looper.getMainLooper()).postDelayed(() -> mFlightCardPager.setCurrentItem(mViewModel.getCurrentSegmentIndex(), true), 100L);

			// Keeps the schedule change message of the first segment that has a non-empty one;
			// later segments cannot replace it.
			for (SegmentData segment : mViewModel.getSegmentsWithoutReaccomOption()) {
				if (Objects.isNullOrEmpty(schedMsg)) {
					schedMsg = segment.getSchedChangeMsg();
				}
			}
		}

		headerDataProvider.setData(mViewModel.getFlight(), mViewModel.getCurrentSegment());
		mHeader.setupPagerIndicators(mViewModel.getCurrentSegmentIndex(), numSegments);
		// On the first refresh with two or more pages, the swipe position is 1.0 on the last page
		// and 0.0 on any other; for example, 3 pages with page 2 selected gives 1.0. With fewer
		// than two pages, -1.0 is set on every refresh.
		if (bIsInitialRefresh && mFlightCardPagerAdapter.getCount() >= 2) {
			if (mFlightCardPager.getCurrentItem() == (mFlightCardPagerAdapter.getCount() - 1)) {
				mHeader.setSwipePosition(1.0f);
			} else {
				mHeader.setSwipePosition(0.0f);
			}
		}
		if (mFlightCardPagerAdapter.getCount() < 2) {
			mHeader.setSwipePosition(-1.0f);
		}

		updateHeaders(numSegments);
		updateFlightDetails(mViewModel.getCurrentSegmentIndex());
		updateActionsMenu();

		// The schedule change dialog is shown for the first load only.
		if (bIsInitialRefresh && schedMsg != null && (schedMsg.length() > 0)) {
			getDialogs().show(getString(com.aa.android.R.string.schedule_change), schedMsg);
		}

		// After the first call this does nothing, so later refreshes do not replay the slide-in.
		runAnimationIfReady();

		bIsInitialRefresh = false;
	}

	/**
	 * Closes the screen with a short toast when the intent lacks the fields needed for a
	 * reservation lookup.
	 */
	private void closeOnNullExtras() {
		Bundle arguments = new Bundle();
		getIntent().putExtras(arguments);

		String errorText = getResources().getString(R.string.error_showing_flight_info);
		Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
		this.finish();
	}

	private boolean nullExtrasFields(Bundle arguments) {
		// True when first name, last name or PNR is missing, or when the guestReservation key is
		// absent; only the key's presence counts, so a false value passes. onCreate accepts such
		// extras only in flight status mode.
		return (arguments.getString("com.aa.android.firstName") == null) ||
				(arguments.getString("com.aa.android.lastName") == null) ||
				(arguments.getString("com.aa.android.pnr") == null) ||
				!arguments.containsKey("com.aa.android.guestReservation");
	}

	private void updateHeaders(int numSegments) {
		// Each created card gets its index and the total, capped at the smaller of the passed
		// count and the view model's count; cards the adapter has not built yet are skipped.
		int howMany = Math.min(mViewModel.getNumSegmentsWithoutReaccomOption(), numSegments);

		for (int i = 0; i < howMany; i++) {
			FlightCardFragmentListener fragment = mFlightCardPagerAdapter.getFragment(i);
			if (fragment != null) {
				fragment.updateHeaderPager(i, howMany);
			}
		}
	}

	private void runAnimationIfReady() {
		// First call only: the pager is placed at X 0, which setupAnimation uses as the end point
		// when it animates in from the right edge.
		if (mAnimationInitialized) {
			return;
		}
		mAnimationInitialized = true;
		mFlightCardPager.setX(0);
		setupAnimation();
	}

	private void setupAutomatedCheckinAsNeeded(Bundle arguments) {
		// Check in right away when the caller asked for an automatic check in
		if (arguments.getBoolean("com.aa.android.autoCheckin")) {
			checkIn();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the selected page and whether a data request has completed.
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CURRENT_SEGMENT_INDEX, mViewModel.getCurrentSegmentIndex());
		outState.putBoolean(EXTRA_IS_INITIALIZED, mFlightStatusInitialized);
	}

	@Override
	public void setupActionItem(MenuItem item, View view) {
		// Registered handlers get the first chance, and the first that reports the item as set up
		// ends the method. Otherwise, save_to_home gets its title and a toggle that writes to the
		// show-on-home setting.
		ArrayList<FlightCardActionMenuHandler> menuHandlers = mViewModel.getActionMenuHandlers();
		if (menuHandlers != null) {
			for (FlightCardActionMenuHandler actionMenuHandler : menuHandlers) {
				if (actionMenuHandler.setupItem(item, view)) {
					return;
				}
			}
		}

		if (item.getItemId() == R.id.save_to_home) {
			((TextView) view.findViewById(R.id.action_view_title)).setText(item.getTitle());
			((SwitchCompat) view.findViewById(R.id.action_view_toggle)).setOnCheckedChangeListener(this::onShowOnHomeToggled);
		}
	}

	private void onShowOnHomeToggled(CompoundButton buttonView, boolean isChecked) {
		mViewModel.setShowOnHomeScreenToggle(isChecked);
	}

	@Override
	public void doRefresh() {
		getData();
	}

	protected int lastUpdatedHideType() {
		return View.INVISIBLE;
	}

	@Override
	public void onBackPressed() {
		// The result is set before super so it is in place when the activity finishes. The PNR is
		// saved for instant upsell only if the teaser is collapsed or expanded.
		setResult(RESULT_OK, mViewModel.getResultIntent());
		super.onBackPressed();

		if (teaserView.isCollapsed() || teaserView.isExpanded()) {
			mInstantUpsellViewModel.savePnrToSharedPreferences();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras decide the mode. Flight status needs only the is_flight_status flag, while a
		// reservation needs names, PNR and the guestReservation key; anything else closes the
		// screen before a layout is set.
		super.onCreate(savedInstanceState);

		mLastUpdatedTimeManager = new LastUpdatedTimeManager(cacheProvider);
		flightNumberSearchViewModel = new ViewModelProvider(this, viewModelFactory).get(FlightNumberSearchViewModel.class);
		checkinServerActionsViewModel = new ViewModelProvider(this, viewModelFactory).get(CheckinServerActionsViewModel.class);

		final Bundle extras = getIntent().getExtras();

		if (extras != null && (extras.getBoolean("com.aa.android.is_flight_status", false) || !nullExtrasFields(extras))) {
			mViewModel = new ViewModelProvider(this, viewModelFactory).get(FlightCardViewModel.class);
			mViewModel.setUp(extras, getDataProvider(extras));
			mViewModel.deepLinkAction = extras.getInt("com.aa.android.travel_hub_flow", 0);
			// Both extras write the same field, so a bundle_action value wins over
			// travel_hub_flow. A missing bundle_action keeps the travel_hub_flow value.
			mViewModel.deepLinkAction = extras.getInt("com.aa.android.bundle_action", mViewModel.deepLinkAction);
			if (!extras.getBoolean("com.aa.android.is_flight_status", false)) {
				// Reservation mode only: the last-updated time comes from the repository under the
				// same names and PNR used for the lookup.
				mLastUpdatedTimeManager.setUpdateTimeProvider(new UpdateTimeProvider() {
					@Override
					public long getLastUpdateTime() {
						return reservationRepository.getUpdateTime(
								extras.getString("com.aa.android.firstName"),
								extras.getString("com.aa.android.lastName"),
								extras.getString("com.aa.android.pnr"));
					}
				});
			}
			mInstantUpsellViewModel = new ViewModelProvider(this, viewModelFactory).get(InstantUpsellViewModel.class);
			teaserViewModel = new ViewModelProvider(this).get(FlightCardTeaserViewModel.class);
			readyToTravelHubViewModel = new ViewModelProvider(this, viewModelFactory)
					.get(ReadyToTravelHubViewModel.class);
			boardingPassPassengerSelectionViewModel = new ViewModelProvider(this, viewModelFactory)
					.get(BoardingPassPassengerSelectionViewModel.class);

			// Read from the launching intent; when true, doFlightStatusCall in onResume skips the
			// first fetch.
			mFlightStatusInitialized = extras.getBoolean(EXTRA_IS_INITIALIZED, false);

			setupChangeTripListener();
			setupCalloutProviders();

			// The data request observer is attached before the layout exists; its first delivery
			// still needs the activity to be started, by which point the views are set up.
			mViewModel.dataRequestResult.observe(this, dataRequestObserver);

			mViewModel.onSeatMapDeepLinkStateChange.observe(this, onSeatMapDeepLinkObserver);
			mViewModel.pendingAction.observe(this, pendingActionObserver);
			mViewModel.loadingCancelTripEligibility.observe(this, cancelTripEligibilityLoadingObserverOnUiThread);
			mViewModel.passportExpired.observe(this, passportExpiredObserver);
			setupBags();

			mSDFCViewModel = new ViewModelProvider(this, viewModelFactory).get(SameDayFlightChangeFlightCardViewModel.class);

		} else {
			closeOnNullExtras();
			return;
		}

		MenuInflater inflater = new MenuInflater(this);
		// The feature actions menu is built before the layout, from the flight status or
		// reservation menu chosen in onCreateActionsMenu.
		mActionsMenu = new FeatureActionMenu();
		onCreateActionsMenu(mActionsMenu, inflater);

		setContentView(com.aa.android.R.layout.activity_flightcard);
		// This spinner stays up until setupAnimation stops it at the start of the slide-in.
		mLoadingSpinner = getDialogs().showSpinner(R.string.loading);

		// setupHeader must run before setupLastUpdatedTimeManager, which takes its label from
		// mHeader.
		setupHeader();

		mFlightCardPager = (ViewPager) findViewById(com.aa.android.R.id.flightcard_pager);
		mCollapsedOrdCity = (TextView) findViewById(com.aa.android.R.id.ord_city_collapsed);
		mCollapsedCityToArrow = (ImageView) findViewById(com.aa.android.R.id.city_to_arrow_collapsed);
		mCollapsedDestCity = (TextView) findViewById(com.aa.android.R.id.dest_city_collapsed);

		mViewModel.setMenu(null, isFinishing());
		mSwipeLayout.setOnRefreshListener(this);
		teaserView = (TeaserView) findViewById(R.id.teaser_view);

		setupLastUpdatedTimeManager();
		mFlightCardPagerAdapter = new FlightCardPagerAdapter(mViewModel.getFirstName(), mViewModel.getLastName(), getSupportFragmentManager());
		// Each page change reported by the adapter re-evaluates prepaid bags visibility for the
		// segment shown.
		mFlightCardPagerAdapter.getObservableCurrentPage().subscribe(position -> {updateBagsInMenu();});
		setPagerPadding(0);
		mFlightCardPager.setAdapter(mFlightCardPagerAdapter);
		// Both this activity and the adapter's own listener receive page events.
		mFlightCardPager.addOnPageChangeListener(this);
		mFlightCardPager.addOnPageChangeListener(mFlightCardPagerAdapter.pageChangeListener);
		// Check-in callbacks go to checkinListener, and the same manager instance is shared with
		// the view model.
		checkInFlowManager.setListener(checkinListener);
		mViewModel.setCheckInFlowManager(checkInFlowManager);

		// The pager starts just past the right edge so the slide-in can bring it to 0. Before
		// layout the decor width is 0, so the screen width is used instead.
		if (!mAnimationInitialized) {
			float xStart = getRightOffScreenStartingPoint();
			if (xStart <= 0) {
				xStart = ViewUtils.getScreenMetrics(this).widthPixels;
			}
			mFlightCardPager.setX(xStart);
		}

		// The teaser banner is observed for reservations only.
		if (!mViewModel.isFlightStatus() && teaserViewModel.getPrimaryPositionInfoBannerViewModel() != null) {
			teaserViewModel.getPrimaryPositionInfoBannerViewModel().observe(this, mTeaserViewModelObserver);
		}

		if (mViewModel.shouldDoRefresh()) {
			doRefresh();
		}

		setupCancelTripActions();
		setAnalyticsScreenName();
		setUpLoadingSpinner();
		// Auto check-in runs last, after every observer and the check-in manager are wired.
		setupAutomatedCheckinAsNeeded(extras);
		setUpBoardingPassListener();
	}

	private FlightCardProvider<FlightData> getDataProvider(Bundle extras) {
		// Flight status mode wraps the parcelled segment list; otherwise a reservation provider is
		// keyed by names and PNR.
		if (extras.getBoolean("com.aa.android.is_flight_status", false)) {
			ArrayList<SegmentData> segments = extras.getParcelableArrayList("com.aa.android.segments_list");
			return new FlightStatusProvider(segments, flightStatusRepository);
		}
		return new ReservationProvider(reservationRepository,
				extras.getString("com.aa.android.firstName"),
				extras.getString("com.aa.android.lastName"),
				extras.getString("com.aa.android.pnr"));
	}

	@Override
	public void onCreateActionsMenu(Menu menu, MenuInflater inflater) {
		// Without a view model yet, the reservation menu is used. The chosen menu is kept in
		// mCurrentMenu for setMenu and updateBagsInMenu.
		if ((mViewModel != null) && mViewModel.isFlightStatus()) {
			inflater.inflate(com.aa.android.R.menu.actions_menu_flight_status, menu);
		} else {
			inflater.inflate(com.aa.android.R.menu.actions_menu_flight_card, menu);
		}
		mCurrentMenu = menu;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Re-delivered intents refresh only when they carry do_refresh. Showing the swipe
		// indicator makes finishSwipeRefresh force a cache update time when the data returns.
		if (intent.getBooleanExtra("com.aa.android.do_refresh", false)) {
			mSwipeLayout.setRefreshing(true);
			doRefresh();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// The options menu is emptied after super; this screen's actions live in the
		// FeatureActionMenu instead.
		menu.clear();
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The check-in flow manager gets the first look, then unhandled codes go through the
		// switch and unknown ones to super. Any path that sets actionTaken, or a result code of 3
		// from any screen, leads to a single doRefresh before the boarding pass logic at the end.
		DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data);

		// Re-attaches the manager, which onPause cleaned up while the other screen was showing.
		checkInFlowManager.setActivity(this);
		boolean actionTaken = false;
		boolean handled = mViewModel.getCheckInFlowManager().handleActivityResult(requestCode, resultCode, data);

		if (handled) {
			// A handled 782 counts as an action and leads to a refresh. Handled 785, 789, and 816
			// with RESULT_CANCELED only re-send analytics.
			if (requestCode == 782) {
				actionTaken = true;
			} else if (requestCode == 785 || requestCode == 789
					|| (requestCode == 816 && resultCode == RESULT_CANCELED)) {
				sendAnalytics();
			}
		} else {

			switch (requestCode) {
				case 555:
					// The returned result code becomes a pending action, picked up by
					// processPendingAction through its observer.
					mViewModel.addPendingAction(resultCode);
					actionTaken = true;
					break;

				case 802:
					// Only result codes 1 and 900 refresh, 300 ms later, outside the actionTaken
					// path.
					if (resultCode == 1 || resultCode == 900) {
						AAExecutors.MAIN_HANDLER.postDelayed(() -> doRefresh(), 300L);
					}
					break;

				case 806:
					getDialogs().setActivity(this);
					// The updating spinner is dismissed by finishRefreshingSpinner when this
					// refresh's data request reports back.
					mRefreshingSpinner = getDialogs().showSpinner(R.string.updating_reservation);
					actionTaken = true;
					break;

				case 813:
				// Includes the codes this screen uses for prepaid bags (825) and for SSR requests
				// (837, 838); each simply refreshes.
				case 825:
				case 837:
				case 838:
					actionTaken = true;
					break;

				case 807:
					// The view model maps the result code to a check-in type, which handleCheckIn
					// acts on.
					handleCheckIn(mViewModel.handleDynamicReaccomResult(resultCode));
					actionTaken = true;
					break;

				case 811:
					TravelerData traveler = mViewModel.getTraveler();
					String recordLocator = mViewModel.getPNR();

					// Drops the cached reservation for the current traveler and PNR before the
					// refresh that follows.
					reservationRepository.clearReservationCache(
							traveler.getFirstName(),
							traveler.getLastName(),
							recordLocator);
					actionTaken = true;
					break;

				case 810:
					// CONFIRMED and the empty value count as an action and refresh. STANDBY opens
					// the waitlist with the returned bundle and does not refresh, and any other
					// value does nothing.
					Pair<String, Bundle> result = mSDFCViewModel.handleSameDayFlightChangeResultCode(mViewModel.getFirstName(), mViewModel.getLastName(), resultCode, data);

					switch (result.first) {
						case "CONFIRMED":
						case "":
							actionTaken = true;
							break;

						case "STANDBY":
							NavUtils.startActivity("com.aa.android.action.waitlist", result.second);
							break;

						default:
							break;
					}
					break;

				case 836:
					// Only a reported success closes the screen: show-on-home is turned off and
					// the result asks the home screen to refresh.
					if ((data != null) && data.getBooleanExtra("com.aa.android.cancel_trip_success", false)) {
						mViewModel.setShowOnHomeScreenToggle(false);
						Intent i = new Intent();
						i.putExtra("com.aa.android.is_cancel_trip_flow", true);
						i.putExtra("com.aa.android.need_refresh_on_home", true);
						setResult(RESULT_OK, i);
						finish();
					}
					break;

				case 839:
					getDialogs().setActivity(this);
					mRefreshingSpinner = getDialogs().showSpinner(R.string.updating_reservation);
					actionTaken = true;
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}

		if (resultCode == 3) {
			actionTaken = true;
		}

		if (actionTaken) {
			doRefresh();
		}

		// With the kiosk feature, requests 784 and 782 on a domestic flight raise the kiosk modal
		// flag when the requester is not elite, and bag eligibility is reloaded so
		// observeBagsEligibility can open the modal. Boarding passes are marked ready only when
		// that flag is not set.
		if (AAFeatureGetOffKiosk.Companion.isEnabled()) {
			// Show boarding passes unless the get off kiosk modal is going to be shown
			if (requestCode == 784 || requestCode == 782) {
				if (mViewModel.getFlight() != null && !mViewModel.getFlight().isInternational()) {
					Reservation reservation = mViewModel.relevantReservation.getValue();
					if (reservation != null && reservation.getRequesterId() != null) {
						List<AirTraveler> airTravelers = reservation.getAirTravelers();
						for (AirTraveler traveler : airTravelers) {
							// Each traveler is compared with the requester ID; the loop does not
							// stop at the first match.
							if (traveler.getReservationTravelerID().equals(reservation.getRequesterId()) && !traveler.getElite()) { // trigger the modal check
								checkInFlowManager.getShowGetOffKioskModal().setValue(true);
								bagsViewModel.checkBagsEligibility(mViewModel.getPNR(), mViewModel.getTraveler(), mViewModel.getFlight(), true);
							}
						}
					}
				}
				if (AAFeatureRetrieveBoardingPass.Companion.isEnabled() && !Boolean.TRUE.equals(checkInFlowManager.getShowGetOffKioskModal().getValue())) {
					mViewModel.getCheckInFlowManager().getReadyToShowBoardingPasses().postValue(true);
				}
			} else if (AAFeatureRetrieveBoardingPass.Companion.isEnabled() && requestCode == 793) {
				// Request 793 marks boarding passes ready without the kiosk check.
				mViewModel.getCheckInFlowManager().getReadyToShowBoardingPasses().postValue(true);
			}
		} else {
			// Show boarding passes if auto retrieval is enabled
			if (AAFeatureRetrieveBoardingPass.Companion.isEnabled()
					&& (requestCode == 784 || requestCode == 782)) {
				mViewModel.getCheckInFlowManager().getReadyToShowBoardingPasses().postValue(true);
			}
		}
	}

	private void attemptToShowPrepaidBags() {
		// The spinner stays until the offer response or error observer in setupBags stops it.
		mLoadingSpinner = getDialogs().showSpinner(R.string.loading);
		bagsViewModel.retrieveBagsOffer(mViewModel.getPNR(), mViewModel.getTraveler());
	}

	private void showPrepaidBags(BagOfferResponse bagOfferResponse) {
		ActivityOptions optionsCompat = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_up, com.aa.android.R.anim.hold);
		Intent intent = new Intent(this, AAPrepaidBagSelectionActivity.class);
		// The bags view model builds the arguments; the cobrand ad captured in setupBags is added.
		// The result returns as 825 and triggers a refresh.
		Bundle arguments = bagsViewModel.getPrepaidBagsArgs(bagOfferResponse, mViewModel.getPNR(), mViewModel.getFlight(), mViewModel.getTraveler());
		arguments.putParcelable("com.aa.android.extra.cobrand_citi_ad", mCitiAd);
		intent.putExtras(arguments);
		startActivityForResult(intent, 825, optionsCompat.toBundle());
	}

	private void processChangeTripDeepLink(NativeIneligibleDeepLink deepLinkData) {
		// Null data is ignored; otherwise the deep link flow opens and the view model is told
		// through onDeepLinkOpened.
		if (deepLinkData != null) {
			ManageTripUtils.getInstance().showChangeTripDeepLinkFlow(deepLinkData.getUrl(), deepLinkData.getParams());
			mViewModel.onDeepLinkOpened();
		}
	}

	private Observer<PopupContent> showErrorPopupInnerOnUiThreadObserver = errorPopupContent -> {
		displayChangeTripError(errorPopupContent);
	};

	private void displayChangeTripError(PopupContent errorPopupContent) {
		// Null popups are ignored; after a dialog is shown, the view model is told through
		// onChangeTripErrorShown.
		if (errorPopupContent != null) {
			MultiMessageModel model = ManageTripUtils.getInstance().toErrorMessage(errorPopupContent);
			MultiMessageDialog.createAndShowDialog(getSupportFragmentManager().beginTransaction(), model, ERROR_DIALOG_TAG);
			mViewModel.onChangeTripErrorShown();
		}
	}

	private void applyChangeTripLoading(Boolean loading) {
		if (loading) {
			getDialogs().showSpinner(R.string.loading);
		} else {
			// The spinner is found again by its string resource, so showing and hiding need not
			// share a reference.
			getDialogs().stopSpinner(getDialogs().getSpinner(R.string.loading));
		}
	}

	private Observer<NativeIneligibleDeepLink> processDeeplinkObserver = data -> {
		processChangeTripDeepLink(data);
	};

	private void setupChangeTripListener() {
		mViewModel.getChangeTripEligibilityLoading().observe(this, loading -> applyChangeTripLoading(loading));
		mViewModel.getErrorPopup().observe(this, showErrorPopupInnerOnUiThreadObserver);
		mViewModel.getDeepLinkData().observe(this, processDeeplinkObserver);
	}

	private Observer<Boolean> onSeatMapDeepLinkObserver = (seatMapDeepLink) -> {
		if (seatMapDeepLink) {
			// setValue(false) delivers false back to this observer straight away, and it ignores
			// that, so the seat change starts once per true value.
			mViewModel.onSeatMapDeepLinkStateChange.setValue(false);
			changeSeat();
		}
	};

	private ReadyToTravelHubViewModel readyToTravelHubViewModel;

	private Observer<DataRequest<FlightData>> dataRequestObserver = new Observer<DataRequest<FlightData>>() {
		@Override
		public void onChanged(DataRequest<FlightData> request) {
			// Every status, errors included, re-enables the menu and swipe refresh and ends both
			// refresh indicators before the branches below.
			DataRequestStatus status = request.getStatus();
			enableMenu(true);
			updateActionsMenu();
			toggleSwipeRefresh(true);
			finishSwipeRefresh();
			finishRefreshingSpinner();

			if (status == DataRequestStatus.COMPLETE) {
				if (request.getData() != null) {
					readyToTravelHubViewModel.setUp(request.getData());
				}
				// Bag eligibility is checked only for reservations with a PNR and traveler,
				// passing on whether this request forced the network.
				if (!mViewModel.isFlightStatus() && bagsViewModel != null && mViewModel.getPNR() != null && mViewModel.getTraveler() != null) {
					bagsViewModel.checkBagsEligibility(mViewModel.getPNR(), mViewModel.getTraveler(), mViewModel.getFlight(), request.getForceNetwork());
				}

				if (mViewModel.getPNR() != null) {
					mSDFCViewModel.getSameDayFlightChangeOptions(mViewModel.getFlight(), mViewModel.getPNR(), new SameDayFlightChangeDataChangedListener());
				}

				// The label is updated when mCurrentStatus is COMPLETE. When a network load has
				// moved on to writing the cache, handleWritingToCache is used instead.
				if (mLastUpdatedTimeManager.getLastUpdatedLabel() != null) {
					if (mLastStatus != null){
						DebugLog.i(TAG, "onRequestSuccess: mLastStatus: " + mLastStatus.name());
					}
					if (mCurrentStatus == RequestStatus.COMPLETE) {
						mLastUpdatedTimeManager.updateLastTimeUpdatedLabel();
					} else if (mCurrentStatus == RequestStatus.WRITING_TO_CACHE && mLastStatus == RequestStatus.LOADING_FROM_NETWORK) {
						mLastUpdatedTimeManager.handleWritingToCache();

					}
				}
				// Marked before refreshUi so that a later onResume does not fetch again in flight
				// status mode.
				mFlightStatusInitialized = true;

				refreshUi();

				mInstantUpsellViewModel.requestInstantUpsellTeaser(true, mViewModel.getFirstName(), mViewModel.getLastName(), mViewModel.getFlight());

			} else if (status == DataRequestStatus.ERROR) {
				// A failed load shows the error; dismissing it returns the result and closes the
				// screen.
				getDialogs().show(request.getError().getTitle(), request.getError().getMessage(), (dialog, which) -> {
					setResult(RESULT_OK, mViewModel.getResultIntent());
					finish();
				});
			} else if (status == DataRequestStatus.LOGIN_REQUIRED) {
				// After login, the data is fetched again with the cache strategy.
				getDialogs().showLoginDialog(new Runnable() {
					@Override
					public void run() {
						getData();
					}
				});
			}
		}
	};

	@Override
	public void handleCheckIn(FlightCardCheckInType type) {
		// Only CI_DISABLE_MENU and CI_OA_THEN_AA_FLIGHT have an effect; every other type is
		// ignored.
		switch (type) {
			case CI_DISABLE_MENU:
				enableMenu(false);
				break;
			case CI_OA_THEN_AA_FLIGHT:
				getDialogs().show(R.string.msg_no_106_title, R.string.msg_no_106);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onActionItemSelected(MenuItem item) {
		ArrayList<FlightCardActionMenuHandler> menuHandlers = mViewModel.getActionMenuHandlers();
		switch (item.getItemId()) {

			// These labels have no break and the switch holds only this block, so each of them
			// marks that home needs a refresh before the handlers run.
			case com.aa.android.R.id.change_trip_key_action:
			case com.aa.android.R.id.change_trip_list_action:
			case com.aa.android.R.id.manage_trip_key_action:
			case com.aa.android.R.id.manage_trip_list_action:
            case com.aa.android.R.id.purchase:
				mViewModel.setNeedRefreshOnHome(true);
		}

		if (menuHandlers != null) {
			FlightCardMenuData data = mViewModel.getFlightCardMenuData();
			// Any registered handler that claims the item ends the method; the mode-specific
			// switches below are skipped.
			for (FlightCardActionMenuHandler actionMenuHandler : menuHandlers) {
				boolean result = actionMenuHandler.itemClick(item, data);
				if (result) {
					return true;
				}
			}
		}

		if (mViewModel.isFlightStatus()) {
			switch (item.getItemId()) {
				case com.aa.android.R.id.notify:
					NavUtils.startActivity("com.aa.android.action.flight_alerts", mViewModel.getFlightAlertsArgs());
					break;
				case com.aa.android.R.id.share_trip:
					View view = findViewById(com.aa.android.R.id.share_trip);
					new ShareTripUtils()
							.setDialogProvider(getDialogs())
							.setFlightData(mViewModel.getFlight())
							.setSegmentData(mViewModel.getCurrentSegment())
							.showShareMenu(view);
					break;
			}
		} else {
			switch (item.getItemId()) {
				case com.aa.android.R.id.change_trip_list_action:
				case com.aa.android.R.id.change_trip_key_action:
					MultiMessageModel changeTripResponse;
					// Three paths in order: the native change activity (839) when that feature is
					// on, else the eligibility service, else the deep link flow, whose error
					// model, if any, is shown as a dialog.
					if (AAFeatureChangeResNative.Companion.enabled()) {
						Intent changeTripIntent = ChangeTripActivity.Companion.newIntent(this, mViewModel.getPNR(), mViewModel.getFirstName(), mViewModel.getLastName(), mViewModel.getFlight());
						startActivityForResult(changeTripIntent, 839);
					} else if (AAFeatureChangeResEligibilityService.Companion.enabled()) {
						mViewModel.retrieveEligibility();
					} else {
						changeTripResponse = ManageTripUtils.getInstance().showChangeTripDeepLinkFlow(mViewModel.getCurrentSegment());
						if (changeTripResponse != null) {
							MultiMessageDialog.createAndShowDialog(getSupportFragmentManager().beginTransaction(), changeTripResponse, ERROR_DIALOG_TAG);
						}
					}
					break;
				case com.aa.android.R.id.cancel_trip:
					mViewModel.cancelTrip();
					break;
				case com.aa.android.R.id.check_in:
					checkIn();
					break;
				case com.aa.android.R.id.meals:
					mViewModel.showMeals();
					break;
				case com.aa.android.R.id.seats:
					changeSeat();
					break;
				case com.aa.android.R.id.request_wheelchair:
					addSsr(false);
					break;
				case com.aa.android.R.id.ssr_add_infant:
					addSsr(true);
					break;
				case com.aa.android.R.id.share_trip:
					View view = findViewById(com.aa.android.R.id.share_trip);
					new ShareTripUtils()
							.setDialogProvider(getDialogs())
							.setFlightData(mViewModel.getFlight())
							.setSegmentData(mViewModel.getCurrentSegment())
							.showShareMenu(view);
					return false;
				case com.aa.android.R.id.track_your_bags:
					NavUtils.startActivity("com.aa.android.action.track_your_bags", mViewModel.getTrackYourBagsArgs());
					break;
				case com.aa.android.R.id.upgrade_first_class:
					mViewModel.upgradeToFirstClass();
					break;
				case com.aa.android.R.id.inflight_entertainment:
					triggerInFlightEntertainment();
					break;
				case com.aa.android.R.id.prepaid_bags:
					attemptToShowPrepaidBags();
					return false;
			}
		}

		return true;
	}

	private void changeSeat() {
		// The view model decides the seat change type and bundle for the current segment.
		Pair<FlightCardViewModel.ChangeSeatType, Bundle> changeSeatsEligibility = mViewModel.getChangeSeatsArgs(mViewModel.getCurrentSegment());
		handleChangeSeatArgs(changeSeatsEligibility);
	}

	private void handleChangeSeatArgs(Pair<FlightCardViewModel.ChangeSeatType, Bundle> changeSeatPair) {
		// CS_STD_DIALOG shows the bundle's title and message. CS_VIEW_LINK opens mobilelink in the
		// web view, sending postdata as POST data. CS_YES_NO_DIALOG does the same only after Yes.
		switch (changeSeatPair.first) {
			case CS_STD_DIALOG: {
				String dialogTitle = changeSeatPair.second.getString("com.aa.android.dialog_title");
				String dialogMessage = changeSeatPair.second.getString("com.aa.android.dialog_message");
				getDialogs().show(dialogTitle, dialogMessage);
				break;
			}
			case CS_VIEW_LINK: {
				final String mobilelink = changeSeatPair.second.getString("com.aa.android.mobilelink");
				final ArrayList params = changeSeatPair.second.getParcelableArrayList("com.aa.android.postdata");
				Intent intent = new WebViewActivity.IntentBuilder(this)
						.setURI(mobilelink)
						.setPOSTData(params)
						.build();
				startActivity(intent);
				break;
			}
			case CS_YES_NO_DIALOG: {
				String title = changeSeatPair.second.getString("com.aa.android.dialog_title");
				String message = changeSeatPair.second.getString("com.aa.android.dialog_message");
				final String mobilelink = changeSeatPair.second.getString("com.aa.android.mobilelink");
				final ArrayList params = changeSeatPair.second.getParcelableArrayList("com.aa.android.postdata");
				getDialogs().showYesNoDialog(title, message, this.getString(R.string.yes), this.getString(R.string.no), false, new DialogProvider.OnYesNoDialogListener() {
					@Override
					public void onYesClick() {
						Intent intent = new WebViewActivity.IntentBuilder(AAFlightcardActivity.this)
								.setURI(mobilelink)
								.setPOSTData(params)
								.build();
						startActivity(intent);
					}

					@Override
					public void onNoClick() {

					}
				});
				break;
			}
			default:
				break;
		}
	}

	public void onPageScrollStateChanged(int state) {
		mHasScrolledPager = true;
		// Pull-to-refresh is enabled only while the pager is idle.
		toggleSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);

		switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				// mHasScrolledPager is set just above, so this condition depends on
				// mFirstPageScroll, which onPageScrolled clears.
				if (mHasScrolledPager && !mFirstPageScroll) {
					mAppBarLayout.setExpanded(true, false);
					// handleAppBarScroll(0) applies the fully expanded header values at once.
					handleAppBarScroll(0);
					// Once user drags, the card should reset its scroll to top if loaded
					if (mViewModel.getCurrentSegmentIndex() >= 0) {
						getFragmentListener(-1).resetScrollPositionToTop();
					}
				}

				break;

			case ViewPager.SCROLL_STATE_SETTLING:
				break;

			case ViewPager.SCROLL_STATE_IDLE:
				// Clears per-swipe state so the next swipe starts with a new origin index, no last
				// offset and fresh icon flags.
				mSetPagePositionToZero = false;
				mHasAnimatedIconsUp = false;
				mCurrentScrollIndex = null;
				mLastPositionOffset = null;

				final int currentItem = mFlightCardPager.getCurrentItem();

				// The settled page becomes the current segment before the header data is updated.
				mViewModel.setCurrentSegmentIndex(currentItem);
				headerDataProvider.setData(mViewModel.getFlight(), mViewModel.getCurrentSegment());
				if (mFlightCardPagerAdapter.getCount() > 1) {
					updateFlightDetails(currentItem);
					// Posted to the header's queue. It sets the swipe position (1.0 on the last
					// page, 0.0 otherwise), redraws the indicators, zeroes card offsets, refreshes
					// the menu and turns the collapsible header back on.
					mHeader.post(new Runnable() {
						@Override
						public void run() {
							if (currentItem == (mFlightCardPagerAdapter.getCount() - 1)) {
								mHeader.setSwipePosition(1.0f);
							} else {
								mHeader.setSwipePosition(0.0f);
							}

							mHeader.setupPagerIndicators(mViewModel.getCurrentSegmentIndex(), mFlightCardPagerAdapter.getCount());
							setFragmentPositionOffsets(currentItem, 0.0f);
							updateActionsMenu();
							FeatureActionsManager.settle();
							handleCollapsibleHeader(true);
						}
					});
				}
		}
	}

	private void expandAppBarIfCardTooSmall(FlightCardFragmentListener fragment) {
		// Dead space is the pager height minus the collapsing range minus the peek height.
		// Example: pager 1600, toolbars 500 and 150, peek 200 gives 1050, so a 900-pixel card
		// expands the bar. A null fragment counts as height 0.
		int height = fragment != null ? fragment.getFlightCardContainerHeight() : 0;
		int deadSpace = mFlightCardPager.getHeight() - (mCollapsingToolbar.getHeight() - mPinnedToolbar.getHeight())  - FeatureActionsManager.getPeekHeight();
		if (height <= deadSpace) {
			mAppBarLayout.setExpanded(true, true);
		}
	}

	public void onPageScrolled(int firstPos, float positionOffset, int positionOffsetPixels) {
		// Runs only with more than one page. The origin index is fixed at the first callback, and
		// the header is switched to swipe mode on drags after the first.
		if (mFlightCardPagerAdapter.getCount() > 1) {

			if (mCurrentScrollIndex == null) {
				mCurrentScrollIndex = mViewModel.getCurrentSegmentIndex();
			}

			if (mHasScrolledPager && !mFirstPageScroll) {
				handleCollapsibleHeader(false);
			}

			// When the pager reports a different left page than the origin with an offset of 0.99
			// or more, the offset is taken as 0. For example, origin 2 with page 1 at 0.995
			// becomes 0.
			if (mCurrentScrollIndex != firstPos) {
				if (positionOffset >= 0.99f) {
					positionOffset = 0.0f;
				}
			}

			int toPosition = getNextSegmentPosition(mCurrentScrollIndex, positionOffset);
			setFragmentPositionOffsets(mCurrentScrollIndex, positionOffset, toPosition);
			handleKeyActionsDiffer(mCurrentScrollIndex, positionOffset, toPosition);

			mLastPositionOffset = positionOffset;
			mFirstPageScroll = false;
		}
	}

	private int getNextSegmentPosition(int currentPosition, float positionOffset) {
		// Direction comes from the change in offset: rising means the next page, anything else the
		// previous one, clamped at both ends. With 3 pages, origin 2 and a rising offset, the
		// result stays 2; with no previous offset it is -1.
		int toPosition = -1;
		if (mLastPositionOffset != null) {

			if (mLastPositionOffset < positionOffset) {
				toPosition = currentPosition < mFlightCardPagerAdapter.getCount() - 1 ? currentPosition + 1 : currentPosition;
			} else if (mLastPositionOffset >= positionOffset) {
				toPosition = currentPosition > 0 ? currentPosition - 1 : currentPosition;
			}
		}
		return toPosition;
	}

	private void handleKeyActionsDiffer(int currentPosition, float positionOffset, int toPosition) {
		// Switches the key action menu at mid-swipe and animates the key action icons, only while
		// a real move to another page is known and the icons have not finished animating.
		SegmentData fromSegmentToUse = null;
		SegmentData toSegmentToUse = null;

		if (!mHasAnimatedIconsUp && toPosition >= 0 && currentPosition != toPosition) {

			if (currentPosition >= 0) {
				fromSegmentToUse = mViewModel.getSegmentWithoutReaccomOption(currentPosition);
			} else {
				fromSegmentToUse = mViewModel.getCurrentSegment();
			}

			if (toPosition >= 0) {
				toSegmentToUse = mViewModel.getSegmentWithoutReaccomOption(toPosition);
			}

			// A triangle wave: an offset of 0.25 gives 0.5, 0.3 gives 0.6, 0.5 gives 1.0 and 0.75
			// gives 0.5, so the menu flips to the target segment once the offset passes 0.25 or
			// 0.75.
			float offsetToUse = positionOffset < 0.5f ? 2 * positionOffset : 2 * (1 - positionOffset);

			// Update KeyActions after crossing 0.5f in either direction
			if ((offsetToUse <= 0.5f && mLastKeyActionsOffsetToUse > 0.5f)
					|| (offsetToUse > 0.5f && mLastKeyActionsOffsetToUse <= 0.5f)) {

				if (offsetToUse <= 0.5f) {
					updateKeyActionsMenu(fromSegmentToUse);
				} else {
					updateKeyActionsMenu(toSegmentToUse);
				}
			}

			// The header swipe position follows the offset only when the flight has a travel alert
			// and the swipe touches the last page.
			if (TravelAlertsUtil.getInstance().hasTravelAlert(mViewModel.getFlight())) {
				if (toPosition == mFlightCardPagerAdapter.getCount() - 1) {
					mHeader.setSwipePosition(positionOffset);
				} else if (currentPosition == mFlightCardPagerAdapter.getCount() - 1) {
					mHeader.setSwipePosition(positionOffset);
				}
			}

			// When the segments' key actions differ, the icons follow the offset; otherwise one
			// reset to 0 is sent per swipe.
			if (mViewModel.keyActionsDiffer(fromSegmentToUse, toSegmentToUse)) {
				mHasAnimatedIconsUp = FeatureActionsManager.setPagePosition(positionOffset);
				mSetPagePositionToZero = false;
			} else {
				if (!mSetPagePositionToZero) {
					mSetPagePositionToZero = true;
					FeatureActionsManager.setPagePosition(0.0f);
				}
			}

			mLastKeyActionsOffsetToUse = offsetToUse;
		}
	}

	private void setFragmentPositionOffsets(int firstPos, float positionOffset) {
		// A target of -1 makes isReverse true for the origin card.
		setFragmentPositionOffsets(firstPos, positionOffset, -1);
	}

	private void setFragmentPositionOffsets(int firstPos, float positionOffset, int toPosition) {
		// isReverse is false only when the target is at or before the origin. The origin card gets
		// isReverse and its neighbors the opposite, and cards the adapter has not created are
		// skipped.
		boolean isReverse = !(toPosition >= 0 && toPosition <= firstPos);

		FlightCardFragmentListener firstPosFragment = getFragmentListener(firstPos);
		if (firstPosFragment != null) {
			firstPosFragment.setPositionOffset(positionOffset, isReverse);
		}
		if (firstPos > 0) {
			FlightCardFragmentListener previousFragment = getFragmentListener(firstPos - 1);
			if (previousFragment != null) {
				previousFragment.setPositionOffset(positionOffset, !isReverse);
			}
		}
		if (firstPos < mFlightCardPagerAdapter.getCount() - 1) {
			FlightCardFragmentListener nextFragment = getFragmentListener(firstPos + 1);
			if (nextFragment != null) {
				nextFragment.setPositionOffset(positionOffset, !isReverse);
			}
		}
	}

	private FlightCardFragmentListener getFragmentListener(int position) {
		// A negative position means the currently shown card
		int index = position < 0 ? mFlightCardPager.getCurrentItem() : position;
		return mFlightCardPagerAdapter.getFragment(index);
	}

	/**
	 * Handles the expand/collapse behavior for the app bar.
	 */
	private void handleAppBarScroll(int verticalOffset) {

		// Skipped when the offset is unchanged or while swipe mode has turned the collapsible
		// header off.
		if (mLastVerticalOffset != verticalOffset && mIsCollapsibleHeaderEnabled) {
			if (mCollapsingToolbar != null && mParallaxView != null && mPinnedToolbar != null) {
				// The range is at least 1 to avoid dividing by zero. Example: height 300, minimum
				// 100 and offset -100 give offsetPerc 0.5; offset 0 gives 1.0 and offset -200
				// gives 0.
				final int scrollRange = Math.max(mCollapsingToolbar.getHeight() - mCollapsingToolbar.getMinimumHeight(), 1);

				float offsetPerc = ((float) (mCollapsingToolbar.getHeight() + verticalOffset) - mCollapsingToolbar.getMinimumHeight()) / scrollRange;
				int maxSize = getResources().getDimensionPixelSize(R.dimen.flight_card_xlarge);
				int minSize = getResources().getDimensionPixelSize(com.aa.android.R.dimen.flight_card_med);
				float collapsedPerc = 1.0f - offsetPerc;
				// Interpolates the header size: maxSize when fully expanded, minSize when fully
				// collapsed, and the midpoint at offsetPerc 0.5.
				float newSize = maxSize - (maxSize - minSize) * collapsedPerc;

				float keyActionAlpha = 1.0f;
				if (offsetPerc < 1.0f) {
					// The alpha stays at 1 until the bar is two thirds collapsed, then fades.
					// Example: offsetPerc 0.2 gives an alpha of 0.6, and a fully collapsed bar
					// gives 0.
					keyActionAlpha = Math.min(offsetPerc * 3.0f, 1.0f);
				}
				mLastUpdatedTimeManager.getLastUpdatedLabel().setAlpha(keyActionAlpha);

				// A new size of 0 would divide by zero, so scaling falls back to 1.
				float scaling = (newSize == 0.0f) ? 1.0f : 1.0f / newSize;

				// Collapsing mode is entered once for the header and every card; the touch
				// listener in setupHeader ends it.
				if (mHeader.getViewMode() != FlightCardHeader.ViewMode.Collapsing) {
					mHeader.startViewMode(FlightCardHeader.ViewMode.Collapsing);
					for (int i = 0; i < mViewModel.getSegmentCount(); i++) {
						FlightCardFragmentListener currentFragment = getFragmentListener(i);
						if (currentFragment != null) {
							currentFragment.startViewMode(FlightCardHeader.ViewMode.Collapsing);
						}
					}
				}

				mHeader.updateScaling(keyActionAlpha, newSize, scaling, offsetPerc);

				// The collapsed city labels appear only when the bar is fully collapsed.
				if (offsetPerc <= 0.0f) {
					mCollapsedOrdCity.setVisibility(View.VISIBLE);
					mCollapsedCityToArrow.setVisibility(View.VISIBLE);
					mCollapsedDestCity.setVisibility(View.VISIBLE);
				} else {
					mCollapsedOrdCity.setVisibility(View.INVISIBLE);
					mCollapsedCityToArrow.setVisibility(View.INVISIBLE);
					mCollapsedDestCity.setVisibility(View.INVISIBLE);
				}
				// Scales a black color of alpha 0x4D by the collapse fraction and keeps only the
				// alpha byte. Example: fully collapsed gives 0x4D000000; half collapsed gives
				// 0x26800000, masked to 0x26000000.
				mCurrentBGColor = (int) (collapsedPerc * 0x4D000000) & 0xFF000000;
				mCollapsedHeader.setBackgroundColor(mCurrentBGColor);

				updateAppBar();
			}

			mLastVerticalOffset = verticalOffset;
		}
	}

	private void updateAppBar() {
		ViewUtils.setTranslucentStatusBarColor(this, mCurrentBGColor);
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * Enables or disables the support toolbar actions.
	 */
	public void enableMenu(boolean enabled) {
		if (enabled) {
			FeatureActionsManager.enable();
		} else {
			FeatureActionsManager.disable();
		}
	}

	private void onPrimaryPositionInfoBannerFetched(final TeaserViewModel value) {
		// Shows the primary position banner returned by the teaser view model inside the teaser
		// view.
		teaserView.setContentFragment(getSupportFragmentManager(), value);
	}

	private void getData() {
		// Pull refresh, doRefresh and the login retry all use the cache loader strategy.
		getData(true);
	}

	private void getData(boolean useCacheLoaderStrategy) {
		// The refresh status is set to REQUEST before the view model fetches. Schedule change view
		// state is reset only for reservations fetched with the cache strategy, and the menu state
		// is not touched while finishing.
		mViewModel.updateRefreshStatus(CalloutViewModel.CalloutRefreshStatus.REQUEST);
		mViewModel.getData(useCacheLoaderStrategy);
		if (useCacheLoaderStrategy && !mViewModel.isFlightStatus()) {
			ScheduleChangeModel model = ScheduleChangeModel.Companion.fromFlightData(mViewModel.getFlight());
			if (model != null) {
				ScheduleChangeViewModel.Companion.resetScheduleChangeViewState(model);
			}
		}

		if (!isFinishing()) {
			mViewModel.updateMenuState();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Pairs with setActivity in onResume and onActivityResult.
		checkInFlowManager.cleanup();
		mLastUpdatedTimeManager.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		checkInFlowManager.setActivity(this);
		mLastUpdatedTimeManager.onResume();
		setupBackgroundImage();
		// The status bar starts transparent again on each resume, until the next app bar offset
		// recolors it.
		mCurrentBGColor = 0;
		updateAppBar();
		// In flight status mode this fetches only if no request has completed yet, and always
		// sends analytics.
		doFlightStatusCall(false);

		// A check-in left pending in the view model is resumed through server actions. The
		// observer removes itself after the first value, so it acts once.
		SegmentData pendingCheckinSegment = mViewModel.getSegmentDataForPendingCheckin();
		if (pendingCheckinSegment != null) {
			LiveData<FlightCardCheckInType> checkinLiveData = processCheckinWithServerActions(pendingCheckinSegment);
			checkinLiveData.observe(this, new Observer<FlightCardCheckInType>() {
				@Override
				public void onChanged(FlightCardCheckInType flightCardCheckInType) {
					checkinLiveData.removeObserver(this);
					handleCheckIn(flightCardCheckInType);
				}
			});
		}
	}

	protected void setupBackgroundImage() {
		getWindow().setBackgroundDrawable(BackgroundManager.getInstance().getAppBackground(true));
	}

	@Override
	public void onPrepareActionsMenu(Menu menu) {
		// The first call also starts the reservation fetch; flight status data is fetched from
		// onResume instead.
		updateActionsMenu();
		if (!mLoaded) {
			mLoaded = true;

			if (!mViewModel.isFlightStatus()) {
				// Force a refresh when the screen was opened from a deep link
				if (GlobalData.isDeepLinkHit()) {
					GlobalData.setDeepLinkHit(false);
					getData(true);
				} else {
					getData(false);
				}
			}
		}
	}

	private void updateFlightDetails(int currentItem) {
		DebugLog.i(TAG, "updateFlightDetails: currentItem = " + currentItem);
		// Only in-range pages update the collapsed origin and destination codes. Any other index,
		// for example every index when there are no segments, shows the error dialog that closes
		// the screen.
		if ((currentItem >= 0) && (currentItem < mViewModel.getNumSegmentsWithoutReaccomOption())) {
			SegmentData currentSegment = mViewModel.getSegmentWithoutReaccomOption(currentItem);
			if (currentSegment != null) {

				mCollapsedOrdCity.setText(currentSegment.getOriginAirportCode());

				mCollapsedDestCity.setText(currentSegment.getDestinationAirportCode());

				mCollapsedOrdCity.invalidate();
				mCollapsedDestCity.invalidate();
			}
		} else {
			displayErrorMessage();
		}
	}

	private void updateActionsMenu() {
		mViewModel.setMenu(mCurrentMenu, isFinishing());
	}

	private void updateKeyActionsMenu(SegmentData segment) {
		// Used mid-swipe; skipped while finishing.
		if (!isFinishing()) {
			mViewModel.updateMenuState(segment, true);
		}
	}

	private void updateBagsInMenu() {
		// Prepaid bags stays visible only when the shown segment has a flight and both airport
		// codes and the bags view model reports it eligible. Menus without that item are left
		// alone.
		if (!mFlightCardPagerAdapter.getFlightData().getSegments().isEmpty()) {
			SegmentData segment = mFlightCardPagerAdapter.getFlightData().getSegments().get(mFlightCardPager.getCurrentItem());
			if (bagsViewModel != null) {
				boolean isEligible = false;
				if (segment != null && segment.getFlight() != null && segment.getOriginAirportCode() != null
						&& segment.getDestinationAirportCode() != null) {
					isEligible = bagsViewModel.isSegmentEligible(segment.getFlight(), segment.getOriginAirportCode(),
							segment.getDestinationAirportCode());
				}
				if (mCurrentMenu.findItem(com.aa.android.R.id.prepaid_bags) != null) {
					mCurrentMenu.findItem(com.aa.android.R.id.prepaid_bags).setVisible(isEligible);
					updateActionsMenu();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// The menu stays disabled until the data request observer or a time label change turns it
		// back on.
		enableMenu(false);
		getData();
	}
	
	private void toggleSwipeRefresh(boolean enabled) {
		if (mSwipeLayout != null) {
			mSwipeLayout.setEnabled(enabled);
		}
	}
	
	private void finishSwipeRefresh() {
		// A cache update time is forced only when a pull refresh was in progress; the label is
		// refreshed in either case.
		if (mSwipeLayout.isRefreshing()) {
			mLastUpdatedTimeManager.forceCacheUpdate(mViewModel.getLastUpdatedCacheKey());
			mSwipeLayout.setRefreshing(false);
		}

		mLastUpdatedTimeManager.updateLastTimeUpdatedLabel();
	}

	private void finishRefreshingSpinner() {
		if (mRefreshingSpinner != null) {
			mRefreshingSpinner.cancel();
			mRefreshingSpinner = null;
		}
	}
	
	private Bundle getCancelTripArgs() {
		// With the binder feature, only a lookup key is passed. Otherwise the names, PNR and, when
		// loaded, the flight and its segments copied into an ArrayList, as putParcelableArrayList
		// requires.
		Bundle args = new Bundle();

		if (AAFeatureBinderProxyReduction.isCancelTripEnabled()) {
			args.putParcelable("com.aa.android.extra.res_lookup_key", new ReservationLookupKey(mViewModel.getFirstName(),
					mViewModel.getLastName(), mViewModel.getPNR()));
		} else {
			args.putString("com.aa.android.firstName", mViewModel.getFirstName());
			args.putString("com.aa.android.lastName", mViewModel.getLastName());
			args.putString("com.aa.android.recordLocator", mViewModel.getPNR());

			FlightData flightData = mViewModel.getFlight();
			if (flightData != null) {
				ArrayList<SegmentData> segmentList = new ArrayList<>(flightData.getSegments());
				args.putParcelableArrayList("com.aa.android.segments_list", segmentList);
				args.putParcelable("com.aa.android.flight_data", flightData);
			}
		}

		return args;
	}

	@Override
	public void onPositiveButton() {
		// Positive button of an AAlertFragment: opens manage trip for the current segment.
		ManageTripUtils.getInstance().showManageTrip(mViewModel.getCurrentSegment(), true);
	}

	@Override
	public void onNegativeButton() {

	}

	private void checkDeepLinkFlow() {
		// deepLinkAction holds a string resource ID set in onCreate or by server actions. The
		// travel hub needs the slide-in to be done and eligibility; check-in and cancel have no
		// such guard.
		if (mInitialAnimationComplete && mViewModel.isTravelHubEligible && mViewModel.deepLinkAction == R.string.deep_link_travel_hub) {
			goToTravelHub();
		} else if (mViewModel.deepLinkAction == R.string.deep_link_check_in) {
			checkIn();
		} else if (mViewModel.deepLinkAction == R.string.deep_link_cancel) {
			mViewModel.cancelTrip();
		}
	}

	private void checkForTravelAlerts() {
		// Info messages are shown only when a travel alert was shown: the pair's first value is
		// the title, and each string in the second gets its own dialog.
		if (TravelAlertsUtil.getInstance().showTravelAlertIfNeeded(getSupportFragmentManager(), mViewModel.getFlight())) {
			Pair infoMessages = mViewModel.getInfoMessages();
			if (infoMessages != null) {
				for (String message : (List<String>) infoMessages.second) {
					getDialogs().show((String) infoMessages.first, message);
				}
			}
		}
	}

	@Override
	public void setTravelHubEligible(boolean isTravelHubEligible) {
		mViewModel.isTravelHubEligible = isTravelHubEligible;
	}

	private void addSsr(Boolean isLapInfant) {
		// A null intent does nothing. A lap infant is sent as 838 with a click event, a wheelchair
		// as 837; both refresh on return.
		Intent addSsrIntent = mViewModel.getSsrIntent(this, isLapInfant);
		if (addSsrIntent != null) {
			if (isLapInfant) {
				FlightCardAnalytics.sendAnalyticsForLapInfantClick();
				startActivityForResult(addSsrIntent, 838);
			} else {
				startActivityForResult(addSsrIntent, 837);
			}
		}
	}

	private void setPagerPadding(int padding) {
		int PAGE_MARGIN_DP = 4;
		// A negative margin of 4 dp overlaps neighboring pages; at density 2 that is -8 pixels.
		float margin = -AADrawUtils.convertDpToPixel(1.0f, this) * PAGE_MARGIN_DP;
		mFlightCardPager.setPageMargin(Math.round(margin));
		mFlightCardPager.requestLayout();
	}

	private void checkIn() {

		// When check-in is available, server actions run first and their result goes to
		// handleCheckIn. Otherwise the boarding pass for the current segment is shown.
		if (mViewModel.isCheckIn()) {

			LiveData<FlightCardCheckInType> checkinLiveData = processCheckinWithServerActions(mViewModel.getCurrentSegment());
			checkinLiveData.observe(this, new Observer<FlightCardCheckInType>() {
				@Override
				public void onChanged(FlightCardCheckInType status) {
					checkinLiveData.removeObserver(this);
					handleCheckIn(status);
				}
			});

		} else {
			if (mViewModel.getCurrentSegment() != null) {
				// The passenger selection view model gets the flight only when the per-PNR
				// preference has not been set.
				if (!PreferencesHelper.getBoolean(String.format("passengerSelectionScreenOnPnr|%s", mViewModel.getFlight().getPnr()), false)) {
					boardingPassPassengerSelectionViewModel.setFlightData(mViewModel.getFlight());
				}
				mViewModel.showBoardingPass(mViewModel.getCurrentSegment());
			}
		}
	}

	protected LiveData<FlightCardCheckInType> processCheckinWithServerActions(final SegmentData segmentData) {
		// Returns LiveData that receives one check-in type; callers remove their observer after
		// it.
		MutableLiveData<FlightCardCheckInType> checkinLiveData = new MutableLiveData<>();
		// Clearing earlier observers first stops repeated check-in taps from stacking handlers.
		removeObserversForCheckinServerActions();
		checkinServerActionsViewModel.isLoading().observe(this, loadingState -> {
			if (loadingState) {
				getDialogs().showProgressDialog(this, "Loading...");
			} else {
				getDialogs().dismissProgressDialog(this);
			}
		});

		checkinServerActionsViewModel.getHasError().observe(this, hasError -> {
			if (hasError) {
				removeObserversForCheckinServerActions();
				// With the blocking feature, an error only shows the dialog and nothing is posted;
				// without it, check-in goes ahead anyway.
				if (AAFeatureServerActionsFailureBlockCheckIn.isEnabled()) {
					getDialogs().show(R.string.server_error_title_858, R.string.server_error_message_858);
				} else {
					checkinLiveData.postValue(mViewModel.checkIn(segmentData));
				}
			}
		});

		checkinServerActionsViewModel.getServerActionsComplete().observe(this, action -> {
			if (action instanceof ServerActionResultState.CompleteContinue) {
				removeObserversForCheckinServerActions();
				checkinLiveData.postValue(mViewModel.checkIn(segmentData));
			} else if (action instanceof ServerActionResultState.CompleteOpenReadyToFlyHub) {
				mViewModel.deepLinkAction = R.string.deep_link_travel_hub;
				checkDeepLinkFlow();
			}
		});
		checkinServerActionsViewModel.processServerActions(this, mViewModel.getFlight());

		return checkinLiveData;
	}

	private void removeObserversForCheckinServerActions() {
		checkinServerActionsViewModel.isLoading().removeObservers(this);
		checkinServerActionsViewModel.getServerActionsComplete().removeObservers(this);
		checkinServerActionsViewModel.getHasError().removeObservers(this);
	}

	private void doFlightStatusCall(boolean useCacheLoaderStrategy) {
		// Reservation cards return at once.
		if (!mViewModel.isFlightStatus()) {
			return;
		}

		if (useCacheLoaderStrategy || !mFlightStatusInitialized) {
			getData(useCacheLoaderStrategy);
		}

		sendAnalytics();
	}

	private void sendAnalytics() {
		// Skip analytics while the check in flow is running
		if (!Boolean.TRUE.equals(checkInFlowManager.isCheckInFlow())) {
			// Builds the provider list: default, travel alert and reaccom always, schedule change
			// when a model exists, travel hub once per screen, and bags when its view model
			// exists.
			ArrayList analyticsProviders = new ArrayList<>();
			boolean isFlightStatus = false;
			if (mViewModel != null) {
				analyticsProviders.add(new DefaultFlightCardAnalyticsProvider(mViewModel.getFlight(), getIntent().getExtras().getBoolean("com.aa.android.guestReservation"), cacheProvider));
				analyticsProviders.add(new TravelAlertFlightCardAnalyticsProvider(mViewModel.getFlight()));

				ScheduleChangeModel scheduleChangeModel = ScheduleChangeModel.Companion.fromFlightData(mViewModel.getFlight());
				if (scheduleChangeModel != null) {
					analyticsProviders.add(new ScheduleChangeFlightCardAnalyticsProvider(ScheduleChangeViewModel.Companion.displayScheduleChange(scheduleChangeModel)));
				}

				analyticsProviders.add(new ReaccomFlightCardAnalyticsProvider(mViewModel.getFlight()));

				if (mViewModel.isTravelHubEligible && !travelHubAnalyticsHandled) {
					analyticsProviders.add(new ReadyToTravelHubAnalyticsProvider());
					travelHubAnalyticsHandled = true;
				}
				isFlightStatus = mViewModel.isFlightStatus();
			}

			if (bagsViewModel != null) {
				analyticsProviders.add(new BagsFlightCardAnalyticsProvider(bagsViewModel.getDefaultAnalyticsForEligibility()));
			}

			FlightCardAnalytics.sendAnalytics(isFlightStatus, analyticsProviders);
			setAnalyticsScreenName();
			if (mViewModel != null && mViewModel.getFlight() != null){

				// A check-in eligible event is published when the first check-in entry is
				// ELIGIBLE.
				boolean isCheckinEligible = !Objects.isNullOrEmpty(mViewModel.getFlight().getCheckInData()) && mViewModel.getFlight().getCheckInData().get(0).getCheckInStatus() == CheckInStatus.ELIGIBLE;
				if (isCheckinEligible) {
					mEventUtils.publish(new Event.Log(LogType.CHECKIN_ELIGIBLE, null));
				}
			}
		}
	}

	private void setAnalyticsScreenName() {
		// A screen name from the extras maps only to the status or reservation screen, and an
		// unknown name publishes nothing. Without one, a flight card view is published only if its
		// context data is not empty.
		String screenName = getIntent().getExtras().getString("com.aa.android.airship_screen_name");
		if (screenName != null) {
			if (screenName.equals(Screen.FLIGHT_CARD_STATUS.name())) {
				mEventUtils.publish(new Event.ScreenView(Screen.FLIGHT_CARD_STATUS, null));
			} else if (screenName.equals(Screen.FLIGHT_CARD_RESERVATION.name())) {
				mEventUtils.publish(new Event.ScreenView(Screen.FLIGHT_CARD_RESERVATION, null));
			}
		} else {
			if (mViewModel != null) {
				Map<String, Object> data = FlightCardContextDataBuilder.INSTANCE.build(mViewModel.getFlight());
				if (!data.isEmpty()) {
					mEventUtils.publish(new Event.ScreenView(Screen.FLIGHT_CARD, data));
				}
			}
		}
	}

	private void setUpBoardingPassListener() {
		// Either flag changing reruns handleBoardingPassAutoretrieval, which needs both flags to
		// be true.
		mViewModel.getCheckInFlowManager().getReadyToShowBoardingPasses().observe(this, new Observer<Boolean>(){
			@Override
			public void onChanged(Boolean isTrue) {
				handleBoardingPassAutoretrieval();
			}
		});
		mViewModel.shouldRetrieveBoardingPass.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isTrue) {
				handleBoardingPassAutoretrieval();
			}
		});
	}

	private void handleBasicEconomyRestrictionsSlider() {
		new FlightCardBasicEconomyRestrictionsHelper().handleBasicEconomyRestrictionsSlider(mViewModel.getFlight(), mViewModel.getReservationId(), getResources().getInteger(R.integer.slider_delay));
	}

	private void setupAnimation() {
		// Stops the loading spinner, then animates the pager over 1000 ms from the right edge to
		// its current X, set to 0 by runAnimationIfReady.
		getDialogs().stopSpinner(mLoadingSpinner);
		int oldmFlightCardPagerTop = mFlightCardPager.getTop();
		FlightCardAnimatorListenerAdapter listener = new FlightCardAnimatorListenerAdapter(mFlightCardPager, mContentFrame, oldmFlightCardPagerTop);
		ObjectAnimator oa = AAViewAnimationUtils.getHorizontalAnimator(mFlightCardPager, getRightOffScreenStartingPoint(), mFlightCardPager.getX(), 1000, new AccelerateDecelerateInterpolator(), listener);
		AnimatorSet as = new AnimatorSet();
		as.play(oa);
		as.start();
	}

	@Override
	public boolean isInFlight() {
		return mViewModel.isInFlight();
	}

	@Override
	public void flightCardLayoutChanged() {
		// Re-checks whether the current card is short enough that the app bar must stay expanded.
		expandAppBarIfCardTooSmall(getFragmentListener(-1));
	}

	private void setupLastUpdatedTimeManager() {
		mLastUpdatedTimeManager.setLastUpdatedHideType(View.INVISIBLE);
		mLastUpdatedTimeManager.setLastUpdatedLabel(mHeader.getLastUpdatedLabel());
		mLastUpdatedTimeManager.setIsUsingLastUpdatedLabel(true);
		mLastUpdatedTimeManager.setLastUpdatedDataClass(FlightData.class);
		mLastUpdatedTimeManager.setLastUpdatedCacheKey(mViewModel.getLastUpdatedCacheKey());
		// A changed time label re-enables the menu that onRefresh disabled.
		mLastUpdatedTimeManager.setTimeChangedListener(new LastUpdatedTimeManager.TimeChangedListener() {
			@Override
			public void onTimeLabelChanged(long timeInMillis) {
				enableMenu(true);
			}
		});
	}

	private void setupCalloutProviders() {
		// The provider is injected from the application's service component before it is
		// registered with the view model.
		ReaccomCalloutProvider reaccomCalloutProvider = new ReaccomCalloutProvider(ReaccomCalloutLocation.FLIGHT_CARD);
		AApplication app = (AApplication) getApplication();
		app.getServiceComponent().inject(reaccomCalloutProvider);
		mViewModel.registerSingleViewCalloutProvider(reaccomCalloutProvider);
	}

	private InstantUpsellViewModel mInstantUpsellViewModel;
	private FlightCardTeaserViewModel teaserViewModel;
	private TeaserView teaserView = null;

	private CitiAd mCitiAd;

	private void setupBags() {
		// The cobrand ad is stored for showPrepaidBags. Eligibility updates refresh the menu and
		// analytics, and the offer response or error stops the spinner from
		// attemptToShowPrepaidBags.
		bagsViewModel = new ViewModelProvider(this, viewModelFactory).get(PrepaidBagsApiViewModel.class);
		bagsViewModel.setCobrandAdListener(new CobrandAdListener() {
			@Override
			public void onCobrandAdComplete(@Nullable CitiAd citiAd) {
				mCitiAd = citiAd;
			}
		});

		bagsViewModel.getEligibility().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean isEligible) {
				updateBagsInMenu();
				sendAnalytics();
			}
		});

		bagsViewModel.getBagOfferResponse().observe(this, new Observer<BagOfferResponse>() {
			@Override
			public void onChanged(@Nullable BagOfferResponse bagOfferResponse) {
				getDialogs().stopSpinner(mLoadingSpinner);
				showPrepaidBags(bagOfferResponse);
			}
		});

		bagsViewModel.getBagOfferError().observe(this, new Observer<PrepaidBagsOfferErrors>() {
			@Override
			public void onChanged(@Nullable PrepaidBagsOfferErrors prepaidBagsOfferErrors) {
				getDialogs().stopSpinner(mLoadingSpinner);
				showBagSelectionScreenError();
			}
		});

		observeBagsEligibility();
	}

	private void observeBagsEligibility() {
		// Active only with the kiosk feature. The modal opens when onActivityResult has raised the
		// flag, using the first flight info's purchased bag count (none counts as not purchased),
		// and the flag is then cleared.
		if (AAFeatureGetOffKiosk.Companion.isEnabled()) {
			bagsViewModel.getEligibilityInfo().observe(this, new Observer<PpbEligibility>() {
				@Override
				public void onChanged(PpbEligibility ppbEligibility) {
					List<PpbFlightInfo> flightInfo = ppbEligibility.getFlightInfos();
					boolean shouldShowModal = Boolean.TRUE.equals(checkInFlowManager.getShowGetOffKioskModal().getValue());
					if (shouldShowModal) { // conditionally open the modal
						if (flightInfo.size() > 0) {
							PpbFlightInfo flightInfos = flightInfo.get(0);
							boolean purchasedBags = bagsViewModel.purchasedCountForFlightInfo(flightInfos) > 0;
							GetOffKioskActivity.Companion.newInstance(purchasedBags);
						} else {
							GetOffKioskActivity.Companion.newInstance(false);
						}
						checkInFlowManager.getShowGetOffKioskModal().setValue(false); // reset so we can go again
					}
				}
			});

			bagsViewModel.getLoadingInProgress().observe(this, new Observer<Boolean>() {
				@Override
				public void onChanged(Boolean isLoading) {
					if (isLoading) {
						getDialogs().showSpinner(R.string.loading);
					} else {
						getDialogs().stopSpinner(getDialogs().getSpinner(R.string.loading));
					}
				}
			});
		}
	}

	private Observer<Boolean> passportExpiredObserver = applyPassport -> {
		// Shows the passport expired dialog whenever the flag is true; the button just dismisses
		// it.
		if (applyPassport) {
			getDialogs().show(com.aa.android.R.string.passport_expired_title, com.aa.android.R.string.passport_expired_message,
					(dialog, button) -> dialog.dismiss());
		}
	};

	private Observer<Boolean> cancelTripEligibilityLoadingObserverOnUiThread = (isLoading) -> {
		if (isLoading) {
			getDialogs().showSpinner(R.string.loading);
		} else {
			getDialogs().stopSpinner(getDialogs().getSpinner(R.string.loading));
		}
	};

	@TestOnly
	public void showBagSelectionScreenError() {
		MultiMessageDialogUtilsKt.createGenericError(this);
	}

	private RequestStatus mLastStatus;

	private void setupHeader() {
		// The app bar stays hidden until the slide-in ends. The header goes into the parallax
		// view, the collapsed header into the pinned toolbar, and offset changes feed
		// handleAppBarScroll.
		mAppBarLayout.setVisibility(View.GONE);
		mHeader = new FlightCardHeader(this);
		mHeader.setLifecycleOwner(this);
		mHeader.setup(FlightCardHeader.HeaderLayout.FLIGHT_CARD, FlightCardHeader.HeaderUseCase.GLOBAL);
		mHeader.setListener(() -> {
			TravelAlertsUtil.getInstance().showTravelAlerts(getSupportFragmentManager(), mViewModel.getFlight());
		});
		mHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mHeader.setDataProvider(headerDataProvider);
		mParallaxView.addView(mHeader);

		mPinnedToolbar.setPadding(0, 0, 0, 0);
		mPinnedToolbar.setContentInsetsAbsolute(0, 0);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		mCollapsedHeader = (ViewGroup)getLayoutInflater().inflate(com.aa.android.R.layout.flightcard_header_collapsed, mPinnedToolbar, false);
		mPinnedToolbar.addView(mCollapsedHeader);

		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				handleAppBarScroll(verticalOffset);
			}
		});


		mCoordinatorLayout.setTouchListener(new AACoordinatorLayout.TouchListener() {
			@Override
			public void onStartTouch(MotionEvent ev) {

			}

			@Override
			public void onMove(MotionEvent ev) {

			}

			// On lifting a finger, a short card forces the bar open, and collapsing mode ends for
			// the header and every card.
			@Override
			public void onEndTouch(MotionEvent ev) {
				if (mFlightCardPagerAdapter.getCount() > 0) {
					FlightCardFragmentListener fragment = getFragmentListener(-1);
					expandAppBarIfCardTooSmall(fragment);
					if (mHeader.getViewMode() == FlightCardHeader.ViewMode.Collapsing) {
						mHeader.endViewMode();
						for (int i = 0; i < mViewModel.getSegmentCount(); i++) {
							FlightCardFragmentListener currentFragment = getFragmentListener(i);
							if (currentFragment != null) {
								currentFragment.endViewMode();
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Enables or disables the collapsing behaviour of the header while the cards are swiped.
	 */
	private void handleCollapsibleHeader(boolean enabled) {
		// Does nothing before the slide-in ends. In both directions the bar is expanded at once.
		if (!mInitialAnimationComplete) {
			return;
		}

		mIsCollapsibleHeaderEnabled = enabled;
		mAppBarLayout.setExpanded(true, false);

		if (enabled) {

			// Reset the translationY value of the content frame and the behavior for when the header is collapsible
			if (mOldContentFrameTranslationY != null) {

				mHeader.endViewMode();

				final AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior)((CoordinatorLayout.LayoutParams)mContentFrame.getLayoutParams()).getBehavior();
				if (behavior != null) {
					behavior.setOverlayTop(Math.round(mOldContentFrameTranslationY));
				}
			}

			mOldContentFrameTranslationY = null;

		} else {

			if (mOldContentFrameTranslationY == null) {

				// On disable, the current translation is saved and the overlay is set to the
				// header height, keeping content under the header while swiping; enable restores
				// the saved value and clears it.
				mOldContentFrameTranslationY = mContentFrame.getTranslationY();
				int newTranslationY = mHeader.getHeight();

				final AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior)((CoordinatorLayout.LayoutParams)mContentFrame.getLayoutParams()).getBehavior();
				if (behavior != null) {
					behavior.setOverlayTop(newTranslationY);
				}

				mHeader.startViewMode(FlightCardHeader.ViewMode.Swiping);

			}

		}

		// Set the mode on each fragment
		for (int i = 0; i < mFlightCardPagerAdapter.getCount(); i++) {

			FlightCardFragmentListener fragment = getFragmentListener(i);
			if (fragment != null) {
				if (enabled) {
					fragment.endViewMode();
				} else {
					fragment.startViewMode(FlightCardHeader.ViewMode.Swiping);
				}
			}
		}
	}

	private Observer<TeaserViewModel> mTeaserViewModelObserver = value -> onPrimaryPositionInfoBannerFetched(value);

	public Context getContext() {
		return this;
	}

	@Override
	public FragmentActivity getParentContext() {
		return this;
	}

	private void setUpLoadingSpinner() {
		checkInFlowManager.getShowLoadingSpinner().observe(this, isLoading -> {
			if (isLoading) {
				getDialogs().showSpinner(R.string.loading);
			} else {
				getDialogs().stopSpinner(getDialogs().getSpinner(R.string.loading));
			}
		});
	}

	@Override
	public void goToTravelHub() {
		// The hub request comes from the ready-to-travel view model with the travel documents and
		// mobile ID eligibility added, then the hub is opened.
		Boolean isTravelDocsEligible = mViewModel.getTravelHubEligibilityResponse().isTravelDocsEligible();
		Boolean isMobileIdEligible = mViewModel.getTravelHubEligibilityResponse().isMobileIdEligible();

		ReadyToTravelHubRequest travelHubRequest = readyToTravelHubViewModel.getRequestBody().getValue();
		travelHubRequest.setTravelDocsEligible(isTravelDocsEligible);
		travelHubRequest.setMobileIdEligible(isMobileIdEligible);
		ReadyToTravelHubUtil.openHub(travelHubRequest);
	}

	private class SameDayFlightChangeDataChangedListener extends RxRequestListener<Boolean> {

		@Override
		public void onSuccess(Boolean changed) {
			// The menu state is recomputed only when same-day change options changed and the
			// screen is not finishing.
			if (changed) {
				if (!isFinishing()) {
					mViewModel.updateMenuState();
				}
			}
		}
	}

	@Override
	public void showContent(@NotNull ServerActionEmbeddableUi ui, @NotNull Function0<Unit> requestComplete) {
	}

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		// Fragments hosted here are injected through the dispatching injector.
		return mDispatchingAndroidInjector;
	}

	@Inject DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

	@Inject PaymentManager mPaymentManager;

	private CheckinServerActionsViewModel checkinServerActionsViewModel;

}
