/*
 * Loads the signed-in user's and guest reservations and picks the one whose first slice ends
 * soonest as the home screen's travel cue. It then turns that reservation into LiveData for status
 * text, banner color, buttons, bag tracking, later trips and callouts. The data path runs
 * retrieveReservations, then setRelevantReservation, then checkForCallouts. A now-boarding
 * notification from init, refreshRequested or refreshRelevantReservation can start the same path
 * again. setRelevantReservation schedules a one-shot countdown that re-runs itself, so
 * countdownDisposable must be disposed before each new computation. Every other subscription lives
 * in disposables until onCleared.
 */
package com.aa.android.home.v2

import android.annotation.SuppressLint
import android.text.format.DateUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.authentication.UserManager
import com.aa.android.bags.data.aaibm.BagsTrackRepository
import com.aa.android.cobrand.manager.CobrandBannerManager
import com.aa.android.data.ConnectionInfo
import com.aa.android.feature.grab.AAFeatureGrabBanner
import com.aa.android.flightinfo.util.FlightInfoUtils
import com.aa.android.grab.view.GrabBanner
import com.aa.android.location.PresenceProvider
import com.aa.android.model.ReservationList
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.user.User
import com.aa.android.model.util.BaggageInfoList
import com.aa.android.network.connectivity.ConnectivityManager
import com.aa.android.relevancy.RelevancyManager
import com.aa.android.view.homeactivitycallouts.HomeActivityTravelCueProviderHierarchy
import com.aa.android.view.homeactivitycallouts.HomeActivityUpcomingTripsProviderHierarchy
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.SingleViewCalloutManager
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider
import com.aa.authentication2.TokensManager
import com.aa.cache2.CacheProvider
import com.aa.cache2.scope.UserScope
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.loyalty.cobrand.AdobeExperience
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.data2.entity.loyalty.cobrand.EcmBannerState
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.entity.reservation.reservationlist.ReservationListItem
import com.aa.data2.loyalty.AccountRepository
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.collections.getOrNull

import kotlinx.coroutines.launch

/**
 * cobrandBannerRepository is not stored as a property; only its ecmBannerState is read, once, at
 * construction.
 */
