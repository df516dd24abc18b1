/*
 * Runs the home screen. It inflates the data-bound layout, loads reservations through
 * ReservationListManager, and renders the travel cue, the next-trip banner, the later-trip rows,
 * the member status card, callouts and the offline banner. Three search widgets (flight status,
 * find trip, book flights) sit in containers homeWidget1 to homeWidget3 and slide up over the home
 * content. mLastWidgetIndex and mOverrideWidgetIndex record which widget is open, so onResume can
 * reopen it after recreation or on request. Reservation data arrives through the DataListener
 * callbacks, possibly off the main thread, and always ends in refreshUI(AAUser) on the UI thread.
 * Listeners registered in onStart and onResume are removed in onStop and onPause.
 */
package com.aa.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.AApplication;
import com.aa.android.BuildTypes;
import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.BuildConfig;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.account.view.MyAccountActivity;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.analytics.util.AnalyticsEventUtils;
import com.aa.android.auction.bannerprovider.AuctionCalloutProvider;
import com.aa.android.auction.view.AuctionConfirmDialog;
import com.aa.android.boardingpass.view.BoardingPassMessageDialogFragment;
import com.aa.android.booking.model.BookingSearchModel;
import com.aa.android.booking.view.BookingFinishPageDialogFragment;
import com.aa.android.booking.viewModel.BookingSearchViewModel;
import com.aa.android.ui.american.cardview.listener.CardviewListener;
import com.aa.android.ui.american.cardview.listener.WidgetParentListener;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.databinding.HomeBinding;
import com.aa.android.dr.ReaccomCalloutLocation;
import com.aa.android.dr.ReaccomCalloutProvider;
import com.aa.android.dr.util.ReaccomHelper;
import com.aa.android.feature.user.AAFeatureTwitterFeedback;
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightinfo.search.viewmodel.FlightSearchViewModel;
import com.aa.android.grab.view.GrabBanner;
import com.aa.android.home.model.CheckInButtonTag;
import com.aa.android.home.view.BagTrackInterface;
import com.aa.android.home.view.NextReservationBannerView;
import com.aa.android.home.view.ReservationBannerView;
import com.aa.android.listener.OnResultListener;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationList;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.dorvomex.Locus;
import com.aa.android.model.reaccom.IROPIndicator;
import com.aa.android.model.reservation.BEInfo;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.ConnectivityChangeListener;
import com.aa.android.network.listeners.LoginRequestListener;
import com.aa.android.network.model.reservation.StatusEvent;
import com.aa.android.network.receivers.ConnectivityMonitor;
import com.aa.android.network.util.ConnectivityManager;
import com.aa.android.notificationcenter.util.NotificationCenterVisibilityCallback;
import com.aa.android.notificationcenter.view.NotificationCenterFragment;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.notifications.airship.AirshipCalloutProvider;
import com.aa.android.notifications.airship.interfaces.AirshipDisplayable;
import com.aa.android.overlay.view.MaintenanceOutageFragment;
import com.aa.android.overlay.view.OverlayFragment;
import com.aa.android.relevancy.RelevancyManager;
import com.aa.android.relevancy.TravelCue;
import com.aa.android.reservation.ReservationListManager;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.reservation.listeners.DataListener;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.torvolix.util.GooglePlayServicesHelper;
import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafCallback;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.AppShortcutsManager;
import com.aa.android.util.AppStringsManager;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.Event;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.HomeActionDrawerHelper;
import com.aa.android.util.MaintenanceMessagesOwner;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.NotificationUtils;
import com.aa.android.util.PermissionUtils;
import com.aa.android.util.TealeafAppActions;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.cache.CacheManager;
import com.aa.android.util.cache.ScreenshotBackgroundImageCache;
import com.aa.android.util.target.AATarget;
import com.aa.android.util.target.AATargetAdobe;
import com.aa.android.util.target.ButtonModel;
import com.aa.android.util.target.MBox;
import com.aa.android.util.target.TargetModel;
import com.aa.android.view.util.CheckInManager;
import com.aa.android.viewmodel.CalloutViewModel;
import com.aa.android.viewmodel.HomeViewModel;
import com.aa.android.webview.model.FinishPageReservationInfo;
import com.aa.android.widget.AAModalDialogFragment;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.CitiAdBannerView;
import com.aa.android.widget.callout.CalloutMessageType;
import com.aa.android.widget.callout.CalloutModel;
import com.aa.android.widget.callout.CalloutType;
import com.aa.android.widget.viewcomponentmanager.ViewComponentData;
import com.welsanix.sky.grabsdk.Grab;
import com.dorvomex.sdk.maps.model.VenueInfo;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

/**
 * Collects every callback the home screen receives: widget parent and flight card events,
 * connectivity changes, travel cue changes, reservation list data, overlay options, target models,
 * session logging hooks and fragment injection. Each interface method below is an entry point into
 * the refresh or widget flow.
 */
