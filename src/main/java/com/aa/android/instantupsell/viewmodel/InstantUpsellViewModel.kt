/*
 * Holds the state behind an upsell teaser offer for one reservation. Flight data arrives through
 * parseExtras or setFlightData, and a set of eligibility checks decides whether the teaser service
 * is called. A successful response is stored in teaserResponse and copied into teaserModel for
 * display. setModelData then copies the offer fields into the eligibility LiveData that controls
 * the banner, so the banner appears only after that step runs. flightData must be set and
 * instantUpsellService injected before any request, and forced refreshes clear the teaser and hide
 * the banner first.
 */
package com.aa.android.instantupsell.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.feature.instantupsell.AAFeatureInstantUpsellAndroid
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.InstantUpsellEligibilityModel
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.model.TeaserContentModel
import com.aa.android.instantupsell.model.TeaserDisplayModel
import com.aa.android.instantupsell.utils.InstantUpsellUtils
import com.aa.android.instantupsell.utils.MiniTeaserTiming
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TicketStatus
import com.aa.android.network.listeners.RxRequestListener
import javax.inject.Inject
import kotlin.math.ceil

/**
 * ViewModel used to manage data to be shown on Teaser Modal
 */
class InstantUpsellViewModel : ViewModel() {

    /**
     * Must be injected before requestInstantUpsellTeaserContent runs, otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var instantUpsellService: InstantUpsellService

    /**
     * The init block gives this a default model, and setModelData and hideBanner change that
     * object in place rather than replacing it.
     */
    val iuEligibility: MutableLiveData<InstantUpsellEligibilityModel> by lazy { MutableLiveData<InstantUpsellEligibilityModel>() }
    val flightData: MutableLiveData<FlightData> by lazy { MutableLiveData<FlightData>() }

    /**
     * Latest successful teaser response; the getters below and updateTeaserModel read from it.
     */
    var teaserResponse: MutableLiveData<InstantUpsellTeaserResponse> = MutableLiveData()
    /**
     * Only ever posted as true, from the request error callback.
     */
    var teaserError: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Default event name, replaceable through setFlightCardAnalyticsEventName.
     */
    var flightcardAnalyticsEventName: String = "IU Offer-Banner"

    /**
     * Filled field by field by updateTeaserModel and swapped for a fresh instance by
     * resetTeaserModel.
     */
    var teaserModel: TeaserContentModel = TeaserContentModel()

    init {
        iuEligibility.value = InstantUpsellEligibilityModel()
    }

    /**
     * Stores the response and rebuilds teaserModel, but does not show the banner; that needs
     * setModelData.
     */
    fun setTeaserResponse(iuTeaserResponse: InstantUpsellTeaserResponse) {
        teaserResponse.value = iuTeaserResponse
        teaserResponse.postValue(iuTeaserResponse)
        updateTeaserModel()
    }

    fun getInstantUpsellBannerVisibility(): Boolean {
        return iuEligibility.value?.isShowBanner ?: false
    }

    /**
     * A missing banner title becomes an empty string followed by a space and the price text.
     */
    fun getBannerTitle() = "${teaserResponse.value?.fragments?.content?.modalContent?.bannerTitle ?: ""} ${teaserResponse.value?.bannerTitlePrice}"

    fun isInstantUpsellEnabled(): Boolean {
        // Compares the feature's relevancy value with a fixed threshold, e.g. 89 gives false and
        // 90 gives true.
        val iuSwitchFeatureEnabled = AAFeatureInstantUpsellAndroid.getNativeInstance().instantUpsellRelevancy >= 90
        return iuSwitchFeatureEnabled
    }

    fun setFlightData(data: FlightData?) {
        flightData.value = data
    }

    /**
     * Calls setModelData first so the parcelled eligibility carries the latest offer fields.
     */
    fun getInstantUpsellUpgradeBundle(): Bundle {
        val bundle = Bundle()
        setModelData()
        bundle.putInt("com.aa.android.request_code", 833)
        bundle.putParcelable("com.aa.android.flight_data", flightData.value)
        bundle.putParcelable("com.aa.android.instant.upsell.eligibility", iuEligibility.value)
        return bundle
    }

