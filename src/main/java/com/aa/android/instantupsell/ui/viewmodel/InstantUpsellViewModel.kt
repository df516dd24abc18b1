/*
 * Holds the reservation and instant upsell teaser state for one screen. A caller passes names and
 * a FlightData to requestInstantUpsellTeaser, which runs the eligibility rules against that flight
 * data and, only if they pass, subscribes to the repository for a teaser. A success is stored in
 * teaserResponse and copied into the mutable teaserModel; an error clears the model, hides the
 * banner and posts teaserError. setModelData copies offer fields into the shared iuEligibility
 * model and turns the banner on, and the upgrade Bundle getter calls it before packing the
 * response and eligibility. Subscriptions gather in disposables and are disposed in onCleared.
 */
package com.aa.android.instantupsell.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.model.AADateTime
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.instantupsell.MiniTeaserTiming
import com.aa.android.instantupsell.data.InstantUpsellRepository
import com.aa.android.instantupsell.model.InstantUpsellEligibilityModel
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.model.TeaserContentModel
import com.aa.android.instantupsell.model.TeaserDisplayModel
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TicketStatus
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.ReservationLookupKey
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.ceil

class InstantUpsellViewModel
@Inject
constructor(
    val instantUpsellRepository: InstantUpsellRepository,
) : ViewModel() {
    var teaserResponse: MutableLiveData<InstantUpsellTeaserResponse> = MutableLiveData()
    var teaserError: MutableLiveData<Boolean> = MutableLiveData()
    // Default analytics name, replaced only through setFlightCardAnalyticsEventName.
    var flightcardAnalyticsEventName: String = "IU Offer-Banner"
    // resetTeaserModel swaps in a new object rather than clearing this one, so a reference taken
    // before a reset still points at the old values.
    var teaserModel: TeaserContentModel = TeaserContentModel()

    val iuEligibility: MutableLiveData<InstantUpsellEligibilityModel> by lazy {
        MutableLiveData<InstantUpsellEligibilityModel>()
    }

    var resFirstName = ""
    var resLastName = ""
    // Every eligibility check and slice or segment getter reads this; a null value makes
    // isTicketedPnr false, so no teaser is requested.
    var flightData: MutableLiveData<FlightData> = MutableLiveData()

    val disposables = CompositeDisposable()

    init {
        // Seeding a default model lets hideBanner and setModelData mutate it in place and then
        // repost the same object.
        iuEligibility.value = InstantUpsellEligibilityModel()
    }

    private fun getPassengerName(data: FlightData): String? {
        // Only the first traveler's name is sent, as "first|last". A null or empty travelers list
        // gives null.
        return data.travelers?.firstOrNull()?.let { traveller ->
            "${traveller.firstName}|${traveller.lastName}"
        }
    }

    private fun handleTeaserError() {
        resetTeaser()
        teaserError.postValue(true)
    }

    private fun resetTeaser() {
        resetTeaserModel()
        hideBanner()
    }

    // Runs only when offerType is not "NONE"; with a null response the check passes but content is
    // null, so nothing is written. The header joins two parts with a space, e.g. "Upgrade from"
    // and "Main Cabin" give "Upgrade from Main Cabin".
    private fun updateTeaserModel() {
        teaserResponse.let { iuTeaserResponse ->
            if (iuTeaserResponse.value?.offerType != "NONE") {
                teaserResponse.value?.fragments?.content?.also { content ->
                    teaserModel.benefitsList = content.modalContent?.benefitsList
                    teaserModel.benefitsLoyalty = content.modalContent?.benefitsLoyalty
                    teaserModel.offerPrice = iuTeaserResponse.value?.offerPrice ?: 0.0
                    teaserModel.correlationId = iuTeaserResponse.value?.correlationId
                    teaserModel.cabin = content.modalContent?.cabin ?: ""
                    teaserModel.image = content.modalContent?.image
                    teaserModel.priceUnit = "(${content.modalContent?.priceUnit})"
                    teaserModel.moveToTitle = content.modalContent?.title.toString()
                    teaserModel.modalFooter = content.modalFooter
                    teaserModel.modalHeader = "${content.modalHeader
                        ?: ""} ${iuTeaserResponse.value?.displayCurrentCabinType ?: ""}"
                    teaserModel.callToaction = content.callToAction
                    teaserModel.offerType = iuTeaserResponse.value?.offerType ?: ""
                    teaserModel.cabinType = iuTeaserResponse.value?.cabinType ?: ""
                    teaserModel.lowestUpsellPrice = iuTeaserResponse.value?.displayRoundedOfferPrice
                        ?: ""
                    teaserModel.miniTeaserModel.miniteaserTitle =
                        "${content.modalContent?.miniTeaserTitle
                            ?: ""}${iuTeaserResponse.value?.miniTeaserTitlePrice}"
                    teaserModel.miniTeaserModel.miniteaserDetailText = content.miniTeaser ?: ""
                    teaserModel.segmentTaxInfo = getSegmentTaxInfo(content.modalContent?.segmentTaxInfo)
                }
            }
        }
    }

    // With no flight data or no segments the result is true, and an empty list also gives true,
    // which makes isEligibileForInstantUpsell false.
    fun allSegmentsInFirstClass(): Boolean {
        flightData.value?.segments?.let { list ->
            list.let {
                return list.all { element ->
                    // A segment without a known cabin name does not rule out all-first-class
                    if (element.cabinClass?.name != null) {
                        element.cabinClass?.name.equals("FIRST")
                    } else {
                        true
                    }
                }
            }
        } ?: return true
    }

    // Title and price are joined with no separator.
    fun getBannerTitle(): String = "${teaserResponse.value?.fragments?.content?.modalContent
        ?.bannerTitle ?: ""}${teaserResponse?.value?.bannerTitlePrice}"

    // Each read builds a new Bundle. setModelData runs first and mutates the eligibility object in
    // place, so the value packed below already holds the latest offer fields. With the binder flag
    // on, only a lookup key of names and pnr is passed instead of the full FlightData.
    val instantUpsellUpgradeBundle: Bundle
        get() {
        val bundle = Bundle()
        setModelData()
        if (AAFeatureBinderProxyReduction.isEnabled()) {
            bundle.apply {
                putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        resFirstName,
                        resLastName,
                        pnr,
                    )
                )
            }
        } else {
            bundle.apply {
                putParcelable("com.aa.android.flight_data", flightData.value)
                putString("com.aa.android.resFirstName", resFirstName)
                putString("com.aa.android.resLastName", resLastName)
            }
        }
        bundle.apply {
            putParcelable("com.aa.android.teaser_response", teaserResponse.value)
            putParcelable("com.aa.android.instant.upsell.eligibility", iuEligibility.value)
        }
        return bundle
    }

    // Each entry is followed by a newline, so ["Tax A", "Tax B"] gives "Tax A\nTax B\n"; a null or
    // empty list gives "".
    fun getSegmentTaxInfo(taxInfo: List<String?>?) = StringBuilder().apply {
        if (!taxInfo.isNullOrEmpty()) {
            taxInfo.forEach { tax ->
                append(tax)
                append("\n")
            }
        }
    }.toString()

    // One slice gives e.g. "DFW-LAX". With two slices, if the first has already departed only the
    // second is sent; otherwise both are joined, e.g. "DFW-LAX|LAX-DFW". Any other count, or no
    // slices, gives "".
    fun getSliceOriginDestinationHeader(): String {
        var requestedSliceData = ""
        when (flightData.value?.slices?.size) {
            1 -> {
                val firstSlice = flightData.value?.slices?.get(0)
                requestedSliceData = getSliceOriginDestinationCode(firstSlice)
            }

            2 -> {
                val firstSlice = flightData.value?.slices?.get(0)
                val availableSlice = if (isFlownSlice(firstSlice)) {
                    flightData.value?.slices?.get(1)
                } else {
                    null
                }
                requestedSliceData = if (availableSlice != null) {
                    getSliceOriginDestinationCode(availableSlice)
                } else {
                    "${getSliceOriginDestinationCode(flightData.value?.slices?.get(0))}|" +
                        getSliceOriginDestinationCode(flightData.value?.slices?.get(1))
                }
            }
        }
        return requestedSliceData
    }

    // The model is changed in place and reposted so observers are notified even though the object
    // is the same.
    fun hideBanner() {
        iuEligibility.value?.isShowBanner = false
        iuEligibility.postValue(iuEligibility.value)
    }

    // Every rule must hold. Basic economy is allowed only behind the toggle, and a missing
    // isEligibleForDR counts as eligible, which blocks the offer. The checks short-circuit left to
    // right.
    fun isEligibileForInstantUpsell(): Boolean =
        (!isBasicEconomyPNR() || FeatureToggle.IU_FOR_BE.isEnabled) &&
            isTicketedPnr() &&
            isPosCountryUS() &&
            !hasSegmentWithDepartureWithin24Hours() &&
            !allSegmentsInFirstClass() &&
            !(flightData.value?.isEligibleForDR ?: true)

    // Segments without a marketing carrier code count as AA, and no segments gives true.
    fun isMarketedByAA(): Boolean {
        flightData.value?.segments?.let { list ->
            list.let {
                return list.all { element ->
                    if (element.marketingCarrierCode != null) {
                        element.marketingCarrierCode.equals("AA")
                    } else {
                        true
                    }
                }
            }
        } ?: return true
    }

    // Unlike isMarketedByAA, a null operator code is not in the list, so that segment fails the
    // check. The return inside let exits the function directly.
    fun isOperatedByAmerican(): Boolean =
        flightData.value?.segments?.let { list ->
            list.let {
                return list.all { element ->
                    listOf("AA", "OO", "MQ", "YX",
                        "PT", "OH", "YV", "CP")
                        .contains(element.operatorCode)
                }
            }
        } ?: true

    // A missing point-of-sale country is treated as US
    fun isPosCountryUS() = flightData.value?.posCountryCode == null ||
        flightData.value?.posCountryCode == "US"

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Null arguments keep earlier values, so a later call can refresh with no arguments.
    // forceRefresh clears the model and hides the banner before the request and also asks the
    // repository to skip its caches. Loading responses are ignored.
    fun requestInstantUpsellTeaser(
        forceRefresh: Boolean = false,
        resFirstName: String? = null,
        resLastName: String? = null,
        reservation: FlightData? = null,
    ) {
        if (resFirstName != null) this.resFirstName = resFirstName
        if (resLastName != null) this.resLastName = resLastName
        if (reservation != null) flightData.value = reservation

        if (forceRefresh) {
            resetTeaser()
        }

        if (isEligibileForInstantUpsell()) {
            flightData.value?.let {
                disposables.add(
                    instantUpsellRepository.getInstantUpsellTeaserData(
                        recordLocator = it.pnr ?: "",
                        noCache = forceRefresh,
                        reservationNoCache = forceRefresh,
                        passengerName = getPassengerName(it),
                        slice = getSliceOriginDestinationHeader()
                    ).subscribe(
                        { upsellResponse ->
                            when (upsellResponse) {
                                is DataResponse.Success -> setTeaserResponse(upsellResponse.value)
                                is DataResponse.Error -> {
                                    handleTeaserError()
                                }
                                is DataResponse.Loading -> {}
                            }
                        },
                        { _ ->
                            handleTeaserError()
                        }
                    )
                )
            }
        }
    }

    // Stores the current pnr with a display flag and the last segment's departure time.
    fun savePnrToSharedPreferences() {
        val pnr = this.pnr
        MiniTeaserTiming.savePnrToSharedPreferences(
            pnr,
            TeaserDisplayModel(true, getLastDepartureInPnr())
        )
    }

    // Acts only when the response lists upsell slices and offerType is not "NONE". The price is
    // rounded up, so 49.01 becomes 50, and the slice list is copied into a new ArrayList.
    fun setModelData() {
        teaserResponse?.value?.let { iuTeaserResponse ->
            if (iuTeaserResponse.availableSlicesForUpsell != null &&
                iuTeaserResponse.offerType != "NONE"
            ) {
                iuEligibility.value?.apply {
                    cabin = iuTeaserResponse.displayCurrentCabinType ?: ""
                    offerPrice = ceil(iuTeaserResponse.offerPrice).toInt()
                    correlationId = iuTeaserResponse.correlationId
                    isShowBanner = true
                    availableSlices = iuTeaserResponse.availableSlicesForUpsell?.let { ArrayList(it) }
                    currentCabinType = iuTeaserResponse.currentCabinType
                }

                iuEligibility.postValue(iuEligibility.value)
            }
        }
    }

    // The value is set directly so updateTeaserModel can read it at once; setting value requires
    // the main thread. The postValue repeats the same response to observers.
    fun setTeaserResponse(iuTeaserResponse: InstantUpsellTeaserResponse) {
        teaserResponse.value = iuTeaserResponse
        teaserResponse.postValue(iuTeaserResponse)
        updateTeaserModel()
    }

    val cabin
        get() = teaserResponse.value?.displayCurrentCabinType ?: ""

    val destinationAirportCode: String
        get() = flightData.value?.slices?.firstOrNull()?.destinationAirportCode ?: ""

    // False when no eligibility model is present.
    fun getInstantUpsellBannerVisibility() = iuEligibility.value?.isShowBanner ?: false

    // Uses the last segment's raw departure time, or a new AADateTime when there are no segments.
    fun getLastDepartureInPnr(): AADateTime = flightData.value?.segments?.lastOrNull()?.rawDepartTime ?: AADateTime()

    val numberOfPax
        get() = flightData.value?.travelers?.size ?: 0

    fun getNumberOfSlicesInFlight() = flightData.value?.slices?.size ?: 0

    fun getOfferFare() = teaserResponse.value?.offerFare ?: ""

    // Rounds up, so 120.2 gives 121; a missing response gives 0.
    fun getOfferPrice() = ceil(teaserResponse.value?.offerPrice ?: 0.0).toInt()

    val originAirportCode: String
        get() = flightData.value?.slices?.firstOrNull()?.originAirportCode ?: ""

    val pnr
        get() = flightData.value?.pnr ?: ""

    fun getSliceOriginDestinationCode(slice: Slice?) =
        if (slice != null) {
            "${slice.originAirportCode}-${slice.destinationAirportCode}"
        } else {
            ""
        }

    val teaserBenefitsList
        get() = teaserModel.benefitsList

    val teaserBenefitsLoyaltyList
        get() = teaserModel.benefitsLoyalty

    val teaserFootersList
        get() = teaserModel.modalFooter

    val teaserImageUrl
        get() = teaserModel.image ?: ""

    val totalRevenueOffered
        get() = getOfferFare()

    // 86400000 ms is 24 hours; a missing reservation counts as no close departure.
    fun hasSegmentWithDepartureWithin24Hours() =
        flightData.value?.hasSegmentWithDepartureWithin(
            86400000L
        ) ?: false

    // Any beInfo on the reservation marks it as basic economy.
    fun isBasicEconomyPNR() = flightData.value?.beInfo != null

    // Compares the slice's last segment departure with a newly created AADateTime; a null slice is
    // never flown.
    fun isFlownSlice(slice: Slice?) =
        slice != null && slice.lastSegment.bestDepartureDate < AADateTime()

    fun isOperatedByAA() = isOperatedByAmerican() && isMarketedByAA()

    // The status string is compared, ignoring case, with the enum's string form. A missing status
    // counts as not ticketed.
    fun isTicketedPnr() = flightData.value?.reservationStatus?.let {
        it.equals(TicketStatus.TICKETED.toString(), true)
    } ?: false

    // Drops the upgraded pnr from the MiniTeaserTiming store.
    fun processConfirmationSuccess(pnr: String) {
        MiniTeaserTiming.removeUpgradedPNR(pnr)
    }

    fun resetTeaserModel() {
        teaserModel = TeaserContentModel()
    }

    fun setFlightCardAnalyticsEventName(eventName: String) {
        flightcardAnalyticsEventName = eventName
    }

    // The banner shows only if the stored response passes the checks in setModelData.
    fun updateInstantUpsellBannerView() {
        setModelData()
    }
}
