/*
 * Runs a multi-slice instant upsell flow: it moves a position through the eligible slice list,
 * loads each slice's upgrade offers from InstantUpsellService or reuses a stored copy, and records
 * the chosen cabin and charge for each slice. At the end it builds seat-map arguments and an
 * itinerary marked with the upgrades. parseExtras must run first, because the eligibility model it
 * reads supplies the slice list, the current cabin and the correlation id that every request
 * sends. Per-slice state lives in maps keyed by slice index, while currentAvailableIndex is a
 * position in availableSlices, so positions are turned into slice indexes through that list. A
 * successful load becomes the current response and resets that slice's selected cabin to the
 * current cabin, and going back removes the left slice's charge and cabin before the position
 * steps down.
 */
package com.aa.android.instantupsell.viewmodel

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel
import com.aa.android.instantupsell.model.InstantUpsellEligibilityModel
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.model.InstantUpsellSegmentUpgradeInfoModel
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.InstantUpsellUpgradeModel
import com.aa.android.instantupsell.utils.InstantUpsellUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.network.listeners.RxRequestListener

import java.text.NumberFormat

import javax.inject.Inject

import kotlin.math.ceil

/**
 * The service is field-injected, so instantUpsellService must be set before any request or
 * itinerary method runs.
 */
class InstantUpsellUpgradeViewModel : ViewModel() {
    companion object {
        private val TAG = InstantUpsellUpgradeViewModel::class.java.simpleName
    }

    @Inject
    lateinit var instantUpsellService: InstantUpsellService

    /**
     * Read by parseExtras; its availableSlices list turns positions into slice indexes, and most
     * getters fall back to a default when the model or the list is absent.
     */
    private var eligibilityModel: InstantUpsellEligibilityModel? = null
    /**
     * Holds the slice response currently shown; it is replaced on every successful load and is
     * also kept in listOfSlicesMap under its sliceIndex.
     */
    private var iuSliceResponse: InstantUpsellSliceResponse? = null
    var itineraryData: InstantUpsellItinerary? = null
    var flightData: FlightData? = null
        private set
    /**
     * Reassigned on every parseExtras call that has extras, so it becomes null when the offers key
     * is absent.
     */
    var offers: ArrayList<AvailableUpsellOffer>? = null
    private val PREMIUM_ECONOMY = "PREMIUM_ECONOMY"
    private val PREMIUM_COACH = "PREMIUM_COACH"

    /**
     * Maps each slice index to its last loaded response. resetData is the only method that clears
     * it, so a revisited slice can be served from here.
     */
    private val listOfSlicesMap = HashMap<Int, InstantUpsellSliceResponse>()
    /**
     * Maps each slice index to its selected cabin type, which is seeded with the current cabin
     * whenever that slice loads.
     */
    private val selectedCabinsMap = HashMap<Int, String>()
    /**
     * Maps each slice index to whether updateOfferUpgradedCabinType has marked an upgrade on it; a
     * fresh load sets it back to false.
     */
    private val reservationCabinsMap = HashMap<Int, Boolean>()
    /**
     * Maps each slice index to its upgrade charge, already multiplied by the passenger count.
     */
    private val sliceUpgradeChargeMap = HashMap<Int, Int>()
    /**
     * Rebuilt by getUpgradableSegmentsData; getUpgradeCabinNames and getSegmentIds read whatever
     * that method last left here.
     */
    private var instantUpsellSegmentUpgradeList: ArrayList<InstantUpsellSegmentUpgradeInfoModel> = arrayListOf()

    /**
     * This single instance is filled in place and returned by getUpgradeModel, so every caller
     * shares and overwrites the same object.
     */
    private val mUpgradeModel = InstantUpsellUpgradeModel()
    /**
     * Uses the default locale's number format, so grouping separators follow the device locale.
     */
    private val mCurrencyInstance = NumberFormat.getNumberInstance()
    var showSeatMap = true
    var isSelectedCabinInitialChanged = false
    var selectedCabinInitial = ""

    // first slice is considered as 0 index
    var currentAvailableIndex = 0
        private set

    val loadLocalFirstSlice: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val totalChargesText: String