public class HomeActivity extends AmericanActivity implements Injectable, WidgetParentListener,
        FlightCardRow.FlightCardRowListener, BagTrackInterface, ConnectivityChangeListener,
        AirshipDisplayable, OverlayFragment.OverlayFragmentListener, RelevancyManager.TravelCueListener,
        DataListener<ReservationList>, TealeafActionsOwner, TealeafCallback, TealeafOptionsOwner,
        MaintenanceMessagesOwner, AATarget.Listener, HasSupportFragmentInjector {

    private static final String TAG = HomeActivity.class.getName();
    /**
     * Keys for the widget indexes in the saved state bundle. onSaveInstanceState writes them only
     * when an index is 0 or more, so a missing key reads back in onCreate as the NO_WIDGET
     * default.
     */
    private static final String LAST_WIDGET = "lastWidgetIndex";
    private static final String OVERRIDE_WIDGET_INDEX = "overrideWidgetIndex";

    /**
     * Sentinel for "no widget open or requested". getWidgetViewGroup and getWidgetFragmentTag
     * return null for it, and the widget switch code relies on that null to animate the home
     * content instead of a widget container.
     */
    private static final int NO_WIDGET = -1;

    /**
     * Widget indexes. Each one selects a container, a fragment tag and an action menu item id, so
     * the switches in getWidgetViewGroup, getWidgetFragmentTag and onResume must stay in step
     * whenever an index is added or changed.
     */
    private static final int FLIGHT_STATUS = 0;
    private static final int FIND_TRIP = 1;
    private static final int BOOK_FLIGHTS = 2;

    /**
     * Static, so a successful initialization of the banner SDK is remembered for the whole process
     * rather than per activity instance. Volatile because the completion callback writes it, while
     * setupGrabButton reads it on the refresh path, and the two may run on different threads.
     */
    private static volatile boolean mGrabInitialized = false;
    private final RelevancyManager mRelevancyManager = RelevancyManager.getInstance();

    /**
     * Set from the loggedOut extra in onNewIntent. refreshUI consumes it once: it clears the flag
     * and scrolls the main scroll view back to the top after a short delay.
     */
    private boolean scrollToTop;
    private HomeBinding mBinding;
    /**
     * The travel cue last rendered. onTravelCueChanged compares incoming cues against it to decide
     * whether the flight rows must be rebuilt, and updateFlights replaces it with a cue built from
     * the current list.
     */
    private TravelCue mTravelCue;
    /**
     * Intent extras captured by getWidgetFragmentTag when the find-trip widget opens.
     * startWidgetSwitch passes them as arguments to the find-trip fragment if that fragment
     * already exists.
     */
    private Bundle actionExtras;

    /**
     * Flight data of the reservation last shown in the next-trip banner. When request 807 returns
     * RESULT_OK, onActivityResult reloads this reservation from cache and resumes check-in on its
     * next eligible segment.
     */
    private FlightData mReservation = null;
    /**
     * Holds a successful result of request 7500 until the activity resumes. onActivityResult runs
     * before onResume, so the finish page dialog is shown from onResume, and
     * showBookingFinishPageDialog then clears this field.
     */
    private Intent mActivityResultIntentData = null;
    private HomeViewModel mHomeViewModel;
    /**
     * Shared venue loader. onCreate starts a load when no airport venues are cached, and
     * locusListener, registered between onStart and onStop, rerenders when the venues arrive.
     */
    private final Locus locus = Locus.getInstance();
    private final LocusListener locusListener = new LocusListener();

    /**
     * Filled by dagger injection because the activity implements Injectable.
     * supportFragmentInjector hands this injector to the child fragments.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    /**
     * Handles the drawer actions that handleActionItem does not claim. It also supplies the beta
     * email title used in onActivityResult and the gallery selection started after a permission
     * grant.
     */
    @Inject
    HomeActionDrawerHelper mHomeActionDrawerHelper;

    /**
     * Injected factory, used only for NotificationCenterViewModel. The other view models here come
     * from the default provider.
     */
    @Inject
    ViewModelProvider.Factory mFactory;

    @Retention(RetentionPolicy.SOURCE)
    private static @interface WidgetIndex {}

    /**
     * True while a widget covers the home content. It routes back and up presses to the widget,
     * keeps home analytics from being sent on data success, and lets focus-driven z-order changes
     * take effect.
     */
    private boolean mIsInWidget = false;

    // Holds the index of the last enabled widget. If nothing is enabled, -1.
    private int mLastWidgetIndex = NO_WIDGET;

    // A widget index to open directly, taking precedence over the last enabled widget.
    private int mOverrideWidgetIndex = NO_WIDGET;

    /**
     * The list currently rendered. refreshUI(AAUser) reloads it through updateReservationList
     * before reading it, preferring the manager's last retrieved list over its stored one.
     */
    private ReservationList mReservationList;
    /**
     * Kept as a field, unlike the other callout providers, because displayCallout forwards
     * incoming callouts to this instance after setupCalloutProviders has registered it for the
     * travel cue area.
     */
    private AirshipCalloutProvider airshipCalloutProvider = new AirshipCalloutProvider();
    private BookingSearchViewModel mBookingSearchViewModel;
    private FlightSearchViewModel mFlightSearchViewModel;
    private ReservationSearchViewModel mReservationSearchViewModel;
    /**
     * Recreated in every onResume and removed in onPause, so the booking model calls back only
     * while the screen is in the foreground.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;
    private ScheduleChangeViewModel mScheduleChangeViewModel;
    private NotificationCenterViewModel mNotificationCenterViewModel;

    @Inject
    AnalyticsEventUtils mAnalyticsEventUtils;

    /**
     * Set through setTealeafActions. refreshUI, onTealeafLogLayout and getTealeafActions all use
     * this instance for layout and user logging.
     */
    private TealeafAppActions mTealeafActions;

    @NonNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder()
                .setPageName(R.string.screen_home)
                .hasActionDrawer()
                .build();
    }

    @Override
    public void setTealeafActions(TealeafActions actions) {
        // Only a TealeafAppActions instance is kept, because logScreenLayout, logCurrentUserInfo
        // and logBestReservation are called on that type. Any other implementation is ignored and
        // the previous value stays in place.
        if (actions instanceof TealeafAppActions) {
            mTealeafActions = (TealeafAppActions) actions;
        }
    }

    @NonNull
    @Override
    public TealeafActions getTealeafActions() {
        return mTealeafActions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the binding root becomes the whole content view.
        // setLifecycleOwner lets LiveData-bound expressions in the layout update while the
        // activity is active.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.home, null, false);
        mBinding.setLifecycleOwner(this);
        setContentView(mBinding.getRoot());
        // Turns off the base activity's app bar and swipe layout. The home layout has its own
        // swipeRefreshLayout, which setControlInstances wires to doRefresh.
        mAppBarLayout.setVisibility(View.GONE);
        mSwipeLayout.setEnabled(false);
        mBinding.homeContent.homeNextReservationLayout.setBagtrackInterface(this);

        // The view model must exist before setupCalloutProviders registers providers on it and
        // before the refresh status observer is attached on the next line.
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        setupCalloutProviders();
        // The observer answers a REQUEST status by checking callouts and then posting COMPLETE.
        // onResume and doRefresh post REQUEST to trigger it.
        mHomeViewModel.getCalloutRefreshStatus().observe(this, mCalloutRefreshStatusObserver);

        setupNotificationCenter();

        // must be called after setContentView in onCreate
        FeatureActionsManager.notifyReady();

        // setupManagers has to run before the shortcut processing below, which receives
        // mCheckInManager. setControlInstances creates the widget view models that
        // handleActionItem and onActivityResult use.
        setupManagers(this);
        setControlInstances();

        // Restores the widget indexes written by onSaveInstanceState. Nothing is opened here;
        // onResume reads the indexes and recreates the widget.
        if (savedInstanceState != null) {
            mLastWidgetIndex = savedInstanceState.getInt(LAST_WIDGET, NO_WIDGET);
            mOverrideWidgetIndex = savedInstanceState.getInt(OVERRIDE_WIDGET_INDEX, NO_WIDGET);
        }
        // The check-in manager is passed along so a shortcut intent can start check-in directly
        // from this screen.
        AppShortcutsManager.getInstance().processIntent(HomeActivity.this, getIntent(), mCheckInManager);
        AppShortcutsManager.getInstance().initShortcuts();

        // Only a launch that comes from the splash screen runs the stay-logged-in and auto-login
        // flow in continueWithLoginAndRefreshUI.
        if (cameFromActivity(SplashActivity.class)) {
            continueWithLoginAndRefreshUI();
        }


        // An info message extra is turned into a dialog from its first error. A title equal to the
        // literal AAdvantageNumber, ignoring case, is replaced with the localized welcome string.
        if (getIntent().hasExtra("com.aa.android.infoMessage")) {
            String infoMsg = getIntent().getStringExtra("com.aa.android.infoMessage");

            AAError.ErrorMessage errorMessage = AAError.ErrorMessage.getFirstError(getApplicationContext(), infoMsg, false);
            String title = errorMessage.getTitle();
            if ("AAdvantageNumber".equalsIgnoreCase(title)) {
                title = getString(R.string.aadvantage_welcome);
            }
            getDialogs().show(title, errorMessage.getMessage());
        }

        // Venues are loaded only when none are cached. The result arrives through LocusListener
        // once onStart has registered it.
        if (locus.peekAirportVenues().isEmpty()) {
            locus.loadAirportVenues();
        }

        // An app link can open find trip at once. startWidgetSwitch records index 1 in
        // mLastWidgetIndex, and onResume then clears it and reopens the same widget through
        // handleActionItem, so the menu state and analytics match a tap.
        if (getIntent().getBooleanExtra("com.aa.android.display_find_trip_applink", false)) {
            startWidgetSwitch(FIND_TRIP);
        }

        // The banner SDK initializes on the network executor so activity creation is not blocked.
        // setupGrabButton shows nothing until the completion callback has set the flag.
        AAExecutors.NETWORK_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                initGrab();
            }
        });
    }

    /**
     * Three providers feed the travel cue callout area and one feeds the upcoming trips area. The
     * auction and reaccom providers are injected from application components before registration.
     * The two observers are subscribed last, with this activity as lifecycle owner, so results
     * land in travelCueCallout and upcomingTripsCallout.
     */
    private void setupCalloutProviders() {
        AuctionCalloutProvider auctionCalloutProvider = new AuctionCalloutProvider();
        ((AApplication) getApplication()).getAuctionComponent().inject(auctionCalloutProvider);
        // Two instances of the same provider class are created, and they differ only in the
        // location value passed to the constructor.
        ReaccomCalloutProvider todaysFlightCalloutProvider = new ReaccomCalloutProvider(ReaccomCalloutLocation.HOME_ACTIVITY_TRAVEL_CUE);
        ((AApplication) getApplication()).getServicesComponent().inject(todaysFlightCalloutProvider);
        ReaccomCalloutProvider upcomingFlightCalloutProvider = new ReaccomCalloutProvider(ReaccomCalloutLocation.HOME_ACTIVITY_UPCOMING_TRIPS);
        ((AApplication) getApplication()).getServiceComponent().inject(upcomingFlightCalloutProvider);

        mHomeViewModel.registerTravelCueCalloutProvider(auctionCalloutProvider);
        mHomeViewModel.registerTravelCueCalloutProvider(todaysFlightCalloutProvider);
        mHomeViewModel.registerTravelCueCalloutProvider(airshipCalloutProvider);
        mHomeViewModel.registerFutureTripsCalloutProvider(upcomingFlightCalloutProvider);

        mHomeViewModel.subscribeToTravelCueCalloutUpdates(HomeActivity.this, mTravelCueCalloutObserver);
        mHomeViewModel.subscribeToUpcomingTripsCalloutUpdates(HomeActivity.this, mUpcomingTripsCalloutObserver);
    }

    private void setupNotificationCenter() {
        mNotificationCenterViewModel = ViewModelProviders.of(this, mFactory).get(NotificationCenterViewModel.class);
        // INVISIBLE hides the bell but keeps its space in the layout. When the feature is off or
        // the device runs below API 23, the method returns before the click and visibility
        // callbacks are wired.
        if (!mNotificationCenterViewModel.featureIsEnabled() || Build.VERSION.SDK_INT < Build
                .VERSION_CODES.M) {
            mBinding.homeContent.notificationBellView.setVisibility(View.INVISIBLE);
            return;
        }

        mBinding.homeContent.notificationBellView.setViewModel(mNotificationCenterViewModel);
        mBinding.homeContent.notificationBellView.setLifecycleOwner(this);
        mBinding.homeContent.notificationBellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationCenter();
            }
        });
        // Tracks an analytics screen state each time the notification center reports that it is
        // displayed.
        mNotificationCenterViewModel.setVisibilityCallback(new NotificationCenterVisibilityCallback() {
            @Override
            public void onNotificationCenterDisplayed() {
                AAnalytics.trackState(AALibUtils.get().getContext(), R.string
                        .notification_center_analytics_screen_name);
            }
        });
        mBinding.homeContent.notificationBellView.setVisibility(View.VISIBLE);
    }

    /**
     * Screenshots the visible window frame, blurs it and passes the bitmap to the view model as
     * the background. It then adds the notification center over the whole content view and puts it
     * on the back stack, so back removes it.
     */
    private void openNotificationCenter() {
        Rect screenRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(screenRect);
        Bitmap bitmap = ViewUtils.takeScreenshot(getWindow(), screenRect);
        bitmap = new AADrawUtils.BlurryBuilder(this, bitmap)
                .withRadius(20)
                .withScale(0.4f)
                .blur(2)
                .toBitmap();
        mNotificationCenterViewModel.setBackgroundBitmap(bitmap);

        FragmentManager manager = getSupportFragmentManager();
        NotificationCenterFragment fragment = NotificationCenterFragment.Companion.newInstance(new Bundle());
        FragmentTransaction trans = manager.beginTransaction();

        // The same quick fade is used for enter, exit, pop enter and pop exit, so opening and
        // closing with back look alike.
        trans.setCustomAnimations(
                R.anim.fade_in_quick,
                R.anim.fade_out_quick,
                R.anim.fade_in_quick,
                R.anim.fade_out_quick);

        trans.add(android.R.id.content, fragment).addToBackStack("notificationcenter")
                .commit();

    }

    /**
     * Skips initialization once an earlier call has completed. The flag changes only inside the
     * completion callback.
     */
    private void initGrab() {
        if (!mGrabInitialized) {
            GrabBanner.initialize(this, new Grab.OnInitalizeCompleteListener() {
                @Override
                public void onInitalizeComplete() {
                    mGrabInitialized = true;
                }
            });
        }
    }

    /**
     * Does nothing until the SDK is initialized. Otherwise it asks for a banner for the given cue
     * on the UI thread, then shows the banner with the destination text or hides it.
     */
    private void setupGrabButton(final TravelCue travelCue) {
        if (mGrabInitialized) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    GrabBanner.showBanner(travelCue, new OnResultListener<String>() {
                        @Override
                        public void run(String destination) {
                            boolean show = true;
                            // The destination is stored as the banner's tag even when it is null.
                            // The click handler in setControlInstances passes this banner view to
                            // bannerClicked.
                            mBinding.homeContent.homeGrabFood.grabBanner.setTag(destination);
                            TextView tv = (TextView) findViewById(R.id.get_food_on_the_go);
                            // A null destination or a missing text view both hide the banner, so
                            // the text is never set with an empty destination.
                            if (destination == null || tv == null) {
                                show = false;
                            }
                            if (show) {
                                tv.setText(getString(R.string.get_food_on_the_go_at, destination));
                                mBinding.homeContent.homeGrabFood.grabBanner.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.homeContent.homeGrabFood.grabBanner.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original launch intent because it is not replaced here.
        // Extras arriving with a new intent are read directly from the parameter in this method.
        scrollToTop = intent.getBooleanExtra("loggedOut", false);
        AppShortcutsManager.getInstance().processIntent(HomeActivity.this, intent, mCheckInManager);
        AppShortcutsManager.getInstance().initShortcuts();
        // The requested widget is stored as the override, so the next onResume opens it ahead of
        // the last open widget.
        if (intent.hasExtra("com.aa.android.extra.home_activity_widget")) {
            mOverrideWidgetIndex = intent.getIntExtra("com.aa.android.extra.home_activity_widget", NO_WIDGET);
        }
    }

    /**
     * Called from every onResume, so the window background always reflects what BackgroundManager
     * currently returns.
     */
    protected void setupBackgroundImage() {
        Drawable background = BackgroundManager.getInstance().getAppBackground(false, 1);
        getWindow().setBackgroundDrawable(background);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the notification prompt check before the listeners are added; it does not depend
        // on them.
        coachingNotificationCheck();
        // Registrations here are mirrored in onStop, so travel cue, venue and target callbacks
        // arrive only while the activity is started.
        mRelevancyManager.addTravelCueListener(this);
        locus.addListener(locusListener);

        AATargetAdobe.getInstance().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mRelevancyManager.removeTravelCueListener(this);
        locus.removeListener(locusListener);
        AATargetAdobe.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again on each resume, pairing with paused() on the same view in onPause.
        mBinding.homeContent.homeNextReservationLayout.setBagtrackInterface(this);

        setupBackgroundImage();
        // Posting REQUEST triggers mCalloutRefreshStatusObserver, which rechecks the callouts
        // against the current reservation list.
        mHomeViewModel.updateRefreshStatus(CalloutViewModel.CalloutRefreshStatus.REQUEST);

        if (mBookingSearchViewModel != null) {
            mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // the finish page reservation info has changed
                    if (propertyId == 166) {
                        BookingSearchModel viewModel = (BookingSearchModel) sender;
                        // Collapses the feature actions view and shows the finish page dialog,
                        // then clears the info in the model so the same change does not raise the
                        // dialog again.
                        FeatureActionsManager.collapse();
                        showBookingFinishPageDialog(viewModel.getFinishPageReservationInfo());
                        mBookingSearchViewModel.clearFinishPageReservationInfo();
                    }
                }
            };
            mBookingSearchViewModel.addOnPropertyChangedCallback(mPropertyChangedCallback);
        }

        // A booking result kept by onActivityResult is shown now that fragment transactions can
        // run. showBookingFinishPageDialog resets the field afterward.
        if (mActivityResultIntentData != null) {
            showBookingFinishPageDialog(mActivityResultIntentData.getParcelableExtra("finishPageReservationInfo"));
        }

        Intent data = getIntent();
        // A true do_refresh extra makes refreshUI fetch reservations from the network for a
        // logged-in user. Without the extra the flag is set to false here, overriding any earlier
        // true value.
        GlobalData.setNeedRefreshOnHomeScreen(data != null &&
                getIntent().hasExtra("com.aa.android.do_refresh") &&
                getIntent().getExtras().getBoolean("com.aa.android.do_refresh"));

        refreshUI();

        if (!mIsInWidget) {
            // Assume we're back on the home screen. Make sure to set default actions in case a serialized page had
            // None set.
            FeatureActionsManager.setSelectedKeyActionsById(0);
        }

        // open the widget requested by the intent, if any
        Intent intent = getIntent();
        // The extra is removed after it is read, so later resumes with the same intent do not
        // reopen the widget.
        if (intent != null && intent.hasExtra("com.aa.android.extra.home_activity_widget")) {
            mOverrideWidgetIndex = intent.getIntExtra("com.aa.android.extra.home_activity_widget", -1);
            intent.removeExtra("com.aa.android.extra.home_activity_widget");
        }
        // this is here to recover from the onSaveInstanceState
        if (mLastWidgetIndex >= 0 || mOverrideWidgetIndex >= 0) {
            // The override wins when both are set. For example, last = FIND_TRIP (1) and override
            // = BOOK_FLIGHTS (2) opens book flights and clears only the override, so
            // startWidgetSwitch still sees 1 and slides find trip away. Without an override, the
            // last index is cleared first; otherwise startWidgetSwitch would see the target equal
            // to the last index and return early.
            int lastIndexToInflate = mLastWidgetIndex;
            if (mOverrideWidgetIndex >= 0) {
                lastIndexToInflate = mOverrideWidgetIndex;
                mOverrideWidgetIndex = NO_WIDGET;
            } else {
                mLastWidgetIndex = NO_WIDGET;
            }

            // Maps the widget index to its action menu item id. Any index outside 0 to 2 leaves
            // the id at 0, and no widget opens.
            int actionMenuItemId = 0;
            switch (lastIndexToInflate) {
            case FLIGHT_STATUS:
                actionMenuItemId = R.id.flight_status;
                break;
            case FIND_TRIP:
                actionMenuItemId = R.id.find_trip;
                break;
            case BOOK_FLIGHTS:
                actionMenuItemId = R.id.book_flights;
                break;
            }

            // One of the widgets should be open, so it needs to be recreated.
            if (actionMenuItemId != 0) {
                // Goes through handleActionItem like a user tap, so orientation, selected key
                // actions and analytics match. mActionsMenu must already contain these items.
                handleActionItem(mActionsMenu.findItem(actionMenuItemId));

                // Flight status is recreated with the feature actions view collapsed, as the
                // finish-page path also does before showing its dialog.
                if (lastIndexToInflate == FLIGHT_STATUS) {
                    FeatureActionsManager.collapse();
                }
            }
        }

        // Paired with the removal in onPause, so connectivity changes update the offline banner
        // only while the screen is resumed.
        ConnectivityMonitor.addConnectivityChangeListener(this);
        ConnectivityMonitor.setEnabled(getApplicationContext(), true);
    }

    private void showBookingFinishPageDialog(FinishPageReservationInfo reservationInfo) {
        BookingFinishPageDialogFragment.newInstance(reservationInfo)
                .show(getSupportFragmentManager(), "booking_finish_page");
        // Cleared here so a result already shown is not shown again on the next resume.
        mActivityResultIntentData = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Tells the next reservation view the screen is pausing; onResume sets its bag tracking
        // interface again.
        mBinding.homeContent.homeNextReservationLayout.paused();

        if (mBookingSearchViewModel != null) {
            // Removes the callback created in onResume. A new one is built on every resume, so no
            // old callback stays attached.
            mBookingSearchViewModel.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        }

        ConnectivityMonitor.removeConnectivityChangeListener(this);
    }

    @Override
    public void onPrepareActionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        updateMenu(menu, inflater);
    }

    /**
     * Rebuilds the actions menu from scratch on each prepare. It inflates the logged-in or guest
     * menu, optionally reveals feedback, toggles the beta and inflight items, and removes the QA
     * debug group.
     */
    private void updateMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        // Show the twitter feedback option if it is relevant for the current user.
        final AAUser currentUser = AAUser.getCurrentUser();
        if (currentUser.isLoggedIn()) {
            inflater.inflate(R.menu.actions_menu_home, menu);
            // The feedback item is revealed only when its relevancy for the current user is above
            // zero. The loop stops at the first item with the matching id.
            if (AAFeatureTwitterFeedback.INSTANCE.getRelevancy(currentUser) > 0) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.getItemId() == R.id.twitter_feedback) {
                        item.setVisible(true);
                        // refresh the feature actions view so it picks up the visible item
                        FeatureActionsManager.refresh();
                        break;
                    }
                }
            }
        } else {
            inflater.inflate(R.menu.actions_menu_home_guest, menu);
        }

        MenuItem betaMenuItem = menu.findItem(R.id.betaFeedback);
        // Shows only when the build type constant equals BETA. findItem must find this id and the
        // inflight id in both inflated menus, or setVisible throws a NullPointerException.
        betaMenuItem.setVisible(BuildTypes.BETA == BuildConfig.AA_BUILD_TYPE);

        MenuItem inflightEntertainment = menu.findItem(R.id.inflight_entertainment);
        inflightEntertainment.setVisible(true);

        menu.removeGroup(R.id.qa_debug_actions);
    }

    @Override
    public boolean onActionItemSelected(MenuItem item) {
        return handleActionItem(item);
    }

    private boolean handleActionItem(MenuItem item) {
        // Orientation goes back to user control first. Only the book flights branch then locks
        // portrait, so the other widgets and drawer actions keep the user setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // The three widget items select their key actions, send analytics and open their widget,
        // and each returns true. Any other item goes to the drawer helper, whose result is passed
        // back.
        if (item.getItemId() == R.id.flight_status) {
            FeatureActionsManager.setSelectedKeyActionsById(item.getItemId());
            mFlightSearchViewModel.sendAnalytics();
            startWidgetSwitch(FLIGHT_STATUS);
            return true;
        } else if (item.getItemId() == R.id.find_trip) {
            FeatureActionsManager.setSelectedKeyActionsById(item.getItemId());
            mReservationSearchViewModel.sendAnalytics();
            startWidgetSwitch(FIND_TRIP);
            return true;
        } else if (item.getItemId() == R.id.book_flights) {
            AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_NativeSearch);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FeatureActionsManager.setSelectedKeyActionsById(item.getItemId());
            startWidgetSwitch(BOOK_FLIGHTS);
            return true;
        }
        return mHomeActionDrawerHelper.onActionItemSelected(this, item, false);
    }

    private void startWidgetSwitch(int targetWidgetIndex) {
        // Nothing to do if we are switching to the current widget
        if (targetWidgetIndex == mLastWidgetIndex) {
            return;
        }
        // Set before any animation starts, so back, up and focus callbacks reach the widget
        // immediately.
        mIsInWidget = true;
        hideMaintenanceMessage();

        // Find trip is left out, so an open keyboard stays up when that widget opens.
        if (targetWidgetIndex == FLIGHT_STATUS || targetWidgetIndex == BOOK_FLIGHTS) {
            // Hide keyboard for flight status and booking
            AAGuiUtils.hideKeyboard(mBinding.homeTopContainer);
        }

        // Disable the SwipeLayout (used to refresh reservations)
        mBinding.swipeRefreshLayout.setEnabled(false);
        // Also stops a running spinner, since the home content is about to slide away under the
        // widget.
        mBinding.swipeRefreshLayout.setRefreshing(false);

        final ViewGroup widgetVG = getWidgetViewGroup(targetWidgetIndex);
        // Looking up the FIND_TRIP tag also stores the intent extras in actionExtras as a side
        // effect, which the next block relies on.
        String tag = getWidgetFragmentTag(targetWidgetIndex);
        // The tag will be null if we shouldn't have a fragment in this view.
        if (tag != null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            // Only an existing fragment found under the tag gets the captured extras as its
            // arguments.
            if (fragment != null && actionExtras != null) {
                fragment.setArguments(actionExtras);
            }

            // The fragment becomes the handler that onBackPressed and onUpPressed consult. A
            // fragment that does not implement CardviewListener leaves the previous value in
            // place.
            if (fragment instanceof CardviewListener) {
                mCardViewListener = (CardviewListener) fragment;
            }
        }
        // A Y position just below the visible window. It is the start point for the incoming
        // widget and the end point for whatever slides out.
        final float offScreenStart = AAViewAnimationUtils.getBottomOffScreenStartingPoint2(getWindow());

        if (widgetVG != null) {
            widgetVG.setVisibility(View.VISIBLE);
            widgetVG.setY(offScreenStart);
            // OvershootInterpolator with tension 0.75 lets the widget pass y = 0 slightly before
            // it settles, over 750 ms.
            widgetVG.animate()
                    .y(0)
                    .setDuration(750)
                    .setInterpolator(new OvershootInterpolator(0.75F))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // For find trip, the search model learns that the slide-in finished.
                            // The listener is then removed, because the view's animator keeps it,
                            // and later animate() calls on the same view would fire it again.
                            if (targetWidgetIndex == FIND_TRIP) {
                                mReservationSearchViewModel.hasViewFinishedAnimating.setValue(true);
                            }
                            widgetVG.animate().setListener(null);
                        }
                    })
                    .start();
        }

        // With no widget open, mLastWidgetIndex is NO_WIDGET and this lookup returns null, so the
        // else branch slides the home swipe layout down by translation instead.
        ViewGroup lastWidgetVG = getWidgetViewGroup(mLastWidgetIndex);

        if (lastWidgetVG != null) {
            lastWidgetVG.animate()
                    .y(offScreenStart)
                    .setDuration(750)
                    .start();
        } else {
            mBinding.swipeRefreshLayout
                    .animate()
                    .translationY(offScreenStart)
                    .setDuration(750)
                    .start();
        }

        // Recorded last, after the outgoing view was looked up with the old index.
        mLastWidgetIndex = targetWidgetIndex;
    }

    /**
     * Acts only while a widget is open. It raises the root parent returned by ViewUtils to z = 1
     * when a form field gains focus and lowers it to 0 when focus is lost.
     */
    private void changeWidgetZOrder(boolean scrunchWidget) {
        if (!mIsInWidget) {
            return;
        }
        ViewGroup rootParent = ViewUtils.getRootParent(mBinding.getRoot());
        if (rootParent != null) {
            changeWidgetZOrder(rootParent, scrunchWidget);
        }
    }

    private void changeWidgetZOrder(@NonNull ViewGroup widgetViewGroup, boolean scrunchWidget) {

        if (scrunchWidget) {
            // bring widget to front
            widgetViewGroup.setZ(1);
        } else {
            // return widget to prev position
            widgetViewGroup.setZ(0);
        }

        // Invalidates so the new elevation order is redrawn immediately.
        widgetViewGroup.invalidate();
    }

    /**
     * Provide a string that is used as a tag when attaching fragments to link up the
     * given widget. Return null if no fragment should be attached.
     */
    private String getWidgetFragmentTag(int widgetIndex) {
        // These tags match the ones setupWidget uses when it adds the fragments, so
        // findFragmentByTag in startWidgetSwitch finds them.
        switch (widgetIndex) {
        case FLIGHT_STATUS:
            return "com.aa.android.action.flight_schedule_picker";
        case FIND_TRIP:
            // Side effect: the current intent extras are kept for startWidgetSwitch to hand to the
            // find-trip fragment.
            actionExtras = getIntent().getExtras();
            return "com.aa.android.action.reservation_search";
        case BOOK_FLIGHTS:
            return "com.aa.android.action.book_flights";
        default:
            return null;
        }
    }

    private ViewGroup getWidgetViewGroup(int widgetIndex) {
        // Containers for indexes 0 to 2. NO_WIDGET or any other index maps to null, which callers
        // treat as "the home content".
        switch (widgetIndex) {
        case FLIGHT_STATUS:
            return mBinding.homeWidget1;
        case FIND_TRIP:
            return mBinding.homeWidget2;
        case BOOK_FLIGHTS:
            return mBinding.homeWidget3;
        default:
            return null;
        }
    }

    /**
     * Reverses startWidgetSwitch. It sends home analytics for the manager's list, restores the
     * home key actions and maintenance message, removes the widget from view, returns the home
     * content to translation 0, and clears the last widget index.
     */
    private void leaveWidgetSwitch(boolean immediately) {
        sendAnalytics(ReservationListManager.getInstance().getReservationList());

        mIsInWidget = false;
        showMaintenanceMessage();

        FeatureActionsManager.setSelectedKeyActionsById(0);
        // Snaps the feature actions back to their ready state now that the home screen is showing
        // again.
        FeatureActionsManager.notifyReady(); // back to home, snap to ready

        final float offScreenStart = AAViewAnimationUtils.getBottomOffScreenStartingPoint2(getWindow());

        final ViewGroup widgetVG = getWidgetViewGroup(mLastWidgetIndex);

        if (widgetVG != null) {
            // The immediate path hides the widget and re-enables pull-to-refresh at once. The
            // animated path does both in the end action, so the swipe layout stays disabled until
            // the widget has left the screen.
            if (immediately) {
                widgetVG.setY(offScreenStart);
                widgetVG.setVisibility(View.GONE);
                mBinding.swipeRefreshLayout.setEnabled(true);
            } else {
                widgetVG.animate()
                        .y(offScreenStart)
                        .setDuration(750).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        widgetVG.setVisibility(View.GONE);

                        // Re-enable the SwipeLayout (used to refresh reservations)
                        mBinding.swipeRefreshLayout.setEnabled(true);
                    }
                }).start();
            }
        }

        // Runs even when no widget container was found, so the home content always returns to its
        // resting place.
        mBinding.swipeRefreshLayout.animate()
                .translationY(0)
                .setDuration(750)
                .setInterpolator(new OvershootInterpolator(0.75F))
                .start();

        // Reset the last widget index
        mLastWidgetIndex = NO_WIDGET;
    }

    @Override
    public void closeWidget() {
        closeWidget(false);
    }

    /**
     * Close the currently opened widget and bring back home screen defaults. Refreshes the
     * home screen when leaving the book flights widget while logged in.
     */
    public void closeWidget(boolean immediately) {
        // Captured before leaveWidgetSwitch resets mLastWidgetIndex; read afterward, it would
        // always be NO_WIDGET.
        boolean refreshOnLeave = mLastWidgetIndex == BOOK_FLIGHTS;
        AAGuiUtils.hideKeyboard(mBinding.homeTopContainer);
        // Resets the z-order while mIsInWidget is still true, because changeWidgetZOrder does
        // nothing once leaveWidgetSwitch has cleared that flag.
        changeWidgetZOrder(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        leaveWidgetSwitch(immediately);
        // Leaving book flights while logged in sets the refresh flag before refreshUI, so
        // refreshUI takes the network-only reservation path.
        if (refreshOnLeave && AAUser.getCurrentUser().isLoggedIn()) {
            GlobalData.setNeedRefreshOnHomeScreen(true);
            refreshUI();
        }
    }

    @Override
    public boolean getShowMaintenanceMessages() {
        return true;
    }

    /**
     * Show maintenance message for case of leaving a widget and entering the home page
     *
     * @see #hideMaintenanceMessage()
     */
    private void showMaintenanceMessage() {
        updateMaintenanceMessageFragmentVisibility(true);
    }

    /**
     * Hide maintenance message for case of entering a widget and leaving the home page
     *
     * @see #showMaintenanceMessage()
     */
    private void hideMaintenanceMessage() {
        updateMaintenanceMessageFragmentVisibility(false);
    }

    @Override
    public void dismissOverlayFragment(OverlayFragment overlayFragment) {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().remove(overlayFragment).commit();
        // Runs the removal at once instead of on a later pass of the main loop, so the overlay is
        // gone when this returns.
        manager.executePendingTransactions();
    }

    @Override
    public OverlayFragment.OverlayFragmentOptions getOverlayFragmentOptions() {
        // Returns the options object defined near the end of the class, which places overlays in
        // maintenanceContent.
        return mOverlayFragmentOptions;
    }

    @Override
    public boolean needsTranslucentStatusBar() {
        return true;
    }

    /**
     * Only a MaintenanceOutageFragment found under its tag and currently added is toggled. In
     * every other case nothing changes.
     */
    private void updateMaintenanceMessageFragmentVisibility(boolean isVisible) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment potentialOutage = fragmentManager.findFragmentByTag("com.aa.android.MaintenanceOutageFragment");
        if (potentialOutage instanceof MaintenanceOutageFragment && potentialOutage.isAdded()) {
            MaintenanceOutageFragment outage = (MaintenanceOutageFragment) potentialOutage;
            outage.setVisible(isVisible);
        }
    }

    /**
     * This method is called when a field in a form gains or loses focus
     */
    @Override
    public void fieldIsFocused(boolean hasFocus) {
        // Gaining focus raises the widget layer and losing it lowers it again, through the z-order
        // helper.
        changeWidgetZOrder(hasFocus);
    }

    @Override
    public void onConnectivityChange(boolean connected) {
        // Rechecks reachability and shows or hides the offline banner to match.
        updateInternetConnectionInfo();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    @Override
    public void onTerminalMapClick(Bundle bundle) {
        // Routes the terminal map action and its bundle through the location permission check.
        PermissionUtils.checkForLocationPermission(this, "com.aa.android.action.terminal_maps", bundle);
    }

    @Deprecated
    private void continueWithLoginAndRefreshUI() {
        // Renders once with the stored user, then clears the logged-in flag when stay-logged-in is
        // off. It then either logs in again and renders in both the success and failure callbacks,
        // or renders at once.
        final AAUser currentUser = AAUser.getCurrentUser();
        refreshUI(currentUser);

        // If stay logged in isn't checked, we clear the logged in flag.
        if (!AAUser.stayLoggedIn()) {
            // saveSilently persists the cleared flag. canAutoLogin and needsRelogin then decide
            // whether a new login request is sent.
            currentUser.setIsLoggedIn(false);
            currentUser.saveSilently();
        }

        if (currentUser.canAutoLogin() && currentUser.needsRelogin()) {
            UserLoginInfo loginUserAuth = new UserLoginInfo(currentUser);
            LoginApi.login(loginUserAuth, new LoginRequestListener() {
                @Override
                protected void onLoginSuccess(AAUser user) {
                    // The login event and action are published only when the returned user reports
                    // logged in. The UI is refreshed either way.
                    if (user.isLoggedIn()) {
                        mAnalyticsEventUtils.publish(new Event.Analytics.Action(
                                "com.aa.android.event.login", null));
                        AAnalytics.trackAction(HomeActivity.this, R.string.action_loginSuccessful);
                    }
                    refreshUI(AAUser.getCurrentUser());
                }

                @Override
                public void onSuccess(AAUser user) {
                    // Forwards to onLoginSuccess so both success callbacks share the same
                    // handling.
                    onLoginSuccess(user);
                }

                @Override
                public void onAARequestFailure(AAError error) {
                    // Shows the error text as a long toast, then renders with whatever user is
                    // current after the failed attempt.
                    Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    refreshUI(AAUser.getCurrentUser());
                }
            });
        } else {
            refreshUI(AAUser.getCurrentUser());
        }
    }

    /**
     * The full refresh path. It renders with the data at hand and starts the spinner, then asks
     * ReservationListManager for reservations. Results come back through onDataSuccess, onError or
     * onLoginRequired, with this activity as listener.
     */
    private void refreshUI() {
        AAUser currentUser = AAUser.getCurrentUser();
        refreshUI(currentUser);

        startRefresh();

        boolean refresh = false;

        if (currentUser.isLoggedIn()) {

            //check need refresh or not
            if (GlobalData.ifNeedRefreshOnHomeScreen()) {
                GlobalData.setNeedRefreshOnHomeScreen(false);
                refresh = true;
            }

            if (refresh) {
                // The schedule change state is reset against the current list before the
                // network-only reload replaces it.
                mScheduleChangeViewModel = ViewModelProviders.of(this).get(ScheduleChangeViewModel.class);
                mScheduleChangeViewModel.resetScheduleChangeViewState(ReservationListManager.getInstance().getReservationList().getReservationList());
                ReservationListManager.getInstance().retrieveNetworkOnlyReservationList(this, currentUser);
            } else {
                // Without a pending refresh, a logged-in user gets a cache-allowed retrieval.
                // Guests in the else branch get the guest list within 72 hours, also allowing
                // cache.
                ReservationListManager.getInstance().retrieveAllowCacheReservationList(this, currentUser);
            }

        } else {
            ReservationListManager.getInstance().retrieveGuestOnlyReservationListAllowCacheWithin72Hours(this);
        }

        // Checks Play Services and refreshes the fake clock overlay on every full refresh.
        GooglePlayServicesHelper.checkPlayServices(this);

        updateFakeNowTimeDisplay();

        ReservationManager.getInstance().update();

        // The 350 ms delay gives layout time to settle before smoothScrollTo. The isFinishing
        // check skips the scroll if the activity is closing in the meantime.
        if (scrollToTop) {
            scrollToTop = false;
            AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mBinding.homeMainScrollview.smoothScrollTo(0, 0);
                    }
                }
            }, 350);
        }
    }

    /**
     * A helper method for consistent call to {@link SwipeRefreshLayout#setRefreshing(boolean)} to start it.
     */
    protected void startRefresh() {
        // Starts the spinner only if it is not already running, so repeated status events do not
        // restart it.
        if (!mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
    }

    protected void endRefresh() {
        // Posts to the UI thread because data callbacks may arrive on another thread. After
        // stopping the spinner, it schedules a screenshot save.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.swipeRefreshLayout.setRefreshing(false);
                saveScreenshotIfNeeded();
            }
        });
    }

    private void saveScreenshotIfNeeded() {
        // After a one-second delay on a background handler, it stores a blurred screenshot for the
        // current orientation if the cached one for that orientation has expired. Any exception is
        // swallowed, as the existing comment states.
        AAExecutors.newBackgroundHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ScreenshotBackgroundImageCache cache = CacheManager.openScreenShotImageCache(HomeActivity.this);
                    // The orientation is the cache key, so portrait and landscape keep separate
                    // screenshots and expiry checks.
                    if (cache.isCacheExpired(getResources().getConfiguration().orientation)) {
                        cache.put(getResources().getConfiguration().orientation,
                                ViewUtils.createScreenshotBlurryBackground(getWindow(), R.color.screenshot_color_filter));
                    }
                } catch (Exception ignore) {
                    // the cached screenshot is optional, so failures are ignored
                }
            }
        }, 1000);
    }

    @Override
    public void onError(AAError error) {
        endRefresh();
        // A NO_NETWORK error shows the offline banner instead of a dialog. Every other error type
        // shows a dialog. The spinner stops in both cases.
        if (error.getErrorType() == AAError.ErrorType.NO_NETWORK) {
            updateInternetConnectionInfo();
        } else {
            getDialogs().show(error);
        }
    }

    @Override
    public AASpicyManager getSpicyManager() {
        return AASpicyUtils.getSpicy(this);
    }

    @Override
    public void onLoginRequired() {
        // Stops the spinner, then shows the login dialog. After a successful login, doRefresh
        // reloads reservations from the network.
        endRefresh();
        getDialogs().showLoginDialog(new Runnable() {
            @Override
            public void run() {
                doRefresh();
            }
        });
    }

    @Override
    public void onDataSuccess(StatusEvent status, ReservationList reservationList) {
        // Partial statuses only drive the spinner through handleStatus. A finished status also
        // stores and renders the list and, unless a widget is open, sends home analytics.
        if (status.isFinished()) {
            endRefresh();
            updateReservationList(reservationList);

            if (!mIsInWidget) {
                sendAnalytics(reservationList);
            }
        }

        handleStatus(status);
    }

    private void handleStatus(StatusEvent status) {
        // Moves to the UI thread, since the swipe layout may be touched only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleStatusEvents(status);
            }
        });
    }

    public void handleStatusEvents(StatusEvent status) {
        // IN_PROGRESS, START_REFRESHING and STALE_REFRESHING show the spinner. FINISHED and
        // FINISHED_FROM_CACHE hide it. Any status not listed does nothing.
        switch (status) {
        case IN_PROGRESS:
            startRefresh();
            break;
        case FINISHED:
        case FINISHED_FROM_CACHE:
            endRefresh();
            break;
        case START_REFRESHING:
            startRefresh();
            break;
        case STALE_REFRESHING:
            startRefresh();
            break;
        }
    }

    private void updateReservationList(ReservationList reservationList) {
        // Stores the list. The render path through refreshUI(AAUser) then reloads mReservationList
        // from ReservationListManager before drawing.
        mReservationList = reservationList;
        // ReservationList might be retrieved from background thread - we want to update the UI from the UI thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Renders directly on the main thread and posts to it otherwise, so views are touched
            // only from the UI thread.
            updateReservationListOnHomeScreen();
        } else {
            updateReservationListOnHomeScreenViaUIThread();
        }
    }

    /**
     * Public entry point that posts a render of the stored reservation list to the UI thread.
     */
    public void updateReservationListOnHomeScreenViaUIThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateReservationListOnHomeScreen();
            }
        });
    }

    private void updateReservationListOnHomeScreen() {
        AAUser currentUser = AAUser.getCurrentUser();
        refreshUI(currentUser);
    }

    private View mFakeNowTimeLayout;
    private TextView mFakeNowTimeView;

    /**
     * The overlay is inflated lazily the first time a faked current time is active and kept
     * afterward. It is hidden, not removed, when faking stops.
     */
    private void updateFakeNowTimeDisplay() {
        if (AADateTimeUtils.isFakeNowTime()) {
            ViewGroup parent = (ViewGroup) findViewById(R.id.content_frame);

            if (mFakeNowTimeLayout == null) {
                mFakeNowTimeLayout = getLayoutInflater().inflate(R.layout.fake_time_view, parent, false);
                mFakeNowTimeView = (TextView) mFakeNowTimeLayout.findViewById(R.id.time);
                parent.addView(mFakeNowTimeLayout);
            }

            mFakeNowTimeLayout.setVisibility(View.VISIBLE);
            // Brought to the front on every update so views added later to content_frame do not
            // cover it.
            parent.bringChildToFront(mFakeNowTimeLayout);
            DateTime now = AADateTimeUtils.now();
            // Shows the faked now as weekday, month, day, year, 12-hour time and zone offset.
            mFakeNowTimeView.setText(AADateTimeUtils.formatDate(now, "EEE, MMM d, yyyy h:mma Z"));
        } else if (mFakeNowTimeLayout != null) {
            mFakeNowTimeLayout.setVisibility(View.GONE);
        }
    }

    private class LocusListener extends Locus.SimpleListener {
        @Override
        public void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> airportVenues) {
            final AAUser currentUser = AAUser.getCurrentUser();
            // Venues arriving trigger a render for logged-in users only; guests are not rerendered
            // on this event.
            if (currentUser.isLoggedIn()) {
                refreshUI(currentUser);
            }
        }
    }

    /**
     * Picks a strip color and status text from the member tier. A logged-out user gets cleared
     * text fields and the primary color. Primary doubles as "no tier color", so the strip is
     * hidden whenever it is chosen.
     */
    private void updateAAdvantageAccountStatus(AAUser currentUser) {
        @ColorRes int colorResource;
        @StringRes int statusStringId;

        boolean isLoggedIn = currentUser.isLoggedIn();
        if (isLoggedIn) {
            AAdvantageData aaData = currentUser.getAAData();
            if (aaData != null && aaData.getStatus() != null) {
                // The default case is written first but still catches only tiers not named in the
                // later cases. Missing data or a missing status falls to the plain member label in
                // the else branch.
                switch (aaData.getStatus()) {
                default:
                    colorResource = R.color.primary;
                    statusStringId = R.string.aadvantage_member;
                    break;
                case PLATINUM:
                    colorResource = R.color.home_aadvantage_platinum;
                    statusStringId = R.string.aadvantage_platinum;
                    break;
                case PLATINUM_PRO:
                    colorResource = R.color.home_aadvantage_platinum_pro;
                    statusStringId = R.string.aadvantage_platinum_pro;
                    break;
                case GOLD:
                    colorResource = R.color.home_aadvantage_gold;
                    statusStringId = R.string.aadvantage_gold;
                    break;
                case EXECUTIVE_PLATINUM:
                    colorResource = R.color.home_aadvantage_executive_platinum;
                    statusStringId = R.string.aadvantage_execplat;
                    break;
                case CONCIERGEKEY:
                    colorResource = R.color.home_aadvantage_concierge_key;
                    statusStringId = R.string.aadvantage_conciergekey;
                    break;
                }
            } else {
                colorResource = R.color.primary;
                statusStringId = R.string.aadvantage_member;
            }

            updateAAdvantageStatusText(aaData, statusStringId);
        } else {
            // empty out aadvantage text fields if not logged in to avoid showing previous login data
            mBinding.homeContent.homeAadvantage.aadvantageName.setText(null);
            // Clearing the name, status and mileage prevents a previous session's values from
            // lingering on screen after logout.
            mBinding.homeContent.homeAadvantage.aadvantageStatus.setText(null);
            mBinding.homeContent.homeAadvantage.aadvantageMileage.setText(null);
            colorResource = R.color.primary;
        }

        int color = ContextCompat.getColor(this, colorResource);
        View accountColorStrip = mBinding.homeContent.homeAadvantage.aadvantageColorStrip;
        // Example: GOLD selects home_aadvantage_gold, so the strip is shown and filled with that
        // color. A plain member or a logged-out user keeps primary, and the strip is hidden.
        if (colorResource == R.color.primary) {
            accountColorStrip.setVisibility(View.GONE);
        } else {
            accountColorStrip.setVisibility(View.VISIBLE);
            accountColorStrip.setBackgroundColor(color);
        }

        // Resets the translucent status bar color to 0 after every account update.
        ViewUtils.setTranslucentStatusBarColor(this, 0);
    }

    private void updateAAdvantageStatusText(AAdvantageData aaData, @StringRes int statusStringId) {
        // Without member data, the name stays empty and the mileage shows 0, so the fields are
        // still filled consistently.
        int mileageBalance = 0;
        String name = "";
        if (aaData != null) {
            mileageBalance = aaData.getTotalAwardMileage();
            name = aaData.getNameProperCase();
        }

        // Joins the label from AppStringsManager under mileageBalanceLabel with the balance
        // formatted by AATextUtils.commaString, as label, colon, space, number. Locale.US fixes
        // the pattern's formatting.
        String mileageBalanceText = String.format(Locale.US, "%s: %s", AppStringsManager.getAppString("mileageBalanceLabel"), AATextUtils.commaString(mileageBalance));

        // Fill in TextViews
        mBinding.homeContent.homeAadvantage.aadvantageName.setText(name);
        mBinding.homeContent.homeAadvantage.aadvantageStatus.setText(getString(statusStringId));
        mBinding.homeContent.homeAadvantage.aadvantageMileage.setText(mileageBalanceText);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {

        // The check-in manager gets the first chance at the result. If it declines, codes 801 and
        // 802 reload reservations for result codes 1 or 900, and other codes go to the base class.
        // The blocks below run whatever happens here.
        if (!mCheckInManager.handleActivityResult(reqCode, resCode, data)) {
            switch (reqCode) {
            case 801:
            case 802:
                if (resCode == 1 || resCode == 900) {
                    doRefresh();
                }
                break;
            default:
                super.onActivityResult(reqCode, resCode, data);
                break;
            }
        }

        // Order matters: the booking model, then the flight search rules, then 7500 and 824 may
        // each consume the result and return before the later blocks run.
        if (mBookingSearchViewModel != null && mBookingSearchViewModel.handleActivityResult(reqCode, resCode, data)) {
            return;
        } else if (mFlightSearchViewModel != null && (reqCode == 821) && (resCode == 0)) {
            closeWidget(true);
            return;
        } else if (mFlightSearchViewModel != null && mFlightSearchViewModel.handleActivityResult(reqCode, resCode, data)) {
            return;
        } else if (reqCode == 7500) { // booking
            // A successful booking result is only stored here. onResume runs after this method and
            // shows the finish page dialog.
            if (data != null && resCode == RESULT_OK) {
                mActivityResultIntentData = data;
            }
            return;
        } else if (reqCode == 824 && data != null && data.getBooleanExtra("com.aa.android.need_refresh_on_home", false)) {
            doRefresh();
            return;
        }

        // Request 1 carries a picked image. Its file path is read from the _data column and
        // attached to a beta feedback email.
        if (reqCode == 1 && resCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {"_data"};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            // moveToFirst returns false when the query has no rows, so no email is sent. The
            // cursor is closed in both cases.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);

                AAShareUtils.sendEmail(getString(R.string.beta_email_to), mHomeActionDrawerHelper.generateBetaEmailTitle(), "", picturePath);
            }
            cursor.close();
            return;
        }

        // After request 807 succeeds, cached data for the same PNR and requester name replaces
        // mReservation, and check-in resumes on the next segment still eligible. Nothing happens
        // if either lookup returns null.
        if (reqCode == 807 && resCode == RESULT_OK && mReservation != null) {
            TravelerData traveler = mReservation.getRequesterTraveler();
            mReservation = ReservationManager.getInstance().getFlightDataFromCache(mReservation.getPnr(),
                    traveler.getFirstName(), traveler.getLastName());
            SegmentData segmentData = mReservation != null ? mReservation.getNextValidCheckinEligibleSegment() : null;
            if (segmentData != null) {
                checkIn(mReservation, segmentData, mReservation.getRequesterTraveler());
            }
        }

        // Request 827 shows a confirmation dialog for result code 0 and an error modal for result
        // code 1. Other result codes show nothing.
        if (reqCode == 827) {
            if (resCode == 0) {
                new AuctionConfirmDialog().show(getSupportFragmentManager().beginTransaction(), "AUCTION_CONFIRM");
            } else if (resCode == 1) {
                AAModalDialogFragment.Builder builder = new AAModalDialogFragment.Builder(this);
                builder.withIcon(MwsIconType.ALERT)
                        .withTitle("Our system is having trouble")
                        .withMessage("Please try again or come back later.")
                        .setIsCancelable(true);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                AAModalDialogFragment dialog = builder.build();
                dialog.show(ft, "AUCTION_ERROR");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a widget is open, its listener may consume back. If there is no listener or it
        // declines, the widget closes with animation. Outside a widget, the base class handles
        // back first, then the home check-in manager instance is destroyed.
        if (mIsInWidget) {
            if (mCardViewListener == null || !mCardViewListener.onBackPressed()) {
                closeWidget();
            }
        } else {
            super.onBackPressed();
            CheckInManager.destroyInstance("com.aa.android.checkin.home");
        }
    }

    @Override
    protected void onUpPressed() {
        // Mirrors onBackPressed for up navigation, except that no check-in manager instance is
        // destroyed here.
        if (mIsInWidget) {
            if (mCardViewListener == null || !mCardViewListener.onUpPressed()) {
                closeWidget();
            }
        } else {
            super.onUpPressed();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Negative indexes are not written, so restoring falls back to the NO_WIDGET default.
        if (mLastWidgetIndex >= 0) {
            outState.putInt(LAST_WIDGET, mLastWidgetIndex);
        }
        if (mOverrideWidgetIndex >= 0) {
            outState.putInt(OVERRIDE_WIDGET_INDEX, mOverrideWidgetIndex);
        }

        super.onSaveInstanceState(outState);
    }

    // This gets called when the swipe refresh is used to do a pull-to-refresh
    @Override
    public void doRefresh() {
        // Pull-to-refresh always goes to the network. Logged-in users also refresh the travel cue
        // reservation, and guests get their reservations within 72 hours. A callout recheck is
        // requested as well.
        AAUser currentUser = AAUser.getCurrentUser();
        if (currentUser.isLoggedIn()) {
            ReservationListManager.getInstance().retrieveNetworkOnlyReservationListAndTravelCueReservation(this, currentUser);
        } else {
            ReservationListManager.getInstance().retrieveGuestOnlyReservationListNetworkOnlyWithin72Hours(this);
        }
        mHomeViewModel.updateRefreshStatus(CalloutViewModel.CalloutRefreshStatus.REQUEST);
    }

    @Override
    public void onTravelCueChanged(@NonNull TravelCue travelCue) {
        // The first cue is only stored. A later cue that differs rebuilds the flight rows before
        // it is stored. The travel cue view is updated in every case, including for an equal cue.
        if (mTravelCue == null) {
            mTravelCue = travelCue;
        } else if (!mTravelCue.equals(travelCue)) {
            updateFlights(travelCue);
            mTravelCue = travelCue;
        }

        updateTravelCue(travelCue);
    }

    /**
     * Fragment of the open widget that may consume back and up. startWidgetSwitch assigns it.
     */
    private CardviewListener mCardViewListener;
    /**
     * Shared instance keyed by com.aa.android.checkin.home. onBackPressed destroys that keyed
     * instance when the user leaves the screen.
     */
    private CheckInManager mCheckInManager;

    /**
     * Creates the home check-in manager with a listener that publishes analytics on successful
     * check-in and stops the spinner. It also reloads reservations before handing a refreshed
     * reservation back, patches updated flight details into the list, and starts the lfbu action
     * with its bundle.
     */
    private void setupManagers(final HomeActivity context) {
        mCheckInManager = CheckInManager
                .getInstance("com.aa.android.checkin.home", HomeActivity.this,
                        new CheckInManager.CheckInManagerListener() {
                            @Override
                            public void onCheckInComplete(boolean success) {
                                if (success) {
                                    Map extras = new HashMap<>();
                                    extras.put("checkin_from", "home");
                                    mAnalyticsEventUtils.publish(new Event.Analytics.Action(
                                            "com.aa.android.event.checkin_complete", extras));
                                }
                                endRefresh();
                            }

                            @Override
                            public void reloadReservation(final String firstName, final String lastName,
                                    final String recordLocator,
                                    final CheckInManager.OnReservationFinishedReloadingListener
                                            onFinishedRefreshingListener) {
                                final AAUser currentUser = AAUser.getCurrentUser();

                                startRefresh();

                                // A dedicated listener tells the manager about the reloaded
                                // reservation, then forwards every callback to the activity, so
                                // the home screen renders the new list too.
                                DataListener<ReservationList> listener = new DataListener<ReservationList>() {
                                    @Override
                                    public void onDataSuccess(StatusEvent status, ReservationList reservationList) {
                                        if (status.isFinished()) {
                                            FlightData reservation =
                                                    ReservationManager.getInstance()
                                                            .getFlightDataFromCache(recordLocator, firstName,
                                                                    lastName);

                                            endRefresh();

                                            // The manager is notified only when the reservation
                                            // can still be found in cache after the reload.
                                            if (onFinishedRefreshingListener != null && reservation != null) {
                                                onFinishedRefreshingListener.onFinishedReloading(reservation);
                                            }
                                        }
                                        context.onDataSuccess(status, reservationList);
                                    }

                                    @Override
                                    public void onLoginRequired() {
                                        endRefresh();
                                        context.onLoginRequired();
                                    }

                                    @Override
                                    public void onError(AAError error) {
                                        endRefresh();
                                        context.onError(error);
                                    }

                                    @Override
                                    public AASpicyManager getSpicyManager() {
                                        return context.getSpicyManager();
                                    }
                                };

                                // Reloads may come from cache here, unlike pull-to-refresh: the
                                // normal list for logged-in users, or the guest list within 72
                                // hours.
                                if (currentUser.isLoggedIn()) {
                                    ReservationListManager.getInstance().retrieveAllowCacheReservationList(listener, AAUser.getCurrentUser());
                                } else {
                                    ReservationListManager.getInstance().retrieveGuestOnlyReservationListAllowCacheWithin72Hours(listener);
                                }
                            }

                            @Override
                            public void refreshFlightDetails(FlightData reservation) {
                                final AAUser currentUser = AAUser.getCurrentUser();
                                // Replaces the matching reservation's flight data and the cached
                                // copy before rerendering, so the rows show the new details.
                                updateFlightDataInList(currentUser, reservation);
                                refreshUI(currentUser);
                            }

                            @Override
                            public void proceedToLfbu(EligibleOffer mLfbuOffer, FlightData mReservation,
                                    SegmentData mSegment, TravelerData mTraveler, boolean hasSeatMap) {
                                // Packs the offer, reservation, segment, traveler and seat map
                                // flag under the keys the lfbu screen reads. Request code 784
                                // travels in the same bundle.
                                Bundle lfbuArgs = new Bundle();
                                lfbuArgs.putParcelable("lfbu_offer", mLfbuOffer);
                                lfbuArgs.putParcelable("com.aa.android.flight_data", mReservation);
                                lfbuArgs.putParcelable("com.aa.android.segment_data", mSegment);
                                lfbuArgs.putParcelable("com.aa.android.traveler", mTraveler);
                                lfbuArgs.putBoolean("com.aa.android.show_seat_map", hasSeatMap);

                                lfbuArgs.putInt("com.aa.android.request_code", 784);
                                EventsUtils.get().startActivity("com.aa.android.action.lfbu", lfbuArgs);
                            }
                        });

    }

    /**
     * Sets up the views for the main page controls.
     */
    private void setControlInstances() {
        // The spinner color is set once, and a pull gesture always calls doRefresh.
        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.american_blue));
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        mBinding.homeContent.homeAadvantage.aadvantageCardChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users open the account screen; a tap from a guest does nothing.
                if (AAUser.getCurrentUser().isLoggedIn()) {
                    Intent intent = new MyAccountActivity.IntentBuilder(HomeActivity.this).toView().build();
                    startActivity(intent);
                }
            }
        });

        mBinding.homeContent.homeGrabFood.homeGrabFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrabBanner.bannerClicked(mBinding.homeContent.homeGrabFood.grabBanner);
            }
        });

        mBinding.internetConnectionContent.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes isDismissed = true, which hides the offline banner even while offline.
                // The next call with false, such as a connectivity change, can show it again.
                updateInternetConnectionInfo(true);
            }
        });
        setupWidget();
    }

    /**
     * Sets up the widget fragments
     */
    private void setupWidget() {
        // The three widget fragments are placed here, once per creation. The view models are
        // created alongside them, because handleActionItem and onActivityResult call into them
        // before any widget is opened. Book flights alone gets a secondary action.
        mFlightSearchViewModel = ViewModelProviders.of(this).get(FlightSearchViewModel.class);
        setupWidgetFragment("com.aa.android.action.flight_schedule_picker", R.string.flight_status, R.id.home_widget1, null);

        mReservationSearchViewModel = ViewModelProviders.of(this).get(ReservationSearchViewModel.class);
        mBookingSearchViewModel = ViewModelProviders.of(this).get(BookingSearchViewModel.class);
        setupWidgetFragment("com.aa.android.action.reservation_search", R.string.find_trip, R.id.home_widget2, null);

        setupWidgetFragment("com.aa.android.action.book_flights", R.string.Book_flights, R.id.home_widget3, "com.aa.android.action.booking_bridged_webview");
    }

    /**
     * Builds a WidgetFragment with title, card view type 1, main action and optional secondary
     * action. It is placed in the container under the main action string as its tag, which is the
     * tag getWidgetFragmentTag later looks up.
     */
    private void setupWidgetFragment(String fragmentAction, @StringRes int actionStringId, @IdRes int containerId, String secondaryAction) {
        String actionString = getString(actionStringId);

        Bundle args = new Bundle();
        args.putString("com.aa.android.title", actionString);
        args.putInt("com.aa.android.card_view_type", 1);
        args.putString("com.aa.android.bundle_action", fragmentAction);
        args.putString("com.aa.android.bundle_secondary_action", secondaryAction);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction cardViewTransaction = manager.beginTransaction();
        WidgetFragment widgetFragment = new WidgetFragment();
        widgetFragment.setArguments(args);

        if (!widgetFragment.isAdded()) {
            // replace removes whatever fragment the container already holds, including one
            // restored after recreation, so each container keeps a single widget fragment.
            cardViewTransaction.replace(containerId, widgetFragment, fragmentAction);
        }
        cardViewTransaction.commit();
        cardViewTransaction.show(widgetFragment);
    }

    /**
     * The render pass shared by every refresh path. It reloads mReservationList, updates the ad
     * banner for the travel cue reservation, shows the member card by login state, rebuilds the
     * flights, updates the account header and offline banner, and logs the layout.
     */
    private void refreshUI(AAUser currentUser) {
        // Card visibility reads the login state from AAUser.getCurrentUser(), while the ad banner
        // and the app bar use the user passed in.
        boolean isLoggedIn = AAUser.getCurrentUser().isLoggedIn();
        updateReservationList();
        Reservation travelCuereservation = mReservationList.getTravelCueReservation();
        updateCitiAdBanner(currentUser, travelCuereservation);

        if (isLoggedIn) {
            mBinding.homeContent.homeAadvantage.aadvantageCard.setVisibility(View.VISIBLE);
        } else {
            mBinding.homeContent.homeAadvantage.aadvantageCard.setVisibility(View.GONE);
        }
        updateFlights();
        updateAppBar(currentUser);
        this.mTealeafActions.logScreenLayout();
    }

    private void updateCitiAdBanner(final AAUser currentUser, Reservation travelCuereservation) {
        // The view model decides visibility. When the banner is shown, a click opens the banner's
        // mobile link in the web view with a header and loading spinner, and does nothing if the
        // link or its value is missing.
        if (mHomeViewModel.showCitiAdBanner(currentUser, travelCuereservation)) {
            mBinding.homeContent.citiAdBannerView.setVisibility(View.VISIBLE);
            final MobileLinkHolder holder = MobileLinksManager.getMobileLinkHolder(MobileLink.CITI_HOME);
            mBinding.homeContent.citiAdBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder != null) {
                        String uriStr = holder.getStringValue();
                        if (uriStr != null) {
                            Uri.Builder builder = Uri.parse(uriStr).buildUpon();
                            Bundle args = new Bundle();
                            args.putString("com.aa.android.uri", builder.build().toString());
                            args.putBoolean("com.aa.android.display_webview_header", true);
                            args.putString("com.aa.android.webview_header", "American");
                            args.putBoolean("com.aa.android.show_loading_spinner", true);
                            EventsUtils.get().startActivity("com.aa.android.action.webview", args);
                        }
                    }
                }
            });
        } else {
            mBinding.homeContent.citiAdBannerView.setVisibility(View.GONE);
        }
    }

    private void updateAppBar(AAUser currentUser) {
        updateAAdvantageAccountStatus(currentUser);
        updateInternetConnectionInfo();
    }

    @Override
    public void setupActionItem(MenuItem item, View actionView) {

    }

    private void updateFlights() {
        // Builds a fresh cue from the current list and replaces mTravelCue before rendering, so
        // later onTravelCueChanged comparisons use it.
        this.mTravelCue = RelevancyManager.createCurrentTravelCue(this, mReservationList);
        updateFlights(mTravelCue);
    }

    private void updateFlights(TravelCue travelCue) {
        updateTravelCue(travelCue);
        updateFlightRows(travelCue);
    }

    private void updateTravelCue(TravelCue travelCue) {
        mBinding.homeContent.travelCue.updateInfo(travelCue);
    }

    /**
     * With reservations present, the relevant one may be pulled out of the list into the next-trip
     * banner, and the rest become rows in laterTripsLayout. Without reservations, only the home
     * layout is reset and the rows are hidden.
     */
    private TravelCue updateFlightRows(TravelCue travelCue) {
        ReservationList reservationList = travelCue.getReservationList();

        boolean hasReservations = reservationList != null && !reservationList.getReservationList().isEmpty();
        boolean showNextReservation = false;

        if (hasReservations) {
            mBinding.homeContent.laterTripsLayout.setVisibility(View.VISIBLE);

            FlightData reservation = travelCue.getRelevantReservation();
            if (reservation != null) {
                // Example: state 1 with the reservation not hidden keeps it in the list and shows
                // no banner. Any other state removes it and fills the banner. State 1 with
                // hideRelevantReservation true removes it but shows no banner.
                if ((travelCue.getState() != 1)
                        || travelCue.hideRelevantReservation()) {
                    reservationList.removeTravelCueReservation();
                }

                if (travelCue.getState() != 1) {
                    showNextReservation = true;
                    populateNextReservation(travelCue, mBinding.homeContent.homeNextReservationLayout);
                }
            }

            updateHomeLayout(travelCue, showNextReservation);

            List<Reservation> reservations = reservationList.getReservationList();
            int totalReservations = reservationList.getCount();

            // Child views are reused only when their number equals the new count, and each row is
            // then repopulated in place. For example, 3 children and 2 reservations clear all
            // rows, and two new rows are added at indexes 0 and 1.
            if (mBinding.homeContent.laterTripsLayout.getChildCount() != totalReservations) {
                mBinding.homeContent.laterTripsLayout.removeAllViews();
            }

            // After the relevant reservation has been removed, an empty list hides the card that
            // updateHomeLayout may just have shown.
            if (totalReservations == 0) {
                mBinding.homeContent.laterTripsCardview.setVisibility(View.GONE);
            }

            for (int i = 0; i < totalReservations; i++) {
                View child = mBinding.homeContent.laterTripsLayout.getChildAt(i);
                View newView = getReservationBannerRow(reservations.get(i), child);

                if (child == null) {
                    mBinding.homeContent.laterTripsLayout.addView(newView, i);
                }
            }
        } else {
            // No reservations: the next-trip banner and card are hidden, and the rows layout is
            // hidden too.
            updateHomeLayout(travelCue, false);
            mBinding.homeContent.laterTripsLayout.setVisibility(View.GONE);
        }

        return travelCue;
    }

    private void updateInternetConnectionInfo() {
        updateInternetConnectionInfo(false);
    }

    private void updateInternetConnectionInfo(boolean isDismissed) {
        // The banner shows only when it was not dismissed and the network is unreachable. While it
        // is visible, the status bar and the feature actions view use the primary color; otherwise
        // both are reset.
        if (isDismissed || isConnectedToInternet()) {
            mBinding.internetConnectionContent.bannerContent.setVisibility(View.GONE);
            ViewUtils.setStatusBarColor(this, 0);
            mFeatureActionsView.setStatusBarColor(null);
        } else {
            mBinding.internetConnectionContent.bannerContent.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.primary);
            ViewUtils.setStatusBarColor(this, color);
            mFeatureActionsView.setStatusBarColor(color);
        }
    }

    private boolean isConnectedToInternet() {
        // Any status other than NOT_REACHABLE counts as connected.
        return ConnectivityManager.getInternetConnectionStatus(this) != ConnectivityManager.NetworkStatus.NOT_REACHABLE;
    }

    /**
     * Fills the next-trip banner and stores the relevant flight data in mReservation for the 807
     * result path. The check-in listener needs a requester traveler and the basic economy listener
     * needs flight data; each stays null otherwise.
     */
    private void populateNextReservation(TravelCue travelCue, NextReservationBannerView reservationBanner) {
        Reservation reservation = travelCue.getRelevantReservationEntry();
        reservationBanner.populateReservationRow(mTravelCue, reservation, true);

        FlightData data = travelCue.getRelevantReservation();
        mReservation = data;
        TravelerData requester = data != null ? data.getRequesterTraveler() : null;

        View.OnClickListener checkInListener = null;
        View.OnClickListener beClickListener = null;
        if (requester != null) {
            checkInListener = new CheckInButtonClickListener(requester);
        }

        if (data != null) {
            beClickListener = new BasicEconomyMessageClickListener(data.getBEInfo());
        }

        mBinding.homeContent.homeNextReservationLayout.refresh(travelCue, this, checkInListener, beClickListener);
    }

    private void updateHomeLayout(TravelCue travelCue, boolean showNextTrip) {
        // laterTripsLayout can be in two places in home screen --
        // in a CardView if we have both the next and later trip; or
        // directly in the main layout if we have later trips only.
        // So we need to remove it from its previous parent first.
        ViewGroup parent = (ViewGroup) mBinding.homeContent.laterTripsLayout.getParent();
        // The view is removed first because addView throws an IllegalStateException for a child
        // that already has a parent.
        if (parent != null) {
            parent.removeView(mBinding.homeContent.laterTripsLayout);
        }

        if (showNextTrip) {
            mBinding.homeContent.homeNextReservationLayout.setVisibility(View.VISIBLE);
            mBinding.homeContent.laterTripsCardview.setVisibility(View.VISIBLE);
            // Inside the card the rows get only middle dividers. Placed directly in the main
            // layout, they also get a divider before the first row.
            mBinding.homeContent.laterTripsLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mBinding.homeContent.laterTripsCardview.addView(mBinding.homeContent.laterTripsLayout);
        } else {
            mBinding.homeContent.homeNextReservationLayout.setVisibility(View.GONE);
            mBinding.homeContent.laterTripsCardview.setVisibility(View.GONE);
            mBinding.homeContent.laterTripsLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE);
            mBinding.homeContent.homeMainContentLayout.addView(mBinding.homeContent.laterTripsLayout);
        }

        // The food banner is evaluated again for the cue on every layout update.
        setupGrabButton(travelCue);
    }

    /**
     * Reuses the given child when there is one; otherwise it creates a new view, which the caller
     * adds. A reused child must be a ReservationBannerView for the cast to succeed.
     */
    private View getReservationBannerRow(Reservation reservation, View cachedView) {
        if (cachedView == null) {
            cachedView = new ReservationBannerView(this);
        }

        ReservationBannerView reservationBanner = (ReservationBannerView) cachedView;
        reservationBanner.populateRow(mTravelCue, reservation, false);

        return cachedView;
    }

    @Override
    public void onModelReceived(TargetModel mbox) {

        // Null models are ignored. Only the home button model is handled, and its enabled flag
        // shows or hides the caret.
        if (mbox == null) {
            return;
        }

        if (mbox.is(MBox.AADVANTAGE_HOME_BUTTON)) {
            if (mBinding.homeContent.homeAadvantage.aadvantageCaret != null) {
                ButtonModel button = (ButtonModel) mbox;
                mBinding.homeContent.homeAadvantage.aadvantageCaret.setVisibility(button.getEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Builds the map for the home screen state call: the bag tracking flag, ad analytics when the
     * banner is shown, a travel alert marker, the reservation count, reaccommodation details for
     * the travel cue reservation, and a check-in eligible event for the next trip.
     */
    private void sendAnalytics(ReservationList list) {
        Map<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("amr.track_bag_status", mBinding.homeContent.homeNextReservationLayout.isTrackYourBagsEnabled() ? "enabled" : "disabled");
        CitiAdBannerView banner = mBinding.homeContent.citiAdBannerView;

        if (mHomeViewModel.showCitiAdBanner(AAUser.getCurrentUser(), list.getTravelCueReservation())) {
            if (banner != null) {
                analyticsMap.putAll(banner.presentedAdAnalytics());
            }
        }

        TravelCue cue = RelevancyManager.createCurrentTravelCue(this, list);
        ReservationList listOfReservations = cue.getReservationList();
        boolean hasAlerts = false;
        if (listOfReservations != null && !listOfReservations.getReservationList().isEmpty()) {
            // Stops at the first reservation whose flight data has a travel alert, so one alert is
            // enough to add the marker.
            for (int i = 0; i < listOfReservations.getReservationList().size(); i++) {
                FlightData flightData = listOfReservations.getReservationList().get(i).getFlightData();

                if (flightData != null) {
                    hasAlerts = flightData.hasTravelAlert();
                    if (hasAlerts) {
                        break;
                    }
                }
            }
        }
        if (hasAlerts) {
            analyticsMap.put(getString(R.string.context_system_dialog_name), "travel alert");
        }
        analyticsMap.put(getString(R.string.context_reservation_count), ReservationListManager.getInstance().getReservationCount());

        if (list.getTravelCueReservation() != null) {
            FlightData flightData = list.getTravelCueReservation().getFlightData();
            // A reaccommodated trip reports the first segment's arrive status from the slice with
            // non-operating segments, uppercased. An IROP trip without that option reports
            // CANCELED, DELAYED or UNKNOWN from the first disrupted flight.
            if (flightData.hasReaccomOption()) {
                analyticsMap.put("amr.reaccom_process_status", "Accommodated");
                Slice nonOperatingSlice = ReaccomHelper.getSliceWithNonOperatingSegments(flightData);
                if (nonOperatingSlice != null && nonOperatingSlice.getSegments().size() > 0) {
                    String reaccomEventType = nonOperatingSlice.getFirstSegment().getArriveStatus().getDisplayName(AALibUtils.get().getContext()).toUpperCase();
                    analyticsMap.put("amr.reaccom_event_type", reaccomEventType);
                }
            } else if (flightData.hasIROPIndicator()) {
                analyticsMap.put("amr.reaccom_process_status", "UnaccommUnprocess");
                IROPIndicator indicator = flightData.getDisruptedFlights().get(0);
                FlightStatus status = indicator.getFlightStatus();
                if (status == FlightStatus.CANCELLED) {
                    analyticsMap.put("amr.reaccom_event_type", "CANCELED");
                } else if (status == FlightStatus.DELAYED) {
                    analyticsMap.put("amr.reaccom_event_type", "DELAYED");
                } else {
                    analyticsMap.put("amr.reaccom_event_type", "UNKNOWN");
                }
            }
        }

        FlightData nextTrip = cue.getRelevantReservation();
        if (nextTrip != null) {
            List<CheckInInfo> checkInInfoList = nextTrip.getCheckInData();
            if (checkInInfoList != null && !checkInInfoList.isEmpty()) {
                // Only the first check-in entry is examined, and an eligible status publishes the
                // event.
                if (checkInInfoList.get(0) != null) {
                    final CheckInInfo checkInInfo = checkInInfoList.get(0);
                    if (checkInInfo.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
                        mAnalyticsEventUtils.publish(new Event.Analytics.Action("com.aa.android.event.checkin_eligible", null));
                    }
                }
            }
        }

        AAnalytics.trackState(this, R.string.screen_home, analyticsMap);
    }

    private void updateFlightDataInList(AAUser currentUser, FlightData flightData) {
        // Matches the record locator against the PNR and replaces the first match only. The cache
        // is updated even when no reservation matches.
        List<Reservation> list = mReservationList.getReservationList();

        for (Reservation r : list) {
            if (r.getRecordLocator().equals(flightData.getPnr())) {
                r.setFlightData(flightData);
                break;
            }
        }
        ReservationManager.getInstance().updateReservationInCache(flightData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 202 with every permission granted opens gallery selection through the drawer
        // helper.
        if (PermissionUtils.areAllPermissionsGranted(this, permissions, grantResults, true) &&
                requestCode == 202) {
            mHomeActionDrawerHelper.selectImageFromGallery(this);
        }
    }

    @Override
    public void onTealeafLogLayout() {
        // Logs the current user and the best reservation from the list rendered last.
        mTealeafActions.logCurrentUserInfo().logBestReservation(mReservationList);
    }

    @Override
    public void displayCallout(@NotNull CalloutType calloutType, @NotNull CalloutMessageType messageType) {
        // Forwards incoming callouts to the provider registered for the travel cue area, so they
        // show there on the next callout check.
        airshipCalloutProvider.calloutReceived(calloutType, messageType);
    }

    @Override
    public int getListeningThread() {
        return 0;
    }

    /**
     * The reservation, segment and check-in-or-boarding choice come from the CheckInButtonTag on
     * the clicked view; the traveler is fixed when the listener is built. A shared PNR with
     * check-in shows the alternate check-in dialog with its URL. Otherwise the tap checks in or
     * opens the boarding pass.
     */
    private class CheckInButtonClickListener implements View.OnClickListener {
        private final TravelerData traveler;

        private CheckInButtonClickListener(TravelerData traveler) {
            this.traveler = traveler;
        }

        @Override
        public void onClick(View v) {
            CheckInButtonTag buttonTag = (CheckInButtonTag) v.getTag();
            boolean isCheckIn = buttonTag.isCheckin;
            FlightData reservation = buttonTag.reservation;
            SegmentData segment = buttonTag.segment;
            if (buttonTag.isSharesPnr) {
                if (isCheckIn) {
                    CheckInInfo checkInInfo = segment.getCheckInInfo();
                    getDialogs().show(checkInInfo.getAlternateCheckinInfo().getTitle(), checkInInfo.getAlternateCheckinInfo().getMessage(),
                            checkInInfo.getAlternateCheckinInfo().getUrl(), "OK", "Cancel");
                }

            } else {
                if (isCheckIn) {
                    checkIn(reservation, segment, traveler);
                } else {
                    // The shared manager is pointed at this activity before the boarding pass is
                    // opened, as checkIn does too.
                    mCheckInManager.setActivity(HomeActivity.this);
                    mCheckInManager.handleBoardingPassClick(reservation, segment, traveler);
                }
            }

        }
    }


    /**
     * Shows the boarding pass message dialog with the BEInfo captured when the banner was filled,
     * using the fragment class name as the tag.
     */
    private class BasicEconomyMessageClickListener implements View.OnClickListener {

        private final BEInfo beInfo;

        private BasicEconomyMessageClickListener(BEInfo beInfo) {
            this.beInfo = beInfo;
        }

        @Override
        public void onClick(View v) {
            final BoardingPassMessageDialogFragment fragment = new BoardingPassMessageDialogFragment();
            final Bundle args = new Bundle();
            args.putParcelable(BEInfo.TAG, beInfo);

            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
        }
    }

    private void checkIn(FlightData reservationData, SegmentData segmentData, TravelerData travelerData) {
        mCheckInManager.setActivity(this);
        mCheckInManager.checkIn(reservationData, segmentData, travelerData);
    }

    /**
     * Take reservation list from ReservationListManager.
     */
    private void updateReservationList() {
        // Prefers the list retrieved last, and falls back to the manager's stored list when
        // nothing has been retrieved yet.
        if (ReservationListManager.getInstance().getLastReservationList() == null) {
            mReservationList = ReservationListManager.getInstance().getReservationList();
        } else {
            mReservationList = ReservationListManager.getInstance().getLastReservationList();
        }
    }

    private void coachingNotificationCheck() {
        // When the flag is unset and notifications are off, the flag is saved on a background
        // handler and the prompt opens after 1750 ms. With notifications on, the flag stays unset,
        // so the check repeats on every start.
        if (!PreferencesHelper.getBoolean("Notification_Coaching_Screen_Shown", false)) {
            if (!NotificationUtils.isNotificationsEnabled(this)) {
                AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        PreferencesHelper.saveBoolean("Notification_Coaching_Screen_Shown", true);
                    }
                });

                // Show the notification prompt after a short delay
                AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventsUtils.get().startActivity("com.aa.android.action.notification_prompt", null);
                    }
                }, 1750);
            }
        }
    }

    @NotNull
    @Override
    public String getScreenName() {
        return "home_android";
    }

    /**
     * Overlays go into maintenanceContent. A maintenance outage fragment's visibility also shows
     * or hides the spacer under the home content.
     */
    private final OverlayFragment.OverlayFragmentOptions mOverlayFragmentOptions =
            new OverlayFragment.OverlayFragmentOptions() {

                @Override
                public ViewGroup getParentLayout() {
                    return mBinding.maintenanceContent;
                }

                @Override
                public void onVisibilityChanged(OverlayFragment fragment, boolean visible) {
                    if (fragment instanceof MaintenanceOutageFragment) {
                        mBinding.homeContentMaintenanceSpacer.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onFragmentHasSize() {

                }
            };

    /**
     * On REQUEST it refreshes the list, checks callouts and posts COMPLETE, which this observer
     * ignores, so one request runs one check.
     */
    private Observer<CalloutViewModel.CalloutRefreshStatus> mCalloutRefreshStatusObserver =
            new Observer<CalloutViewModel.CalloutRefreshStatus>() {
                @Override
                public void onChanged(CalloutViewModel.CalloutRefreshStatus refreshStatus) {
                    if (refreshStatus == CalloutViewModel.CalloutRefreshStatus.REQUEST) {
                        updateReservationList();

                        // The wrapper reads mReservationList when getData is called, not when the
                        // wrapper is built.
                        ViewComponentData<ReservationList> viewComponentData = new ViewComponentData<ReservationList>() {
                            @NotNull
                            @Override
                            public ReservationList getData() {
                                return mReservationList;
                            }
                        };

                        mHomeViewModel.checkForCallouts(viewComponentData, HomeActivity.this);
                        mHomeViewModel.updateRefreshStatus(CalloutViewModel.CalloutRefreshStatus.COMPLETE);
                    }
                }
            };

    /**
     * An empty model hides the callout and its spacer. Otherwise the spacer is hidden for
     * compulsory callouts and shown for the rest.
     */
    private Observer<CalloutModel> mTravelCueCalloutObserver = new Observer<CalloutModel>() {
        @Override
        public void onChanged(final CalloutModel calloutContentModel) {
            CalloutView callout = mBinding.homeContent.travelCueCallout;
            if (calloutContentModel.isEmpty()) {
                callout.setVisibility(View.GONE);
                mBinding.homeContent.travelCueCalloutBottomSpacer.setVisibility(View.GONE);
            } else {
                callout.setVisibility(View.VISIBLE);
                callout.updateContent(calloutContentModel);

                mBinding.homeContent.travelCueCalloutBottomSpacer.setVisibility(calloutContentModel.getCompulsory() ? View.GONE : View.VISIBLE);
            }
        }
    };

    private Observer<CalloutModel> mUpcomingTripsCalloutObserver = new Observer<CalloutModel>() {
        @Override
        public void onChanged(final CalloutModel calloutContentModel) {
            CalloutView callout = mBinding.homeContent.upcomingTripsCallout;
            // The spacer is hidden first and shown again only for a non-empty model.
            mBinding.homeContent.upcomingTripsCalloutBottomSpacer.setVisibility(View.GONE);

            if (calloutContentModel.isEmpty()) {
                callout.setVisibility(View.GONE);
            } else {
                callout.setVisibility(View.VISIBLE);
                callout.updateContent(calloutContentModel);

                mBinding.homeContent.upcomingTripsCalloutBottomSpacer.setVisibility(View.VISIBLE);
            }
        }
    };
}
