/*
 * Hosts the home-screen travel cue. It binds an activity-scoped TravelCueViewModelV2 to the
 * layout, renders its LiveData into views and Compose banners, and handles taps through
 * TravelCueInteractor, usually by converting the relevant reservation to its legacy form and
 * starting the matching flow. Check-in runs in two stages: checkinClicked passes the reservation
 * to CheckinServerActionsViewModel, and the observers from setupCheckinObservers then call
 * checkin(), show an error, or open the ready-to-travel hub. CheckInFlowManager subscriptions live
 * from onStart to onStop, and boarding-pass error subscriptions live from view creation to view
 * destruction.
 */
package com.aa.android.home.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aa.android.AAtrius
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.account.cobrand.AdLocation
import com.aa.android.account.cobrand.CobrandAdViewModel
import com.aa.android.account.cobrand.EcmBannerViewModel
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.boardingpass.BoardingPassManager
import com.aa.android.boardingpass.view.BoardingPassMessageDialogFragment
import com.aa.android.checkin.serveractions.viewmodel.CheckinServerActionsViewModel
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.connectionExperience.ConnectionExperienceAccessPoint
import com.aa.android.connectionExperience.ConnectionExperienceV2
import com.aa.android.databinding.FragmentTravelCueBinding
import com.aa.android.databinding.ReservationDetailsBinding
import com.aa.android.dr.util.ReaccomHelper
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.feature.fly.AAFeatureServerActionsFailureBlockCheckIn
import com.aa.android.feature.grab.AAFeatureGrabBanner
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.flightcard.connectionexperience.AAFeatureHomeConnectionExperience
import com.aa.android.grab.view.GrabBanner
import com.aa.android.home.view.HomeActivity
import com.aa.android.model.reaccom.IROPIndicator
import com.aa.android.model.reservation.BEInfo
import com.aa.android.model.reservation.CheckInStatus
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.util.toUpgradesSegmentDataList
import com.aa.android.nav.NavUtils
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel
import com.aa.android.serveraction.ServerActionResultState
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.serveraction.model.ServerActionEmbeddableUi
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.util.AAExecutors
import com.aa.android.view.util.CheckInFlowManager
import com.aa.android.widget.callout.CalloutModel
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Instant

/**
 * Implements TravelCueInteractor so that the main binding and every inflated later-trip row send
 * their clicks back to this fragment.
 */
class TravelCueFragment : AmericanFragment(), Injectable, TravelCueInteractor {

    @Inject
    lateinit var eventUtils: EventUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var checkInFlowManager: CheckInFlowManager

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the host activity and
     * outlives this fragment's view; the other view models here are scoped to the fragment.
     */
    lateinit var viewModel: TravelCueViewModelV2
    lateinit var cobrandAdViewModel: CobrandAdViewModel
    lateinit var ecmBannerViewModel: EcmBannerViewModel
    lateinit var citiAdViewModel: CitiAdViewModel
    private lateinit var binding: FragmentTravelCueBinding
    lateinit var checkinServerActionsViewModel: CheckinServerActionsViewModel
    lateinit var readyToTravelHubViewModel: ReadyToTravelHubViewModel
    /**
     * Replaced by a new container in every onStart and cleared in onStop, so setupCheckinManager
     * must not run before onStart has assigned it.
     */
    lateinit var compositeDisposable: CompositeDisposable
    val boardingPassManager = BoardingPassManager()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is created again.
     */
    private val boardingPassDisposable = CompositeDisposable()

