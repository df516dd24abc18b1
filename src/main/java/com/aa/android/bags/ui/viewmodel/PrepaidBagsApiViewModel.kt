/*
 * Drives the prepaid bags screens by checking bag eligibility for a reservation, loading a bag
 * offer, adding bags to a shopping cart, fetching and running server actions for the trip, and
 * loading a cobrand ad banner. Results from repository Rx streams and callbacks are written into
 * LiveData fields that the UI observes, and every Rx subscription made here is added to one
 * CompositeDisposable that onCleared disposes. The companion's builders encode the reservation's
 * slices departing within 72 hours into the slice parameter sent with each eligibility request.
 * The eligibility result stored by checkBagsEligibility is what isSegmentEligible and the
 * analytics map read, so they return false or an empty map until that call succeeds.
 */
package com.aa.android.bags.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.bags.data.aaibm.BagsOfferRepository
import com.aa.android.bags.model.BagOfferResponse
import com.aa.android.bags.model.BagOfferSlice
import com.aa.android.cobrand.model.CobrandAdListener
import com.aa.android.compose_ui.ui.loyalty.CobrandAdBannerUiModel
import com.aa.android.model.Status
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import com.aa.android.serveraction.ServerActionRequestUtil
import com.aa.android.serveraction.ServerActionResultState
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.serveraction.model.PpbEligibilitySegment
import com.aa.android.ui.american.interfaces.ApplicationRunContext
import com.aa.android.ui.american.serveractions.ServerActionManager
import com.aa.android.util.AADuration
import com.aa.android.util.target.model.json.CobrandAdDataModel
import com.aa.android.util.target.repository.AdobeTargetRepository
import com.aa.cache2.CacheProvider
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airports
import com.aa.data2.entity.ppb.PpbEligibility
import com.aa.data2.entity.ppb.PpbFlightInfo
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.data2.ppb.request.BagsShoppingCartRequest
import com.aa.data2.serveraction.entity.ServerActionResponse
import com.aa.data2.serveraction.model.ServerActionRequestObjectV2
import com.aa.data2.serveraction.repository.ServerActionRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.observables.ConnectableObservable
import javax.inject.Inject

/**
 * Constructor-injected; eligibilityRepository serves both the eligibility lookup and the shopping
 * cart add, and cacheProvider is used only to build the ad repository below.
 */