class TravelCueViewModelV2 @Inject constructor(
    val cacheProvider: CacheProvider,
    val reservationRepository: ReservationRepository,
    val bagsTrackRepository: BagsTrackRepository,
    val presenceProvider: PresenceProvider,
    val resourceRepository: ResourceRepository,
    val atriusValidator: AtriusConnectionValidator,
    private val tokensManager: TokensManager,
    private val accountRepository: AccountRepository,
    cobrandBannerRepository: CobrandBannerRepository
) : ViewModel() {
    /**
     * Used as the prefix for the debug log tag in checkIfGrabBannerShouldDisplay.
     */
    val TAG = TravelCueViewModelV2::class.java.simpleName
    /**
     * Fallback color string returned by deriveBannerColor, also used as the initial bannerColor.
     */
    val DEFAULT_STATUS_COLOR = "#00000000"
    /**
     * Holds the single pending re-run of setRelevantReservation. It is kept outside disposables,
     * so it is disposed by hand in setRelevantReservation, retrieveReservations and onCleared.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Collects every other Rx subscription so that onCleared can dispose all of them at once.
     */
    private val disposables = CompositeDisposable()
    val isRefreshing = MutableLiveData<Boolean>()
    val shouldShowTravelCue = MutableLiveData<Boolean>()
    val shouldShowFlightStatus = MutableLiveData<Boolean>()
    val status = MutableLiveData<String>()
    val bannerColor = MutableLiveData<String>()
    val nowBoarding = MutableLiveData<Boolean>()
    /**
     * Starts false and is posted true after every response from listAllReservations, including
     * responses that carry an errorResponse.
     */
    val dataUpdated = MutableLiveData(false)
    val secondaryStatus = MutableLiveData<String>()
    val secondaryColor = MutableLiveData<String>()
    val shouldShowSecondaryStatus = MutableLiveData<Boolean>()
    val travelCueLineTwoSecondary = MutableLiveData<String>()
    val line1 = MutableLiveData<String>()
    val line2 = MutableLiveData<String>()
    val line3 = MutableLiveData<String>()
    val viewFlipperActive = MutableLiveData<Boolean>()
    val loadingInProgress = MutableLiveData<Boolean>()
    val dataAvailable = MutableLiveData<Boolean>()
    val relevantReservationDetails = MutableLiveData<ReservationDetails?>()
    val relevantFlightDetails = MutableLiveData<FlightDetails?>()
    val reservationButtons = MutableLiveData<ReservationButtons?>()
    val trackYourBagsDetails = MutableLiveData<TrackYourBagsDetails?>()
    val connectionInfo = MutableLiveData<ConnectionInfo?>()
    /**
     * Writable backing value; observers only get the read-only laterTrips view below.
     */
    private val internalLaterTrips = MutableLiveData<List<ReservationDetails>>()
    val laterTrips: LiveData<List<ReservationDetails>> = internalLaterTrips
    /**
     * Assigned only after all other reservation fields are set in setRelevantReservation, and only
     * when a next relevant flight exists. clearTravelCue nulls it.
     */
    val travelCue = MutableLiveData<TravelCueV2?>()
    val shouldShowCitiAd = MutableLiveData<Boolean>()
    val cobrandAd = MutableLiveData(CobrandAd.NONE)
    val grabBannerAirportCode = MutableLiveData<String>()
    /**
     * Number of filtered trips other than the one shown in the travel cue, recomputed on each
     * successful retrieveReservations.
     */
    val upcomingTrips = MutableLiveData(0)
    val airshipTravelCueListener: AirshipTravelCueListener = AirshipTravelCueListener()

    /**
     * Each manager keeps the providers added through the register functions at the end of the
     * class; checkForCallouts queries both managers with the same input.
     */
    private val travelCueCalloutManager = SingleViewCalloutManager(HomeActivityTravelCueProviderHierarchy())
    private val upcomingTripsCalloutManager = SingleViewCalloutManager(HomeActivityUpcomingTripsProviderHierarchy())

    var estimatedWalkTime = MutableLiveData<String>()
    val pois = MutableLiveData<Pair<String?, String?>>()

    /**
     * Stays false until grabIsInitialized posts true; checkIfGrabBannerShouldDisplay uses it to
     * choose between initializing and looking up an airport code.
     */
    val grabInitialized = MutableLiveData(false)

    /**
     * Stays empty until getBannerResourceInfo succeeds. It is the default argument of
     * getCobrandAd, so calls made before the load finishes see an empty map.
     */
    private var adobeExperienceMap = emptyMap<CobrandAd, AdobeExperience>()
    val ecmBannerState: LiveData<EcmBannerState> = cobrandBannerRepository.ecmBannerState

    /**
     * Compose state read directly by the UI; getBannerConnectionErrorMessage replaces the default
     * text.
     */
    var connectionBannerText: String by mutableStateOf(AALibUtils.get().getString(R.string.default_error_banner_message))
    var showConnectionErrorBanner: Boolean by mutableStateOf(false)

    val travelCueCallouts = MutableLiveData<CalloutModel>()
    val upcomingTripsCallouts = MutableLiveData<CalloutModel>()

    /**
     * Initial values are set before any observer attaches, so the banner starts hidden with the
     * fallback color. Reservations are not loaded here; only a now-boarding notification or an
     * explicit call starts retrieveReservations.
     */
    init {
        this.bannerColor.value = DEFAULT_STATUS_COLOR
        this.shouldShowFlightStatus.value = false
        this.shouldShowTravelCue.value = false
        this.dataAvailable.value = false
        this.disposables.add(
            RelevancyManager.getInstance().observeNowBoardingNotification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each notification reloads the full reservation list on the main thread, and
                    // that reload also cancels any pending countdown.
                    this.retrieveReservations()
                }
        )
        // Starts the banner resource load now, so adobeExperienceMap is filled as early as
        // possible.
        this.getBannerResourceInfo()
    }

    /**
     * Builds one legacy list with the relevant reservation first, then every retrieved reservation
     * flagged as non-guest and every guest reservation flagged as guest. When called from
     * retrieveReservations, the relevant reservation is also taken from one of those lists, so it
     * appears twice. Conversions that return null are dropped.
     */
    internal fun checkForCallouts(info: CalloutInfo) {
        val reservations = ReservationList(
            listOfNotNull(info.relevantReservation?.let { relevantReservation ->
                val isGuestReservation = info.guestReservations.filter {
                    it.recordLocator == relevantReservation.recordLocator
                }.isNotEmpty()
                ReservationLegacyConverter.toLegacyReservation(
                    relevantReservation,
                    isGuestReservation
                )
            }) +
            (info.retrievedReservations.map {
                ReservationLegacyConverter.toLegacyReservation(it, isGuest = false)
            } + info.guestReservations.map {
                ReservationLegacyConverter.toLegacyReservation(it, isGuest = true)
            }).filterNotNull()
        )

        val inputData = CheckForCalloutsInputData(
            reservationList = reservations
        )

        // The lookup runs on the io scheduler and the result is delivered on the main thread. The
        // first non-empty model wins, otherwise the first model is used. An empty result or an
        // error leaves the previous travelCueCallouts value as it was.
        disposables.add(
            travelCueCalloutManager.retrieveCalloutModels(inputData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { calloutModels ->
                        val calloutModel = calloutModels.firstOrNull { !it.isEmpty } ?: calloutModels.firstOrNull()
                        calloutModel?.let {
                            travelCueCallouts.value = it
                        }
                    },
                    { }
                )
        )

        // Same selection rule as above, applied to the upcoming-trips manager and its own
        // LiveData.
        disposables.add(
            upcomingTripsCalloutManager.retrieveCalloutModels(inputData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { calloutModels ->
                        val calloutModel = calloutModels.firstOrNull { !it.isEmpty } ?: calloutModels.firstOrNull()
                        calloutModel?.let {
                            upcomingTripsCallouts.value = it
                        }
                    },
                    { }
                )
        )
    }

    /**
     * Used when no reservation qualifies. Status, banner color, flight details, secondary status
     * and bag tracking keep their previous values.
     */
    internal fun clearTravelCue() {
        shouldShowTravelCue.value = false
        line1.value = null
        line2.value = null
        line3.value = null
        reservationButtons.value = null
        relevantReservationDetails.value = null
        grabBannerAirportCode.value = null

        travelCue.value = null
    }

    /**
     * Precedence is the explicit color, then a color mapped from the status, then the fallback.
     * With a null color and a null status the result is DEFAULT_STATUS_COLOR.
     */
    private fun deriveBannerColor(
        flightStatusColor: String?,
        flightStatus: FlightStatus?
    ): String {
        return flightStatusColor ?: flightStatus?.let { status ->
            FlightInfoUtils.get().getFlightStatusBannerColor(status, DEFAULT_STATUS_COLOR)
        } ?: DEFAULT_STATUS_COLOR
    }

    /**
     * Arriving and past-departure states use the "arrives" text. Other states use "boards" when
     * the next flight has a boarding time, otherwise "departs". The time argument is the interval
     * from now until relevantDate, and the result is an empty string when relevantDate is null.
     */
    private fun deriveTravelCueLineTwoSecondary(reservation: Reservation, v: TravelCueV2): String {
        val relevantFlight = ReservationFlightUtil.getNextRelevantFlight(reservation)
        val absoluteStringResourceId =
            when (v.travelCueState) {
                TravelCueState.STATE_ARRIVING,
                TravelCueState.STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED -> R.string.arrives_formatted
                else -> when (relevantFlight?.boardingTime) {
                    null -> R.string.departs_formatted
                    else -> R.string.boards_formatted
                }
            }

        return v.relevantDate?.let { relevantDate ->
            val time = AADateTimeUtils.formatTimeInterval(Duration.between(OffsetDateTime.now(), relevantDate).toMillis())
            AALibUtils.get().getString(absoluteStringResourceId, time)
        } ?: ""
    }

    /**
     * Returns true when any of the three flifo fields is present. takeIf turns a false result into
     * null, so both "no flifo data" and "no next flight" fall back to checking that the cue's own
     * status is set and not UNKNOWN.
     */
    private fun determineShouldShowFlightStatus(reservation: Reservation, v: TravelCueV2): Boolean {
        return ReservationFlightUtil.getNextRelevantFlight(reservation)?.flightStatus?.let { flightStatus ->
            flightStatus.run {
                flifoFlightStatusPrimary != null ||
                    flifoFlightStatusSecondary != null ||
                    flifoFlightStatusPrimaryColor != null
            }
        }?.takeIf { it } ?: (v.flightStatus != null && v.flightStatus != FlightStatus.UNKNOWN)
    }

    /**
     * Can return null when both sources are missing, and status then holds null.
     */
    private fun determineStatus(reservation: Reservation, v: TravelCueV2): String? {
        return ReservationFlightUtil.getNextRelevantFlight(reservation)?.flightStatus?.flifoFlightStatusPrimary

            // If getNextRelevantFlight returned null or if flifoFlightStatusPrimary is null, grab the
            // v.getFlightStatus().getDisplayName as a fallback.
            ?: v.flightStatus?.getDisplayName(AALibUtils.get().context)
    }

    /**
     * No schedulers are applied, so the callback runs on whatever thread the repository emits on.
     * Anything other than Success, and every error, leaves the map unchanged.
     */
    private fun getBannerResourceInfo() {
        val disposable = resourceRepository.getLoyaltyBannerResource()
            .subscribe({ dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    // associateBy keeps the last experience for each cobrandAd key when keys
                    // repeat.
                    adobeExperienceMap = dataResponse.value.adobeExperiences.associateBy { it.cobrandAd }
                }
            }, { })

        disposables.add(disposable)
    }

    /**
     * Cancels any pending countdown, builds a TravelCueV2 and fans it out into the LiveData
     * fields. Some fields are set directly and others with postValue. Posted values reach
     * observers on a later main-loop pass, so travelCue can change before line1..line3 and the
     * banner color do. Ends by scheduling a delayed call to itself with the same reservation
     * object.
     */
    @Suppress("LongMethod", "ComplexMethod")
    internal fun setRelevantReservation(relevantReservation: Reservation) {
        // Without this, repeated calls would leave several timers running in parallel, each
        // re-running this method.
        countdownDisposable?.dispose()

        // determine if the user is on a plane
        val userIsOnAirplane = presenceProvider.isUserProbablyOnPlane(relevantReservation)

        // pass relevant info to TravelCueUtil, which will create a TravelCueV2 object
        val context = AALibUtils.get().context
        // A null cue hides the travel cue and returns early, so every other field keeps its
        // previous value.
        val v = TravelCueUtil.createCurrentTravelCue(context, relevantReservation, userIsOnAirplane)
        v ?: run {
            shouldShowTravelCue.value = false
            return
        }

        // set shouldShowTravelCue value based on v.
        shouldShowTravelCue.value = v.travelCueState != TravelCueState.STATE_UNKNOWN && v.relevancy != 0

        // Looked up once and reused; the helper methods below repeat the same lookup on their own.
        val nextRelevantFlight = ReservationFlightUtil.getNextRelevantFlight(relevantReservation)

        // check if flight status should be displayed in TravelCue
        // set value so that view can hide them if they are null
        shouldShowFlightStatus.postValue(determineShouldShowFlightStatus(relevantReservation, v))

        // set banner text and color based on v.
        status.value = determineStatus(relevantReservation, v)

        // Determine banner color and secondary status values here
        val flifoFlightStatusPrimaryColor = nextRelevantFlight?.flightStatus?.flifoFlightStatusPrimaryColor
        // When the next flight has no flight status, the three secondary values are not posted and
        // keep their previous values.
        nextRelevantFlight?.flightStatus?.let { flightStatus ->
            shouldShowSecondaryStatus.postValue(!flightStatus.flifoFlightStatusSecondary.isNullOrEmpty())
            secondaryStatus.postValue(flightStatus.flifoFlightStatusSecondary)
            secondaryColor.postValue(flightStatus.flifoFlightStatusSecondaryColor)
        }

        // Marks the reservation as a guest trip if any guest reservation shares its record
        // locator.
        val isGuest = reservationRepository.listGuestReservations().any { it.recordLocator == relevantReservation.recordLocator }

        // find the appropriate traveler to show info for
        val traveler: AirTraveler = relevantReservation.airTravelers.firstOrNull { it.reservationTravelerID == relevantReservation.requestedTravelerId }
            ?: relevantReservation.airTravelers[0] // Fall back to the first traveler if the requested traveler is not part of this PNR

        // Without a next relevant flight, the details, buttons, bag tracking and travelCue are not
        // updated, while the banner lines below are still posted.
        if (nextRelevantFlight != null) {
            // Compares case-insensitively using the default locale's lowercasing.
            val isInitiallyHeld = relevantReservation.reservationStatus?.lowercase(Locale.getDefault()) == "held"
            relevantReservationDetails.value = ReservationDetails(
                traveler.firstName,
                traveler.lastName,
                relevantReservation.recordLocator,
                nextRelevantFlight.departDate,
                nextRelevantFlight.originAirportCode,
                nextRelevantFlight.destinationAirportCode,
                isInitiallyHeld,
                relevantReservation.travelAlert,
                isGuest,
                rtfCellText = relevantReservation.travelHubInfo?.text
            )

            // set info for departing or arriving flight
            relevantFlightDetails.value = FlightDetailsUtil.getFlightDetails(
                nextRelevantFlight,
                v.travelCueState == TravelCueState.STATE_ARRIVING || v.travelCueState == TravelCueState.STATE_BAGS,
                traveler.reservationTravelerID
            )

            // set button visibility
            val checkinFlight = relevantReservation.checkinInfo?.checkinFlights?.flatten()?.firstOrNull { checkinFlight ->
                checkinFlight.flightId == nextRelevantFlight.flightId
            }

            // Status text is uppercased before comparing, so "checked_in" also matches. A missing
            // check-in flight gives false.
            val isCheckedIn = (checkinFlight?.checkinEligibility?.status?.uppercase(Locale.getDefault())) == "CHECKED_IN"
            // nonOperatingSegment must be explicitly false; a null value or a missing check-in
            // flight means check-in is not offered.
            val canCheckin = (checkinFlight?.nonOperatingSegment == false) && (checkinFlight?.checkinEligibility?.status?.uppercase(Locale.getDefault()) == "ELIGIBLE")
            // A checked-in traveler whose boarding pass is suppressed gets the basic economy
            // button instead of the boarding pass, so showBoardingPass and showBasicEconomy are
            // never both true.
            val ineligibleBoardingPass = isCheckedIn && relevantReservation.basicEconomyInfo?.suppressBoardingPass == true
            val showBoardingPass = isCheckedIn && !ineligibleBoardingPass
            val showCheckin = (!isCheckedIn) && canCheckin
            // cancelled must be explicitly false, so a next flight with no flight status hides
            // upgrades.
            val showUpgrades = relevantReservation.manageUpgrades && nextRelevantFlight.flightStatus?.cancelled == false

            reservationButtons.value = ReservationButtons(
                showCheckin = showCheckin,
                showBoardingPass = showBoardingPass,
                showUpgrade = showUpgrades,
                showBasicEconomy = ineligibleBoardingPass
            )

            // set baggage info
            val tagsAndFlights = ReservationFlightUtil.getBagTagsAndActiveCheckinFlightList(relevantReservation)
            // first holds the bag tag numbers and second holds the matching active check-in
            // flights.
            val bagTags = tagsAndFlights.first
            if (bagTags.isNotEmpty()) {
                // For example, tags A1 and B2 become "A1-B2" in the tracking request.
                val formattedBagTags = bagTags.joinToString("-")
                val bagTagFlightList = tagsAndFlights.second.filterNotNull()
                // The departure date comes from the first tagged flight and the destination from
                // the last one, so one request covers a whole connecting itinerary.
                val bagTagFirstFlight = ReservationFlightUtil.getMatchingFlightForCheckinFlight(relevantReservation, bagTagFlightList.first())
                val bagTagLastFlight = ReservationFlightUtil.getMatchingFlightForCheckinFlight(relevantReservation, bagTagFlightList.last())

                val departureDate = bagTagFirstFlight?.run {
                    // Formatted as year-month-day, or an empty string when no reservation flight
                    // matches.
                    ReservationFlightUtil.getBestDepartureTime(this).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } ?: ""

                val destination = bagTagLastFlight?.destinationAirportCode

                val pnr = relevantReservation.recordLocator
                val bagTagCount = bagTags.size

                // Success responses are cached per record locator for DateUtils.DAY_IN_MILLIS /
                // 48, which is 86,400,000 / 48 = 1,800,000 ms, or 30 minutes. An empty successful
                // body changes nothing.
                disposables.add(
                    bagsTrackRepository.trackBags(pnr, destination, formattedBagTags, departureDate)
                        .subscribe({ dataResponse ->
                            if (dataResponse is DataResponse.Success) {
                                dataResponse.value?.let { baggageInfo: BaggageInfoList ->
                                    cacheProvider.put(
                                        BagsTrackRepository.getCacheKey(pnr),
                                        baggageInfo,
                                        UserScope,
                                        DateUtils.DAY_IN_MILLIS / 48
                                    )
                                    // Passes the last tagged flight so the two-hour display window
                                    // is measured from the final arrival.
                                    updateTrackYourBags(baggageInfo, bagTagLastFlight, bagTagCount)
                                }
                            } else if (dataResponse is DataResponse.Error) {
                                // An Error response hides bag tracking and posts all counts as
                                // zero.
                                trackYourBagsDetails.postValue(TrackYourBagsDetails(showTrackYourBags = false, bagsDelayedOrEarly = null, numberOfBags = 0, numberOfDelayedBags = 0, numberOfEarlyBags = 0))
                            }
                        }, {
                            // Stream failures are handled the same way as an Error response.
                            trackYourBagsDetails.postValue(TrackYourBagsDetails(showTrackYourBags = false, bagsDelayedOrEarly = null, numberOfBags = 0, numberOfDelayedBags = 0, numberOfEarlyBags = 0))
                        })
                )
            } else {
                // With no bag tags there is nothing to track, so the card is hidden synchronously.
                trackYourBagsDetails.value = TrackYourBagsDetails(showTrackYourBags = false, bagsDelayedOrEarly = null, numberOfBags = 0, numberOfDelayedBags = 0, numberOfEarlyBags = 0)
            }

            // All the properties are set, post a final value so the layout updates.
            travelCue.value = v
        }

        // set values for banner color and status
        bannerColor.postValue(deriveBannerColor(flifoFlightStatusPrimaryColor, v.flightStatus))
        // Boarding state drives nowBoarding, which is the same state that
        // shouldViewFlipperBeActive excludes below.
        nowBoarding.postValue(v.travelCueState == TravelCueState.STATE_BOARDING)
        line1.postValue(v.line1)
        line2.postValue(v.line2)
        line3.postValue(v.line3)
        // Uses the cue's own status enum, not the flifo text, to detect a cancellation.
        val isCanceledFlightStatus = v.flightStatus == FlightStatus.CANCELLED
        val isViewFlipperActiveState = v.travelCueState in setOf(
            TravelCueState.STATE_DEPARTING_OUTSIDE_24_HOURS,
            TravelCueState.STATE_DEPARTING_INSIDE_24_HOURS,
            TravelCueState.STATE_ARRIVING,
            TravelCueState.STATE_BOARDING,
            TravelCueState.STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED
        )
        // Five states are listed, but boarding is removed again by the helper, so only four states
        // can turn the flipper on, and only when the flight is not cancelled.
        viewFlipperActive.postValue(shouldViewFlipperBeActive(isViewFlipperActiveState, isCanceledFlightStatus, v.travelCueState))

        // Computed against the current time, so each countdown re-run refreshes the relative
        // "boards/departs/arrives in" text.
        travelCueLineTwoSecondary.postValue(deriveTravelCueLineTwoSecondary(relevantReservation, v))

        // try to set up a timer to recheck the relevant reservation based on our derived relevancy date
        v.relevantDate?.let { relevantDate ->
            val duration: Duration = Duration.between(OffsetDateTime.now(), relevantDate)
            // No timer is scheduled once relevantDate has passed or is exactly now.
            if (!duration.isZero && !duration.isNegative) {
                // refresh once per day when the relevancy date is more than 24 hours away,
                // once per minute when it is more than a minute away, otherwise once per second
                val milliseconds = when {
                    // For example, 30 hours away gives toHours() = 30, so the next re-run is one
                    // day later.
                    duration.toHours() > 24L -> DateUtils.DAY_IN_MILLIS
                    // toMinutes truncates, so 1 minute 59 seconds gives 1, which is not greater
                    // than 1, and it ticks every second. Ten minutes away ticks every minute.
                    duration.toMinutes() > 1L -> DateUtils.MINUTE_IN_MILLIS
                    else -> DateUtils.SECOND_IN_MILLIS
                }

                // The delay runs on RxJava's computation scheduler and the re-run happens on the
                // main thread. The reservation is not fetched again; only time-based values are
                // recomputed.
                countdownDisposable = Single.just(true)
                    .delay(milliseconds, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        setRelevantReservation(relevantReservation)
                    }
            }
        }
    }

    /**
     * True only for a flipper state that is neither cancelled nor boarding. For example, arriving
     * and not cancelled gives true, while boarding always gives false.
     */
    private fun shouldViewFlipperBeActive(
        isViewFlipperActiveState: Boolean,
        isCanceledFlightStatus: Boolean,
        state: TravelCueState
    ): Boolean {
        return isViewFlipperActiveState &&
            !isCanceledFlightStatus &&
            state != TravelCueState.STATE_BOARDING
    }

    private fun shouldShowCitiAdBanner(
        reservation: Reservation?,
        user: User?,
        currentTime: OffsetDateTime = OffsetDateTime.now()
    ): Boolean {
        // This is used to determine if we should show the Citi Ad banner.
        return CobrandBannerManager.showCitiAd(reservation, user, currentTime)
    }

    private fun getCobrandAd(
        reservation: Reservation?,
        user: User?,
        currentTime: OffsetDateTime = OffsetDateTime.now(),
        adobeExperienceMap: Map<CobrandAd, AdobeExperience> = this.adobeExperienceMap
    ): CobrandAd {
        val relevantFlight = reservation?.let { ReservationFlightUtil.getNextRelevantFlight(it) }
        val flight = relevantFlight?.let { reservation?.flights?.getOrNull(it.sliceIndex) }
        return CobrandBannerManager.getCobrandAd(flight, user, currentTime, adobeExperienceMap)
    }

    /**
     * The default arguments are read at call time. Without a non-empty token or a current user the
     * method returns without making a request.
     */
    fun getProfileAndUpdateCurrentUser(
        accessToken: String? = tokensManager.getAccessToken(),
        user: User? = UserManager.getCurrentUser()
    ) {
        if (accessToken.isNullOrEmpty() || user == null) return

        // Produces the value "Bearer " followed by the access token.
        val bearerToken = "Bearer %1\$s".format(accessToken)
        // Both the request and the callback run on io threads. Only a Success response updates the
        // current user; errors are ignored.
        val disposable = accountRepository.getProfile(false, bearerToken, user.aaNumber, user.isCobrandedCardMember)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    UserManager.updateCurrentUser(user, dataResponse.value)
                }
            }, { })

        disposables.add(disposable)
    }

    /**
     * flights is a list of slices. The last flight of the first slice is used, and a missing list
     * or an empty first slice keeps the reservation.
     */
    private fun isNotExpired(reservation: Reservation): Boolean {
        // For example, an arrival one hour ago gives 1h < 2h, so the reservation is kept. An
        // arrival three hours ago drops it, and a future arrival gives a negative duration, which
        // is kept.
        val lastFlight = reservation.flights?.firstOrNull()?.lastOrNull() ?: return true

        // Kept until two hours after the last flight's arrival.
        // A reservation with no flight list is always kept.
        return Duration.between(lastFlight.arrivalDate, OffsetDateTime.now()) < Duration.ofHours(2)
    }

    /**
     * Called from the tracking callback with the last tagged flight; a null flight hides the card.
     */
    private fun updateTrackYourBags(baggageInfo: BaggageInfoList, flight: Flight?, numBagTags: Int) {
        flight ?: run {
            trackYourBagsDetails.value = TrackYourBagsDetails(showTrackYourBags = false, bagsDelayedOrEarly = null, numberOfBags = 0, numberOfDelayedBags = 0, numberOfEarlyBags = 0)
            return
        }

        // only show bag tracking until 2h after the flight's arrival time
        if (ReservationFlightUtil.getBestArrivalTime(flight).plusHours(2).isAfter(OffsetDateTime.now())) {
            // The card shows while the best-known arrival time plus two hours is still in the
            // future.
            val hasDelayedOrEarlyBags = baggageInfo.delayedBagsCount > 0 || baggageInfo.earlyBagsCount > 0
            // The bag count prefers the server's bag list size and falls back to the number of
            // local tags.
            trackYourBagsDetails.value = TrackYourBagsDetails(
                showTrackYourBags = true,
                bagsDelayedOrEarly = hasDelayedOrEarlyBags,
                numberOfBags = baggageInfo.bagsData?.size ?: numBagTags,
                numberOfDelayedBags = baggageInfo.delayedBagsCount,
                numberOfEarlyBags = baggageInfo.earlyBagsCount
            )
        } else {
            trackYourBagsDetails.value = TrackYourBagsDetails(showTrackYourBags = false, bagsDelayedOrEarly = null, numberOfBags = 0, numberOfDelayedBags = 0, numberOfEarlyBags = 0)
        }
    }

    /**
     * Works in two steps. While Grab is uninitialized and the feature is enabled, this only starts
     * initialization, and its callback posts grabInitialized. A later call, once grabInitialized
     * is true, looks up the airport code for the current travelCue.
     */
    fun checkIfGrabBannerShouldDisplay() {
        DebugLog.d("$TAG GrabBanner", "Triggering validations; grabInitialized:${grabInitialized.value}")
        if (grabInitialized.value == true) {
            // A null airport code from the lookup leaves grabBannerAirportCode unchanged.
            GrabBanner.getBannerAirportCode(travelCue.value, function = { airportCode ->
                airportCode?.let { setAirportCode(it) }
            })
        } else if (AAFeatureGrabBanner.isEnabled()) {
            GrabBanner.initialize {
                grabIsInitialized()
            }
        }
    }

    /**
     * Airplane mode takes priority over a no-connection error, which takes priority over the
     * default text. A null error gives the default text unless airplane mode is on.
     * showConnectionErrorBanner is not changed here.
     */
    fun getBannerConnectionErrorMessage(error: DataResponse.Error<*>?) {
        connectionBannerText = when {
            ConnectivityManager.isAirplaneModeOn(AALibUtils.get().context) ->
                AALibUtils.get().getString(R.string.airplane_mode_banner_message)

            (error?.dataError is DataError.NO_CONNECTION) ->
                AALibUtils.get().getString(R.string.internet_unavailable_banner_message)

            else ->
                AALibUtils.get().getString(R.string.default_error_banner_message)
        }
    }

    /**
     * For example, a shown cue plus three later trips gives 1 + 3 = 4. Without a cue only the
     * later trips are counted.
     */
    fun getNumberOfReservations(): Int {
        return (travelCue.value?.relevantReservation?.let { 1 } ?: 0) + (laterTrips.value?.size ?: 0)
    }

    /**
     * clear disposes every subscription in the composite; the countdown is disposed separately
     * because it was never added to the composite.
     */
    override fun onCleared() {
        disposables.clear()
        countdownDisposable?.dispose()
    }

    /**
     * Re-fetches the current relevant reservation for the requesting traveler and updates the travel cue.
     * */
    fun refreshRelevantReservation() {
        // Requires a current cue with a relevant reservation and a traveler whose
        // reservationTravelerID equals requesterId; otherwise it returns without a request.
        val reservation = travelCue.value ?: return
        val relevantReservation = reservation.relevantReservation ?: return
        val requestedTravelerId = relevantReservation.requesterId
        val traveler = relevantReservation.airTravelers.firstOrNull { it.reservationTravelerID == requestedTravelerId }
        traveler ?: return

        // No schedulers are applied. A Success response runs setRelevantReservation again, which
        // restarts the countdown, and errors are ignored.
        val disposable = reservationRepository.getReservation(
            traveler.firstName,
            traveler.lastName,
            relevantReservation.recordLocator
        ).subscribe({ dataResponse ->
            if (dataResponse is DataResponse.Success) {
                setRelevantReservation(dataResponse.value)
            }
        }, { })

        disposables.add(disposable)
    }

    /**
     * Clearing both caches first makes the following listAllReservations call fetch fresh data.
     * The user's list cache is cleared only when an AAdvantage number is known.
     */
    fun refreshRequested(function: (() -> Unit)? = null) {
        UserManager.getAaNumber()?.let { reservationRepository.clearReservationListCache(it) }
        reservationRepository.clearIncomingGuestReservationsCache()

        retrieveReservations(function)
    }

    /**
     * Flags loading, lists all reservations and picks the relevant trip. It then updates the cue,
     * the upcoming count, later trips and callouts. The optional callback runs first on both
     * success and failure.
     */
    fun retrieveReservations(function: (() -> Unit)? = null) {
        countdownDisposable?.dispose()

        loadingInProgress.value = true
        val disposable = reservationRepository.listAllReservations(
            UserManager.getAaNumber(),
            UserManager.getCurrentUser()?.firstName,
            UserManager.getCurrentUser()?.lastName
        )
            .subscribe({ allReservations ->
                function?.invoke()

                // Cleared on every successful response, before the error check.
                connectionInfo.value = null
                // A non-null errorResponse skips every reservation update, but dataUpdated and the
                // loading flag below are still set.
                if (allReservations.errorResponse == null) {
                    // The expiry filter applies only to the user's own reservations; guest
                    // reservations are not filtered by arrival time.
                    val retrievedReservations = allReservations.retrievedUserReservations.filter { isNotExpired(it) }

                    // go through reservations, and figure out which ones match criteria for guest trips
                    val guestTrips = allReservations.guestReservations.map { LaterTrip(it, it.requestedTravelerId, true) }

                    // Each option keeps its traveler id and a guest flag; guest trips are appended
                    // after the user's own trips.
                    val reservationOptions = retrievedReservations.map { reservation ->
                        LaterTrip(reservation, reservation.requestedTravelerId, false)
                    } + guestTrips

                    // Filtering out invalid and cancelled reservations
                    val filteredOptions = reservationOptions.filterNotNull().filter { laterTrip ->
                        laterTrip.reservation.recordLocator != null && !laterTrip.reservation.isCancelled
                    }

                    // pick the option with the earliest arrival
                    val topOption = filteredOptions.minByOrNull { option ->
                        option.reservation.flights?.firstOrNull()?.lastOrNull()?.arrivalDate ?: OffsetDateTime.MAX
                    }

                    // Chosen from the earlier minByOrNull. A reservation with no flights sorts
                    // last through OffsetDateTime.MAX. On equal arrival times the first match
                    // wins, so the user's own trips beat guest trips.
                    val tabletopInfoReservation = topOption?.reservation

                    // TravelCue handling
                    if (tabletopInfoReservation != null) {
                        // Runs before the lists below are updated, so travelCue already reflects
                        // the new relevant trip when upcomingTrips changes.
                        setRelevantReservation(tabletopInfoReservation)
                    } else {
                        clearTravelCue()
                    }

                    // set upcoming trips count
                    upcomingTrips.value = filteredOptions.filter {
                        !it.reservation.sameRecordLocatorAndRequestedTravelerId(tabletopInfoReservation)
                    }.size

                    if (filteredOptions.isNotEmpty()) {
                        // Unlike the count above, this excludes every entry sharing the relevant
                        // record locator, so upcomingTrips can be larger than laterTrips.
                        val otherTripReservationsDetails = filteredOptions.mapNotNull { laterTrip ->
                            val isGuestReservation = allReservations.guestReservations.any {
                                it.recordLocator == laterTrip.reservation.recordLocator
                            }
                            // A missing traveler id is passed as an empty string.
                            laterTrip.reservation.asReservationDetails(laterTrip.requestedTravelerId.orEmpty(), isGuestReservation)
                        }.filterNot { laterTripDetails ->
                            val recLocator = tabletopInfoReservation?.recordLocator ?: ""
                            recLocator == laterTripDetails.recordLocator
                        }
                        internalLaterTrips.value = otherTripReservationsDetails
                    } else {
                        internalLaterTrips.value = emptyList()
                    }
                    dataAvailable.value = true
                    // Runs last, after all LiveData above is set, using the unfiltered guest list
                    // and the expiry-filtered user list.
                    checkForCallouts(CalloutInfo(tabletopInfoReservation, retrievedReservations, allReservations.guestReservations))
                }
                // settings data updated trigger here
                dataUpdated.postValue(true)
                // Posted together with dataUpdated, so observers see the end of loading whether or
                // not errorResponse was set.
                loadingInProgress.value = false
            }, {
                // On failure only the callback and the loading flag are updated; connectionInfo
                // and dataUpdated are left unchanged.
                function?.invoke()
                loadingInProgress.value = false
            })

        disposables.add(disposable)
    }

    /**
     * The annotation silences the lint check because a null code can be stored. The value is
     * written only while the feature is enabled.
     */
    @SuppressLint("NullSafeMutableLiveData")
    private fun setAirportCode(airportCode: String?) {
        if (AAFeatureGrabBanner.isEnabled()) {
            grabBannerAirportCode.value = airportCode
        }
    }

    /**
     * Uses postValue so that it can be called from the initialization callback on any thread.
     */
    fun grabIsInitialized() {
        grabInitialized.postValue(true)
    }

    /**
     * Fetches connection airports on io. A Success response launches a coroutine in viewModelScope
     * that hands the cue, the airports and this ViewModel to the validator. Loading and Error
     * responses are ignored.
     */
    fun shouldShowConnectionExperience(travelCue: TravelCueV2) {
        val connectionAirportsDisposable = resourceRepository.getConnectionExperienceAirports().subscribeOn(Schedulers.io()).subscribe { it ->
            when (it) {
                is DataResponse.Loading -> {}
                is DataResponse.Success -> viewModelScope.launch {
                    atriusValidator.validateConnectionExperience(travelCue, it.value, this@TravelCueViewModelV2)
                }
                is DataResponse.Error -> {}
            }
        }
        disposables.add(connectionAirportsDisposable)
    }

    /**
     * Adds a provider to the travel cue manager that checkForCallouts queries.
     */
    fun registerTravelCueCalloutProvider(calloutProvider: ViewComponentProvider) {
        travelCueCalloutManager.registerProvider(calloutProvider)
    }

    /**
     * Adds a provider to the upcoming-trips manager that checkForCallouts queries.
     */
    fun registerUpcomingTripCalloutProvider(calloutProvider: ViewComponentProvider) {
        upcomingTripsCalloutManager.registerProvider(calloutProvider)
    }
}