    init {
        // Evaluated once, while sliceUpgradeChargeMap is still empty, so this text is the currency
        // followed by a formatted zero and does not change when charges are added later.
        totalChargesText = getCurrency() + getTotalUpgradeCharges()
        mCurrencyInstance.isGroupingUsed = true
        loadLocalFirstSlice.value = false
    }

    /**
     * Empty until a loaded eligibility model has a correlation id; every service call in this
     * class sends this value.
     */
    val upgradeCorrelationId: String
        get() = eligibilityModel?.correlationId ?: ""

    /**
     * Sums the charges of all slices. For example, {0: 150, 1: 1200} gives 1350, which is
     * formatted with grouping as "1,350" in a US locale.
     */
    fun getTotalUpgradeCharges(): String {
        if (sliceUpgradeChargeMap.keys.isEmpty()) return mCurrencyInstance.format(0)
        var total = 0
        for ((_, value) in sliceUpgradeChargeMap) {
            total += value
        }
        return mCurrencyInstance.format(total)
    }

    fun getNextScreenButtonText(): String {
        return if (isLastSlice()) AALibUtils.get().context.getString(R.string.iu_continue_button_text) else {
            AALibUtils.get().context.getString(R.string.iu_next_flight_button_text)
        }
    }

    val availableOffers: java.util.ArrayList<AvailableUpsellOffer>?
        get() = iuSliceResponse?.availableUpsellOffers

    /**
     * Maps the current position to a slice index, or returns -1 past the end. With availableSlices
     * [0, 2], position 1 gives 2 and position 2 gives -1. When the list is null the size falls
     * back to 1, and the null get also yields -1.
     */
    fun nextSliceIndex(): Int {
        return if (eligibilityModel != null &&
            currentAvailableIndex < (eligibilityModel?.availableSlices?.size ?: 1)
        ) {
            eligibilityModel?.availableSlices?.get(currentAvailableIndex) ?: -1
        } else -1
    }

    fun getCurrentUpgradeSliceResponse(): InstantUpsellSliceResponse? {
        return iuSliceResponse
    }

    fun getSelectedOfferFarePrice(cabinType: String): String {
        iuSliceResponse?.availableUpsellOffers?.let {
            for (offer in it) {
                if (offer.cabinType.equals(cabinType, ignoreCase = true)) {
                    return offer.offerFare
                }
            }
        }
        return ""
    }

    /**
     * String?.equals treats two nulls as equal, so with no model and no selected cabin this
     * reports no upgrade.
     */
    fun isUpgradeSelected(): Boolean {
        val selectedCabin = selectedCabin
        return !eligibilityModel?.currentCabinType.equals(
            selectedCabin,
            ignoreCase = true
        )
    }

    val currentSliceIndex: Int
        get() = eligibilityModel?.availableSlices?.get(currentAvailableIndex) ?: 0

    fun getModalFooter(): List<String>? {
        return iuSliceResponse?.availableUpsellOffers?.get(0)?.fragments?.content?.modalFooter
    }

    /**
     * This is also true at any position when only one slice is available.
     */
    val isFirstSlice: Boolean
        get() {
            return if (currentAvailableIndex == 0) {
                true
            } else (eligibilityModel?.availableSlices?.size) == 1
        }

    val selectedCabin: String?
        get() {
            // requireNotNull is inline, so the return inside its lambda leaves this getter with ""
            // when no slice response is loaded. Otherwise the result can still be null if no cabin
            // is stored for that slice.
            requireNotNull(iuSliceResponse) { return "" }
            return selectedCabinsMap[iuSliceResponse?.sliceIndex]
        }

    /**
     * Each load overwrites any earlier cabin choice for this slice with the current cabin, and
     * clears its upgrade mark.
     */
    fun setIUSliceResponse(iuSliceResponse: InstantUpsellSliceResponse) {
        listOfSlicesMap[iuSliceResponse.sliceIndex] = iuSliceResponse
        selectedCabinsMap[iuSliceResponse.sliceIndex] = eligibilityModel?.currentCabinType ?: ""
        this.iuSliceResponse = iuSliceResponse
        reservationCabinsMap[iuSliceResponse.sliceIndex] = false
    }