class PrepaidBagsApiViewModel @Inject constructor(
    val eligibilityRepository: PrepaidBagsRepository,
    val resourceRepository: ResourceRepository,
    val serverActionManager: ServerActionManager,
    val bagsOfferRepository: BagsOfferRepository,
    private val cacheProvider: CacheProvider,
) : ViewModel() {

    private val adobeTargetRepository = AdobeTargetRepository(cacheProvider)
    /**
     * Holds the last successful VIEWRES server-action response received in
     * subscribeToFlightInfoServerActions.
     */
    var currentTripInfoServerActionResponse : ServerActionResponse? = null
    /**
     * Last successful eligibility result from checkBagsEligibility; isSegmentEligible and
     * getDefaultAnalyticsForEligibility treat null as having no eligibility data.
     */
    var eligibilityResponse : PpbEligibility? = null

    companion object {
        /**
         * Product type that marks bag entries in both the eligible and the purchased product
         * lists.
         */
        const val BAG = "BAG"

        /**
         * Groups consecutive segments that share a flight number and emits one origin-destination
         * pair per group, joined by "|". Example: segments DFW-ORD and ORD-BOS on flight 10, then
         * BOS-JFK on flight 20, give "DFW-BOS|BOS-JFK".
         */
        fun buildOriginDestinationPairDescription(slice: Slice): String {
            val segments = slice.segments
            var startIndex = 0
            var endIndex = 1

            val originDestinationsDescription = StringBuilder()
            // The inner loop advances endIndex past every segment with the same flight as
            // startIndex, so endIndex - 1 is the last segment of the current group.
            while (endIndex < segments.size) {
                while (endIndex < segments.size &&
                    segments[endIndex].flight == segments[startIndex].flight
                ) {
                    endIndex++
                }

                originDestinationsDescription.append(buildOriginDestinationPair(segments, startIndex, endIndex - 1))
                originDestinationsDescription.append(SEGMENT_DELIMITER)

                // startIndex moves to the first segment of the next flight and endIndex to the one
                // after it, so a final group of one segment makes the outer loop exit before it is
                // appended.
                startIndex = endIndex++
            }

            // Appends that trailing single-segment group as a pair with itself; with one segment
            // this is the only output, and with no segments the test fails and the result is
            // empty.
            if (endIndex == segments.size &&
                startIndex == segments.size - 1
            ) {
                originDestinationsDescription.append(buildOriginDestinationPair(segments, startIndex, endIndex - 1))
                originDestinationsDescription.append(SEGMENT_DELIMITER)
            }

            // Drops the delimiter left after the last pair.
            if (originDestinationsDescription.isNotEmpty()) {
                originDestinationsDescription.deleteCharAt(originDestinationsDescription.length - 1)
            }

            return originDestinationsDescription.toString()
        }

        /**
         * Produces one entry per slice departing within 72 hours, formatted as the first segment's
         * raw departure date, "_", then the pair description, with entries joined by ","; a slice
         * yielding "<date>_DFW-BOS" followed by another gives "<date>_DFW-BOS,<date>_BOS-DFW".
         */
        fun buildSliceInfoParams(flightData: FlightData): String {
            val sliceInfoParams = StringBuilder()
            val slices = flightData.slices
            for (slice in filterSlices(slices)) {
                sliceInfoParams.append(
                    slice.firstSegment.rawScheduledDepartDateAAFormat +
                        FLIGHT_DATA_DELIMITER +
                        buildOriginDestinationPairDescription(slice),
                )
                sliceInfoParams.append(SLICE_DELIMITER)
            }
            if (sliceInfoParams.isNotEmpty()) {
                sliceInfoParams.deleteCharAt(sliceInfoParams.length - 1)
            }
            return sliceInfoParams.toString()
        }

        /**
         * Keeps only slices whose first segment departs in less than 72 hours; an empty result
         * makes the slice parameter an empty string.
         */
        fun filterSlices(slices: List<Slice>) = slices.filter {
            it.firstSegment.timeIntervalUntilDeparture.toDuration().isShorterThan(AADuration.SEVENTY_TWO_HOURS)
        }

        fun isCustomerEligible(entity: PpbEligibility) = entity.flightInfos.any { flightInfo -> isFlightInfoEligible(flightInfo) }

        /**
         * A flight info counts as eligible when any eligible product is a BAG with quantity 0; a
         * null product list yields false.
         */
        fun isFlightInfoEligible(flightInfo: PpbFlightInfo) = flightInfo.eligibleProducts?.any { eligibleProduct ->
            (eligibleProduct.productType == BAG && eligibleProduct.quantity == 0)
        } ?: false

        private fun buildOriginDestinationPair(
            segments: List<SegmentData>,
            startIndex: Int,
            endIndex: Int,
        ): String =
            segments[startIndex].originAirportCode + ORIGIN_DESTINATION_DELIMITER + segments[endIndex].destinationAirportCode

        /**
         * Locale passed with every bag offer lookup.
         */
        const val EN_US = "en_US"
        /**
         * These delimiters build the slice parameter: "_" between date and pairs, "|" between
         * pairs, "," between slices, "-" between origin and destination.
         */
        private const val FLIGHT_DATA_DELIMITER = "_"
        private const val SEGMENT_DELIMITER = "|"
        private const val SLICE_DELIMITER = ","
        private const val ORIGIN_DESTINATION_DELIMITER = "-"
    }

    var bagOfferResponse = MutableLiveData<BagOfferResponse>()

    /**
     * True when any flight info in the latest successful eligibility response is eligible; left
     * unchanged on errors.
     */
    var eligibility = MutableLiveData<Boolean>()
    /**
     * Set to GENERIC_ERROR whenever an offer lookup returns a non-success status.
     */
    var bagOfferError = MutableLiveData<PrepaidBagsOfferErrors>()

    /**
     * Cleared to null when an add starts, then set from the add response, which may itself carry
     * no cart id.
     */
    private val _cartId = MutableLiveData<String?>()
    val cartId: LiveData<String?> = _cartId
    /**
     * Latest eligibility response
     */
    var eligibilityInfo = MutableLiveData<PpbEligibility>()
    var tripInfoViewState = MutableLiveData<ServerActionResultState>()
    val loadingInProgress = MutableLiveData(false)
    /**
     * Error state (title, message) for a failed shopping cart add action
     */
    private val _showErrorModal = MutableLiveData<Pair<Boolean, Pair<String?, String?>?>>(Pair(false, null))
    val showErrorModal: LiveData<Pair<Boolean, Pair<String?, String?>?>> = _showErrorModal

    private val _citiAdBannerUiModel = MutableLiveData<CobrandAdBannerUiModel>()
    val citiAdBannerUiModel = _citiAdBannerUiModel as LiveData<CobrandAdBannerUiModel>

    /**
     * Collects every subscription made by this view model so onCleared can end them together.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Starts a cart add and reports its outcome through loadingInProgress, cartId and
     * showErrorModal; responses that are neither Success nor Error change nothing, so loading
     * stays true until a final response arrives.
     */
    fun addToShoppingCart(request: BagsShoppingCartRequest) {
        _cartId.value = null
        loadingInProgress.value = true
        disposables.add(
            eligibilityRepository.addToShoppingCart(request).subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        loadingInProgress.value = false
                        _cartId.value = response.value.data?.cartId
                        // A Success may still carry an error body; the cart id is kept and the
                        // modal shows the server's title and message.
                        if (response.value.error != null) {
                            val error = response.value.error
                            _showErrorModal.value = Pair(true, Pair(error?.title, error?.message))
                        }
                    } else if (response is DataResponse.Error) {
                        loadingInProgress.value = false
                        _cartId.value = null
                        _showErrorModal.value = Pair(true, null)
                    }
                },
                { _ ->
                    loadingInProgress.value = false
                    _cartId.value = null
                    _showErrorModal.value = Pair(true, null)
                },
            ),
        )
    }

    /**
     * Requests eligibility for the reservation's slices within 72 hours and publishes the result;
     * the counting idling resource is raised here and lowered only on Success or Error, so tests
     * wait until a final response arrives.
     */
    fun checkBagsEligibility(pnr: String, data: TravelerData?, flightData: FlightData, isNonMainApp: Boolean) {
        AACountingIdlingResource.increase()
        loadingInProgress.postValue(true)
        val app = AALibUtils.get().context
        var nonMainApp: Boolean = isNonMainApp
        // A host context that reports it is not the main application forces the non-main-app flag
        // on, regardless of the caller's value.
        if (app is ApplicationRunContext && !app.isMainApplication)
            nonMainApp = true
        disposables.add(
            eligibilityRepository.getEligibility(pnr, data?.travelerID, buildSliceInfoParams(flightData), nonMainApp).subscribe {
                if (it is DataResponse.Success) {
                    AACountingIdlingResource.decrease()
                    // Stores the raw response in two places: the LiveData for observers and
                    // eligibilityResponse for the synchronous lookups below.
                    eligibilityInfo.value = it.value
                    val eligibility = isCustomerEligible(it.value)
                    eligibilityResponse = it.value
                    this.eligibility.value = eligibility
                    loadingInProgress.postValue(false)
                } else if (it is DataResponse.Error) {
                    AACountingIdlingResource.decrease()
                    loadingInProgress.postValue(false)
                }
            },
        )
    }

    /***
     * Comma-separated failed rules of the flight info
     */
    fun failedRulesStringForFlightInfo(flightInfo: PpbFlightInfo): String {
        // Prefixes every rule with a comma and then removes the first one; rules ["A","B"] become
        // ",A,B" and then "A,B", and a null list gives "".
        val rulesFailedText = flightInfo.failedRules?.fold(StringBuilder(""), { result, failedReason ->
            result.append(",$failedReason")
        })?.toString() ?: ""
        return rulesFailedText.replaceFirst(Regex(","), "")
    }

    /***
     * Server action fetch based on airports and prepaid bags eligibility
     */
    fun fetchServerActionsV2(
        path: ServerActionRepository.Path,
        flightData: FlightData,
        recordLocator: String,
        travelerId: String?,
        isNonMainApp: Boolean,
    ): Observable<DataResponse<ServerActionResponse>>? {
        val slices = buildSliceInfoParams(flightData)
        // Loading emissions are dropped so zip pairs only final airport and eligibility results.
        val ppbEligibilityObservable = eligibilityRepository.getEligibility(recordLocator, travelerId, slices, isNonMainApp)
            .filter {
                it !is DataResponse.Loading
            }

        val airportsV2Observable = resourceRepository.getAaAirports().filter {
            it !is DataResponse.Loading
        }
        // zip emits once per pair of results, so the request is built only after both the airport
        // list and the eligibility lookup have answered; a failed airport lookup supplies an empty
        // airport list.
        return Observable.zip(
            airportsV2Observable, ppbEligibilityObservable,
            BiFunction<DataResponse<Airports>, DataResponse<PpbEligibility>, ServerActionRequestObjectV2> { airportsResponse, ppbEligibilityResponse ->
                val airportCodes = if (airportsResponse is DataResponse.Success) {
                    airportsResponse.value.airportLookup.airportList
                } else {
                    emptyList()
                }
                val eligibilityList: List<PpbEligibilitySegment>
                // A failed eligibility lookup builds the request with an empty eligibility list
                // instead of failing the whole fetch.
                if (ppbEligibilityResponse is DataResponse.Success) {
                    // Each flight info becomes a segment entry: a null segment id becomes "",
                    // eligibility uses the same BAG rule as isFlightInfoEligible, and any
                    // purchased bag marks it as purchased.
                    eligibilityList = ppbEligibilityResponse.value.flightInfos.map { PpbEligibilitySegment(
                        it.segmentId ?: "",
                        isFlightInfoEligible(it),
                        purchasedCountForFlightInfo(it) > 0
                    ) }
                    // The builder receives no saved actions on both branches.
                    ServerActionRequestUtil().buildServerActionRequestForPathV2(airportCodes, flightData, emptyList(), eligibilityList, path)
                } else {
                    ServerActionRequestUtil().buildServerActionRequestForPathV2(airportCodes, flightData, emptyList(), emptyList(), path)
                }
            },
        )
            .flatMap { serverActionRequestV2 ->
                serverActionManager.requestActionsV2(path, serverActionRequestV2)
            }
    }

    /***
     * Flight Info Matches Segment
     */
    fun flightInfoMatchesSegment(flightInfo: PpbFlightInfo, segment: SegmentData) = segment.flight == flightInfo.flightNumber &&
        segment.originAirportCode == flightInfo.originAirportCode &&
        segment.destinationAirportCode == flightInfo.destinationAirportCode

    /**
     * Builds the analytics reason from the latest eligibility response: "Eligible" or the
     * comma-joined failed rules for each flight info, joined by "|"; one eligible info and one
     * that failed rules X and Y give "Eligible|X,Y".
     */
    fun getDefaultAnalyticsForEligibility(): Map<String, Any> = hashMapOf<String, Any>().apply {
            eligibilityResponse?.apply {
                val reason = flightInfos.fold("") { result, flightInfo ->
                    (if (result.isNotEmpty()) "$result|" else "") + if (isFlightInfoEligible(flightInfo)) { "Eligible" } else {
                        flightInfo.failedRules?.fold("") { internalResult, failedReason ->
                            (if (internalResult.isNotEmpty()) "$internalResult," else "") + failedReason
                        } ?: ""
                    }
                }
                // The key is only added when some text was produced, so without a stored response
                // the map is empty.
                if (reason.isNotEmpty()) {
                    put("amr.bags_eligible_reason", reason)
                }
            }
        }

    /**
     * Packs the offer, record locator and reservation flags into the arguments read by the prepaid
     * bags screen; a null flightData gives one traveler and false flags.
     */
    fun getPrepaidBagsArgs(offer: BagOfferResponse, recordLocator: String?, flightData: FlightData?, traveler: TravelerData?) =
        Bundle().apply {
            putParcelable("offer", offer)
            putString("com.aa.android.bagsRecordLocator", recordLocator)
            putInt("aa:num_travelers", numberOfPassengersInFlight(flightData))
            putBoolean("basicEconomyReservation", isBasicEconomyReservation(flightData))
            putBoolean("corporateBooking", isCorporateBooking(flightData))
            putParcelable("com.aa.android.extra.traveler_model", traveler)
        }

    /**
     * Looks up flight infos in the stored eligibility response by flight number, origin and
     * destination, and applies the same BAG-with-quantity-0 rule; with no stored response it
     * returns false.
     */
    fun isSegmentEligible(segmentFlightNumber: String, segmentOriginAirportCode: String, segmentDestinationAirportCode: String): Boolean {
        val flightInfos =
            (eligibilityResponse?.flightInfos ?: emptyList())
                .filter {
                    it.flightNumber == segmentFlightNumber && it.originAirportCode == segmentOriginAirportCode &&
                        it.destinationAirportCode == segmentDestinationAirportCode
                }

        return flightInfos.any { flightInfo ->
            flightInfo.eligibleProducts?.firstOrNull { bagDetails -> bagDetails.productType == BAG && (bagDetails.quantity) == 0 } != null
        }
    }

    /***
     * Method to return the total quantity of purchased "BAG" products for the flight info
     */
    fun purchasedCountForFlightInfo(flightInfo: PpbFlightInfo): Int =
        flightInfo.purchasedProducts?.fold(0, { result, purchasedDetail ->
            result + (if (purchasedDetail.productType == BAG) (purchasedDetail.quantity ?: 0) else 0)
        }) ?: 0

    /**
     * Fetches VIEWRES server actions and lets the manager run them against uiParent, publishing
     * the end state to tripInfoViewState.
     */
    fun subscribeToFlightInfoServerActions(uiParent: ServerActionUiParent, flightData: FlightData, recordLocator: String, travelerId: String?, isNonMainApp: Boolean) {
        val path = ServerActionRepository.Path.VIEWRES
        fetchServerActionsV2(
            path, flightData, recordLocator, travelerId, isNonMainApp,
        )
            ?.subscribe(
                { response ->
                    if (response is DataResponse.Success) {
                        currentTripInfoServerActionResponse = response.value
                        disposables.add(
                            serverActionManager.processServerActions(uiParent, response.value, path).subscribe(
                                { serverActionResultState ->
                                    if (serverActionResultState is ServerActionResultState.CompleteContinue ||
                                        serverActionResultState is ServerActionResultState.CompleteTerminate
                                    ) {
                                        // Only completion states are published; any other
                                        // intermediate state from the manager is ignored.
                                        updateServerActionState(serverActionResultState)
                                        // The completion state is replaced by None right away, so
                                        // only observers active when it is set receive it.
                                        resetTripInfo()
                                    }
                                },
                                {
                                    // A failure while processing actions resets the state to None.
                                    updateServerActionState(ServerActionResultState.None())
                                },
                            ),
                        )
                    } else if (response is DataResponse.Error) {
                        updateServerActionState(ServerActionResultState.None())
                    }
                },
                {
                    // A failure in the fetch stream itself also leaves the state as None.
                    tripInfoViewState.value = ServerActionResultState.None()
                },
            )
            ?.let { disposables.add(it) }
    }

    /**
     * Requests the cobrand ad content and publishes it as a banner model on the main thread, where
     * the LiveData value is set.
     */
    fun updateCitiAdContent() {
        val connectableObservable: ConnectableObservable<CobrandAdDataModel> =
            adobeTargetRepository.requestCobrandAdContent(
                "Mobile-Citi-PrepaidBags",
            )

        val adobeDisposable = connectableObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adData ->
                val citiAdBannerUiModel = CobrandAdBannerUiModel(
                    title = adData.title,
                    message = adData.body,
                    footer = adData.footer,
                )
                _citiAdBannerUiModel.value = citiAdBannerUiModel
            }
        // The connectable stream starts emitting only on connect, so subscribing first ensures the
        // subscriber receives the first ad; both the connection and the subscription are disposed
        // in onCleared.
        disposables.add(connectableObservable.connect())
        disposables.add(adobeDisposable)
    }

    /**
     * Private method returning the number of travelers, or 1 when unknown
     */
    private fun numberOfPassengersInFlight(flightData: FlightData?): Int {
        // Null flight data or traveler list counts as one traveler.
        return flightData?.travelers?.size ?: 1
    }

    /**
     * Private method to check if the reservation is basic economy
     */
    private fun isBasicEconomyReservation(flightData: FlightData?): Boolean {
        return flightData?.beInfo?.beBaggagePopup ?: false
    }

    /**
     * Private method to check if it is a corporate booking
     */
    private fun isCorporateBooking(flightData: FlightData?): Boolean {
        return flightData?.isCorporateBooking ?: false
    }

    /**
     * Clears the manager's recorded button history so server actions for the flight card are
     * evaluated afresh.
     */
    fun resetServerActionsForFlightCard() {
        serverActionManager.buttonHistory.clear()
    }

    /**
     * Used to reset the error modal visibility
     */
    fun resetShowErrorModal() {
        _showErrorModal.value = Pair(false, null)
    }

    fun resetTripInfo() {
        tripInfoViewState.value = ServerActionResultState.None()
    }

    /**
     * Loads the bag offer through a callback rather than an Rx stream, so nothing here is added to
     * disposables.
     */
    fun retrieveBagsOffer(recordLocator: String, traveler: TravelerData?) {
        bagsOfferRepository.retrieveBagsOffer(recordLocator, traveler, EN_US) { it ->
            if (it.status != Status.SUCCESS)
                bagOfferError.value = PrepaidBagsOfferErrors.GENERIC_ERROR
            // The offer is published only when it has slices and its first slice passes the
            // pricing check, so an offer with invalid pricing leaves bagOfferResponse unchanged.
            if (
                it?.data?.slices != null &&
                it?.data?.slices?.size!! > 0 &&
                it?.data?.slices!![0].verifyValidBagPricing()
            ) {
                bagOfferResponse.value = it?.data
            }
        }
    }

    fun setCobrandAdListener(cobrandAdListener: CobrandAdListener) {
        bagsOfferRepository.cobrandAdListener = cobrandAdListener
    }

    fun updateServerActionState(state: ServerActionResultState) {
        tripInfoViewState.value = state
    }
}

/**
 * Runs callback only when the offer's first slice passes the pricing check, and returns whether it
 * ran; a null offer or one without slices returns false.
 */
fun BagOfferResponse?.ifValid(callback: (value: BagOfferResponse) -> Unit): Boolean =
    if (this?.slices?.isNotEmpty() == true) {
        val offerSlice = this.slices[0]

        if (offerSlice.verifyValidBagPricing()) {
            callback(this)
            true
        } else {
            false
        }
    } else {
        false
    }

/**
 * Checks the bag offer stored at key 1 for consistent totals: valid when both online and airport
 * totals are zero or both are nonzero.
 */
fun BagOfferSlice.verifyValidBagPricing(): Boolean {
    val offer = this.bagOffers[1]
    // Example: online 30 and airport 35 pass, online 0 and airport 0 pass, while online 0 and
    // airport 35 fail, as does a missing offer.
    return offer != null && ((offer.onlineTotal == 0 && offer.airportTotal == 0) || (offer.onlineTotal != 0 && offer.airportTotal != 0))
}

/**
 * Holds the same target name that updateCitiAdContent passes as a literal.
 */
private const val PREPAID_BAGS_CITI_OFFER_TARGET_NAME = "Mobile-Citi-PrepaidBags"
