/*
 * Turns a reservation or a flight into one Dynamic Reaccom callout and wires the callout's tap to
 * the screen that handles the disruption. There are two entry points. The Observable path picks a
 * flight by calloutLocation, fetches ReaccomDetails from reaccomRepository and maps each final
 * answer to a CalloutModel. The LiveData path does the same fetch through a listener and writes
 * the model into a MutableLiveData later. In both paths the eligibility flags choose the message
 * and callout type, each visible banner logs analytics, and a click lambda passes an Activity to
 * startDrFlow to get the intent and request code.
 */
package com.aa.android.dr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.aa.android.AApplication
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.contact.view.ContactAAActivity
import com.aa.android.dr.api.ReaccomRepository
import com.aa.android.dr.model.ReaccomDetails
import com.aa.android.dr.model.ReaccomEligibility
import com.aa.android.dr.model.ReaccomEligibilityDetails
import com.aa.android.dr.view.ReaccomFlightOptionsActivity
import com.aa.android.drv2.DynamicReaccomActivity
import com.aa.android.drv2.DynamicReaccomAnalytics
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.toggle.AAFeatureDrEligibilityMigration
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.ReservationList
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.time.AATime
import com.aa.android.toggles.FeatureToggle
import com.aa.android.widget.callout.CalloutMessageType.MessageAndCallToAction
import com.aa.android.widget.callout.CalloutMessageType.MessageBodyAndCallToAction
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import com.aa.android.widget.callout.CalloutViewModelProvider
import com.aa.android.widget.viewcomponentmanager.ViewComponentData
import com.aa.android.widget.viewcomponentmanager.ViewComponentModel
import com.aa.data2.entity.reservation.PassengerNameRecord
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable

/**
 * calloutLocation is fixed at construction. It decides which reservation is picked from a
 * ReservationList and the banner type number sent by logWebAnalyticsEvent. FLIGHT_CARD selects no
 * flight from a list, so list input at that location always ends in an empty callout.
 */