    /**
     * Changes eligibility only when a response exists, its availableSlicesForUpsell is non-null
     * and its offerType is not "NONE"; otherwise the model is left as it was.
     */
    fun setModelData() {
        teaserResponse.value?.let { teaserData ->
            teaserData.availableSlicesForUpsell?.let {
                if ("NONE" != teaserData.offerType) {
                    iuEligibility.value?.let {
                        it.cabin = InstantUpsellUtils.getStringResourceByName(teaserData.cabinType)
                        // Rounds the price up, e.g. 45.2 becomes 46.
                        it.offerPrice = ceil(teaserData.offerPrice).toInt()
                        it.correlationId = teaserData.correlationId
                        it.isShowBanner = true
                        it.availableSlices = teaserData.availableSlicesForUpsell
                        it.currentCabinType = teaserData.currentCabinType
                    }
                    // Re-posts the same object so observers hear about the in-place changes.
                    iuEligibility.postValue(iuEligibility.value)
                }
            }
        }
    }

    fun getTeaserBenefitsList() = teaserModel.benefitsList

    fun getTeaserFootersList() = teaserModel.modalFooter

    fun getFlightRecordLocator() = flightData.value?.pnr ?: ""

    fun getSlicesList() = teaserResponse.value?.availableSlicesForUpsell as ArrayList<Int>

    fun getTeaserTitle() = teaserModel.modalHeader

    /**
     * Rounded up like the eligibility price; with no response the result is 0.
     */
    fun getOfferPrice() = ceil(teaserResponse.value?.offerPrice ?: 0.0).toInt()

    fun getOfferFare() = teaserResponse.value?.offerFare ?: ""

    fun getCabin() = InstantUpsellUtils.getStringResourceByName(teaserResponse.value?.cabinType ?: "")

    fun getTeaserImageUrl() = teaserModel.image ?: ""

    /**
     * Replaces flightData only when the key is present; null extras do nothing.
     */
    fun parseExtras(extras: Bundle?) {
        extras?.let {
            if (it.containsKey("com.aa.android.flight_data")) {
                flightData.value = it.getParcelable("com.aa.android.flight_data")
            }
        }
    }

    /**
     * Does nothing when flightData is unset, so the listener is never called; a null PNR is sent
     * as an empty string.
     */
    fun requestInstantUpsellTeaserContent(ignoreCache: Boolean, ignoreReservationCache: Boolean, requestListener: RxRequestListener<InstantUpsellTeaserResponse>) {
        flightData.value?.let {
            instantUpsellService.getInstantUpsellTeaserContent(it.pnr
                ?: "", getPassengerName(it), ignoreCache, ignoreReservationCache, getSliceOriginDestinationHeader(), getSuppressMarketFilter(), requestListener)
        }
    }

    private fun getSuppressMarketFilter(): Boolean {
      // Read from preferences, defaulting to false when the key is absent.
      return PreferencesHelper.getBoolean("InstantUpsellMarketFilters", false)
    }

    /**
     * Joins the first traveler's names as "First|Last"; returns null when there are no travelers.
     */
    private fun getPassengerName(flightData: FlightData): String? {
        return flightData.travelers?.firstOrNull()?.let {
            it.firstName + "|" + it.lastName
        }
    }
    /**
     * A forced refresh clears the teaser and hides the banner before the eligibility check, so an
     * ineligible reservation ends up with no banner.
     */
    fun requestInstantUpsellTeaser(ignoreCache: Boolean, ignoreReservationCache: Boolean) {
        if (ignoreCache or ignoreReservationCache) {
            resetTeaserModel()
            hideBanner()
        }
        if (isEligibileForInstantUpsell()) {
            requestInstantUpsellTeaserContent(ignoreCache, ignoreReservationCache, object : RxRequestListener<InstantUpsellTeaserResponse>() {

                // Success passes through setTeaserResponse, which rebuilds teaserModel.
                override fun onSuccess(iuTeaserResponse: InstantUpsellTeaserResponse) {
                    setTeaserResponse(iuTeaserResponse)
                }

                // Failure leaves the existing teaser content unchanged and only signals
                // teaserError.
                override fun onError(e: Throwable) {
                    DebugLog.d("InstantUpsellViewModel", "onError: $e")
                    teaserError.postValue(true)
                }
            })
        }
    }