    /**
     * Subscribes to three CheckInFlowManager streams that keep the view model in step with
     * check-in running elsewhere; it is called from onStart, so the subscriptions last only while
     * the fragment is started.
     */
    private fun setupCheckinManager() {
        compositeDisposable.add(
            checkInFlowManager.observeCheckinComplete()
                .subscribe { success ->
                    if (success) {
                        // Refresh, log and Airship event happen only on success; a false emission
                        // is ignored completely.
                        viewModel.refreshRequested()
                        eventUtils.publish(
                            Event.Log(
                                LogType.CHECKIN_COMPLETE, hashMapOf<String, Any>(
                                    "checkin_from" to "home"
                                )
                            )
                        )
                        AirshipManager.trackCustomEvent("boarding_pass_issued", null)
                    }
                })

        compositeDisposable.add(
            checkInFlowManager.observeFlightDetailsUpdated()
                .subscribe { flightData -> viewModel.refreshRelevantReservation() }
        )

        compositeDisposable.add(checkInFlowManager.observeReservationLoadInProgress()
            .subscribe { inProgress -> viewModel.isRefreshing.postValue(inProgress) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before the activity check, so a detached fragment returns null
        // without assigning any view model.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel_cue, container, false)
        val activity = activity ?: return null

        // setupCheckinObservers reads both of these fragment-scoped view models, so they have to
        // exist before it is called.
        checkinServerActionsViewModel = ViewModelProvider(this, viewModelFactory)
            .get(CheckinServerActionsViewModel::class.java)

        readyToTravelHubViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ReadyToTravelHubViewModel::class.java)

        // These observers are attached before viewModel is assigned. LiveData delivers only after
        // the view lifecycle reaches STARTED, and by then viewModel is set, so callbacks such as
        // checkin() can use it.
        setupCheckinObservers()
        setupBoardingPassManager()

        viewModel = ViewModelProvider(activity, viewModelFactory).get(TravelCueViewModelV2::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.travelCueInteractor = this

        // sendAnalytics reads cobrandAdViewModel and ecmBannerViewModel, which the next two calls
        // create. The dataAvailable observer registered here fires only after they exist.
        setupObservers(activity)
        setupCobrandAds()
        setupEcmBanner()
        setupGrab()
        setUpTravelCue()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cleanup happens only for a HomeActivity host. This matches setActivity in onResume and
        // handleActivityResult.
        if (activity is HomeActivity) {
            checkInFlowManager.cleanup()
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is HomeActivity) {
            checkInFlowManager.setActivity(activity)
        }
        // The profile refresh is passed as the lambda that retrieveReservations receives, rather
        // than called next to it.
        viewModel.retrieveReservations {
            viewModel.getProfileAndUpdateCurrentUser()
        }
    }

    override fun onStart() {
        super.onStart()
        compositeDisposable = CompositeDisposable()
        setupCheckinManager()
    }

    override fun onStop() {
        super.onStop()
        // Clearing disposes every check-in subscription, so no check-in emission reaches this
        // fragment while it is stopped.
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boardingPassDisposable.clear()
    }

    private fun setupCobrandAds() {
        citiAdViewModel = ViewModelProvider(this, viewModelFactory).get(CitiAdViewModel::class.java)
        cobrandAdViewModel = ViewModelProvider(this, viewModelFactory).get(CobrandAdViewModel::class.java)
        // Each emission replaces the Compose content. For example, CITI first calls
        // updateAdContent(CITI, HOME) on cobrandAdViewModel and then composes CitiAdSection.
        viewModel.cobrandAd.observe(viewLifecycleOwner) { cobrandAd->
            when (cobrandAd) {
                CobrandAd.BARCLAYS -> {
                    cobrandAdViewModel.updateAdContent(CobrandAd.BARCLAYS, AdLocation.HOME)
                    binding.cobrandAdComposeView.setContent { BarclaysAdSection(this@TravelCueFragment)() }
                }
                CobrandAd.CITI -> {
                    cobrandAdViewModel.updateAdContent(CobrandAd.CITI, AdLocation.HOME)
                    binding.cobrandAdComposeView.setContent { CitiAdSection(this@TravelCueFragment)() }
                }
                // NONE and a null value both empty the ad area by setting blank content.
                CobrandAd.NONE, null -> {
                    binding.cobrandAdComposeView.setContent { }
                }
            }
        }
    }

    private fun setupEcmBanner() {
        ecmBannerViewModel = ViewModelProvider(this, viewModelFactory).get(EcmBannerViewModel::class.java)
        binding.ecmBannerParent.apply {
            setContent {
                // The state is read inside composition, so the banner recomposes on every change
                // and draws nothing while the value is null.
                val ecmBannerState = viewModel.ecmBannerState.observeAsState()
                ecmBannerState.value?.let { state ->
                    AATheme(AAFeatureComposeDarkModeAllowed.enabled()) {
                        EcmBannerContent(state, this@TravelCueFragment)()
                    }
                }
            }
        }
    }

    /**
     * Builds the home screen-view event from the view models' current LiveData values. It is
     * called each time dataAvailable becomes true, so values not loaded yet are left out of the
     * map.
     */
    fun sendAnalytics() {
        // No home screen view is tracked while a check-in flow is active.
        if (checkInFlowManager.isCheckInFlow()) {
            return
        }
        val trackMap: MutableMap<String, Any> =
            HashMap()
        trackMap.put(
            "amr.track_bag_status",
            if (viewModel.trackYourBagsDetails.value?.showTrackYourBags == true) {
                "enabled"
            } else {
                "disabled"
            },
        )

        // Cobrand and ECM ad analytics are merged in only when a value is present; a later put
        // with the same key overwrites an earlier one.
        viewModel.cobrandAd.value?.let { cobrandAd ->
            trackMap.putAll(cobrandAdViewModel.presentedAdAnalytics(cobrandAd))
        }
        viewModel.ecmBannerState.value?.let {
            trackMap.putAll(ecmBannerViewModel.presentedAdAnalytics())
        }
        val reservationCount: Int
        val hasRelevantReservation = viewModel.travelCue.value?.relevantReservation != null
        // The relevant reservation counts as one trip on top of the later trips: with a relevant
        // reservation and 2 later trips the count is 3, and without one it is 2.
        if (hasRelevantReservation) {
            reservationCount = 1 + (viewModel.laterTrips.value?.size ?: 0)
        } else {
            reservationCount = viewModel.laterTrips.value?.size ?: 0
        }
        trackMap[getString(R.string.context_reservation_count)] = reservationCount
        // This count comes from the view model and can differ from reservationCount above, which
        // counts only the cue and the later trips.
        val numberOfReservations = viewModel.getNumberOfReservations()
        val hasReservation = (numberOfReservations > 0)
        trackMap["amr.hasReservation"] = if (hasReservation) 1 else 0
        trackMap["amr.numberOfReservations"] = numberOfReservations
        // The remaining reservation metrics come from the relevant reservation when there is one,
        // and otherwise from the first later trip in the run block below.
        viewModel.travelCue.value?.relevantReservation?.let { reservation ->
            val data = ReservationLegacyConverter.convertToLegacy(reservation)

            if (data.hasTravelAlert()) {
                trackMap[getString(R.string.context_system_dialog_name)] = "travel alert"
            }

            // Counts every traveler on the reservation, not just the requester.
            trackMap["amr.pnr_totalpax"] = reservation.airTravelers.size

            data.ticketType?.let {
                trackMap["amr.ticket_type"] = it
            }

            // Put @daysToReservation Metric
            data.nextRelevantSegment?.let {
                // daysBetween counts whole days only, so a departure 36 hours away gives 1 and one
                // 20 hours away gives 0.
                trackMap["amr.daysToReservation"] = Days.daysBetween(
                    DateTime.now(),
                    it.bestDepartureDate.dateTime
                ).days
            }

            // REACCOMMODATED & UNACCOMMODATED PROCESS STATUS
            if (reservation.reaccomOption != null) {
                // A reaccommodation option takes priority over IROP indicators; the else branch is
                // checked only when reaccomOption is null.
                trackMap["amr.reaccom_process_status"] =
                    "Accommodated"
                // get the slice with the modified segment
                val updatedSlice = ReaccomHelper.getSliceWithNonOperatingSegments(data)
                // take first segment of the updated slice to get the arrival status
                if (updatedSlice != null && updatedSlice.segments.size > 0) {
                    val updatedSegment = updatedSlice.firstSegment
                    val arriveStatus = updatedSegment.arriveStatus
                    // The arrival status display name is uppercased with the default locale before
                    // it is stored.
                    trackMap["amr.reaccom_event_type"] = arriveStatus.getDisplayName(AALibUtils.get().context).uppercase(Locale.getDefault())
                }
            } else if (data.hasIROPIndicator()) {
                trackMap["amr.reaccom_process_status"] = "UnaccommUnprocess"
                // event type IROP status (delayed/cancel)
                val indicator =
                    data.disruptedFlights[0] as IROPIndicator
                val status = indicator.flightStatus
                if (status == FlightStatus.CANCELLED) {
                    trackMap["amr.reaccom_event_type"] =
                        "CANCELED"
                } else if (status == FlightStatus.DELAYED) {
                    trackMap["amr.reaccom_event_type"] =
                        "DELAYED"
                } else {
                    trackMap["amr.reaccom_event_type"] = "UNKNOWN"
                }
            }
            // log check-in eligibility of the first check-in entry
            val checkInData = data.checkInData
            // The check-in eligibility log is published only when the first check-in entry exists
            // and its status is ELIGIBLE; later entries are not checked.
            if (checkInData?.getOrNull(0) != null
                && checkInData[0]?.checkInStatus === CheckInStatus.ELIGIBLE
            ) {
                eventUtils.publish(Event.Log(LogType.CHECKIN_ELIGIBLE, null))
            }
        } ?: run {
            viewModel.laterTrips.value?.firstOrNull()?.let {
                // Put @daysToReservation Metric
                trackMap["amr.daysToReservation"] = Days.daysBetween(
                    DateTime.now().toInstant(),
                    Instant.ofEpochMilli(it.flightDate.toInstant().toEpochMilli())
                ).days
                it.ticketType?.let { ticketType ->
                    trackMap["amr.ticket_type"] = ticketType
                }
            }
        }

        // equals on a nullable String returns false for null, so a missing intent, data URI or
        // "from" parameter adds no redirect fields.
        val parsedAmeritasLink = (context as HomeActivity).intent?.data?.getQueryParameter("from")
        if (parsedAmeritasLink.equals("qr_expressbagcheck")) {
            trackMap["amr.event_category"] = AnalyticsUtil.AmrEventCategory.REDIRECT.value
            trackMap["amr.event_name"] = "express bag check"
            trackMap["amr.event_action"] = "load"
            trackMap["amr.event_label"] = "napp"
        }

        // Sent through the static EventUtils.trackEvent, not through the injected eventUtils used
        // for log events.
        EventUtils.trackEvent(Event.ScreenView(Screen.HOME, trackMap))
    }

    private fun setupObservers(activity: FragmentActivity) {
        viewModel.dataAvailable.observe(viewLifecycleOwner) { available ->
            if (available) {
                sendAnalytics()
            }
        }

        // travelCue is also observed in setUpTravelCue, so every change reaches both observers.
        viewModel.travelCue
            .observe(viewLifecycleOwner, travelCueObserver(activity))

        viewModel.laterTrips
            .observe(viewLifecycleOwner) { list -> reservationListChanged(list) }

        viewModel.shouldShowFlightStatus.observe(viewLifecycleOwner) { shouldShow ->
            binding.flightStatus.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }

        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.flightStatus.setStatusText(status)
        }

        viewModel.bannerColor.observe(viewLifecycleOwner) {
            binding.flightStatus.setBannerColor(it)
        }

        viewModel.trackYourBagsDetails.observe(viewLifecycleOwner) { details ->
            if (details == null) return@observe
            // Delayed bags take priority over early bags. For example, 1 delayed of 3 bags uses
            // delayed_bag with (1, 3), and 0 delayed and 0 early of 2 bags uses the plural bag
            // count for 2.
            binding.reservationButtons.btnTrackYourBag.text = when {
                details.numberOfDelayedBags > 0 ->
                    resources.getString(R.string.delayed_bag, details.numberOfDelayedBags, details.numberOfBags)
                details.numberOfEarlyBags > 0 ->
                    resources.getString(R.string.early_bag, details.numberOfEarlyBags, details.numberOfBags)
                else -> resources.getQuantityString(
                    R.plurals.homescreen_bags_count,
                    details.numberOfBags,
                    details.numberOfBags
                )
            }
        }

        // Every connection change starts a new gate lookup; a null connectionInfo passes nulls for
        // every field.
        viewModel.connectionInfo.observe(viewLifecycleOwner) { connectionInfo ->
            AAtrius.getGatePOI(
                connectionInfo?.airportCode,
                connectionInfo?.startGate,
                connectionInfo?.destinationGate,
                connectionInfo?.startTerminal,
                connectionInfo?.destinationTerminal,
                travelCueGatePoiCallback(this),
                travelCueGatePoiErrorCallback
            )
        }

        // Each pois pair starts a walk-time estimate for the current airport code, using the
        // pair's first and second entries.
        viewModel.pois.observe(viewLifecycleOwner) { pois ->
            AAtrius.getEstimatedWalkTime(
                viewModel.connectionInfo.value?.airportCode,
                pois.first,
                pois.second,
                travelCueWalkTimeCallback(this)
            )
        }

        viewModel.upcomingTripsCallouts.observe(viewLifecycleOwner) {
            handleUpcomingTripsCallout(it)
        }
    }

    private fun handleUpcomingTripsCallout(model: CalloutModel) {
        binding.apply {
            val calloutView = upcomingTripsCallout
            // The spacer is hidden first and shown again only along with a non-empty callout, so
            // it never appears on its own.
            upcomingTripsCalloutTopSpacer.visibility = View.GONE
            if (model.isEmpty) {
                calloutView.visibility = View.GONE
            } else {
                calloutView.visibility = View.VISIBLE
                calloutView.updateContent(model)
                upcomingTripsCalloutTopSpacer.visibility = View.VISIBLE
            }
        }
    }

    private fun reservationListChanged(resList: List<ReservationDetails>) {
        // Rows are rebuilt from scratch on each emission: the layout is emptied and one row is
        // inflated per trip, so an empty list hides the whole container.
        binding.laterTripsContainer.visibility = if (resList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.laterTripsLayout.removeAllViews()
        resList.forEach { item ->
            // Inflate and bind one row per later trip
            val layoutInflater: LayoutInflater = layoutInflater
            // Inflated with attachToRoot false so that the layout parameters come from the parent,
            // and the row is then added explicitly below.
            val detailsBinding: ReservationDetailsBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.reservation_details,
                binding.laterTripsLayout,
                false
            )

            detailsBinding.reservationDetails = item

            detailsBinding.travelCueInteractor = (this)
            binding.laterTripsLayout.addView(detailsBinding.root)
        }
    }

    /**
     * Starts the legacy check-in flow only when the relevant reservation still has a next relevant
     * flight. The flight found is used only as that gate.
     */
    private fun checkin() {
        viewModel.travelCue.value?.let { cue ->
            ReservationFlightUtil.getNextRelevantFlight(cue.relevantReservation)?.let {
                val legacyReservation = ReservationLegacyConverter.convertToLegacy(cue.relevantReservation)
                checkInFlowManager.checkIn(legacyReservation)
            }
        }
    }

    override fun grabClicked(view: View) {
        if (AAFeatureGrabBanner.isEnabled()) {
            GrabBanner.bannerClicked(view)
        }
    }

    override fun connectionExperienceBannerAction(view: View) {
        // Missing connection or POI values are passed as empty strings so the directions screen
        // always receives non-null arguments.
        ConnectionExperienceV2.openDirections(
            ConnectionExperienceAccessPoint.TRAVEL_CUE.pageName,
            quantumEvent = "Home${viewModel.connectionInfo.value?.bannerType}",
            airportCode = viewModel.connectionInfo.value?.airportCode ?: "",
            originPOI = viewModel.pois.value?.first ?: "",
            destinationPOI = viewModel.pois.value?.second ?: "",
            trueOnd = viewModel.connectionInfo.value?.trueOnd ?: "",
            flightNumber = viewModel.connectionInfo.value?.flightNumber ?: "",
            getBannerType = viewModel.connectionInfo.value?.bannerType ?: ""
        )
    }

    override fun basicEconomyClicked() {
        // Does nothing when there is no travel cue or the fragment is detached. Otherwise the
        // dialog receives the reservation's BEInfo under BEInfo.TAG.
        viewModel.travelCue.value?.let {
            val reservation = ReservationLegacyConverter.convertToLegacy(it.relevantReservation)
            activity?.let { activity ->
                val dialogFragment = BoardingPassMessageDialogFragment()
                dialogFragment.arguments = Bundle().apply {
                    putParcelable(BEInfo.TAG, reservation.beInfo)
                }
                dialogFragment.show(
                    activity.supportFragmentManager,
                    BoardingPassMessageDialogFragment::class.java.name
                )
            }
        }
    }

    override fun boardingPassClicked() {
        viewModel.travelCue.value?.let { cue ->
            val legacyReservation = ReservationLegacyConverter.convertToLegacy(cue.relevantReservation)
            val nextRelevantSegment = legacyReservation.nextRelevantSegment
            val requesterTraveler = legacyReservation.requesterTraveler

            // The boarding-pass flow starts only when the legacy reservation has both a next
            // relevant segment and a requesting traveler.
            if (nextRelevantSegment != null && requesterTraveler != null) {
                boardingPassManager.handleBoardingPassClick(
                    this@TravelCueFragment,
                    legacyReservation,
                    nextRelevantSegment,
                    requesterTraveler
                )
            }
        }
    }

    override fun checkinClicked() {
        viewModel.travelCue.value?.let { cue ->
            val legacyReservation = ReservationLegacyConverter.convertToLegacy(cue.relevantReservation)
            // Server actions run before check-in. Their outcome arrives through the observers set
            // up in setupCheckinObservers, which then call checkin(), show an error, or open the
            // hub.
            checkinServerActionsViewModel.processServerActions(
                object : ServerActionUiParent {
                    override fun getParentContext(): FragmentActivity? {
                        return activity
                    }

                    override fun showContent(
                        embeddableUi: ServerActionEmbeddableUi,
                        onViewClickedAction: (() -> Unit)
                    ) {
                        // Embeddable server action content is not shown on this screen
                    }
                },
                legacyReservation
            )
            // Setting up the hub view model with the same reservation lets goToTravelHub read its
            // requestBody if server actions ask for the hub.
            readyToTravelHubViewModel.setUp(legacyReservation)
        }
    }

    override fun trackBagsClicked() {
        viewModel.travelCue.value?.let {
            val bundle = Bundle()
            // With the toggle on, only identifying strings are passed; otherwise the whole legacy
            // reservation is passed as a Parcelable.
            if (AAFeatureBinderProxyReduction.isTrackBagsEnabled()) {
                val traveler = ReservationFlightUtil.getRequestingTraveler(it.relevantReservation)
                bundle.putString("com.aa.android.recordLocator", it.relevantReservation.recordLocator)
                bundle.putString("com.aa.android.firstName", traveler?.firstName)
                bundle.putString("com.aa.android.lastName", traveler?.lastName)
            } else {
                bundle.putParcelable(
                    "com.aa.android.flight_data",
                    ReservationLegacyConverter.convertToLegacy(it.relevantReservation)
                )
            }

            NavUtils.startActivity("com.aa.android.action.track_your_bags", bundle)
        }
    }

    override fun upgradeClicked() {
        viewModel.travelCue.value?.let {
            val bundle = Bundle()
            val legacyReservation = ReservationLegacyConverter.convertToLegacy(it.relevantReservation)
            // With the toggle on, only the segment list is passed; otherwise a proxy-action bundle
            // is built for the older upgrades screen.
            if (FeatureToggle.UPGRADES_COMPOSE.isEnabled) {
                bundle.putParcelableArrayList("com.aa.android.segments_list", legacyReservation.segments.toUpgradesSegmentDataList())
            } else {
                bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.view_request_upgrades")

                bundle.putParcelable(FlightData.getExtraKey(), legacyReservation)

                // True only for more than one traveler, so 2 travelers give true and 1 gives
                // false.
                val hasMultiples = legacyReservation.travelers.size > 1
                bundle.putBoolean("com.aa.android.multiple_passengers", hasMultiples)
                // handleActivityResult checks for this request code 802 to refresh after the
                // upgrade flow.
                bundle.putInt("com.aa.android.request_code", 802)
            }
            NavUtils.startActivity("com.aa.android.action.view_upgrade_status", bundle)
        }
    }

    override fun viewReservation(firstName: String, lastName: String, recordLocator: String, isGuestReservation: Boolean) {
        val bundle = Bundle()
        bundle.putString("com.aa.android.firstName", firstName)
        bundle.putString("com.aa.android.lastName", lastName)
        bundle.putString("com.aa.android.pnr", recordLocator)
        bundle.putBoolean("com.aa.android.guestReservation", isGuestReservation)
        // The flight card is told not to refresh the reservation on open.
        bundle.putBoolean("com.aa.android.do_refresh", false)
        bundle.putInt("com.aa.android.request_code", 824)

        NavUtils.startActivity("com.aa.android.action.flight_card", bundle)
    }

    /**
     * Handles results for this screen. The check-in manager gets the first chance, and the upgrade
     * (802) and 807 codes are then checked here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        // onPause cleaned the manager up and a result can arrive before onResume, so the host
        // activity is attached again before the manager handles the result.
        if (activity is HomeActivity) {
            checkInFlowManager.setActivity(activity)
        }
        if (!checkInFlowManager.handleActivityResult(requestCode, resultCode, data)) {
            // if not handled by the check-in flow manager, refresh after the upgrade flow (request code 802)
            if (requestCode == 802 &&
                (resultCode == 1 || resultCode == 900)
            ) {
                viewModel.refreshRequested()
            }
        }

        // This is checked whether or not the check-in manager handled the result. A successful 807
        // restarts check-in when a travel cue is present.
        if (requestCode == 807 && resultCode == Activity.RESULT_OK) {
            viewModel.travelCue.value?.let {
                checkin()
            }
        }
    }

    private fun setupCheckinObservers() {
        checkinServerActionsViewModel.isLoading.observe(viewLifecycleOwner) {
            // Shows a blocking progress dialog while server actions load and dismisses it once
            // loading ends.
            if (it) {
                dialogs.showProgressDialog(activity, "Loading...")
            } else {
                dialogs.dismissProgressDialog(activity)
            }
        }

        checkinServerActionsViewModel.hasError.observe(viewLifecycleOwner) {
            if (it) {
                // When the toggle is on, a server-action error stops check-in with an error
                // dialog; when it is off, check-in continues as if the actions had passed.
                if (AAFeatureServerActionsFailureBlockCheckIn.isEnabled) {
                    dialogs.show(R.string.server_error_title_858, R.string.server_error_message_858)
                } else {
                    checkin()
                }
            }
        }

        checkinServerActionsViewModel.serverActionsComplete.observe(viewLifecycleOwner) { serverActionState ->
            if (serverActionState is ServerActionResultState.CompleteContinue) {
                checkin()
            }
            if (serverActionState is ServerActionResultState.CompleteOpenReadyToFlyHub) {
                // The hub opens 1000 ms later on the main handler; any other result state leaves
                // the screen as it is.
                AAExecutors.MAIN_HANDLER.postDelayed({
                    goToTravelHub()
                }, 1000L)
            }
        }
    }

    fun goToTravelHub() {
        // Uses the request body prepared by readyToTravelHubViewModel.setUp in checkinClicked.
        ReadyToTravelHubUtil.openHub(readyToTravelHubViewModel.requestBody.value)
    }

    private fun setUpTravelCue() {
        viewModel.travelCue.observe(viewLifecycleOwner) { travelCue ->
            travelCue?.let {
                // Each non-null cue re-evaluates the grab banner, and the connection experience is
                // checked only when its feature is enabled.
                viewModel.checkIfGrabBannerShouldDisplay()

                if (AAFeatureHomeConnectionExperience.isEnabled()) {
                    viewModel.shouldShowConnectionExperience(it)
                }
            }
        }
    }

    /**
     * Subscribed once per view creation and cleared in onDestroyView. Alert errors get the alert
     * icon, and others use a plain titled dialog.
     */
    fun setupBoardingPassManager() {
        boardingPassDisposable.add(boardingPassManager.observeBoardingPassErrors()
            .subscribe { error ->
                if (error.isAlert) {
                    dialogs.show(MwsIconType.ALERT, error.title, error.message, null)
                } else {
                    dialogs.show(error.title, error.message)
                }
            })
    }

    fun setupGrab() {
        // Every change re-evaluates the grab banner whatever the value, alongside the re-check in
        // setUpTravelCue on each new cue.
        viewModel.grabInitialized.observe(viewLifecycleOwner) { isInitialized ->
            viewModel.checkIfGrabBannerShouldDisplay()
        }
    }
}