    /**
     * flightData and eligibilityModel keep their earlier values when their keys are missing.
     * selectedCabinInitial takes the first letter of the current cabin type, so "BUSINESS" gives
     * "B".
     */
    fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            if (extras.containsKey("com.aa.android.flight_data")) {
                flightData =
                    extras.getParcelable("com.aa.android.flight_data")
            }
            offers = extras.getParcelableArrayList(
                "com.aa.android.available.offers"
            )
            if (extras.containsKey("com.aa.android.instant.upsell.eligibility")) {
                eligibilityModel = extras.getParcelable("com.aa.android.instant.upsell.eligibility")
                selectedCabinInitial = eligibilityModel?.currentCabinType?.substring(0, 1) ?: ""
            }
        }
    }

    /**
     * Sends the given slice index without moving the position. On success the response is stored
     * before the caller's listener runs, so that listener already sees the updated view model;
     * errors are only logged and forwarded.
     */
    fun requestInstantUpsellSlice(sliceIndex: Int, requestListener: RxRequestListener<InstantUpsellSliceResponse>) {
        val response: RxRequestListener<InstantUpsellSliceResponse> =
            object : RxRequestListener<InstantUpsellSliceResponse>() {
                override fun onSuccess(sliceResponse: InstantUpsellSliceResponse) {
                    setResponse(sliceResponse)
                    DebugLog.d(TAG, "getInstantUpsellSlice:onSuccess: sliceResponse: ")
                    requestListener.onSuccess(sliceResponse)
                }

                override fun onError(e: Throwable) {
                    DebugLog.d(TAG, "getInstantUpsellSlice:onError: " + e.stackTrace)
                    requestListener.onError(e)
                }
            }
        instantUpsellService.getInstantUpsellSlice(upgradeCorrelationId, sliceIndex, response)
    }

    /**
     * Clears the changed-initial flag after each successful load, so isLoadFromNetwork stops
     * forcing a network fetch until the first slice's cabin changes again.
     */
    private fun setResponse(sliceResponse: InstantUpsellSliceResponse) {
        setIUSliceResponse(sliceResponse)
        isSelectedCabinInitialChanged = false
    }

    fun requestInstantUpsellSliceWithSelectedCabin(requestListener: RxRequestListener<InstantUpsellSliceResponse>) {
        // The position advances before the request and stays advanced if it fails; the slice
        // index held at the new position is sent.
        currentAvailableIndex++
        val response: RxRequestListener<InstantUpsellSliceResponse> =
            object : RxRequestListener<InstantUpsellSliceResponse>() {
                override fun onSuccess(sliceResponse: InstantUpsellSliceResponse) {
                    setResponse(sliceResponse)
                    DebugLog.d(TAG, "getInstantUpsellSliceWithSelectedCabin:onSuccess: sliceResponse: ")
                    requestListener.onSuccess(sliceResponse)
                }

                override fun onError(e: Throwable) {
                    DebugLog.d(
                        TAG,
                        "getInstantUpsellSliceWithSelectedCabin:onError: " + e.stackTrace
                    )
                    requestListener.onError(e)
                }
            }
        // Sends the single-letter selectedCabinInitial along with the slice index at the new
        // position.
        instantUpsellService.getInstantUpsellSliceWithSelectedCabin(upgradeCorrelationId, nextSliceIndex(), selectedCabinInitial, response)
    }

    /**
     * offerIndex only chooses the segment used for the departure date and the all-segments flag.
     * The two cabin rows always come from offers 0 and 1 of the current response.
     */
    fun getUpgradeModel(offerIndex: Int): InstantUpsellUpgradeModel {
        val segment: InstantUpsellSegment? = iuSliceResponse?.availableUpsellOffers?.get(offerIndex)?.segments?.get(0)
        val departDate = getDepartDate(segment)
        mUpgradeModel.currentCabin = iuSliceResponse?.cabinType ?: ""
        mUpgradeModel.currentCabinDisplay = iuSliceResponse?.displayCabinType ?: ""
        mUpgradeModel.upgradeCitiesHeader.originAirportCode = iuSliceResponse?.originAirportCode ?: ""
        mUpgradeModel.upgradeCitiesHeader.destinationAirportCode =
            iuSliceResponse?.destinationAirportCode ?: ""
        mUpgradeModel.upgradeCitiesHeader.displayDate = departDate
        mUpgradeModel.upgradeCitiesHeader.flightBound = iuSliceResponse?.sliceDesc ?: ""
        val firstUpgradeCabin: InstantUpsellCabinUpgradeModel = mUpgradeModel.firstUpgradeCabin
        updateUpgradeCabinModel(firstUpgradeCabin, 0)
        val offerSize = iuSliceResponse?.availableUpsellOffers?.size ?: 0
        // With only one offer, the second cabin row is hidden. Because the model is reused, it
        // would otherwise keep showing the previous slice's values.
        if (offerSize > 1) {
            val secondUpgradeCabin: InstantUpsellCabinUpgradeModel = mUpgradeModel.secondUpgradeCabin
            updateUpgradeCabinModel(secondUpgradeCabin, 1)
        } else {
            mUpgradeModel.secondUpgradeCabin.showCabin = false
        }
        mUpgradeModel.upgradeAvailableOnAllSegments = isUpgradeAvailableOnAllSegments(offerIndex)
        return mUpgradeModel
    }

    private fun updateUpgradeCabinModel(
        upgradeCabinModel: InstantUpsellCabinUpgradeModel,
        offerIndex: Int
    ) {
        val availableOffer = iuSliceResponse?.availableUpsellOffers?.get(offerIndex)
        upgradeCabinModel.displayCabinType = availableOffer?.displayCabinType ?: ""
        upgradeCabinModel.cabinType = availableOffer?.cabinType ?: ""
        upgradeCabinModel.displayOfferPrice = availableOffer?.displayOfferPrice ?: ""
        // The price is rounded up to a whole amount, so 149.01 becomes 150, and a missing offer
        // gives 0.
        upgradeCabinModel.offerPrice = ceil(
            availableOffer?.offerPrice
            ?: 0.toDouble()
        ).toInt()
        // The fare type is wrapped in parentheses, giving "()" when none is present.
        upgradeCabinModel.fareType = "(" + (availableOffer?.fareType ?: "") + ")"
        upgradeCabinModel.availableForUpgrade = availableOffer?.offerAvailableOnAllSegments ?: false
        upgradeCabinModel.showCabin = true
    }

    fun hasMultiplePassengers(): Boolean {
        val size = flightData?.travelers?.size
        return (size ?: 0) > 1
    }

    /**
     * Stores the price times the passenger count for the current slice, replacing that slice's
     * earlier charge so a reselection is not counted twice. For example, price 150 with 2
     * passengers on slice 1, plus an existing 200 on slice 0, returns the currency followed by
     * "500".
     */
    fun getTotalPrice(price: Int): String {
        val integer = iuSliceResponse?.sliceIndex ?: 0
        val paxCount = iuSliceResponse?.passengers?.size ?: 1
        sliceUpgradeChargeMap[integer] = price * paxCount
        return getCurrency() + getTotalUpgradeCharges()
    }

    /**
     * The key comes from the position, while selectedCabin reads the current response's
     * sliceIndex, so both see the same entry only while the response shown belongs to the current
     * position.
     */
    fun updateSelectedCabin(cabin: String) {
        val availableSliceIndex = eligibilityModel?.availableSlices?.get(currentAvailableIndex) ?: 0
        selectedCabinsMap[availableSliceIndex] = cabin
    }

    fun isUpgradeAvailableOnAllSegments(offerIndex: Int): Boolean {
        val availableOffer = iuSliceResponse?.availableUpsellOffers?.get(
            offerIndex
        )
       // This defaults to true when the response or its offer list is missing.
       return availableOffer?.offerAvailableOnAllSegments ?: true
    }

    /**
     * With availableSlices [0, 1, 2], this is true only at position 2, or at any position when the
     * list has a single entry. It is false when no list is loaded.
     */
    fun isLastSlice(): Boolean {
        val slices = eligibilityModel?.availableSlices
        return if (slices != null && slices.size == 1) {
            true
        } else slices != null && currentAvailableIndex == slices.lastIndex
    }

    /**
     * A negative position appears only after going back from position 0 in
     * updateSliceDataOnBackPressed.
     */
    val isFinished: Boolean
        get() {
            val slices = eligibilityModel?.availableSlices
            return if (slices != null && slices.size == 1) {
                true
            } else currentAvailableIndex < 0
        }

    fun isFirstSegment(): Boolean {
        return currentAvailableIndex <= 0
    }

    private val isSliceDataExistsLocally: Boolean
        get() {
            // listOfSlicesMap is keyed by sliceIndex, so the position is mapped to its slice
            // index first.
            return listOfSlicesMap[nextSliceIndex()] != null
        }

    /**
     * Clears the position and the per-slice maps only. iuSliceResponse, eligibilityModel, the
     * segment list and the changed-initial flag keep their values.
     */
    fun resetData() {
        currentAvailableIndex = 0
        listOfSlicesMap.clear()
        sliceUpgradeChargeMap.clear()
        selectedCabinsMap.clear()
        reservationCabinsMap.clear()
    }

    /**
     * This is true when no slice has been marked by updateOfferUpgradedCabinType, and also when
     * the map is empty.
     */
    fun allCurrentCabinTypeSelected(): Boolean {
        for ((_, value) in reservationCabinsMap) {
            if (value) return false
        }
        return true
    }

    /**
     * Returns the removed charge, or null when that slice had none.
     */
    fun removeTotalEntry(index: Int): Int? {
        return sliceUpgradeChargeMap.remove(index)
    }

    fun updateSliceDataOnBackPressed() {
        // Steps back one slice: only the slice left loses its charge and cabin; the slices before
        // it keep theirs, and back from the first position gives -1, which isFinished reports.
        removeTotalEntry(iuSliceResponse?.sliceIndex ?: -1)
        removeSelectedCabinForSlice(iuSliceResponse?.sliceIndex ?: -1)
        currentAvailableIndex--
    }

    private fun removeSelectedCabinForSlice(index: Int) {
        selectedCabinsMap.remove(index)
    }

    val totalSlices: Int
        get() = eligibilityModel?.availableSlices?.size ?: 1

    /**
     * Builds the extras for the seat map. The selected segment is the first flight segment whose
     * flightId equals the current sliceIndex; when none matches, indexOfFirst returns -1, which is
     * raised to 0.
     */
    fun getSeatMapArgs(): Bundle {
        val extras = Bundle()
        val i = iuSliceResponse?.sliceIndex ?: 0
        val segments = ArrayList<SegmentData>(flightData?.segments)
        val seatMapSelectedSegment = segments.indexOfFirst { segment -> segment.flightId == i }.coerceAtLeast(0)
        val travelers =
            ArrayList<TravelerData>(flightData?.travelers)
        extras.putParcelableArrayList("com.aa.android.travelers_list", travelers)
        extras.putInt("com.aa.android.selected_travelers", 0)
        // getUpgradableSegmentsData must run before getUpgradeCabinNames and getSegmentIds below,
        // because it rebuilds the list they read and copies the flight ids into it.
        extras.putParcelableArrayList(
            "com.aa.android.segments_list", getUpgradableSegmentsData()
        )
        extras.putInt("com.aa.android.selected_segment", seatMapSelectedSegment)
        extras.putString("com.aa.android.recordLocator", flightData?.pnr)
        // The name and number put here come from the first traveler only.
        extras.putString("com.aa.android.firstName", travelers[0].firstName)
        extras.putString("com.aa.android.lastName", travelers[0].lastName)
        extras.putString(
            "com.aa.android.aadvantage_number",
            travelers[0].advantageNumber
        )
        extras.putParcelable("com.aa.android.flight_data", flightData)
        extras.putBoolean("com.aa.android.is_instant_upsell", true)
        extras.putString("com.aa.android.correlation_id", upgradeCorrelationId)
        extras.putString("com.aa.android.extra.upgrade_cabin", getUpgradeCabinNames())
        extras.putString("com.aa.android.segments_list_ids", getSegmentIds())
        extras.putString("com.aa.android.extra.total_charges",
            getCurrency() + getTotalUpgradeCharges())
        extras.putInt(
            "com.aa.android.request_code",
            832
        )
        extras.putParcelableArrayList(
            "com.aa.android.available.offers", availableOffers
        )
        return extras
    }

    /**
     * This is false only when past the first position and at least one slice has been marked with
     * an upgrade; otherwise it is true.
     */
    fun isCancelUpdate(): Boolean {
        return !(currentAvailableIndex > 0 && !allCurrentCabinTypeSelected())
    }

    fun getCurrency(): String {
        return mUpgradeModel.currency
    }

    /**
     * Matches each selected upgrade segment against the flight segments by exact flight number and
     * origin, and copies the matched flightId into the model. A flight segment is added once for
     * each model it matches.
     */
    fun getUpgradableSegmentsData(): ArrayList<SegmentData> {
        val segments = ArrayList<SegmentData>()
        instantUpsellSegmentUpgradeList = getUpsellSegments()
        for (model in instantUpsellSegmentUpgradeList) {
            flightData?.segments?.let { segmentDataList ->
                segmentDataList.forEach { segmentData ->
                    if (model.flightNo.equals(
                            segmentData.flight,
                            ignoreCase = false
                        ) && model.originAirportCode.equals(segmentData.originAirportCode, ignoreCase = false)
                    ) {
                        segments.add(segmentData)
                        model.flightId = segmentData.flightId
                    }
                }
            }
        }
        // Both lists are sorted by flightId so that the segment list and the cabin names and ids
        // built from the model list line up in the same order, whatever order the HashMap gave.
        instantUpsellSegmentUpgradeList.sortBy { selector(it) }
        segments.sortBy { segmentDataSelector(it) }
        return segments
    }

    /**
     * Goes through every stored slice and keeps only the offers whose cabinType exactly equals
     * that slice's selected cabin. Each segment with upgradeAvailable becomes a model carrying the
     * offer price and cabin name.
     */
    fun getUpsellSegments(): ArrayList<InstantUpsellSegmentUpgradeInfoModel> {
        val arr = arrayListOf<InstantUpsellSegmentUpgradeInfoModel>()
        listOfSlicesMap.keys.forEach { key ->
            listOfSlicesMap[key]?.let { upgradeResponse ->
                val respList = upgradeResponse.availableUpsellOffers
                if (respList != null) {
                    val selectedOffers = respList.filter { offer -> offer.cabinType == selectedCabinsMap[upgradeResponse.sliceIndex] }
                    selectedOffers.forEach { offer ->
                        offer.segments?.forEach { segment ->
                            if (segment.upgradeAvailable) {
                                InstantUpsellSegmentUpgradeInfoModel().apply {
                                    originAirportCode = segment.originAirportCode ?: ""
                                    flightNo = segment.flightNo ?: ""
                                    offerPrice = offer.offerPrice
                                    cabinName = selectedCabinsMap[upgradeResponse.sliceIndex]
                                        ?: ""
                                    arr.add(this)
                                }
                            }
                        }
                    }
                }
            }
        }
        return arr
    }

    /**
     * Builds one "flightId~cabin" entry per model, joined with "-", and renames PREMIUM_ECONOMY to
     * PREMIUM_COACH. For example, flight ids 3 and 5 with BUSINESS and PREMIUM_ECONOMY give
     * "3~BUSINESS-5~PREMIUM_COACH"; an empty list gives "".
     */
    fun getUpgradeCabinNames(): String {
        var cabinNames = ""
        for (i in 0 until instantUpsellSegmentUpgradeList.size) {
            val seperator = if (i == 0) "" else "-"
            var cabinName = instantUpsellSegmentUpgradeList[i].cabinName
            if (cabinName == PREMIUM_ECONOMY) {
                cabinName = PREMIUM_COACH
            }
            cabinNames += seperator + instantUpsellSegmentUpgradeList[i].flightId + "~" + cabinName
        }
        return cabinNames
    }

    /**
     * Joins the flight ids with "-" in list order, so flight ids 3 and 5 give "3-5".
     */
    fun getSegmentIds(): String {
        var segmentIds = ""
        for (i in 0 until instantUpsellSegmentUpgradeList.size) {
            val seperator = if (i == 0) "" else "-"
            segmentIds += seperator + instantUpsellSegmentUpgradeList[i].flightId
        }
        return segmentIds
    }

    fun resetAllUpgradedCabins() {
        // Works on the stored copy of the current slice, found through listOfSlicesMap by its
        // sliceIndex, and clears every offer's segments.
        iuSliceResponse?.sliceIndex?.let { listOfSlicesMap[it] }?.availableUpsellOffers?.forEach { offer ->
            offer.segments?.forEach { segment ->
                segment.upgradedCabinType = null
            }
        }
    }

    fun resetSliceUpgradedCabins(sliceIndex: Int) {
        listOfSlicesMap[sliceIndex]?.availableUpsellOffers?.forEach { offer ->
            offer.segments?.forEach { segment ->
                segment.upgradedCabinType = null
            }
        }
    }

    /**
     * The slice is marked as upgraded even when upgradeCabin is null. Only the matching offer's
     * segments get the cabin, and every other offer's segments are cleared, so at most that one
     * offer stays selected.
     */
    fun updateOfferUpgradedCabinType(upgradeCabin: String?) {
        reservationCabinsMap[iuSliceResponse?.sliceIndex ?: 0] = true
        iuSliceResponse?.sliceIndex?.let { listOfSlicesMap[it] }?.availableUpsellOffers?.forEach { offer ->
            val segments = offer.segments
            if (offer.cabinType == upgradeCabin) {
                segments?.forEach { segment ->
                    segment.upgradedCabinType = upgradeCabin
                }
            } else {
                segments?.forEach { segment ->
                    segment.upgradedCabinType = null
                }
            }
        }
    }

    val reservationCabin: String
        get() = iuSliceResponse?.cabinType ?: ""

    /**
     * Collects, across all stored slices, each segment that has an upgraded cabin and is open to
     * upgrade; updateItinerary relies on this.
     */
    fun getSelectedUpgradeSegments(): ArrayList<InstantUpsellSegment> {
        val segments = arrayListOf<InstantUpsellSegment>()
        listOfSlicesMap.keys.forEach { key ->
            listOfSlicesMap[key]?.let { upgradeResponse ->
                upgradeResponse.availableUpsellOffers?.forEach { offer ->
                    offer.segments?.forEach { segment ->
                        if (segment.upgradedCabinType != null && segment.upgradeAvailable) {
                            segments.add(segment)
                        }
                    }
                }
            }
        }
        return segments
    }

    fun getUpgradeBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(
            "com.aa.android.upgrademodel",
            getUpgradeModel(0)
        )
        bundle.putString("com.aa.android.Selected Cabin", selectedCabin)
        bundle.putParcelableArrayList(
            "com.aa.android.available.offers",
                availableOffers
        )
        val modalFooter = getModalFooter()
        // A missing footer, or one that is not an ArrayList at runtime, is passed as null.
        bundle.putParcelableArrayList("com.aa.android.benefits.modal.footer", modalFooter as? ArrayList<Parcelable>)
        return bundle
    }

    fun selector(s: InstantUpsellSegmentUpgradeInfoModel) = s.flightId
    fun segmentDataSelector(s: SegmentData) = s.flightId

    /**
     * Returns the departure date of the first flight segment whose flight number matches exactly,
     * or "" when none matches.
     */
    fun getDepartDate(segment: InstantUpsellSegment?): String {
        flightData?.segments?.forEach { sgmnt ->
            if (sgmnt.flight.equals(segment?.flightNo, ignoreCase = false)) {
                return sgmnt.departDate
            }
        }
        return ""
    }

    /**
     * The initial is only replaced at the first position, and the flag it sets makes
     * isLoadFromNetwork ask for a fresh load.
     */
    fun updateSelectedCabinInitial(cabin: String) {
        if (currentAvailableIndex == 0) {
            selectedCabinInitial = cabin.substring(0, 1)
            isSelectedCabinInitialChanged = true
        }
    }

    /**
     * Advances the position as a side effect, whatever the result. It then returns true when no
     * stored response exists for the slice at the new position, and otherwise true only if the
     * first slice's cabin initial changed since the last load. For example, with both slices
     * stored and the initial unchanged, moving from position 0 to 1 returns false.
     */
    fun isLoadFromNetwork(): Boolean {
        currentAvailableIndex++
        if (!isSliceDataExistsLocally) {
            return true
        }
        if (nextSliceIndex() < 0) {
            return false
        }
        return if (isSelectedCabinInitialChanged) {
            true
        } else false
    }

    fun updateItinerary(listener: RxRequestListener<InstantUpsellItinerary>?) {
        // The selected segments are gathered when this call starts, before the itinerary request.
        val upsellSegments = getSelectedUpgradeSegments()
        val eventListener: RxRequestListener<InstantUpsellItinerary> =
            object : RxRequestListener<InstantUpsellItinerary>() {
                override fun onSuccess(itinerary1: InstantUpsellItinerary) {
                    itinerary1.slices?.forEach { slice ->
                        val cabin = selectedCabinsMap[slice.sliceIndex]
                        // A slice counts as upgraded when any selected segment in the whole
                        // reservation carries that slice's cabin. A slice with no stored cabin
                        // gets false, because every collected segment has a non-null cabin.
                        val upgraded = upsellSegments.any { segment -> segment.upgradedCabinType == cabin }
                        slice.upgraded = upgraded
                        slice.upgradedCabinType = cabin
                        slice.segmentList?.forEach { segment ->
                            segment.upgraded = upgraded
                            segment.upgradedCabinType = cabin
                        }
                    }
                    itineraryData = itinerary1
                    // The annotated itinerary is stored before it is sent back. The caller hears
                    // of success only after the put succeeds.
                    sendUpdatedItinerary(itinerary1, listener)
                }

                override fun onError(e: Throwable) {
                    listener?.onError(e)
                }
            }
        instantUpsellService.getItinerary(upgradeCorrelationId, eventListener)
    }

    /**
     * The caller receives the annotated itinerary, not the put response, and gets nothing on
     * success when listener is null.
     */
    private fun sendUpdatedItinerary(itinerary: InstantUpsellItinerary, listener: RxRequestListener<InstantUpsellItinerary>?) {
        val putListener: RxRequestListener<Any> = object : RxRequestListener<Any>() {
            override fun onSuccess(response: Any) {
                if (listener != null) {
                    listener.onSuccess(itinerary)
                }
            }

            override fun onError(t: Throwable) {
                listener?.onError(t)
            }
        }
        instantUpsellService.putItinerary(itinerary, putListener)
    }

    fun hasCorrelationId(): Boolean {
        // Reads upgradeCorrelationId, which is "" when no eligibility model is loaded.
        return !Objects.isNullOrEmpty(upgradeCorrelationId)
    }

    fun getFragmentTag(): String {
        // Tags the fragment by slice index, not by position, so slice 2 gives "fragment2".
        return "fragment$currentSliceIndex"
    }

    fun getTotalRevenue(): String {
        // Returns the fare of the offer whose cabin matches the selected cabin, ignoring case, or
        // "" when none matches.
        return getSelectedOfferFarePrice(selectedCabin ?: "")
    }

    fun getUpgradeAnalyticsProduct(): String {
        return AALibUtils.get().getString(
                R.string.instantupsell_analytics_product_with_vars,
            "InstantUpsell" + InstantUpsellUtils.getStringResourceByName(selectedCabin ?: ""),
            "event113",
            (iuSliceResponse?.passengers?.size).toString(),
            "event114",
            getTotalRevenue(),
            "eVar89",
            iuSliceResponse?.originAirportCode,
            iuSliceResponse?.destinationAirportCode
        )
    }

    /**
     * A null slice gives false, a missing or empty offer list gives true, and otherwise every
     * offer must be available on all of its segments.
     */
    fun isUpgradeAvailableOnAllSliceSegments(slice: InstantUpsellSliceResponse?): Boolean {
        if (slice == null) {
            return false
        }
        for (offer in slice.availableUpsellOffers ?: return true) {
            if (!offer.offerAvailableOnAllSegments) {
                return false
            }
        }
        return true
    }
}