    /**
     * Update teaser model to hold necessary info like modalHeader, callToAction.
     */
    private fun updateTeaserModel() {
        // When this guard returns early, teaserModel keeps whatever values it already had.
        if (teaserResponse.value == null || teaserResponse.value?.offerType == "NONE") return

        teaserResponse.value?.fragments?.content?.let { content ->
            teaserModel.benefitsList = content.modalContent?.benefitsList
            teaserModel.offerPrice = teaserResponse.value?.offerPrice ?: 0.0
            teaserModel.correlationId = teaserResponse.value?.correlationId
            teaserModel.cabin = content.modalContent?.cabin ?: ""
            teaserModel.image = content.modalContent?.image
            // Wraps the unit in parentheses, e.g. "person" becomes "(person)".
            teaserModel.priceUnit = "(" + content.modalContent?.priceUnit + ")"
            teaserModel.moveToTitle = content.modalContent?.title.toString()
            teaserModel.modalFooter = content.modalFooter
            // Header text, a space, then the displayed current cabin, each part empty when
            // missing.
            teaserModel.modalHeader = "${content.modalHeader ?: ""} ${teaserResponse.value?.displayCurrentCabinType ?: ""}"
            teaserModel.callToaction = content.callToAction
            teaserModel.offerType = teaserResponse.value?.offerType ?: ""
            teaserModel.cabinType = teaserResponse.value?.cabinType ?: ""
            teaserModel.lowestUpsellPrice = teaserResponse.value?.displayRoundedOfferPrice ?: ""
            // Title and price are joined with no separator between them.
            teaserModel.miniTeaserModel.miniteaserTitle = "${content.modalContent?.miniTeaserTitle ?: ""}${teaserResponse.value?.miniTeaserTitlePrice ?: null}"
            teaserModel.miniTeaserModel.miniteaserDetailText = content.miniTeaser ?: ""
        }
    }

    fun updateInstantUpsellBannerView() {
        setModelData()
    }

    /**
     * Clears the flag in place, then re-posts so observers update.
     */
    fun hideBanner() {
        iuEligibility.value?.isShowBanner = false
        iuEligibility.postValue(iuEligibility.value)
    }

    fun getNumberOfPax(): Int {
        return flightData.value?.travelers?.size ?: 0
    }

    fun getTotalRevenueOffered(): String {
        return getOfferFare()
    }

    fun getOriginAirportCode(): String {
        return flightData.value?.slices?.get(0)?.originAirportCode ?: ""
    }

    fun getDestinationAirportCode(): String {
        return flightData.value?.slices?.get(0)?.destinationAirportCode ?: ""
    }

    /**
     * A reservation counts as basic economy whenever BEInfo is present.
     */
    fun isBasicEconomyPNR(): Boolean {
        return flightData.value?.BEInfo != null
    }

    fun getNumberOfSlicesInFlight(): Int {
        return flightData.value?.slices?.size ?: 0
    }

    fun isTicketedPnr(): Boolean {
        // Case-insensitive match against the TICKETED name; a null status gives false.
        return flightData.value?.reservationStatus?.equals(TicketStatus.TICKETED.toString(), true) ?: false
    }

    fun isOperatedByAA(): Boolean {
        return isOperatedByAmerican() && isMarketedByAA()
    }

    fun isOperatedByAmerican(): Boolean {
        // Every segment's operator code must appear in this list; null or empty segments give
        // true.
        val americanCarriers = listOf("AA", "OO", "MQ", "YX", "PT", "OH", "YV", "CP")
        flightData.value?.segments?.let {
            for (segmentData in it) {
                if (!americanCarriers.contains(segmentData.operatorCode)) return false
            }
        }
        return true
    }

    fun isMarketedByAA(): Boolean {
        flightData.value?.segments?.let { segments ->
            for (segmentData in segments) {
                // A null marketing code passes; only a non-null code other than "AA" fails.
                if (segmentData.marketingCarrierCode != null && segmentData.marketingCarrierCode != "AA") return false
            }
        }
        return true
    }

    /**
     * True when every segment that has a cabin name is FIRST, and also when there are no segments.
     */
    fun allSegmentsInFirstClass(): Boolean {
        flightData.value?.segments?.let { segments ->
            for (segmentData in segments) {
                // A segment without a cabin name does not count against first class
                if (!(segmentData.cabinClass?.name?.equals("FIRST", true) ?: true)) return false
            }
        }
        return true
    }

