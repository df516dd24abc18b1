/*
 * Runs the home screen: it inflates the Home2Binding layout, gets the activity-scoped view models,
 * wires up callouts, pull-to-refresh, the notification bell and the maintenance overlay, then
 * routes incoming intents (deep links, SSO redirect codes, extras) to screens and actions. Three
 * widget panels (flight status, find trip, book flights) slide up over the main content.
 * startWidgetSwitch and leaveWidgetSwitch share lastWidgetIndex and isInWidget to track which
 * panel is open, and back and up presses go first to the open panel's CardviewListener. Results
 * from other activities are sent by request code to the travel cue fragment, the booking search
 * fragment, the flight search view model and the check-in flow manager. The check-in flow
 * manager's LiveData flags, together with travelCueViewModel.dataUpdated, decide when boarding
 * passes are shown automatically.
 */
package com.aa.android.home.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.aa.android.AApplication
import com.aa.android.BuildTypes
import com.aa.android.R
import com.aa.android.aabase.BuildConfig
import com.aa.android.aabase.util.AAShareUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.account.AccountActivity2
import com.aa.android.account.view.AAdvantageCardActivity
import com.aa.android.account.view.AAdvantageCardActivity2
import com.aa.android.auction.bannerprovider.AuctionCalloutProvider
import com.aa.android.auction.view.AuctionConfirmDialog
import com.aa.android.authentication.UserManager
import com.aa.android.bags.ui.GetOffKioskActivity
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel
import com.aa.android.booking.BookingSearchFragment
import com.aa.android.booking.BookingSearchViewModel
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.connectionExperience.ConnectionExperienceAccessPoint
import com.aa.android.connectionExperience.ConnectionExperienceV2
import com.aa.android.databinding.Home2Binding
import com.aa.android.deeplink.DeepLink
import com.aa.android.deeplink.DeepLinkManager
import com.aa.android.dr.ReaccomCalloutLocation
import com.aa.android.dr.ReaccomCalloutProvider
import com.aa.android.dynamic.view.DynamicContentFragment
import com.aa.android.entertainment.InFlightEntertainmentActivity
import com.aa.android.entertainment.access.isInFlight
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.feature.dynamiccontent.AAFeatureDynamicContent
import com.aa.android.feature.fly.AAFeatureGetOffKiosk
import com.aa.android.feature.fly.AAFeatureDorvoMex
import com.aa.android.feature.fly.AAFeatureRetrieveBoardingPass
import com.aa.android.feature.notifications.AAFeatureNotificationsPreferenceCenter
import com.aa.android.feature.notifications.AAFeaturePushNotificationPreferenceCenterForGuestUsers
import com.aa.android.feedback.BetaFeedbackHandler
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel
import com.aa.android.findtrip.viewModel.ReservationSearchViewModelContract
import com.aa.android.flightinfo.search.viewmodel.FlightSearchViewModel
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.home.v2.TravelCueFragment
import com.aa.android.home.v2.TravelCueViewModelV2
import com.aa.android.home.viewmodel.HomeInteractor
import com.aa.android.home.viewmodel.HomeViewModel
import com.aa.android.livechat.LiveChatHelper
import com.aa.android.model.AAError
import com.aa.android.model.GlobalData
import com.aa.android.model.MobileLinkHolder
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel
import com.aa.android.notifications.airship.AirshipCalloutProvider
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.overlay.view.MaintenanceOutageFragment
import com.aa.android.overlay.view.OverlayFragment
import com.aa.android.preferencecenter.view.PreferenceCenterViewModel
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.serveraction.model.ServerActionEmbeddableUi
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.cardview.listener.CardviewListener
import com.aa.android.ui.american.cardview.listener.WidgetParentListener
import com.aa.android.ui.american.cardview.view.WidgetFragment
import com.aa.android.util.BackgroundManager
import com.aa.android.util.AAExecutors
import com.aa.android.util.AAGuiUtils
import com.aa.android.util.AAViewAnimationUtils
import com.aa.android.util.FeatureActionsManager
import com.aa.android.util.HomeActionDrawerHelper
import com.aa.android.util.LocationPermissionResultHandler
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.NotificationUtils
import com.aa.android.util.ViewUtils
import com.aa.android.view.AAdvantageAccountLoginActivity
import com.aa.android.view.util.CheckInFlowManager
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.multimessage.view.createIconError
import com.aa.authentication2.sso.viewmodel.SsoViewModel
import com.aa.cache2.CacheProvider
import com.aa.cache2.scope.UserScope
import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions
import com.aa.data2.loyalty.sso.model.SsoResult
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import java.io.Serializable

/**
 * Implements the injector, widget, overlay, server-action, location-permission and feedback
 * callback interfaces, so that fragments and helpers can call back into this activity. The host
 * then decides which panel, overlay or flow reacts.
 */