class ReaccomCalloutProvider constructor(val calloutLocation: ReaccomCalloutLocation) :
    CalloutViewModelProvider {
    /**
     * Declared var and read on every request, so a repository assigned after construction is used
     * by all later fetches. Its default comes from the application component.
     */
    var reaccomRepository: ReaccomRepository =
        AApplication.getApplication().applicationComponent.reaccomRepository()

    /**
     * Also serves as the id property. That id is the viewModelKey of every callout and the key of
     * every empty callout this provider builds.
     */
    override fun getId(): String = "Dynamic Reaccom"

    /**
     * Read through the relevancy property and passed into every non-empty callout built here.
     */
    override fun getRelevancy(): Int = 100

    override fun getDomain(): String = "Dynamic Reaccom"

    /**
     * Chooses the screen and request code for a banner tap, checking in a fixed order: the
     * exceeded flag first, then the DYNAMIC_REACCOM_V2 toggle. It returns null only on the V2
     * path, when the details hold neither a rebooked nor an original slice. requestCode is used
     * only on the V2 path; the other results always carry 807. Example: called with 555 and the
     * toggle on, it gives the DynamicReaccomActivity intent with 555; with the toggle off it gives
     * the fallback intent with 807.
     */
    internal fun startDrFlow(
        reaccomDetails: ReaccomDetails,
        activity: Activity,
        bundle: Bundle,
        reaccomEligibility: ReaccomEligibility,
        reaccomEligibilityDetails: ReaccomEligibilityDetails,
        requestCode: Int,
        isInternational: Boolean
    ): Pair<Intent, Int>? {
        // Because this is checked first, an eligibility with the exceeded flag goes to
        // ContactAAActivity even when the V2 toggle is on.
        return if (reaccomEligibility.isDisplayExceededMessage) {
            Intent(activity, ContactAAActivity::class.java) to 807
        } else if (FeatureToggle.DYNAMIC_REACCOM_V2.isEnabled) {
            // The rebooked slice is preferred and the original slice is the fallback. If both are
            // null, the let below is skipped and the method returns null.
            val rebookedSlice = reaccomDetails.rebookedSlice ?: reaccomDetails.originalSlice
            rebookedSlice?.let {
                val intent = Intent(activity, DynamicReaccomActivity::class.java)

                // The first impacted segment drives the dates. A slice with no impacted segment
                // falls back to its first segment, and an empty segment list leaves segment null.
                val segment: SegmentData? =
                    rebookedSlice.firstImpactedSegment
                        ?: rebookedSlice.segments.firstOrNull()

                val flightTime = segment?.bestDepartureDate?.toOffsetDateTime()
                // This is null when there is no segment or departure date, and showExtraTab below
                // then becomes false. Otherwise it is true only when AATime.notToday and
                // AATime.within24 both hold for that departure time.
                val within24 = flightTime?.let {
                    AATime.notToday(flightTime) && AATime.within24(
                        flightTime
                    )
                }

                // Names and record locator come from the details. departureDate is the same
                // segment's departure date as ISO 8601 text passed to AATime.tryFrom, so a null
                // segment passes null to tryFrom.
                val passengerReservation = PassengerNameRecord(
                    firstName = reaccomDetails.firstName,
                    lastName = reaccomDetails.lastName,
                    recordLocator = reaccomDetails.pnr,
                    departureDate = AATime.tryFrom(
                        segment?.bestDepartureDate?.toISO8601()
                    )
                )

                // eligibleToShop reads the shop flag from reaccomEligibility's own details and
                // falls back to false when those are null. reaccomodated comes from the separately
                // passed reaccomEligibilityDetails.
                val drExtras = DrExtras(
                    pnr = passengerReservation,
                    reaccomodated = reaccomEligibilityDetails.isReaccomodated,
                    eligibleToShop = reaccomEligibility.eligibilityDetails?.isEligibleToShop
                        ?: false,
                    displayReshopMessage = reaccomEligibility.isDisplayReshopMessage,
                    originalImpactedStatus = reaccomEligibility.eligibilityDetails?.originalImpactedStatus,
                    slice = rebookedSlice,
                    summaryStatus = rebookedSlice.generalStatus,
                    isInternational = isInternational,
                    showExtraTab = within24 ?: false,
                    reshopCount = reaccomEligibility.reshopCount,
                )

                // The whole DrExtras object travels under the single key extraDynamicReaccom. The
                // bundle argument is not added to the intent on this path.
                intent.putExtra("extraDynamicReaccom", drExtras)

                intent to requestCode
            }
        } else {
            // On this path the bundle from buildOnClickBundle is copied onto the intent. The
            // target therefore receives the flight data, the details, the reshop flag and the
            // request code 807 stored in that bundle.
            val intent =
                if (reaccomEligibility.isDisplayExceededMessage) {
                    Intent(
                        activity,
                        ContactAAActivity::class.java
                    )
                } else {
                    dynamicReaccomIntent(activity).apply {
                        putExtras(bundle)
                    }
                }
            intent to 807
        }
    }

    /**
     * Picks the target class from the DYNAMIC_REACCOM_V2 toggle, read again at call time:
     * DynamicReaccomActivity when on, ReaccomFlightOptionsActivity when off.
     */
    private fun dynamicReaccomIntent(context: Context): Intent {
        return if (FeatureToggle.DYNAMIC_REACCOM_V2.isEnabled) {
            Intent(context, DynamicReaccomActivity::class.java)
        } else {
            Intent(context, ReaccomFlightOptionsActivity::class.java)
        }
    }

    /**
     * Observable entry point. Anything but a ReservationList yields one empty callout at once. For
     * a list, calloutLocation picks which flight to check.
     */
    override fun getViewComponentModelObservable(viewComponentData: ViewComponentData<out Any>): Observable<CalloutModel> {
        val data = viewComponentData.data

        return if (data !is ReservationList) {
            // Emits once and completes, with no repository call.
            return Observable.just(CalloutViewModelFactory().createEmptyCallout(id))
        } else {
            // Stays null for FLIGHT_CARD, and also when the chosen picker finds no eligible
            // flight.
            var eligibleFlightData: FlightData? = null
            when (calloutLocation) {
                ReaccomCalloutLocation.HOME_ACTIVITY_TRAVEL_CUE -> {
                    eligibleFlightData = getEligibleTravelCueData(data)
                }
                ReaccomCalloutLocation.HOME_ACTIVITY_UPCOMING_TRIPS -> {
                    eligibleFlightData = getEligibleUpcomingTripsData(data)
                }
                else -> {}
            }

            // A null flight still goes through this call, which then returns a single empty
            // callout.
            requestInfoBannerViewModelObservable(eligibleFlightData)
        }
    }

    /**
     * LiveData entry point. A FlightData is checked directly, with no regard to calloutLocation. A
     * ReservationList goes through the location-based pick. Any other data returns a LiveData that
     * already holds an empty callout.
     */
    override fun requestViewComponentModel(data: ViewComponentData<out Any>): MutableLiveData<ViewComponentModel> {
        return when (val componentData = data.data) {
            is FlightData -> {
                requestInfoBannerViewModel(componentData)
            }
            is ReservationList -> {
                requestInfoBannerViewModel(componentData)
            }
            else -> {
                MutableLiveData<ViewComponentModel>().apply {
                    value = CalloutViewModelFactory().createEmptyCallout(id)
                }
            }
        }
    }

    /**
     * Uses the same location-based pick as getViewComponentModelObservable, so both entry points
     * select the same flight for the same list and location.
     */
    private fun requestInfoBannerViewModel(reservationList: ReservationList): MutableLiveData<ViewComponentModel> {
        var eligibleFlightData: FlightData? = null
        when (calloutLocation) {
            ReaccomCalloutLocation.HOME_ACTIVITY_TRAVEL_CUE -> {
                eligibleFlightData = getEligibleTravelCueData(reservationList)
            }
            ReaccomCalloutLocation.HOME_ACTIVITY_UPCOMING_TRIPS -> {
                eligibleFlightData = getEligibleUpcomingTripsData(reservationList)
            }
            else -> {}
        }

        return requestInfoBannerViewModel(eligibleFlightData)
    }

    /**
     * Returns the LiveData at once; its value is set later from the network answer. With a null
     * flight, or with AAFeatureDrEligibilityMigration enabled, no request is made and the LiveData
     * is returned holding no value. The Observable path, by contrast, emits an empty callout in
     * these cases.
     */
    private fun requestInfoBannerViewModel(flightData: FlightData?): MutableLiveData<ViewComponentModel> {
        val viewModelFactory = CalloutViewModelFactory()
        val viewModel = MutableLiveData<ViewComponentModel>()
        if (flightData != null && !AAFeatureDrEligibilityMigration.isEnabled) {
            legacyEligibilityFlightCard(flightData, viewModelFactory, viewModel)
        }
        return viewModel
    }

    /**
     * Fetches eligibility through getReaccomEligibility and writes at most one callout into
     * viewModel, and only on a successful answer. An eligible answer with the reshop message gives
     * SUCCESS. Any other eligible answer gives ERROR for canceled, ALERT for delayed, or empty
     * otherwise. A non-eligible answer with the exceeded message gives SUCCESS with a contact
     * line. Anything else gives an empty callout.
     */
    private fun legacyEligibilityFlightCard(
        flightData: FlightData?,
        viewModelFactory: CalloutViewModelFactory,
        viewModel: MutableLiveData<ViewComponentModel>
    ) {
        if (flightData != null) {
            getReaccomEligibility(flightData,
                object : RxRequestListener<ReaccomDetails?>() {
                    override fun onSuccess(reaccomDetails: ReaccomDetails?) {
                        // The context comes from AALibUtils rather than from the caller, so
                        // strings are resolved with that context when the answer arrives.
                        val context = AALibUtils.get().context
                        val eligibility = reaccomDetails?.eligibility

                        // Both null checks and the non-null eligibility details must pass before
                        // anything is written. Otherwise this answer leaves viewModel as it was.
                        if (reaccomDetails != null && eligibility != null) {
                            eligibility.eligibilityDetails?.let { eligibilityDetails ->
                                isViewModelCompulsory(eligibility)
                                // The bundle is built once per answer and captured by the click
                                // lambda, so every tap on this banner reuses the same bundle
                                // contents.
                                val bundle =
                                    buildOnClickBundle(reaccomDetails, flightData)
                                // Runs only on tap. A context that is not an Activity does
                                // nothing, since startActivityForResult needs an Activity. This
                                // path passes 555, which startDrFlow uses only for the V2 intent.
                                val action: (androidContext: Context) -> Unit =
                                { androidContext ->
                                    if (androidContext is Activity) {
                                        val intent =
                                            startDrFlow(
                                                reaccomDetails,
                                                androidContext,
                                                bundle,
                                                eligibility,
                                                eligibilityDetails,
                                                555,
                                                flightData.isInternational
                                            )

                                        // A null pair means startDrFlow found no slice on the V2
                                        // path, so nothing is launched.
                                        if (intent != null) {
                                            androidContext.startActivityForResult(
                                                intent.first,
                                                intent.second
                                            )
                                        }
                                    }
                                }

                                // isEligible is checked before the exceeded flag, so an eligible
                                // answer never shows the exceeded banner, even if that flag is
                                // also set.
                                if (eligibility.isEligible) {
                                    val title: String
                                    val subtitle: String?
                                    if (eligibility.isDisplayReshopMessage) {
                                        title = context
                                            .getString(R.string.reaccom_banner_title_confirmed)
                                        subtitle =
                                            context.getString(R.string.reaccom_banner_details_confirmed_can_change)

                                        viewModel.value =
                                            viewModelFactory.createStandardMessageCallout(
                                                CalloutType.SUCCESS,
                                                MessageAndCallToAction(title, subtitle),
                                                callToAction = action,
                                                relevancy = relevancy,
                                                viewModelKey = id
                                            )
                                        // Each visible banner logs one DR analytics code plus one
                                        // web analytics event. The code differs per case:
                                        // ERRCODE1397 for reshop, ERRCODE1398 for canceled,
                                        // ERRCODE1395 for delayed and ERRCODE1396 for exceeded.
                                        drAnalytics(reaccomDetails, "ERRCODE1397", "Banner")
                                        logWebAnalyticsEvent()
                                    } else {
                                        // airportCode may be null; it is formatted into the
                                        // canceled or delayed title as it is.
                                        val airportCode =
                                            eligibilityDetails.destination?.code
                                        // The status is lower-cased and compared with the
                                        // lower-cased localized display names of FlightStatus, so
                                        // the match ignores letter case. For example, a status
                                        // that differs from the CANCELLED display name only in
                                        // case still counts as canceled. A null status becomes an
                                        // empty string, which matches neither name.
                                        val lowerCased =
                                            eligibilityDetails.impactedStatus?.toLowerCase() ?: ""
                                        val impactedCanceled =
                                            FlightStatus.CANCELLED.getDisplayName(context).toLowerCase()
                                        val impactedDelayed =
                                            FlightStatus.DELAYED.getDisplayName(context).toLowerCase()
                                        when {
                                            lowerCased.equals(impactedCanceled) -> {
                                                // Flight is Canceled
                                                title = context.getString(
                                                    R.string.reaccom_banner_title_canceled,
                                                    airportCode
                                                )
                                            }
                                            lowerCased.equals(impactedDelayed) -> {
                                                // Flight is Delayed
                                                title = context.getString(
                                                    R.string.reaccom_banner_title_delayed,
                                                    airportCode
                                                )
                                            }
                                            else -> {
                                                // An empty title is used only when the status
                                                // matches neither name. In that case the callout
                                                // below ignores title and is empty.
                                                title = ""
                                            }
                                        }

                                        // The subtitle depends only on isReaccomodated, not on
                                        // whether the status is canceled or delayed.
                                        subtitle = if (eligibilityDetails.isReaccomodated) {
                                            context.getString(R.string.reaccom_banner_details_autoreaccomed)
                                        } else {
                                            context.getString(R.string.reaccom_banner_details_irop_canceled)
                                        }

                                        // Here an eligible status that is neither canceled nor
                                        // delayed gives an empty callout without analytics, as
                                        // the Observable path does for the same case.
                                        viewModel.value =
                                            when (lowerCased) {
                                                impactedCanceled -> {
                                                    logWebAnalyticsEvent()
                                                    drAnalytics(reaccomDetails, "ERRCODE1398", "Banner")
                                                    viewModelFactory.createLegacyMessageCallout(
                                                        type = CalloutType.ERROR,
                                                        messageType = MessageAndCallToAction(
                                                            title,
                                                            subtitle
                                                        ),
                                                        callToAction = action,
                                                        relevancy = relevancy,
                                                        viewModelKey = id
                                                    )
                                                }
                                                impactedDelayed -> {
                                                    drAnalytics(reaccomDetails, "ERRCODE1395", "Banner")
                                                    logWebAnalyticsEvent()

                                                    viewModelFactory.createLegacyMessageCallout(type = CalloutType.ALERT,
                                                        messageType = MessageAndCallToAction(
                                                            title,
                                                            subtitle),
                                                        callToAction = action,
                                                        relevancy = relevancy,
                                                        viewModelKey = id)
                                                }
                                                else -> {
                                                    viewModelFactory.createEmptyCallout(id)
                                                }
                                            }
                                    }
                                } else {
                                    // When the answer is not eligible, only the exceeded flag
                                    // produces a visible banner. It adds a third contact line
                                    // through MessageBodyAndCallToAction.
                                    if (eligibility.isDisplayExceededMessage) {
                                        val title = context.getString(R.string.reaccom_banner_title_confirmed)
                                        val subtitle =
                                            context.getString(R.string.reaccom_banner_details_confirmed_cannot_change)
                                        val contactAmerican =
                                            context.getString(R.string.reaccom_banner_contact_american)

                                        viewModel.value =
                                            viewModelFactory.createStandardMessageCallout(
                                                CalloutType.SUCCESS,
                                                MessageBodyAndCallToAction(
                                                    title,
                                                    subtitle,
                                                    contactAmerican
                                                ),
                                                callToAction = action,
                                                relevancy = relevancy,
                                                viewModelKey = id
                                            )

                                        logWebAnalyticsEvent()
                                        drAnalytics(reaccomDetails, "ERRCODE1396", "banner")
                                    } else {
                                        viewModel.value =
                                            viewModelFactory.createEmptyCallout(id)
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns the first eligible reservation whose PNR differs from the travel cue flight's PNR.
     * Example: a travel cue with PNR X and list flights X (eligible), Y (not eligible) and Z
     * (eligible) gives Z. Without a travel cue reservation it returns null.
     */
    private fun getEligibleUpcomingTripsData(reservationList: ReservationList?): FlightData? {
        reservationList?.travelCueReservation?.let { travelCueReservation ->
            val widgetFlightData = travelCueReservation.flightData
            // Reservations without flight data are dropped before the search, so they can never be
            // picked.
            reservationList.reservationList
                .mapNotNull {
                    it.flightData
                }
                .firstOrNull { flightData ->
                    flightData.isEligibleForDR &&
                            !com.aa.android.aabase.Objects.equal(
                                widgetFlightData?.pnr,
                                flightData.pnr
                            )
                }?.let { eligibleFlightData ->
                    return eligibleFlightData
                }
        }
        return null
    }

    /**
     * A null or empty list gives null. Otherwise only the flight of firstReservation() is checked,
     * and it is returned only if isEligibleForDR. A later eligible reservation is never considered
     * here.
     */
    private fun getEligibleTravelCueData(reservationList: ReservationList?): FlightData? {
        if (reservationList?.reservationList.isNullOrEmpty()) {
            return null
        } else {
            reservationList?.firstReservation()?.flightData?.let { flightData ->
                if (flightData.isEligibleForDR) {
                    return flightData
                } else {
                    return null
                }
            }
        }

        return null
    }

    /**
     * Fires one repository request for the flight's PNR and the requester traveler's names.
     * Without a requester traveler no request is made and the listener is never called. Only
     * DataResponse.Success reaches onSuccess; loading, other responses and stream errors are
     * consumed without calling the listener.
     */
    private fun getReaccomEligibility(
        flightData: FlightData,
        requestListener: RxRequestListener<ReaccomDetails?>
    ) {
        flightData.requesterTraveler?.let {
            reaccomRepository.getReaccomDetails(
                flightData.pnr,
                it.firstName,
                it.lastName
            ).subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        requestListener.onSuccess(response.value)
                    }
                },
                {}
            )
        }
    }


    /**
     * Each repository answer is mapped to one callout (loading is left out: the callout manager
     * zips one answer from each provider). An error response, a missing flight
     * or a missing requester traveler all give an empty callout.
     */
    private fun requestInfoBannerViewModelObservable(flightData: FlightData?): Observable<CalloutModel> {
        // A single factory builds every model this stream emits.
        val viewModelFactory = CalloutViewModelFactory()
        val requesterTraveler = flightData?.requesterTraveler
        if (flightData != null && requesterTraveler != null) {
            // Loading responses are filtered out, so each emitted item is a final answer turned
            // into one CalloutModel. A repository that emits several final answers yields several
            // callouts.
            return reaccomRepository.getReaccomDetails(
                flightData.pnr,
                requesterTraveler.firstName,
                requesterTraveler.lastName
            ).filter { it !is DataResponse.Loading }.map { dataResponse: DataResponse<ReaccomDetails> ->

                when (dataResponse) {
                    is DataResponse.Success -> {

                        val reaccomDetails = dataResponse.value
                        val context = AALibUtils.get().context

                        val eligibility = reaccomDetails.eligibility
                        val eligibilityDetails =
                            eligibility?.eligibilityDetails

                        // Every eligible and exceeded branch leaves the map lambda through
                        // return@map. calloutModel is therefore only assigned the empty callout of
                        // the else branch, when eligibility or its details are missing.
                        val calloutModel: CalloutModel =
                            if (eligibility != null && (eligibilityDetails != null)) {
                            isViewModelCompulsory(eligibility)
                            val bundle =
                                buildOnClickBundle(reaccomDetails, flightData)

                                // This lambda re-reads eligibility and its details from
                                // reaccomDetails when tapped, and does nothing if either is null
                                // at that moment. It passes 807 as the request code, so the V2
                                // intent also carries 807 here.
                                val action: (androidContext: Context) -> Unit =
                                { androidContext ->
                                    if (androidContext is Activity) {
                                        reaccomDetails.eligibility?.let { actionEligibility ->
                                            actionEligibility.eligibilityDetails?.let { actionEligibilityDetails ->
                                                val intent =
                                                    startDrFlow(
                                                        reaccomDetails,
                                                        androidContext,
                                                        bundle,
                                                        actionEligibility,
                                                        actionEligibilityDetails,
                                                        807,
                                                        flightData.isInternational
                                                    )

                                                if (intent != null) {
                                                    androidContext.startActivityForResult(
                                                        intent.first,
                                                        intent.second
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Same decision tree as the LiveData path, but each model is
                                // returned from map instead of being written to a LiveData.
                                if (eligibility.isEligible) {
                                    val title: String
                                    val subtitle: String?
                                    if (eligibility.isDisplayReshopMessage) {
                                        title = context
                                            .getString(R.string.reaccom_banner_title_confirmed)
                                        subtitle =
                                            context.getString(R.string.reaccom_banner_details_confirmed_can_change)

                                        drAnalytics(reaccomDetails, "ERRCODE1397", "Banner")
                                        logWebAnalyticsEvent()

                                        return@map viewModelFactory.createStandardMessageCallout(
                                            CalloutType.SUCCESS,
                                            MessageAndCallToAction(title, subtitle),
                                            callToAction = action,
                                            relevancy = relevancy,
                                            viewModelKey = id
                                        )

                                    } else {
                                        val airportCode =
                                            eligibilityDetails.destination?.code
                                        // Here a null impactedStatus stays null. when(lowerCased)
                                        // then matches neither name and falls to the empty
                                        // callout, the same result the LiveData path reaches
                                        // through its empty string.
                                        val lowerCased =
                                            eligibilityDetails.impactedStatus?.toLowerCase()
                                        val impactedCanceled =
                                            FlightStatus.CANCELLED.getDisplayName(context)
                                                .toLowerCase()
                                        val impactedDelayed =
                                            FlightStatus.DELAYED.getDisplayName(context).toLowerCase()
                                        title = when {
                                            lowerCased.equals(impactedCanceled) -> {
                                                // Flight is Canceled
                                                context.getString(
                                                    R.string.reaccom_banner_title_canceled,
                                                    airportCode
                                                )
                                            }
                                            lowerCased.equals(impactedDelayed) -> {
                                                // Flight is Delayed
                                                context.getString(
                                                    R.string.reaccom_banner_title_delayed,
                                                    airportCode
                                                )
                                            }
                                            else -> {
                                                ""
                                            }
                                        }

                                        subtitle = if (eligibilityDetails.isReaccomodated) {
                                            context.getString(R.string.reaccom_banner_details_autoreaccomed)
                                        } else {
                                            context.getString(R.string.reaccom_banner_details_irop_canceled)
                                        }
                                        when (lowerCased) {
                                            impactedCanceled -> {
                                                logWebAnalyticsEvent()
                                                drAnalytics(reaccomDetails, "ERRCODE1398", "Banner")
                                                return@map viewModelFactory.createLegacyMessageCallout(
                                                    type = CalloutType.ERROR,
                                                    messageType = MessageAndCallToAction(
                                                        title,
                                                        subtitle
                                                    ),
                                                    callToAction = action,
                                                    relevancy = relevancy,
                                                    viewModelKey = id
                                                )
                                            }
                                            impactedDelayed -> {
                                                drAnalytics(reaccomDetails, "ERRCODE1395", "Banner")
                                                logWebAnalyticsEvent()
                                                return@map viewModelFactory.createLegacyMessageCallout(
                                                    type = CalloutType.ALERT,
                                                    messageType = MessageAndCallToAction(
                                                        title,
                                                        subtitle
                                                    ),
                                                    callToAction = action,
                                                    relevancy = relevancy,
                                                    viewModelKey = id
                                                )
                                            }
                                            else -> {
                                                return@map viewModelFactory.createEmptyCallout(
                                                    id
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    if (eligibility.isDisplayExceededMessage) {
                                        val title = context
                                            .getString(R.string.reaccom_banner_title_confirmed)
                                        val subtitle =
                                            context.getString(R.string.reaccom_banner_details_confirmed_cannot_change)

                                        val contactAmerican =
                                            context.getString(R.string.reaccom_banner_contact_american)

                                        drAnalytics(reaccomDetails, "ERRCODE1396", "Banner")
                                        logWebAnalyticsEvent()

                                        return@map viewModelFactory.createStandardMessageCallout(
                                            CalloutType.SUCCESS,
                                            MessageBodyAndCallToAction(
                                                title,
                                                subtitle,
                                                contactAmerican
                                            ),
                                            callToAction = action,
                                            relevancy = relevancy,
                                            viewModelKey = id
                                        )
                                    } else {
                                        return@map viewModelFactory.createEmptyCallout(
                                            id
                                        )
                                    }
                                }
                            } else {
                                viewModelFactory.createEmptyCallout(id)
                            }
                        calloutModel
                    }
                    else -> {
                        // Any response other than Success or Loading maps to an empty callout, not
                        // to an error in the stream.
                        viewModelFactory.createEmptyCallout(id)
                    }
                }
            }
        }
        // No repository call is made on this path.
        return Observable.just(viewModelFactory.createEmptyCallout(id))
    }

    /**
     * True when no reshop message is shown and either isReaccomodated is true or the impacted
     * status equals the CANCELLED display name, ignoring case. Example: reshop false,
     * isReaccomodated false and a status matching the display name apart from case gives true. A
     * reshop message gives false, and so do null details.
     */
    private fun isViewModelCompulsory(it: ReaccomEligibility): Boolean {
        val context = AALibUtils.get().getContext()
        val impactedCanceled = FlightStatus.CANCELLED.getDisplayName(context)
        return !it.isDisplayReshopMessage &&
                it.eligibilityDetails?.let { reaccomEligibilityDetails ->
                    if (reaccomEligibilityDetails.isReaccomodated ||
                        (reaccomEligibilityDetails.impactedStatus != null
                                && impactedCanceled.equals(
                            reaccomEligibilityDetails.impactedStatus,
                            true
                        ))
                    ) {
                        true
                    } else {
                        false
                    }
                } ?: false
    }

    /**
     * Builds the bundle handed to the non-V2 intent in startDrFlow. It always holds the flight
     * data. ReaccomDetails and the reshop flag are added only when eligibility is present, with
     * reshop defaulting to false. The request code 807 is stored under
     * com.aa.android.request_code.
     */
    private fun buildOnClickBundle(
        reaccomDetails: ReaccomDetails,
        flightData: FlightData
    ): Bundle {
        var builder = ReaccomFlightOptionsActivity.BundleBuilder()
            .setFlightData(flightData)
        if (reaccomDetails.eligibility != null) {
            reaccomDetails.eligibility?.isDisplayExceededMessage
            builder.setReaccomDetails(reaccomDetails)
            builder = builder.setIsReshop(
                reaccomDetails.eligibility?.isDisplayReshopMessage ?: false
            )
        }
        return builder.build().apply {
            putInt("com.aa.android.request_code", 807)
        }
    }

    /**
     * Every DR analytics call here passes the fixed "modal" argument along with the booking source
     * and flown status. Only the code and the location string change per banner.
     */
    private fun drAnalytics(reaccomDetails: ReaccomDetails, errorCode: String, location: String) {
        DynamicReaccomAnalytics.flightCardModalAndHome(
            errorCode,
            reaccomDetails.bookingSource,
            reaccomDetails.flownStatus,
            "modal",
            location,
        )
    }

    /**
     * Sends one log event whose value joins a location number with the provider name. The number
     * is 1 for the travel cue and flight card and 2 for upcoming trips, giving for example
     * "2-Dynamic Reaccom". The map key is read from a string resource.
     */
    private fun logWebAnalyticsEvent() {
        val dataLogMap: HashMap<String, String> = HashMap()

        // This when has no else branch, so it must cover every ReaccomCalloutLocation value. A new
        // location needs its own case here before the code compiles.
        val type = when (calloutLocation) {
            ReaccomCalloutLocation.HOME_ACTIVITY_TRAVEL_CUE -> 1
            ReaccomCalloutLocation.HOME_ACTIVITY_UPCOMING_TRIPS -> 2
            ReaccomCalloutLocation.FLIGHT_CARD -> 1

        }
        val context = AALibUtils.get().context
        dataLogMap[context.getString(R.string.analytics_banner_type)] = "$type-Dynamic Reaccom"
        EventUtils.trackEvent(Event.Log(LogType.DYNAMIC_REACCOM_DATA_RESULT, dataLogMap))
    }
}