    /**
     * All conditions must hold; e.g. two slices pass the count check but three fail.
     * isEligibleForDR must be explicitly false, so a null value fails.
     */
    fun isEligibileForInstantUpsell(): Boolean {
        return !isBasicEconomyPNR() &&
            isTicketedPnr() &&
            getNumberOfSlicesInFlight() <= 2 &&
            isOperatedByAA() &&
            isPosCountryUS() &&
            !hasSegmentWithDepartureWithin24Hours() &&
            !allSegmentsInFirstClass() &&
            flightData.value?.isEligibleForDR == false
    }

    /**
     * A missing point-of-sale country counts as US.
     */
    fun isPosCountryUS(): Boolean {
        return flightData.value?.posCountryCode == null ||
            flightData.value?.posCountryCode.equals("US", true)
    }

    /**
     * Delegates the window check to FlightData; with no flight data the result is false.
     */
    fun hasSegmentWithDepartureWithin24Hours(): Boolean {
        // 24 hours in milliseconds
        return flightData.value?.hasSegmentWithDepartureWithin(86400000) == true
    }

    fun getPnr(): String {
        return flightData.value?.pnr ?: ""
    }

    /**
     * Departure of the last segment; falls back to a new AADateTime when segments are null.
     */
    fun getLastDepartureInPnr(): AADateTime {
        return flightData.value?.segments?.get(flightData.value?.segments?.lastIndex ?: 0)?.rawDepartTime ?: AADateTime()
    }

    /**
     * Removes the PNR from the mini-teaser records, then refreshes while ignoring both caches.
     */
    fun processConfirmationSuccess() {
        val pnr = flightData.value?.pnr ?: ""
        MiniTeaserTiming.removeUpgradedPNR(pnr)
        hardTeaserReservationRefresh()
    }

    fun hardTeaserRefresh() {
        requestInstantUpsellTeaser(true, false)
    }

    fun hardTeaserReservationRefresh() {
        requestInstantUpsellTeaser(true, true)
    }

    fun setFlightCardAnalyticsEventName(eventName: String) {
        flightcardAnalyticsEventName = eventName
    }

    fun refreshInstantUpsellTeaser() {
        // Also checks the feature switch, which the hard refreshes skip; they check only
        // eligibility inside requestInstantUpsellTeaser.
        if (isInstantUpsellEnabled() && isEligibileForInstantUpsell()) {
            requestInstantUpsellTeaser(false, false)
        }
    }

    fun savePnrToSharedPreferences() {
        // Stores the display flag and the last departure under the current PNR.
        MiniTeaserTiming.savePnrToSharedPreferences(getPnr(), TeaserDisplayModel(true, getLastDepartureInPnr()))
    }

    /**
     * Builds "origin-destination", e.g. "DFW-LAX"; a null slice gives "".
     */
    fun getSliceOriginDestinationCode(slice: Slice?): String {
        var result = ""
        if (slice != null) {
            result += slice.originAirportCode + "-"
            result += slice.destinationAirportCode
        }
        return result
    }

    fun isFlownSlice(slice: Slice?): Boolean {
        if (slice != null) {
            // A slice counts as flown when its last segment's best departure date is earlier than
            // now.
            val endDate: AADateTime = slice.getLastSegment().getBestDepartureDate()
            return endDate.compareTo(AADateTime()) < 0
        }
        return false
    }

    /**
     * One slice gives "A-B"; two slices give "A-B|C-D", or only "C-D" when the first has flown;
     * any other count gives "".
     */
    fun getSliceOriginDestinationHeader(): String {
        var offerSliceHeaderValue = ""
        val sliceCount = flightData.value?.slices?.size ?: null

        if (sliceCount == 1) {
            offerSliceHeaderValue = getSliceOriginDestinationCode(flightData.value?.slices?.get(0))
        } else if (sliceCount == 2) {
            val slice1 = flightData.value?.slices?.get(0)
            if (isFlownSlice(slice1)) {
                offerSliceHeaderValue = getSliceOriginDestinationCode(flightData.value?.slices?.get(1))
            } else {
                offerSliceHeaderValue = getSliceOriginDestinationCode(flightData.value?.slices?.get(0)) + "|" + getSliceOriginDestinationCode(flightData.value?.slices?.get(1))
            }
        } else {
            offerSliceHeaderValue = ""
        }
        return offerSliceHeaderValue
    }

    /**
     * Until the next response arrives, the teaser getters return the defaults of a new
     * TeaserContentModel.
     */
    fun resetTeaserModel() {
        teaserModel = TeaserContentModel()
    }
}