@Suppress("TooManyFunctions", "SpreadOperator")
class HomeActivity :
    InFlightEntertainmentActivity(),
    HasSupportFragmentInjector,
    HomeInteractor,
    WidgetParentListener,
    OverlayFragment.OverlayFragmentListener,
    ServerActionUiParent,
    LocationPermissionResultHandler,
    BetaFeedbackHandler {

    private val TAG = "HomeActivity"

    lateinit var binding: Home2Binding

    /**
     * Bundle keys that onCreate reads back from savedInstanceState to restore lastWidgetIndex and
     * overrideWidgetIndex, falling back to NO_WIDGET when a key is absent.
     */
    private val LAST_WIDGET = "lastWidgetIndex"
    private val OVERRIDE_WIDGET_INDEX = "overrideWidgetIndex"

    /**
     * Length in milliseconds of the widget slide in and out and of the main container's return
     * animation; converted with toLong() wherever an animator needs it.
     */
    private val ANIMATION_DURATION = 400

    /**
     * Holds FLIGHT_STATUS, FIND_TRIP, BOOK_FLIGHTS or NO_WIDGET. startWidgetSwitch ignores a
     * request for the panel already recorded here and sets it once the animation is started.
     * leaveWidgetSwitch resets it to NO_WIDGET. closeWidget and onLocationPermissionsGranted read
     * it to find the current panel.
     */
    private var lastWidgetIndex = NO_WIDGET
    /**
     * Set from the home_activity_widget extra in onNewIntent and from saved state in onCreate;
     * NO_WIDGET when neither supplies a value.
     */
    private var overrideWidgetIndex = NO_WIDGET
    /**
     * True from the moment startWidgetSwitch commits to showing a panel until leaveWidgetSwitch
     * runs. Back and up handling, the z-order change on field focus, and onResume's reset of the
     * selected key action all branch on it.
     */
    private var isInWidget: Boolean = false
    /**
     * The open widget fragment, when it implements CardviewListener. onBackPressed and onUpPressed
     * ask it first, and only close the panel when it returns false or is null.
     */
    private var cardViewListener: CardviewListener? = null
    /**
     * Filled with the activity intent's extras as a side effect of looking up the FIND_TRIP tag.
     * startWidgetSwitch then hands them to the found fragment as its arguments.
     */
    private var actionExtras: Bundle? = null

    /**
     * Returned from supportFragmentInjector so that Dagger can inject fragments hosted here.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var homeActionDrawerHelper: HomeActionDrawerHelper

    @Inject
    lateinit var checkInFlowManager: CheckInFlowManager

    @Inject
    lateinit var cacheProvider: CacheProvider

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity reaches STARTED. Launched from launchFeedbackPhotoSelectionFlow.
     */
    lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * These three stay null until their panel is first opened. In onActionItemSelected and
     * openBookFlightsMenu the null test also decides whether the panel's WidgetFragment still has
     * to be created, so each of those two fragments is built once per activity instance.
     */
    var reservationSearchViewModel: ReservationSearchViewModelContract? = null
    var flightSearchViewModel: FlightSearchViewModel? = null
    var bookingSearchViewModel: BookingSearchViewModel? = null

    /**
     * The lateinit view models below are all assigned near the top of onCreate. Any observer or
     * handler that touches them earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var homeViewModel: HomeViewModel

    lateinit var travelCueViewModel: TravelCueViewModelV2

    lateinit var bagsViewModel: PrepaidBagsApiViewModel

    lateinit var ssoViewModel: SsoViewModel

    lateinit var preferenceCenterViewModel: PreferenceCenterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        setupBackgroundImage()
        super.onCreate(savedInstanceState)
        // Inflates without a parent and then hands the root to setContentView. Setting
        // lifecycleOwner lets LiveData expressions in the layout update while the activity is
        // active.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.home2, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // Lets content draw behind the system bars. Together with the transparent status bar set
        // further down, this gives the edge-to-edge home layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Starts the home container below the screen and slides it up; the same helper notifies
        // FeatureActionsManager when the slide ends.
        animateViewsIn()
        setupDynamicContent()
        // The inherited app bar and swipe layout are turned off, because this screen uses the
        // binding's own swipeRefreshLayout for pull-to-refresh.
        mAppBarLayout.visibility = View.GONE
        mSwipeLayout.isEnabled = false

        // ViewModelProvider with this activity as owner returns one instance per class, kept
        // across configuration changes, so repeated calls here and in the handlers share state.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        binding.viewModel = homeViewModel
        binding.homeInteractor = this

        travelCueViewModel = ViewModelProvider(this, viewModelFactory)[TravelCueViewModelV2::class.java]
        bagsViewModel = ViewModelProvider(this, viewModelFactory)[PrepaidBagsApiViewModel::class.java]
        ssoViewModel = ViewModelProvider(this, viewModelFactory)[SsoViewModel::class.java]
        preferenceCenterViewModel = ViewModelProvider(this, viewModelFactory)[PreferenceCenterViewModel::class.java]

        // Hosts the connection banner as Compose content, themed according to whether the
        // dark-mode feature flag is on.
        binding.homeContent2.connectionBannerComposable.setContent {
            AATheme(AAFeatureComposeDarkModeAllowed.enabled()) {
                ConnectionBannerContentSlot(this@HomeActivity)()
            }
        }

        // Must come after ssoViewModel is assigned: an SSO redirect code in the launch intent
        // starts a login, and the observer set up next reacts to its result.
        handleSsoIntent(intent)
        setupSsoResultObserver()
        observeBagsEligibility()

        setupCalloutProviders()
        setupSwipeToRefresh()
        setupNotificationCenter()

        FeatureActionsManager.notifyReady()

        //set status bar color transparent
        ViewUtils.setTranslucentStatusBarColor(this, 0)
        // Two sources drive the refresh spinner: isRefreshing here and loadingInProgress in
        // setupSwipeToRefresh. Whichever emits last decides whether it spins.
        travelCueViewModel.travelCueCallouts.observe(this) { calloutModel -> handleTravelCueCallout(calloutModel) }
        travelCueViewModel.isRefreshing.observe(this@HomeActivity) { loadingInProgress ->
            binding.swipeRefreshLayout.isRefreshing = loadingInProgress
        }

        // On recreation this restores which panel was open and any override, before the find-trip
        // extra below may open a panel.
        if (savedInstanceState != null) {
            lastWidgetIndex = savedInstanceState.getInt(LAST_WIDGET, NO_WIDGET)
            overrideWidgetIndex = savedInstanceState.getInt(OVERRIDE_WIDGET_INDEX, NO_WIDGET)
        }

        // Opens the Find Trip panel directly. Because getWidgetFragmentTag runs for FIND_TRIP, the
        // launch extras are also copied to that panel's fragment if it already exists.
        if (intent.getBooleanExtra("com.aa.android.display_find_trip_applink", false)) {
            startWidgetSwitch(FIND_TRIP)
        }

        // Shows a dialog with the first parsed error from the info-message extra. A title
        // containing "AAdvantageNumber" is swapped for the localized welcome string rather than
        // shown raw.
        if (intent.hasExtra("com.aa.android.infoMessage")) {
            val errorMessage = intent.getStringExtra("com.aa.android.infoMessage")
            val parsedError = AAError.ErrorMessage.getFirstError(applicationContext, errorMessage, false)
            var title = parsedError.title
            if (title.contains("AAdvantageNumber")) {
                title = getString(R.string.aadvantage_welcome)
            }
            dialogs.show(title, parsedError.message)
        }

        // The chat action opens live chat straight away, passing the in-flight state from the
        // entertainment view model when there is one.
        if (intent.action != null &&
            intent.action == "com.aa.android.action.chat"
        ) {
            LiveChatHelper.startLiveChat(application, this, null, ifeViewModel?.inFlight)
        }

        homeViewModel.retrieveHomeBusinessCallout()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // After recreation the fragment manager has already restored the maintenance fragment
        // under this tag, so it is reused. A new one is built only when the lookup returns
        // nothing.
        val fragment = fragmentManager.findFragmentByTag("com.aa.android.MaintenanceOutageFragment") as? MaintenanceOutageFragment
            ?: MaintenanceOutageFragment.Builder().build(this)

        // Shows the spacer above the home content only while the maintenance fragment reports
        // messages, so the content is not covered.
        fragment.observeHasMessages().subscribe {
            binding.homeContentMaintenanceSpacer.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Adding only when not already added avoids placing a second copy in maintenance_content
        // after recreation.
        if (!fragment.isAdded) {
            transaction.add(
                R.id.maintenance_content,
                fragment,
                "com.aa.android.MaintenanceOutageFragment"
            )
        }
        transaction.commit()
        // Runs the commit at once so the maintenance fragment is attached before deep links and
        // the rest of onCreate run.
        fragmentManager.executePendingTransactions()

        // Deep links are handled last, after every view model, observer and container they may use
        // has been set up.
        handleDeepLink(intent)
        // From API 33 on, POST_NOTIFICATIONS is a runtime permission, so push is configured only
        // once it is granted. On older versions notifications need no grant, so push is configured
        // at once and the one-time coaching prompt may be scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        } else {
            AirshipManager.configurePush()
            coachingNotificationCheck()
        }

        setUpBoardingPassListeners()

        // Lets the beta tester pick up to PHOTO_LIMIT images. The contract returns an empty list
        // on cancel, and then no email is composed.
        pickMultipleMedia =
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(PHOTO_LIMIT)) { uris ->
                if (uris.isNotEmpty()) {
                    AAShareUtils.sendEmail(
                        getString(R.string.beta_email_to),
                        homeActionDrawerHelper.generateBetaEmailTitle(this),
                        "",
                        uris
                    )
                }
            }

        // Airship - Start of the Session
        AirshipManager.trackCustomEvent("app_open")

        // Loads the current subscription lists only when the preference center feature is on, so
        // the menu and screens reading them start from server state.
        if (AAFeatureNotificationsPreferenceCenter.isEnabled()) {
            preferenceCenterViewModel.fetchCurrentAirshipSubscriptionLists()
        }
    }

    /**
     * Both signals call the same handler, which only acts once both its flags are true. The
     * boarding pass flow therefore starts on whichever of the two arrives second.
     */
    private fun setUpBoardingPassListeners() {
        checkInFlowManager.getReadyToShowBoardingPasses().observe(this) {
            handleAutoretrieveBoardingPasses()
        }
        travelCueViewModel.dataUpdated.observe(this) {
            handleAutoretrieveBoardingPasses()
        }
    }

    /**
     * Three outcomes: with the permission granted, push is configured. When the platform says a
     * rationale should be shown, the notification prompt screen opens after 2000 ms. Otherwise the
     * system dialog is requested after 2000 ms under request code 248, which
     * onRequestPermissionsResult checks.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    fun checkNotificationPermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            AirshipManager.configurePush()
        } else if (shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            // Show the notification prompt
            AAExecutors.MAIN_HANDLER.postDelayed({
                NavUtils.startActivity("com.aa.android.action.notification_prompt", null)
            }, 2000L)
        } else {
            //request permission
            AAExecutors.MAIN_HANDLER.postDelayed({
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 248)
            }, 2000L)
        }
    }

    /**
     * Shows the notification coaching screen at most once, and only while notifications are off.
     * For example, on a first launch with notifications disabled both checks pass: the flag is
     * saved on the background handler and the prompt opens 1750 ms later. Every later launch reads
     * the saved true and skips it.
     */
    private fun coachingNotificationCheck() {
        val promptShown = PreferencesHelper.getBoolean(
            "Notification_Coaching_Screen_Shown",
            false
        )
        val isEnabled = NotificationUtils.isNotificationsEnabled(this)
        if (promptShown.not() && isEnabled.not()) {
            AAExecutors.BACKGROUND_HANDLER.post {
                PreferencesHelper.saveBoolean(
                    "Notification_Coaching_Screen_Shown",
                    true
                )
            }
            AAExecutors.MAIN_HANDLER.postDelayed(
                { NavUtils.startActivity("com.aa.android.action.notification_prompt", null) },
                1750L
            )
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Maps a panel index to the action string that startFragment used as that panel's fragment
     * tag. NO_WIDGET and any other value give null. For FIND_TRIP it also copies the activity
     * intent's extras into actionExtras, so every caller asking for that tag also refreshes those
     * extras.
     */
    private fun getWidgetFragmentTag(widgetIndex: Int): String? {
        return when (widgetIndex) {
            FLIGHT_STATUS -> "com.aa.android.action.flight_schedule_picker"
            FIND_TRIP -> {
                actionExtras = intent.extras
                "com.aa.android.action.reservation_search"
            }
            BOOK_FLIGHTS -> "com.aa.android.action.book_flights"
            else -> null
        }
    }

    /**
     * Returns true when one of the three panels was handled. In-flight entertainment returns false
     * after starting its flow. Every other item is handed to homeActionDrawerHelper, whose answer
     * is returned unchanged.
     */
    override fun onActionItemSelected(item: MenuItem?): Boolean {
        when {
            item?.itemId == R.id.flight_status -> {
                // The flight status fragment is created only on the first selection. Analytics and
                // the slide-up run on every selection, and startWidgetSwitch ignores them if this
                // panel is already open.
                if (flightSearchViewModel == null) {
                    flightSearchViewModel = ViewModelProvider(this).get(FlightSearchViewModel::class.java)
                    startFragment(
                        "com.aa.android.action.flight_schedule_picker",
                        R.string.flight_status,
                        R.id.flight_status_container,
                        null
                    )
                }
                FeatureActionsManager.setSelectedKeyActionsById(R.id.flight_status)
                flightSearchViewModel?.sendAnalytics()
                startWidgetSwitch(FLIGHT_STATUS)
            }
            item?.itemId == R.id.find_trip -> {
                initializeReservationSearchViewModel()
                navigateReservationSearch()
            }
            item?.itemId == R.id.book_flights -> {
                openBookFlightsMenu()
            }
            item?.itemId == R.id.inflight_entertainment -> {
                triggerInFlightEntertainment()
                return false
            }
            else -> {
                return homeActionDrawerHelper.onActionItemSelected(this, item)
            }
        }
        return true
    }

    /**
     * Builds the booking WidgetFragment only once, with the bridged webview as its secondary
     * action. It tracks the click and screen view every time, then locks the screen to portrait;
     * closeWidget releases the lock by restoring SCREEN_ORIENTATION_USER.
     */
    private fun openBookFlightsMenu() {
        if (bookingSearchViewModel == null) {
            bookingSearchViewModel = ViewModelProvider(this, viewModelFactory)
                .get(BookingSearchViewModel::class.java)
            startFragment(
                "com.aa.android.action.book_flights",
                R.string.Book_flights,
                R.id.book_flights_container,
                "com.aa.android.action.booking_bridged_webview"
            )
        }
        EventUtils.trackEvent(Event.UserAction(UserActionType.BOOK_FLIGHTS_CLICKED, null))
        EventUtils.trackEvent(Event.ScreenView(Screen.BOOKING_FIND_FLIGHTS, null))
        FeatureActionsManager.setSelectedKeyActionsById(R.id.book_flights)
        // Force portrait orientation for booking search
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        startWidgetSwitch(BOOK_FLIGHTS)
    }

    /**
     * Opens the given mobile link in the bridged webview, with a header titled headerTitle and a
     * loading spinner. The URI comes from MobileLinksManager's holder for that link, rebuilt
     * through Uri.Builder.
     */
    private fun openWebViewSSO(mobileLink: MobileLink, headerTitle: String) {
        val extras = Bundle()
        val mobileLinkHolder: MobileLinkHolder? = MobileLinksManager.getMobileLinkHolder(mobileLink)
        extras.putString(
            "com.aa.android.uri",
            Uri.parse(mobileLinkHolder?.stringValue).buildUpon().build().toString()
        )
        extras.putBoolean("com.aa.android.display_webview_header", true)
        extras.putBoolean("com.aa.android.show_loading_spinner", true)
        extras.putString("com.aa.android.webview_header", headerTitle)
        NavUtils.startActivity("com.aa.android.action.bridged_webview", extras)
    }

    /**
     * Creates a WidgetFragment with the title, card view type 1 and the primary and optional
     * secondary actions, and puts it in the container tagged by bundleAction. commitNow makes the
     * fragment findable by tag at once, which startWidgetSwitch relies on when callers invoke it
     * right after this method.
     */
    private fun startFragment(bundleAction: String, @StringRes title: Int, @IdRes container: Int, secondaryBundle: String?) {
        val widgetTitle = getString(title)
        val widgetArgs = Bundle()
        widgetArgs.putString("com.aa.android.title", widgetTitle)
        widgetArgs.putInt("com.aa.android.card_view_type", 1)
        widgetArgs.putString("com.aa.android.bundle_action", bundleAction)
        widgetArgs.putString("com.aa.android.bundle_secondary_action", secondaryBundle)

        val supportFragmentManager = supportFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        val fragment = WidgetFragment()
        fragment.arguments = widgetArgs
        if (!fragment.isAdded) {
            ft.replace(container, fragment, bundleAction)
        }
        ft.commitNow()
        ft.show(fragment)
    }

    /**
     * Unlike flight status and booking, this replaces the Find Trip fragment every time it is
     * called, then selects the key action, sends analytics if the view model exists, and slides
     * the panel up.
     */
    private fun navigateReservationSearch() {
        startFragment(
            "com.aa.android.action.reservation_search",
            R.string.find_trip,
            R.id.find_trip_container,
            null
        )
        FeatureActionsManager.setSelectedKeyActionsById(R.id.find_trip)
        reservationSearchViewModel?.sendAnalytics()
        startWidgetSwitch(FIND_TRIP)
    }

    /**
     * Slides a panel up over the home content. It returns early when the panel is already open or
     * the index has no container. For example, from home (NO_WIDGET) to BOOK_FLIGHTS, the booking
     * container starts at the off-screen point and animates translationY to 0, while
     * swipeRefreshLayout slides down off screen, both over 400 ms. From FLIGHT_STATUS to
     * FIND_TRIP, the flight status container slides down instead.
     */
    @Suppress("ComplexMethod")
    private fun startWidgetSwitch(widgetIndex: Int) {
        if (widgetIndex == lastWidgetIndex) return

        val widgetToShow = getWidgetViewGroup(widgetIndex) ?: return
        isInWidget = true
        // Hides the maintenance message and switches off pull-to-refresh while a panel covers the
        // home content; leaveWidgetSwitch reverses both.
        updateMaintenanceMessageFragmentVisibility(false)
        if (widgetIndex == FLIGHT_STATUS || widgetIndex == BOOK_FLIGHTS) {
            AAGuiUtils.hideKeyboard(binding.homeTopContainer)
        }
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false

        val fragmentTag = getWidgetFragmentTag(widgetIndex)
        if (fragmentTag != null) {
            val widgetfragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            // Hands the extras captured by getWidgetFragmentTag to the existing fragment.
            // actionExtras can only be set by the FIND_TRIP lookup, so only that panel receives
            // them.
            if (widgetfragment != null && actionExtras != null) {
                widgetfragment.arguments = actionExtras
            }
            if (widgetfragment is CardviewListener) {
                cardViewListener = widgetfragment
            }
        }

        val startPoint = AAViewAnimationUtils.getBottomOffScreenStartingPoint2(window)
        widgetToShow.visibility = View.VISIBLE
        // Setting y places the view at the off-screen start by adjusting translationY, so
        // animating translationY to 0 lands it at its laid-out position.
        widgetToShow.y = startPoint
        val widgetAnimator = ObjectAnimator.ofFloat(widgetToShow, "translationY", 0f).apply {
            interpolator = OvershootInterpolator(0.75f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // lastWidgetIndex is set synchronously below, before the animation ends.
                    // Comparing here makes only the latest switch notify readiness if another
                    // switch started in the meantime.
                    if (widgetIndex == lastWidgetIndex) {
                        FeatureActionsManager.notifyReady()
                    }
                }
            })
        }
        val groupAnimator = AnimatorSet()

        val widgetYAnimatorBuilder = groupAnimator.play(widgetAnimator)
        val oldWidgetGroup = getWidgetViewGroup(lastWidgetIndex)
        if (oldWidgetGroup != null) {
            val oldWidgetAnimator = ObjectAnimator.ofFloat(oldWidgetGroup, "translationY", startPoint)
            widgetYAnimatorBuilder.with(oldWidgetAnimator)
        } else {
            // With no panel open, the main container is pushed off screen using a different offset
            // helper from the one used for panels.
            val eYPosition = AAViewAnimationUtils.getBottomOffScreenStartingPoint(window).toFloat()
            val mainContainerAnimator = ObjectAnimator.ofFloat(binding.swipeRefreshLayout, "translationY", eYPosition)
            widgetYAnimatorBuilder.with(mainContainerAnimator)
        }
        groupAnimator.duration = ANIMATION_DURATION.toLong()
        groupAnimator.start()

        lastWidgetIndex = widgetIndex
    }

    private fun updateMaintenanceMessageFragmentVisibility(visible: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("com.aa.android.MaintenanceOutageFragment")
        if (fragment is MaintenanceOutageFragment && fragment.isAdded) {
            fragment.setVisible(visible)
        }
    }

    /**
     * Records whether booking was open before leaveWidgetSwitch resets lastWidgetIndex. Leaving
     * booking while logged in flags the home screen for refresh and reloads the travel cue.
     * backToHome true hides the panel at once instead of animating it.
     */
    fun closeWidget(backToHome: Boolean) {
        val oldIsBookFlights = lastWidgetIndex == BOOK_FLIGHTS
        AAGuiUtils.hideKeyboard(binding.homeTopContainer)
        // Must run before leaveWidgetSwitch: that method clears isInWidget, after which
        // changeWidgetZOrder returns without resetting the z value.
        changeWidgetZOrder(false)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        leaveWidgetSwitch(backToHome)
        if (oldIsBookFlights && UserManager.isLoggedIn()) {
            GlobalData.setNeedRefreshOnHomeScreen(true)
            travelCueViewModel.refreshRequested()
        }
    }

    override fun chatClicked() {
        homeViewModel.logChatAnalytics("Click")
        LiveChatHelper.startLiveChat(application, this, null, ifeViewModel?.inFlight)
    }

    /**
     * Raises the root parent to z 1 while a field in an open panel has focus, and lowers it to 0
     * otherwise. Outside a panel it does nothing.
     */
    private fun changeWidgetZOrder(forward: Boolean) {
        if (!isInWidget) return

        ViewUtils.getRootParent(binding.root)?.apply {
            changeWidgetZOrder(this, forward)
        }
    }

    private fun changeWidgetZOrder(viewGroup: ViewGroup, forward: Boolean) {
        if (forward) {
            viewGroup.z = 1f
        } else {
            viewGroup.z = 0f
        }
        viewGroup.invalidate()
    }

    /**
     * Sends travel cue analytics, restores the maintenance message and key actions, then moves the
     * current panel to the off-screen point. With backToHome it jumps there and hides at once;
     * otherwise it animates over 400 ms and re-enables pull-to-refresh when that finishes. The
     * main container always slides back to 0.
     */
    private fun leaveWidgetSwitch(backToHome: Boolean) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.travelCueFragment)

        if (currentFragment != null && currentFragment is TravelCueFragment) {
            currentFragment.sendAnalytics()
        }

        isInWidget = false
        updateMaintenanceMessageFragmentVisibility(true)
        FeatureActionsManager.setSelectedKeyActionsById(0)
        FeatureActionsManager.notifyReady()
        val endPoint = AAViewAnimationUtils.getBottomOffScreenStartingPoint2(window)
        getWidgetViewGroup(lastWidgetIndex)?.apply {
            if (backToHome) {
                this.y = endPoint
                this.visibility = View.GONE
            } else {
                this.animate().y(endPoint).setDuration(ANIMATION_DURATION.toLong()).withEndAction {
                    this.visibility = View.GONE
                    binding.swipeRefreshLayout.isEnabled = true
                }.start()
            }
        }
        binding.swipeRefreshLayout.animate().translationY(0f).setDuration(ANIMATION_DURATION.toLong())
            .setInterpolator(OvershootInterpolator(0.75f)).start()

        lastWidgetIndex = NO_WIDGET
    }

    /**
     * True only when the travel cue has a relevant reservation that reports being in flight; a
     * missing cue or reservation gives false.
     */
    override fun isInFlight() = travelCueViewModel.travelCue.value?.relevantReservation?.isInFlight()?.also {
        DebugLog.d("ife~", "newTravelCue isInflight: $it")
    } ?: false

    /**
     * The index-to-container mapping that startWidgetSwitch and leaveWidgetSwitch share; NO_WIDGET
     * gives null, which both treat as "no panel".
     */
    private fun getWidgetViewGroup(widgetIndex: Int): ViewGroup? = when (widgetIndex) {
        FLIGHT_STATUS -> binding.flightStatusContainer
        FIND_TRIP -> binding.findTripContainer
        BOOK_FLIGHTS -> binding.bookFlightsContainer
        else -> null
    }

    /**
     * Hides the feature actions and slides the home container down by one screen height after 300
     * ms, over 450 ms. When the slide ends it opens the login screen and finishes this activity.
     */
    fun animateViewsOut() {
        FeatureActionsManager.hide()
        val screenHeight = ViewUtils.getScreenMetrics(this).heightPixels

        ObjectAnimator.ofFloat(binding.homeTopContainer, "translationY", 0f, screenHeight.toFloat()).apply {
            startDelay = 300
            interpolator = OvershootInterpolator(1.05f)
            duration = 450
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val intent = Intent(this@HomeActivity, AAdvantageAccountLoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        }.also {
            it.start()
        }
    }

    /**
     * Puts the home container one screen height below its place before the first frame, then
     * brings it up with the same 300 ms delay and 450 ms duration used by animateViewsOut.
     */
    private fun animateViewsIn() {
        val screenHeight = ViewUtils.getScreenMetrics(this).heightPixels
        binding.homeTopContainer.translationY = screenHeight.toFloat()
        ObjectAnimator.ofFloat(binding.homeTopContainer, "translationY", 0f).apply {
            interpolator = OvershootInterpolator(1.05f)
            startDelay = 300
            duration = 450
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    FeatureActionsManager.notifyReady()
                }
            })
        }.also { it.start() }
    }

    override fun fieldIsFocused(focused: Boolean) {
        changeWidgetZOrder(focused)
    }

    /**
     * Does nothing for guests. The cobrand ad is passed as a Serializable extra; the nullable cast
     * lets a missing ad through as null.
     */
    override fun accountClicked() {
        if (UserManager.isLoggedIn()) {
            val accountActivityIntent = Intent(this, AccountActivity2::class.java)
            accountActivityIntent.putExtra(
                "com.aa.android.extra.cobrand_ad",
                travelCueViewModel.cobrandAd.value as Serializable?
            )
            startActivity(accountActivityIntent)
        }
    }

    /**
     * Restricts the picker to images; selected photos are handled by the callback registered in
     * onCreate.
     */
    override fun launchFeedbackPhotoSelectionFlow() {
        pickMultipleMedia.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /**
     * While a panel is open, the panel's listener may consume the press; if it does not, or there
     * is no listener, the panel closes with animation. Only outside a panel does the default back
     * behavior run.
     */
    override fun onBackPressed() {
        if (isInWidget) {
            val handledByWidget = cardViewListener?.onBackPressed() ?: false
            if (!handledByWidget) {
                closeWidget()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Mirrors onBackPressed for the toolbar up action, also offering the press to the panel's
     * onBackPressed first.
     */
    override fun onUpPressed() {
        if (isInWidget) {
            val handledByWidget = cardViewListener?.onBackPressed() ?: false
            if (!handledByWidget) {
                closeWidget()
            }
        } else {
            super.onUpPressed()
        }
    }

    /**
     * Passes a location grant down to the primary fragment of the open panel's WidgetFragment, if
     * that fragment handles it. With no panel open the tag is null and nothing happens.
     */
    override fun onLocationPermissionsGranted(requestCode: Int) {
        val currentWidgetTag = getWidgetFragmentTag(lastWidgetIndex)
        currentWidgetTag?.let {
            supportFragmentManager.findFragmentByTag(currentWidgetTag)?.let {
                if (it is WidgetFragment) {
                    it.primaryFragment?.let {
                        if (it is LocationPermissionResultHandler) {
                            it.onLocationPermissionsGranted(requestCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the actions menu from scratch on each call, choosing the logged-in or guest menu.
     * setupSsoResultObserver also calls it after login. The guest preferences item needs both
     * notification feature flags, feedback shows only on beta builds, terminal maps and club
     * locations follow one feature flag, and the QA debug group is always removed.
     */
    override fun onPrepareActionsMenu(menu: Menu?) {
        if (menu == null) return
        menu.clear()
        val isLoggedIn = UserManager.isLoggedIn()
        if (isLoggedIn) {
            menuInflater.inflate(R.menu.actions_menu_home, menu)
        } else {
            menuInflater.inflate(R.menu.actions_menu_home_guest, menu)
            menu.findItem(R.id.notification_preferences).isVisible =
                AAFeatureNotificationsPreferenceCenter.isEnabled() && AAFeaturePushNotificationPreferenceCenterForGuestUsers.isEnabled()
        }
        menu.findItem(R.id.betaFeedback).isVisible = BuildTypes.BETA == BuildConfig.AA_BUILD_TYPE
        menu.findItem(R.id.inflight_entertainment).isVisible = true

        val dorvoMexVisibility = AAFeatureDorvoMex.isEnabled()
        menu.findItem(R.id.terminal_maps)?.isVisible = dorvoMexVisibility
        menu.findItem(R.id.admirals_club_locations)?.isVisible = dorvoMexVisibility

        menu.removeGroup(R.id.qa_debug_actions)
    }

    /**
     * Clears the user-scoped cache whenever the screen resumes without a logged-in user, then
     * refreshes account info and chat visibility. Outside a panel the selected key action is reset
     * to none.
     */
    override fun onResume() {
        super.onResume()
        if (!UserManager.isLoggedIn()) {
            cacheProvider.clear(UserScope)
        }

        homeViewModel.updateAadvantageInfo()
        homeViewModel.showChatIfNeeded()

        if (!isInWidget) {
            FeatureActionsManager.setSelectedKeyActionsById(0)
        }
    }

    /**
     * Only a grant for request code 248, the one issued by checkNotificationPermission, configures
     * push; an empty result array, as when the request is interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 248 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AirshipManager.configurePush()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A new intent can change the override panel, carry an SSO code and a deep link, and close any
     * open panel when it comes from booking confirmation.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        newIntent?.apply {
            if (hasExtra("com.aa.android.extra.home_activity_widget")) {
                overrideWidgetIndex = getIntExtra("com.aa.android.extra.home_activity_widget", NO_WIDGET)
            }
        }
        handleSsoIntent(newIntent)

        handleDeepLink(newIntent)

        if (newIntent?.getBooleanExtra("FROM_BOOKING_CONFIRMATION", false) == true) {
            closeWidget()
        }
    }

    /**
     * Results are offered in turn to the travel cue fragment, then to the booking search fragment
     * for request codes 814, 815 or multi-city results, then to the flight search view model.
     * After that, request codes 824, 827, 782, 784, 793 and 807 each trigger their own handling
     * below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.travelCueFragment)
        if (currentFragment != null && currentFragment is TravelCueFragment) {
            currentFragment.handleActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 814 ||
            requestCode == 815 || data?.hasExtra(
                "com.aa.android.is_multi_city_booking_search"
            ) == true
        ) {
            val currentWidgetTag = getWidgetFragmentTag(BOOK_FLIGHTS)
            currentWidgetTag?.let {
                supportFragmentManager.findFragmentByTag(currentWidgetTag)?.let {
                    if (it is WidgetFragment && it.getPrimaryFragment() is BookingSearchFragment) {
                        (it.getPrimaryFragment() as BookingSearchFragment)
                            .onActivityResult(
                                requestCode,
                                resultCode,
                                data
                            )
                    }
                }
            }
        }

        flightSearchViewModel?.handleActivityResult(requestCode, resultCode, data)
        if (requestCode == 824) {
            // For request code 824, a cancel-trip result closes the open panel, and a refresh
            // request reloads the travel cue and ends the method.
            data?.let {
                val needRefresh = data.getBooleanExtra("com.aa.android.need_refresh_on_home", false)
                val isCancelTripFlow = data.getBooleanExtra("com.aa.android.is_cancel_trip_flow", false)
                if (isCancelTripFlow) {
                    closeWidget()
                }

                if (needRefresh) {
                    travelCueViewModel.refreshRequested()
                    return
                }
            }
        }
        if (requestCode == 827) {
            // For request code 827, result 0 adds the auction confirmation dialog, allowing state
            // loss because results can arrive before state is restored; result 1 shows an error.
            when (resultCode) {
                0 -> {
                    val confirmDialog = AuctionConfirmDialog()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(confirmDialog, "AUCTION_CONFIRM")
                    transaction.commitAllowingStateLoss()
                }
                1 -> {
                    createIconError(this)
                }
            }
        }

        // With Get Off Kiosk on, request codes 782 and 784 check the relevant reservation's
        // primary traveler. A domestic, non-elite traveler gets the kiosk modal flag and a bag
        // eligibility check. Boarding passes are marked ready right away only when no modal is
        // pending; otherwise observeBagsEligibility marks them later.
        if (AAFeatureGetOffKiosk.isEnabled()) {
            if (requestCode == 782 || requestCode == 784) {
                travelCueViewModel.travelCue.value?.relevantReservation?.let { reservation ->
                    val legacy = ReservationLegacyConverter.convertToLegacy(reservation)
                    val primaryTraveler = reservation.requesterId
                    val traveler = reservation.airTravelers.find { it.reservationTravelerID == primaryTraveler }
                    traveler?.run {
                        val isInternational = legacy.isInternational
                        if (!isInternational && !elite) {
                            checkInFlowManager.getShowGetOffKioskModal().value = true
                            bagsViewModel.checkBagsEligibility(
                                legacy.pnr, legacy.requesterTraveler, legacy, true
                            )
                        }
                    }
                    if (AAFeatureRetrieveBoardingPass.isEnabled() && checkInFlowManager.getShowGetOffKioskModal().value != true) {
                        checkInFlowManager.getReadyToShowBoardingPasses().value = true
                    }
                }
            } else if (AAFeatureRetrieveBoardingPass.isEnabled() && requestCode == 793) {
                checkInFlowManager.getReadyToShowBoardingPasses().value = true
            }
        } else {
            // With Get Off Kiosk off, request codes 782 and 784 only mark boarding passes ready,
            // subject to the retrieve feature flag.
            if (AAFeatureRetrieveBoardingPass.isEnabled() && (requestCode == 782 || requestCode == 784)) {
                checkInFlowManager.getReadyToShowBoardingPasses().value = true
            }
        }

        // For request code 807, result 989 or 990 turns the returned intent into a check-in or
        // cancel deep link by rewriting its action, then routes it like any other deep link.
        if (requestCode == 807) {
            when (resultCode) {
                989 -> {
                    data?.action = getString(R.string.deep_link_check_in)
                }

                990 -> {
                    data?.action = getString(R.string.deep_link_cancel)
                }
            }
            handleDeepLink(data)
        }
    }

    /**
     * Proceeds only with a relevant reservation, both flags true and the feature on. It resets
     * both flags before opening the next segment's boarding pass, so each pair of signals causes
     * at most one automatic display.
     */
    private fun handleAutoretrieveBoardingPasses() {
        val legacy =
            travelCueViewModel.travelCue.value?.relevantReservation?.let {
                ReservationLegacyConverter.convertToLegacy(
                    it
                )
            }
        when {
            legacy != null &&
                checkInFlowManager.getReadyToShowBoardingPasses().value == true &&
                travelCueViewModel.dataUpdated.value == true &&
                AAFeatureRetrieveBoardingPass.isEnabled() -> {
                travelCueViewModel.dataUpdated.value = false
                checkInFlowManager.getReadyToShowBoardingPasses().value = false
                legacy.nextRelevantSegment?.let {
                    checkInFlowManager.handleBoardingPassClick(
                        legacy,
                        it,
                        legacy.requesterTraveler
                    )
                }
            }
        }
    }

    /**
     * Routes each DeepLink type to its screen or action; types not listed are ignored.
     */
    private fun handleDeepLink(intent: Intent?) {
        when (val deepLink = DeepLinkManager.getDeepLinkForIntent(this, intent)) {
            is DeepLink.Home -> {
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the whole fragment
                // back stack, closing the message center.
                if (deepLink.hideMessageCenter == true) {
                    supportFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                markAsReadIfNeeded(intent)
            }
            is DeepLink.FlightCard -> {
                val pnr = deepLink.pnr
                // With a record locator, the reservation search view model tries to open the trip
                // from the link. If its result is anything other than true, the Find Trip panel
                // opens instead. The deep link flags are cleared after each result.
                if (!pnr.isNullOrBlank()) {
                    initializeReservationSearchViewModel()
                    val resultObserver = reservationSearchViewModel?.handleDeeplinkFor(
                        pnr,
                        deepLink.id,
                        deepLink.firstName,
                        deepLink.lastName
                    )

                    resultObserver?.observe(this) {
                        if (it != true) {
                            navigateReservationSearch()
                        }
                        reservationSearchViewModel?.cleanDeeplinkFlags()
                    }
                }
                markAsReadIfNeeded(intent)
            }
            is DeepLink.BookFlights -> {
                openBookFlightsMenu()
            }
            is DeepLink.MessageCenter -> {
                // An empty message key is ignored; the bell is then clicked in code so the message
                // center opens as if tapped.
                deepLink.messageKey?.let {
                    if (it.isNotEmpty()) {
                        binding.notificationCenterViewModel?.messageKey = it
                    }
                }
                binding.homeContent2.notificationBellView.callOnClick()
            }
            is DeepLink.Chat, DeepLink.ChatQR -> {
                LiveChatHelper.startLiveChat(application, this, null, ifeViewModel?.inFlight)
            }
            is DeepLink.Account -> {
                accountClicked()
            }
            is DeepLink.ConnectionExperience -> {
                // Missing parameters become empty strings. Airport code, origin and destination
                // must all be non-empty, while flight number may be blank. For example, an airport
                // code with origin but no destination logs the values and opens nothing.
                val airportCode = deepLink.params?.get(R.string.query_parameter_airportCode) ?: ""
                val originPoi = deepLink.params?.get(R.string.query_parameter_origin_poi) ?: ""
                val destinationPoi = deepLink.params?.get(R.string.query_parameter_destination_poi) ?: ""
                val flightNumber = deepLink.params?.get(R.string.query_parameter_flight_number) ?: ""
                val requiredFields = arrayOf<String?>(airportCode, originPoi, destinationPoi)
                if (requiredFields.all { !it.isNullOrEmpty() }) {
                    ConnectionExperienceV2.openDirections(
                        ConnectionExperienceAccessPoint.PUSH_NOTIFICATION.pageName,
                        "PushNotification",
                        airportCode,
                        originPoi,
                        destinationPoi,
                        "",
                        flightNumber,
                        "Directions"
                    )
                } else {
                    DebugLog.d(
                        TAG,
                        "ConnExp Deeplink launch attempted, but not all fields present: " +
                            "$airportCode, $originPoi, $destinationPoi, $flightNumber"
                    )
                }
            }
            is DeepLink.CommunicationPreferences -> {
                if (AAFeatureNotificationsPreferenceCenter.isEnabled()) {
                    NavUtils.startActivity("com.aa.android.action.notifications_preference_center", null)
                }
            }
            is DeepLink.PromotionsDirect -> {
                openWebViewSSO(MobileLink.PROMOTIONS_DIRECT, getString(R.string.account_promotions))
            }
            is DeepLink.AAdvantageRewardsCenter -> {
                openWebViewSSO(MobileLink.REWARDS, getString(R.string.account_rewards))
            }
            is DeepLink.AAdvantageTravelCreditCenter -> {
                openWebViewSSO(MobileLink.TRAVEL_CREDIT, getString(R.string.account_travel_credit))
            }
            is DeepLink.TrackYourBags -> {
                // The record locator is passed along only when the link carries one; otherwise bag
                // tracking opens with empty extras.
                val extras = Bundle()
                deepLink.pnr?.let { extras.putString("com.aa.android.recordLocator", it) }
                NavUtils.startActivity("com.aa.android.action.track_your_bags", extras)
            }
            else -> {}
        }
    }

    /**
     * Reads the push id query parameter from the intent's data URI. Values that do not parse as an
     * Int are dropped, so nothing is marked. Marking waits for the notification center's
     * initialization signal and runs on each emission.
     */
    private fun markAsReadIfNeeded(intent: Intent?) {
        val pushId = if (intent != null) {
            intent.data?.getQueryParameter(getString(R.string.query_parameter_push_id))
        } else {
            null
        }

        pushId?.toIntOrNull()?.let { messageId ->
            binding.notificationCenterViewModel?.wasInitialized?.observe(this) {
                binding.notificationCenterViewModel?.markMessageAsRead(messageId)
            }
        }
    }

    /**
     * Creates the reservation search view model only once; later calls keep the existing instance.
     */
    private fun initializeReservationSearchViewModel() {
        if (reservationSearchViewModel == null) {
            reservationSearchViewModel = ViewModelProvider(
                this,
                viewModelFactory
            ).get(ReservationSearchViewModel::class.java)
        }
    }

    /**
     * A data URI with the app's SSO redirect scheme and a code query parameter starts a login with
     * that code; any other URI is ignored here.
     */
    private fun handleSsoIntent(intent: Intent?) {
        val data = intent?.data
        if (data != null &&
            data.scheme == "com.aa.american"
        ) {
            data.getQueryParameter("code")?.let {
                ssoViewModel.loginWithCode(it)
            }
        }
    }

    private fun setupBackgroundImage() {
        BackgroundManager.setupBackgroundImage(window)
    }

    /**
     * The spinner shows only while the result is Loading. On success, account info, the actions
     * menu, feature actions and reservations are refreshed, and the AAdvantage card opens when
     * requested, in its Compose or view-based form depending on the toggle.
     */
    private fun setupSsoResultObserver() {
        ssoViewModel.ssoResult.observe(this) { ssoResult ->
            binding.swipeRefreshLayout.isRefreshing = ssoResult == SsoResult.Loading
            if (ssoResult is SsoResult.Success) {
                DebugLog.d(TAG, "Successful SSO login")
                homeViewModel.updateAadvantageInfo()
                onPrepareActionsMenu(mActionsMenu)
                FeatureActionsManager.refresh()
                travelCueViewModel.retrieveReservations()
                if (ssoResult.showAAdvantageCard) {
                    val activity = if (FeatureToggle.AADVANTAGE_CARD_COMPOSE.isEnabled) {
                        AAdvantageCardActivity2::class.java
                    } else {
                        AAdvantageCardActivity::class.java
                    }
                    val intent = Intent(this, activity)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Each provider is injected before it is registered, so it has its dependencies when the
     * travel cue view model first queries it. Three providers feed the travel cue callout and one
     * feeds upcoming trips.
     */
    private fun setupCalloutProviders() {
        val auctionCalloutProvider = AuctionCalloutProvider(AApplication.getApplication()
            .applicationComponent.auctionRepository())
        (application as AApplication).auctionComponent.inject(auctionCalloutProvider)

        val reaccomCalloutProvider = ReaccomCalloutProvider(ReaccomCalloutLocation.HOME_ACTIVITY_TRAVEL_CUE)
        (application as AApplication).servicesComponent.inject(reaccomCalloutProvider)

        travelCueViewModel.registerTravelCueCalloutProvider(auctionCalloutProvider)
        travelCueViewModel.registerTravelCueCalloutProvider(reaccomCalloutProvider)
        travelCueViewModel.registerTravelCueCalloutProvider(AirshipCalloutProvider())

        val reaccomUpcomingTripsCalloutProvider = ReaccomCalloutProvider(ReaccomCalloutLocation.HOME_ACTIVITY_UPCOMING_TRIPS)
        (application as AApplication).serviceComponent.inject(reaccomUpcomingTripsCalloutProvider)
        travelCueViewModel.registerUpcomingTripCalloutProvider(reaccomUpcomingTripsCalloutProvider)

        // A null or empty business callout hides both the callout and its spacer; otherwise both
        // show and the callout is refreshed with the model.
        homeViewModel.businessCalloutModel.observe(this) { calloutModel ->
            if (calloutModel == null || calloutModel.isEmpty) {
                binding.homeContent2.businessContentCallout.visibility = View.GONE
                binding.homeContent2.businessCalloutBottomSpacer.visibility = View.GONE
            } else {
                binding.homeContent2.businessContentCallout.visibility = View.VISIBLE
                binding.homeContent2.businessCalloutBottomSpacer.visibility = View.VISIBLE
                binding.homeContent2.businessContentCallout.updateContent(calloutModel)
            }
        }
    }

    private fun setupSwipeToRefresh() {
        travelCueViewModel.loadingInProgress.observe(this) { loadingInProgress ->
            binding.swipeRefreshLayout.isRefreshing = loadingInProgress ?: false
        }
        // A pull starts a travel cue refresh whose completion callback stops the spinner, in
        // addition to the loading observer above.
        binding.swipeRefreshLayout.setOnRefreshListener {
            travelCueViewModel.refreshRequested {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * The bell is bound to the view model at once and again each time initialization reports true.
     * A second observer on the same signal drives the badge through
     * SetupNotificationCenterBadgeListener.
     */
    private fun setupNotificationCenter() {
        val notificationCenterViewModel =
            ViewModelProvider(this, viewModelFactory)[NotificationCenterViewModel::class.java]
        binding.notificationCenterViewModel = notificationCenterViewModel
        binding.homeContent2.notificationBellView.setViewModel(this, notificationCenterViewModel)
        notificationCenterViewModel.wasInitialized.observe(this) { initialized ->
            if (initialized == true) {
                binding.homeContent2.notificationBellView.setViewModel(this, notificationCenterViewModel)
            }
        }
        notificationCenterViewModel.wasInitialized.observe(this, SetupNotificationCenterBadgeListener(notificationCenterViewModel, this))
    }

    /**
     * The interface form always closes with animation, since it passes backToHome false.
     */
    override fun closeWidget() {
        closeWidget(false)
    }

    /**
     * The tag check keeps a second DynamicContentFragment from being added after recreation, when
     * the restored one already exists; nothing is added when the feature is off.
     */
    private fun setupDynamicContent() {
        val fragmentManager = supportFragmentManager
        if (AAFeatureDynamicContent.enabled() &&
            fragmentManager.findFragmentByTag("DynamicContentFragment") == null
        ) {
            fragmentManager.beginTransaction().add(
                R.id.dynamic_content_container,
                DynamicContentFragment(),
                "DynamicContentFragment"
            ).commit()
        }
    }

    override fun getParentContext(): FragmentActivity {
        return this
    }

    override fun getOverlayFragmentOptions(): OverlayFragment.OverlayFragmentOptions {
        return object : OverlayFragment.OverlayFragmentOptions {
            /**
             * Keeps the maintenance spacer in step with the overlay's visibility, in the same way
             * as the hasMessages subscription in onCreate.
             */
            override fun onVisibilityChanged(fragment: OverlayFragment?, isVisible: Boolean) {
                if (fragment != null && fragment is MaintenanceOutageFragment) {
                    binding.homeContentMaintenanceSpacer.visibility = if (isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            override fun onFragmentHasSize() {
                // no-op
            }

            override fun getParentLayout(): ViewGroup {
                return binding.maintenanceContent
            }
        }
    }

    /**
     * Removes the overlay and runs the transaction at once, so the fragment is gone when this
     * method returns.
     */
    override fun dismissOverlayFragment(overlayFragment: OverlayFragment) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction()
            .remove(overlayFragment)
            .commit()
        fragmentManager.executePendingTransactions()
    }

    override fun showContent(embeddableUi: ServerActionEmbeddableUi, onViewClickedAction: () -> Unit) {
    }

    /**
     * An empty model hides the callout and its spacer. Otherwise the callout shows with the new
     * content, and the spacer shows only for non-compulsory callouts.
     */
    private fun handleTravelCueCallout(calloutModel: CalloutModel) {
        val travelCueCallout = binding.homeContent2.travelCueCallout
        if (calloutModel.isEmpty) {
            travelCueCallout.visibility = View.GONE
            binding.homeContent2.travelCueCalloutBottomSpacer.visibility = View.GONE
        } else {
            travelCueCallout.visibility = View.VISIBLE
            travelCueCallout.updateContent(calloutModel)
            binding.homeContent2.travelCueCalloutBottomSpacer.visibility =
                if (calloutModel.compulsory) View.GONE else View.VISIBLE
        }
    }

    /**
     * Registered only if Get Off Kiosk is on when the activity is created. When a modal is
     * pending, the first flight's purchase count decides the kiosk screen's bags-purchased flag
     * (false with no flights) and the pending flag is cleared. The nested observer marks boarding
     * passes ready for emissions that found a modal pending.
     */
    private fun observeBagsEligibility() {
        if (AAFeatureGetOffKiosk.isEnabled()) {
            bagsViewModel.eligibilityInfo.observe(this) { eligibility ->
                val flightInfos = eligibility.flightInfos
                val modalPending = checkInFlowManager.getShowGetOffKioskModal().value == true
                if (modalPending) {
                    if (flightInfos.isNotEmpty()) {
                        val numberOfBagsPurchased = if (bagsViewModel.purchasedCountForFlightInfo(flightInfos[0]) > 0) true else false
                        GetOffKioskActivity.newInstance(numberOfBagsPurchased)
                    } else {
                        GetOffKioskActivity.newInstance(false)
                    }
                    checkInFlowManager.getShowGetOffKioskModal().value = false
                }

                bagsViewModel.loadingInProgress.observe(this@HomeActivity) {
                    if (modalPending) {
                        checkInFlowManager.getReadyToShowBoardingPasses().value = true
                    }
                }
            }
        }
    }

    /**
     * Once the preference center options load, every subscription they list is set to
     * unsubscribed.
     */
    fun unsubscribeAirshipLists() {
        preferenceCenterViewModel.gatherPreferenceCenterOptions().observe(this) { options: PreferenceCenterOptions ->
            preferenceCenterViewModel.changeSubscriptionState(false, options)
        }
    }

    companion object {

        /**
         * Panel indices shared by lastWidgetIndex, getWidgetViewGroup and getWidgetFragmentTag;
         * NO_WIDGET (-1) means no panel is open.
         */
        const val FLIGHT_STATUS = 0
        const val FIND_TRIP = 1
        const val BOOK_FLIGHTS = 2
        const val NO_WIDGET = -1

        /**
         * Most photos a beta tester can attach to one feedback email.
         */
        private const val PHOTO_LIMIT = 5
    }
}
