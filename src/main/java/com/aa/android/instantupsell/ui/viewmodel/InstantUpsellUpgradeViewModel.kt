/*
 * Runs a slice-by-slice cabin upgrade flow for one reservation. The reservation, eligibility and
 * offers come from launch extras, each slice's upsell offers are fetched from the repository, and
 * per-slice choices are kept in four maps keyed by slice index. Each slice response that arrives
 * becomes the current one and resets the choice to the reservation's own cabin. Cabin picks then
 * update the LiveData model, the per-slice charge and the upgradedCabinType on the offer segments.
 * currentAvailableIndex steps through eligibilityModel.availableSlices, so parseExtras or
 * setEligibilityModel has to run before slices are requested. The collected choices are then
 * turned into an itinerary update and into Bundles for the seat map and upgrade screens, and every
 * Rx subscription is held in one CompositeDisposable that is disposed in onCleared.
 */
package com.aa.android.instantupsell.ui.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.InstantUpsellUtils
import com.aa.android.instantupsell.data.InstantUpsellRepository
import com.aa.android.instantupsell.model.AvailableUpsellOffer
import com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel
import com.aa.android.instantupsell.model.InstantUpsellEligibilityModel
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.model.InstantUpsellSegmentUpgradeInfoModel
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.model.InstantUpsellUpgradeModel
import com.aa.android.instantupsell.model.UnavailableSlice
import com.aa.android.instantupsell.view.UpgradeCabin
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.ui.PaymentManager
import com.aa.android.util.ReservationLookupKey
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.text.NumberFormat
import javax.inject.Inject
import kotlin.math.ceil

/**
 * The repository comes in through the constructor and is copied into a public mutable property in
 * init, while PaymentManager is field-injected and only holds a value after the injector has
 * populated the instance.
 */
@Deprecated("Remove this when IU1 is no longer supported")
class InstantUpsellUpgradeViewModel @Inject constructor(
    instantUpsellRepository: InstantUpsellRepository
) : ViewModel() {
    /**
     * Supplies the correlation id, the current cabin type and availableSlices, the list of slice
     * indexes that currentAvailableIndex walks through.
     */
    private var eligibilityModel: InstantUpsellEligibilityModel? = null
    var offers: ArrayList<AvailableUpsellOffer>? = null
    /**
     * The most recently received slice response; most getters below read it, and
     * setIUSliceResponse replaces it.
     */
    private var iuSliceResponse: InstantUpsellSliceResponse? = null
    var teaserResponse: InstantUpsellTeaserResponse? = null
    var flightData: FlightData? = null
    /**
     * In upgradeCabinNames, a cabin named PREMIUM_ECONOMY is sent out under the PREMIUM_COACH
     * name.
     */
    private val PREMIUM_ECONOMY = "PREMIUM_ECONOMY"
    private val PREMIUM_COACH = "PREMIUM_COACH"
    /**
     * A position within eligibilityModel.availableSlices, not a slice index: with availableSlices
     * [0, 2] and a value of 1, the active slice is 2.
     */
    var currentAvailableIndex = 0
        private set

    /**
     * Every slice response received so far, keyed by its own sliceIndex; fetching the same slice
     * again replaces the entry, and the upgradedCabinType of its segments is changed in place to
     * mark the chosen cabin.
     */
    private val listOfSlicesMap = hashMapOf<Int, InstantUpsellSliceResponse>()
    /**
     * Cabin type chosen per slice, seeded with the eligibility model's current cabin type whenever
     * a slice response is stored.
     */
    private val selectedCabinsMap = hashMapOf<Int, String?>()
    /**
     * True once an upgrade offer was picked on that slice, false while the slice stays in, or
     * returns to, the reservation cabin.
     */
    private val reservationCabinsMap = hashMapOf<Int, Boolean>()
    /**
     * Charge per slice, stored as whole-unit price times passenger count and summed by
     * totalUpgradeCharges.
     */
    private val sliceUpgradeChargeMap = hashMapOf<Int, Int>()

    @Inject
    lateinit var mPaymentManager: PaymentManager
    /**
     * Filled by getUpgradableSegmentsData; segmentIds and upgradeCabinNames read it and stay empty
     * until that has run.
     */
    private var instantUpsellSegmentUpgradeList: ArrayList<InstantUpsellSegmentUpgradeInfoModel> = arrayListOf()
    var instantUpsellRepository: InstantUpsellRepository

    /**
     * Holds a blank model from init, so updateCabinSelection and the is*CabinSelected checks have
     * a value to work on before updateUpgradeModel posts a fully built one.
     */
    val upgradeModel: MutableLiveData<InstantUpsellUpgradeModel> by lazy { MutableLiveData<InstantUpsellUpgradeModel>() }

    /**
     * Number formatter for the default locale; grouping is turned on in init, so 1200 formats as
     * "1,200" in a US locale.
     */
    private val mCurrencyInstance = NumberFormat.getNumberInstance()

    var showSeatMap: Boolean = true

    val loadLocalFirstSlice: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val cabinSelectionId: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Formatted currency total across all slices, written by updateTotalCharges.
     */
    val totalCharges: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val currentUpgradeSliceResponse: InstantUpsellSliceResponse?
        get() = iuSliceResponse

    /**
     * Set by updateItinerary after the upgrade flags have been written into the response, and
     * before that itinerary is sent back to the repository.
     */
    var itineraryData: InstantUpsellItinerary? = null

    // Computed once when the view model is created
    val totalChargesText: String = currency + totalUpgradeCharges

    /**
     * Runs after the property initializers above it, so totalChargesText was computed while
     * upgradeModel still had no value: currency fell back to "$" and the empty charge map was
     * formatted as 0.
     */
    init {
        mCurrencyInstance.isGroupingUsed = true
        this.instantUpsellRepository = instantUpsellRepository
        loadLocalFirstSlice.value = false
        // -1 is the starting value, before any cabin selection id has been set.
        cabinSelectionId.value = -1
        totalCharges.value = ""
        upgradeModel.value = InstantUpsellUpgradeModel()
    }

    val unavailableSlices: List<UnavailableSlice>?
        get() = if (iuSliceResponse != null) iuSliceResponse?.unavailableSlices else null
    val modalFooter: List<String?>?
        get() {
            // Reads the footer of the first offer of the current slice only; the result is null
            // when there is no slice response or no offer list.
            return iuSliceResponse?.availableUpsellOffers?.get(0)?.fragments?.content?.modalFooter
        }
    /**
     * Empty when no slice response is loaded yet or its cabinType is null.
     */
    val reservationCabin: String
        get() = if (iuSliceResponse != null) iuSliceResponse?.cabinType ?: "" else ""
    var resFirstName = ""
    var resLastName = ""
    var selectedCabinInitial = ""
    /**
     * Collects every repository subscription so that disposing it in onCleared stops callbacks
     * into a cleared ViewModel.
     */
    val disposables = CompositeDisposable()
    val availableOffers: List<AvailableUpsellOffer>?
        get() = iuSliceResponse?.availableUpsellOffers
    /**
     * Falls back to "$" when the model or its currency is null.
     */
    val currency: String
        get() {
            return upgradeModel.value?.currency ?: "$"
        }
    /**
     * Turns the position into the real slice index: availableSlices [1, 3] at position 1 gives 3;
     * without an eligibility model the result is 0.
     */
    val currentSliceIndex: Int
        get() {
            var index = 0
            eligibilityModel?.availableSlices?.let { availableSlices ->
                index = availableSlices[currentAvailableIndex]
            }
            return index
        }
    /**
     * Derived from the current slice index, so slice 3 gives "fragment3".
     */
    val fragmentTag: String
        get() = "fragment$currentSliceIndex"
    val nextScreenButtonText: String
        get() {
            return if (isLastSlice) {
                // The literal text is used only when AALibUtils has no context to read the string
                // resource from.
                AALibUtils.get().context?.getString(R.string.iu_continue_button_text) ?: "CONTINUE"
            } else {
                AALibUtils.get().context?.getString(R.string.iu_next_flight_button_text) ?: "NEXT FLIGHT"
            }
        }

    fun setEligibilityModel(eligibilityModel: InstantUpsellEligibilityModel?) {
        this.eligibilityModel = eligibilityModel
    }

    /**
     * Returns the offerFare of the first offer in the current slice whose cabinType matches, as
     * text, or "" when nothing matches or no slice is loaded.
     */
    fun getSelectedOfferFarePrice(cabinType: String): String {
        iuSliceResponse?.availableUpsellOffers?.let { upsellOfferList ->
            upsellOfferList.forEach { availableUpsellOffer ->
                if (availableUpsellOffer.cabinType == cabinType) {
                    return availableUpsellOffer.offerFare.toString()
                }
            }
            return ""
        } ?: return ""
    }

    fun hasCorrelationId(): Boolean {
        return !Objects.isNullOrEmpty(upgradeCorrelationId)
    }

    /**
     * False when flightData or its traveler list is null.
     */
    fun hasMultiplePassengers(): Boolean {
        flightData?.travelers?.let { travelerList ->
            return travelerList.size > 1
        } ?: return false
    }

    /**
     * True only when the first-cabin flag is the single flag set; any mix of flags, or a missing
     * model, gives false.
     */
    fun isFirstCabinSelected(): Boolean {
        upgradeModel.value?.let { model ->
            return model.isFirstCabinSelected &&
                !model.isSecondCabinSelected &&
                !model.isMainCabinSelected
        } ?: return false
    }

    /**
     * True at position 0, and also for any negative position.
     */
    fun isFirstSegment(): Boolean {
        return currentAvailableIndex <= 0
    }

    val isLastSlice: Boolean
        get () {
            // With a single available slice the answer is always true; otherwise the position is
            // compared to the list's last index, and it is false when there is no eligibility
            // model.
            return if (eligibilityModel?.availableSlices?.size == 1) {
                true
            } else {
                eligibilityModel?.availableSlices?.let { availableSlices ->
                    currentAvailableIndex == availableSlices.lastIndex
                } ?: false
            }
        }

     /**
      * Same single-flag check as isFirstCabinSelected, here for the reservation (main) cabin flag.
      */
     fun isMainCabinSelected(): Boolean {
        upgradeModel.value?.let { model ->
            return !model.isFirstCabinSelected &&
                !model.isSecondCabinSelected &&
                model.isMainCabinSelected
        } ?: return false
    }

    /**
     * Same single-flag check, here for the second upgrade cabin.
     */
    fun isSecondCabinSelected(): Boolean {
        upgradeModel.value?.let { model ->
            return !model.isFirstCabinSelected &&
                model.isSecondCabinSelected &&
                !model.isMainCabinSelected
        } ?: return false
    }

    /**
     * Looks up the offer at the given position in the current slice; it defaults to true when
     * there is no response, no offer list or a null flag.
     */
    fun isUpgradeAvailableOnAllSegments(index: Int): Boolean {
        iuSliceResponse?.let { sliceResponse ->
            sliceResponse.availableUpsellOffers?.let { offers ->
                return offers[index]?.offerAvailableOnAllSegments ?: true
            } ?: return true
        } ?: return true
    }

    /**
     * False for a null response but true for a response with no offer list; otherwise a single
     * offer not available on all segments makes the result false.
     */
    fun isUpgradeAvailableOnAllSliceSegments(sliceResponse: InstantUpsellSliceResponse?): Boolean {
        sliceResponse?.let { instantUpsellSliceResponse ->
            instantUpsellSliceResponse.availableUpsellOffers?.let { upsellOfferList ->
                upsellOfferList.forEach { availableUpsellOffer ->
                    if (!availableUpsellOffer.offerAvailableOnAllSegments) return false
                }
                return true
            } ?: return true
        } ?: return false
    }

    /**
     * Reverting to the reservation cabin: this clears the segment marks for the slice at the
     * current position, sets the initial to the reservation cabin's first letter and records the
     * response's slice as not upgraded.
     */
    fun mainCabinSelected() {
        resetSliceUpgradedCabins(currentSliceIndex)
        updateSelectedCabinInitial(reservationCabin)
        reservationCabinsMap.put(iuSliceResponse?.sliceIndex ?: 0, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending repository call started by this ViewModel.
        disposables.dispose()
    }

    /**
     * Each keyed value is overwritten only when its key is present, except the offer list, which
     * is always read and becomes null when the key is missing. The names default to "". The cabin
     * initial is the first letter of the current cabin type, so a type starting with P gives "P".
     */
    fun parseExtras(extras: Bundle?) {
        extras?.let { bundle ->
            if (bundle.containsKey("com.aa.android.flight_data")) {
                flightData = bundle.getParcelable("com.aa.android.flight_data")
            }
            if (bundle.containsKey("com.aa.android.teaser_response")) {
                teaserResponse = bundle.getParcelable("com.aa.android.teaser_response")
            }
            offers = bundle.getParcelableArrayList("com.aa.android.available.offers")
            if (bundle.containsKey("com.aa.android.instant.upsell.eligibility")) {
                eligibilityModel = bundle.getParcelable("com.aa.android.instant.upsell.eligibility")
                selectedCabinInitial = eligibilityModel?.currentCabinType?.substring(0, 1) ?: ""
            }
            resFirstName = bundle.getString("com.aa.android.resFirstName", "")
            resLastName = bundle.getString("com.aa.android.resLastName", "")
        }
    }

    /**
     * On Success the response is stored through setResponse and the stored copy is handed to the
     * listener; both DataResponse.Error and a stream error go to onError. Any other DataResponse
     * type is ignored, so the listener gets no callback for it.
     */
    fun requestInstantUpsellSlice(sliceIndex: Int, requestListener: RxRequestListener<InstantUpsellSliceResponse>) {
        disposables.add(
            instantUpsellRepository.getInstantUpsellSlice(upgradeCorrelationId, sliceIndex)
                .subscribe(
                    Consumer { upsellResponse ->
                        when (upsellResponse) {
                            is DataResponse.Success -> {
                                setResponse(upsellResponse.value)
                                DebugLog.d(TAG, "getInstantUpsellSlice:onSuccess: sliceResponse: ")
                                requestListener.onSuccess(iuSliceResponse)
                            }
                            is DataResponse.Error -> {
                                DebugLog.d(TAG, "getInstantUpsellSlice:onError: " + upsellResponse.throwable.getStackTrace())
                                requestListener.onError(upsellResponse.throwable)
                            }
                            else -> {
                            }
                        }
                    },
                    Consumer { throwable -> requestListener.onError(throwable) }
                )
        )
    }

    fun requestInstantUpsellSliceWithSelectedCabin(requestListener: RxRequestListener<InstantUpsellSliceResponse>) {
        // The position is advanced before the request is made and stays advanced whether or not
        // the request succeeds.
        currentAvailableIndex += 1
        disposables.add(
            instantUpsellRepository.getInstantUpsellSliceWithSelectedCabin(
                upgradeCorrelationId,
                eligibilityModel?.availableSlices?.let { it[currentAvailableIndex] } ?: currentAvailableIndex,
                selectedCabinInitial
            ).subscribe(
                Consumer { dataResponse ->
                    when (dataResponse) {
                        is DataResponse.Success -> {
                            setResponse(dataResponse.value)
                            DebugLog.d(TAG, "getInstantUpsellSliceWithSelectedCabin:onSuccess: sliceResponse: ")
                            requestListener.onSuccess(iuSliceResponse)
                        }
                        is DataResponse.Error -> {
                            DebugLog.d(
                                TAG, "getInstantUpsellSliceWithSelectedCabin:onError: " + dataResponse.throwable
                                    .getStackTrace()
                            )
                            requestListener.onError(dataResponse.throwable)
                        }
                        else -> {
                        }
                    }
                },
                Consumer { throwable -> requestListener.onError(throwable) }
            )
        )
    }

    /**
     * Same clearing as resetSliceUpgradedCabins, but keyed by the slice index of the current
     * response rather than by a passed index.
     */
    fun resetAllUpgradedCabins() {
        listOfSlicesMap[iuSliceResponse?.sliceIndex]?.let {
            it.availableUpsellOffers?.forEach { availableUpsellOffer ->
                availableUpsellOffer.segments?.forEach { segment -> segment.upgradedCabinType = null }
            }
        }
    }

    /**
     * Clears exactly what isDataCleared checks; the current slice response and
     * instantUpsellSegmentUpgradeList are left as they are.
     */
    fun resetData() {
        currentAvailableIndex = 0
        listOfSlicesMap.clear()
        sliceUpgradeChargeMap.clear()
        selectedCabinsMap.clear()
        reservationCabinsMap.clear()
    }

    /**
     * Removes the upgraded-cabin mark from every segment of every offer stored for that slice;
     * nothing happens if the slice was never fetched.
     */
    fun resetSliceUpgradedCabins(sliceIndex: Int) {
        listOfSlicesMap[sliceIndex]?.let {
            it.availableUpsellOffers?.forEach { availableUpsellOffer ->
                availableUpsellOffer.segments?.forEach { segment -> segment.upgradedCabinType = null }
            }
        }
    }

    private fun setResponse(iuSliceResponse: InstantUpsellSliceResponse) {
        setIUSliceResponse(iuSliceResponse)
    }

    /**
     * Storing a slice response also resets that slice's choice: its cabin goes back to the current
     * cabin type, its upgraded flag goes back to false and the selection goes to the main cabin.
     * Because the map entry is replaced, marks on an earlier copy of the same slice are dropped as
     * well.
     */
    fun setIUSliceResponse(iuSliceResponse: InstantUpsellSliceResponse) {
        listOfSlicesMap[iuSliceResponse.sliceIndex] = iuSliceResponse
        selectedCabinsMap[iuSliceResponse.sliceIndex] = eligibilityModel?.currentCabinType ?: ""
        this.iuSliceResponse = iuSliceResponse
        reservationCabinsMap[iuSliceResponse.sliceIndex] = false
        updateCabinSelection(false, false, true)
    }

    /**
     * Mutates the existing model in place and posts it, which delivers it later on the main
     * thread; nothing happens while the model is null.
     */
    fun updateCabinSelection(firstCabinSelected: Boolean, secondCabinSelected: Boolean, mainCabinSelected: Boolean) {
        upgradeModel.value?.let {
            it.isFirstCabinSelected = firstCabinSelected
            it.isSecondCabinSelected = secondCabinSelected
            it.isMainCabinSelected = mainCabinSelected
            upgradeModel.postValue(it)
        }
    }

    /**
     * For an upgrade cabin the order is: charge recorded for the current response's slice, cabin
     * recorded for the slice at the current position, segments marked, then the initial updated.
     * For example, an offer price of 150 with two passengers stores 300 for the slice. The
     * reservation-cabin branch stores a zero charge and resets the marks through
     * mainCabinSelected.
     */
    fun updateCabinSelectionGroup(index: UpgradeCabin) {
        val totalCharge: Int
        val cabinTypeSelected: String
        when (index) {
            UpgradeCabin.FIRST_CABIN -> {
                // offerPrice was already rounded up to a whole number in updateUpgradeCabinModel.
                totalCharge = upgradeModel.value?.firstUpgradeCabin?.offerPrice ?: 0
                cabinTypeSelected = upgradeModel.value?.firstUpgradeCabin?.cabinType ?: ""
                updateCabinSelection(true, false, false)
                updateTotalCharges(totalCharge)
                updateSelectedCabin(cabinTypeSelected)
                updateOfferUpgradedCabinType(upgradeModel.value?.firstUpgradeCabin?.cabinType)
                updateSelectedCabinInitial(cabinTypeSelected)
            }
            UpgradeCabin.SECOND_CABIN -> {
                totalCharge = upgradeModel.value?.secondUpgradeCabin?.offerPrice ?: 0
                cabinTypeSelected = upgradeModel.value?.secondUpgradeCabin?.cabinType ?: ""
                updateCabinSelection(false, true, false)
                updateTotalCharges(totalCharge)
                updateSelectedCabin(cabinTypeSelected)
                updateOfferUpgradedCabinType(upgradeModel.value?.secondUpgradeCabin?.cabinType)
                updateSelectedCabinInitial(cabinTypeSelected)
            }
            UpgradeCabin.CURRENT_RESERVATION_CABIN -> {
                totalCharge = 0
                cabinTypeSelected = reservationCabin
                updateCabinSelection(false, false, true)
                updateTotalCharges(totalCharge)
                updateSelectedCabin(cabinTypeSelected)
                mainCabinSelected()
            }
        }
    }

    fun updateItinerary(listener: RxRequestListener<InstantUpsellItinerary>?) {
        // The marked segments are collected before the request is made, so marks changed while the
        // request is pending do not affect the result.
        val upgradedSegments = selectedUpgradeSegments
        disposables.add(
            instantUpsellRepository.getItineraryData(upgradeCorrelationId)
                .subscribe(
                    Consumer { dataResponse ->
                        when (dataResponse) {
                            is DataResponse.Success -> {
                                dataResponse.value?.let { response ->
                                    response.slices?.forEach { sliceResponse ->
                                        val upgradedCabinType = selectedCabinsMap[sliceResponse.sliceIndex]
                                        // The match is against marked segments from every stored
                                        // slice, not only this one: a slice counts as upgraded if
                                        // any marked segment anywhere carries the cabin type
                                        // chosen for it.
                                        val isSliceUpgraded = upgradedSegments.any { it.upgradedCabinType == upgradedCabinType }
                                        sliceResponse.upgraded = isSliceUpgraded
                                        sliceResponse.upgradedCabinType = upgradedCabinType
                                        sliceResponse.segmentList?.forEach { segmentResponse ->
                                            segmentResponse.upgraded = isSliceUpgraded
                                            segmentResponse.upgradedCabinType = upgradedCabinType
                                        }
                                    }
                                    // Stores the same object that was just changed, before the
                                    // update call has completed.
                                    itineraryData = dataResponse.value
                                    // The listener's success fires only after this second
                                    // repository call completes.
                                    sendUpdatedItinerary(response, listener)
                                }
                            }
                            is DataResponse.Error -> {
                                listener?.onError(dataResponse.throwable)
                            }
                            else -> {
                            }
                        }
                    },
                    Consumer { throwable -> listener?.onError(throwable) }
                )
        )
    }

    /**
     * On success the listener receives the locally modified itinerary that was sent, not a value
     * returned by the repository.
     */
    private fun sendUpdatedItinerary(itinerary: InstantUpsellItinerary, listener: RxRequestListener<InstantUpsellItinerary>?) {
        disposables.add(
            instantUpsellRepository.updateItinerary(itinerary)
                .subscribe(
                    Consumer { listener?.onSuccess(itinerary) },
                    Consumer { throwable -> listener?.onError(throwable) }
                )
        )
    }

    fun updateOfferUpgradedCabinType(cabinType: String?) {
        // Slice key 0 is used when no response is loaded.
        reservationCabinsMap[iuSliceResponse?.sliceIndex ?: 0] = true
        // Leaves only the segments of offers whose cabinType equals the chosen type marked;
        // segments of every other offer in the slice are reset to null.
        listOfSlicesMap[iuSliceResponse?.sliceIndex]
            ?.availableUpsellOffers?.forEach { availableUpsellOffer ->
                availableUpsellOffer.segments?.forEach { segment ->
                    if (availableUpsellOffer.cabinType == cabinType)
                        segment.upgradedCabinType = cabinType
                    else
                        segment.upgradedCabinType = null
                }
            }
    }

    /**
     * Keys the choice by the slice at the current position (0 without an eligibility model), while
     * the other writers use the current response's sliceIndex; the two agree when the loaded
     * response is the slice at that position.
     */
    fun updateSelectedCabin(cabin: String) {
        var index = 0
        eligibilityModel?.availableSlices?.let { availableSlices ->
            index = availableSlices[currentAvailableIndex]
        }
        selectedCabinsMap[index] = cabin
    }

    fun updateSelectedCabinInitial(cabin: String) {
        // An empty cabin name gives an empty initial instead of failing on substring.
        selectedCabinInitial = if (cabin.isNotEmpty()) cabin.substring(0, 1) else ""
    }

    /**
     * The removals use the current response's slice index (-1 when none is loaded), but resetData
     * then clears every map and sets the position to 0, so neither the removals nor the decrement
     * outlive this call.
     */
    fun updateSliceDataOnBackPressed() {
        removeTotalEntry(iuSliceResponse?.sliceIndex ?: -1)
        removeSelectedCabinForSlice(iuSliceResponse?.sliceIndex ?: -1)
        currentAvailableIndex -= 1
        resetData()
    }

    fun updateTotalCharges(charges: Int) {
        // Sets the value directly, which LiveData allows only on the main thread, and then posts
        // the same value again, so observers can receive it twice.
        totalCharges.value = getTotalPrice(charges)
        totalCharges.postValue(totalCharges.value)
    }

    fun updateUpgradeModel(index: Int) {
        // Negative positions are ignored and leave the model as it was.
        if (index < 0) return
        val upgradeModel = InstantUpsellUpgradeModel()
        // The display date comes from the first segment of the offer at this position, matched
        // against flightData by flight number.
        val departDate = getDepartDate(iuSliceResponse?.availableUpsellOffers?.get(index)?.segments?.get(0))
        upgradeModel.currentCabin = iuSliceResponse?.cabinType ?: ""
        upgradeModel.currentCabinDisplay = iuSliceResponse?.displayCabinType ?: ""
        upgradeModel.upgradeCitiesHeader.originAirportCode = iuSliceResponse?.originAirportCode ?: ""
        upgradeModel.upgradeCitiesHeader.destinationAirportCode = iuSliceResponse?.destinationAirportCode ?: ""
        upgradeModel.upgradeCitiesHeader.displayDate = departDate
        upgradeModel.upgradeCitiesHeader.flightBound = iuSliceResponse?.sliceDesc ?: ""
        // The first and second cabins always come from offers 0 and 1, whatever index was passed;
        // the index only picks the date and the all-segments flag.
        updateUpgradeCabinModel(upgradeModel.firstUpgradeCabin, 0)
        (iuSliceResponse?.availableUpsellOffers?.size ?: 0).let { size ->
            if (size > 1)
                updateUpgradeCabinModel(upgradeModel.secondUpgradeCabin, 1)
            else
                upgradeModel.secondUpgradeCabin.showCabin = false
        }
        upgradeModel.isUpgradeAvailableOnAllSegments = isUpgradeAvailableOnAllSegments(index)
        // The new model is posted, so upgradeModel.value keeps returning the previous model until
        // the posted update runs on the main thread.
        this.upgradeModel.postValue(upgradeModel)
    }

    private fun updateUpgradeCabinModel(model: InstantUpsellCabinUpgradeModel, index: Int) {
        val availableOffer = iuSliceResponse?.availableUpsellOffers?.get(index)
        model.displayCabinType = availableOffer?.displayCabinType ?: ""
        model.cabinType = availableOffer?.cabinType ?: ""
        model.displayOfferPrice = availableOffer?.displayOfferPrice ?: ""
        // Rounds up to whole units: 149.20 becomes 150, and a missing price becomes 0.
        model.offerPrice = ceil(availableOffer?.offerPrice ?: 0.0).toInt()
        // Wraps the fare type in parentheses, so a missing fare type gives "()".
        model.fareType = "(" + (availableOffer?.fareType ?: "") + ")"
        model.availableForUpgrade = availableOffer?.offerAvailableOnAllSegments ?: false
        model.showCabin = true
    }

    /**
     * Returns the depart date of the first flightData segment whose flight number equals the
     * segment's, or "" when there is no match or no segment list.
     */
    fun getDepartDate(segment: InstantUpsellSegment?): String {
        flightData?.segments?.let { segmentList ->
            segmentList.forEach { segmentData ->
                if (segmentData.flight == segment?.flightNo) {
                    return segmentData.getDepartDate()
                }
            }
        } ?: return ""
        return ""
    }

    private fun removeSelectedCabinForSlice(sliceIndex: Int) {
        selectedCabinsMap.remove(sliceIndex)
    }

    fun removeTotalEntry(sliceIndex: Int): Int? {
        // Returns the removed charge, or null when the slice had none.
        return sliceUpgradeChargeMap.remove(sliceIndex)
    }

    /**
     * A null passenger list counts as one traveler. With a price of 150, two passengers and
     * another slice already at 100, this stores 300 and returns the currency followed by "400".
     */
    fun getTotalPrice(cabinPrice: Int): String {
        val travelerCount = iuSliceResponse?.passengers?.size ?: 1
        sliceUpgradeChargeMap[iuSliceResponse?.sliceIndex ?: 0] = cabinPrice * travelerCount
        return currency + totalUpgradeCharges
    }

    val totalUpgradeCharges: String
        get() {
            var totalCharges = 0
            // An empty map formats a total of 0.
            if (sliceUpgradeChargeMap.keys.isEmpty()) return mCurrencyInstance.format(totalCharges)
            sliceUpgradeChargeMap.forEach { entry ->
                totalCharges += entry.value
            }
            return mCurrencyInstance.format(totalCharges)
        }

    fun getUpgradableSegmentsData(): ArrayList<SegmentData> {
        val segmentList: ArrayList<SegmentData> = arrayListOf()
        // Rebuilt from upsellSegments on every call, so it reflects the cabin choices as they
        // stand now.
        instantUpsellSegmentUpgradeList = upsellSegments
        instantUpsellSegmentUpgradeList.forEach { instantUpsellSegment ->
            flightData?.segments?.let { segmentDataList ->
                segmentDataList.forEach { segmentData ->
                    if (instantUpsellSegment.flightNo == segmentData.flight && instantUpsellSegment.originAirportCode == segmentData.originAirportCode) {
                        segmentList.add(segmentData)
                        instantUpsellSegment.flightId = segmentData.flightId
                    }
                }
            } ?: return segmentList
        }
        return segmentList
    }

    val seatMapArgs: Bundle
        get() {
            val sliceResponse = currentUpgradeSliceResponse
            val sliceIndex = sliceResponse?.sliceIndex ?: 0
            var selectedSegmentIndex = 0
            val segmentList = arrayListOf<SegmentData>()
            flightData?.segments?.let {
                segmentList.addAll(it)
            }
            // Picks the first flight segment whose flightId equals the slice index, defaulting to
            // position 0 when none does.
            for (index in segmentList.indices) {
                if (segmentList[index].flightId == sliceIndex) {
                    selectedSegmentIndex = index
                    break
                }
            }
            val travelerList = arrayListOf<TravelerData>()
            flightData?.nonInfantTravelers?.let {
                travelerList.addAll(it)
            }
            val bundle = Bundle()
            if (AAFeatureBinderProxyReduction.isSeatsEnabled()) {
                // Requires at least one non-infant traveler; the first one supplies the names for
                // both the lookup key and the common extras below.
                val firstName = travelerList[0].firstName
                val lastName = travelerList[0].lastName
                val recordLocator = flightData?.pnr ?: ""
                bundle.putParcelable("com.aa.android.extra.res_lookup_key", ReservationLookupKey(
                        firstName,
                        lastName,
                        recordLocator
                    )
                )
                bundle.putStringArrayList(
                    "com.aa.android.extra.traveler_ids",
                    travelerList.mapTo(ArrayList()) { it.travelerID }
                )
            } else {
                bundle.putParcelableArrayList("com.aa.android.travelers_list", travelerList)
                bundle.putParcelable("com.aa.android.flight_data", flightData)
            }
            bundle.putInt("com.aa.android.selected_travelers", 0)
            // Must run before upgradeCabinNames and segmentIds are read below, because it fills
            // the list those two getters read.
            bundle.putParcelableArrayList("com.aa.android.segments_list", getUpgradableSegmentsData())
            bundle.putInt("com.aa.android.selected_segment", selectedSegmentIndex)
            bundle.putString("com.aa.android.recordLocator", flightData?.pnr)
            bundle.putString("com.aa.android.firstName", travelerList[0].firstName)
            bundle.putString("com.aa.android.lastName", travelerList[0].lastName)
            bundle.putString("com.aa.android.aadvantage_number", travelerList[0].advantageNumber)
            bundle.putParcelable("com.aa.android.teaser_response", teaserResponse)
            bundle.putBoolean("com.aa.android.is_instant_upsell", true)
            bundle.putString("com.aa.android.correlation_id", upgradeCorrelationId)
            bundle.putString("com.aa.android.extra.upgrade_cabin", upgradeCabinNames)
            bundle.putString("com.aa.android.segments_list_ids", segmentIds)
            bundle.putString("com.aa.android.extra.total_charges", currency + totalUpgradeCharges)
            // The cast requires the current slice's offer list to be a non-null ArrayList.
            bundle.putParcelableArrayList(
                "com.aa.android.available.offers",
                availableOffers as ArrayList<out Parcelable?>
            )
            return bundle
        }

    val selectedCabin: String?
        get() {
            // Returns "" when no slice is loaded, and null when the loaded slice has no recorded
            // cabin.
            return if (iuSliceResponse != null) selectedCabinsMap[iuSliceResponse?.sliceIndex] else ""
        }

    /**
     * Checks exactly the state that resetData clears.
     */
    fun isDataCleared(): Boolean {
        return (
            listOfSlicesMap.isEmpty() &&
                sliceUpgradeChargeMap.isEmpty() &&
                selectedCabinsMap.isEmpty() &&
                reservationCabinsMap.isEmpty() &&
                currentAvailableIndex == 0
            )
    }

    val segmentIds: String
        get() {
            var segmentIds = ""
            for (i in 0 until instantUpsellSegmentUpgradeList.size) {
                // Joins flight ids with "-", so ids 12 and 34 give "12-34".
                segmentIds += (if (i == 0) "" else "-") + instantUpsellSegmentUpgradeList[i].flightId
            }
            return segmentIds
        }

    val selectedUpgradeSegments: ArrayList<InstantUpsellSegment>
        get() {
            val selectedSegments = arrayListOf<InstantUpsellSegment>()
            for (sliceIndex in listOfSlicesMap.keys) {
                listOfSlicesMap[sliceIndex]?.availableUpsellOffers?.let { offerList ->
                    offerList.forEach { availableUpsellOffer ->
                        availableUpsellOffer.segments?.forEach { segment ->
                            if (segment.upgradedCabinType != null && segment.upgradeAvailable)
                                selectedSegments.add(segment)
                        }
                    }
                }
            }
            return selectedSegments
        }

    val upgradeCabinNames: String
        get() {
            var upgradeCabinNames = ""
            for (i in 0 until instantUpsellSegmentUpgradeList.size) {
                val cabinName = if (instantUpsellSegmentUpgradeList[i].cabinName == PREMIUM_ECONOMY) PREMIUM_COACH else instantUpsellSegmentUpgradeList[i].cabinName
                // Joins "flightId~cabin" pairs with "-", for example "12~PREMIUM_COACH-34~"
                // followed by the second cabin's name.
                upgradeCabinNames += (if (i == 0) "" else "-") + instantUpsellSegmentUpgradeList[i].flightId + "~" + cabinName
            }
            return upgradeCabinNames
        }

    fun getReservationCabinsMap(sliceIndex: Int): Boolean {
        // False for a slice that was never recorded.
        return reservationCabinsMap[sliceIndex] ?: false
    }

    /**
     * True when no slice has an upgrade picked, including when no slice has been recorded at all.
     */
    fun allCurrentCabinTypeSelected(): Boolean {
        for ((_, value) in reservationCabinsMap) {
            if (value) return false
        }
        return true
    }

    val upgradeAnalyticsProduct: String
        get() {
            return AALibUtils.get().getString(
                R.string.instantupsell_analytics_product_with_vars,
                (InstantUpsellAnalyticsHelper.getProductNameAnalyticsPrefix(teaserResponse) + InstantUpsellUtils.getStringResourceByName(selectedCabin ?: "")),
                "event113",
                iuSliceResponse?.passengers?.size.toString(),
                "event114",
                totalRevenue,
                "eVar89",
                iuSliceResponse?.originAirportCode,
                iuSliceResponse?.destinationAirportCode
            )
        }

    val totalRevenue: String
        get() {
            // The fare of the offer matching the selected cabin, or "" when no offer matches.
            return getSelectedOfferFarePrice(selectedCabin ?: "")
        }

    val upgradeCorrelationId: String
        get() {
            return eligibilityModel?.correlationId ?: ""
        }

    val upsellSegments: ArrayList<InstantUpsellSegmentUpgradeInfoModel>
        get() {
            val segments = arrayListOf<InstantUpsellSegmentUpgradeInfoModel>()
            for (sliceIndex in listOfSlicesMap.keys) {
                listOfSlicesMap[sliceIndex]?.let { response ->
                    response.availableUpsellOffers?.let { offerList ->
                        val availableUpsellOfferList = arrayListOf<AvailableUpsellOffer>()
                        // Keeps only the offers whose cabin equals the one chosen for this slice;
                        // the inner lookup resolves to the same key, because entries are stored
                        // under their response's own sliceIndex.
                        offerList.filter { it.cabinType == selectedCabinsMap[listOfSlicesMap[sliceIndex]?.sliceIndex] }
                            .forEach {
                                availableUpsellOfferList.add(it)
                            }
                        availableUpsellOfferList.forEach { availableUpsellOffer ->
                            availableUpsellOffer.segments?.forEach { segment ->
                                if (segment.upgradeAvailable) {
                                    val model = InstantUpsellSegmentUpgradeInfoModel()
                                    model.originAirportCode = segment.originAirportCode ?: ""
                                    model.flightNo = segment.flightNo ?: ""
                                    model.offerPrice = availableUpsellOffer.offerPrice ?: 0.0
                                    model.cabinName = selectedCabinsMap[listOfSlicesMap[sliceIndex]?.sliceIndex] ?: ""
                                    segments.add(model)
                                }
                            }
                        }
                    }
                }
            }
            return segments
        }

    val upgradeBundle: Bundle
        get() {
            val extras = Bundle()
            // Rebuilds the model from offer 0 before packing the model, teaser, cabin, offers and
            // footer.
            updateUpgradeModel(0)
            extras.putParcelable("com.aa.android.upgrademodel", upgradeModel.value)
            extras.putParcelable("com.aa.android.teaser_response", teaserResponse)
            extras.putString("com.aa.android.Selected Cabin", selectedCabin)
            extras.putParcelableArrayList(
                "com.aa.android.available.offers",
                availableOffers as ArrayList<out Parcelable?>
            )
            extras.putStringArrayList(
                "com.aa.android.benefits.modal.footer",
                modalFooter?.let { ArrayList<String?>(it) }
            )
            return extras
        }

    val isUpgradeSelected: Boolean
        get() = eligibilityModel?.currentCabinType != selectedCabin

    fun nextAvailableSliceIndex() {
        // Advances the position without making a request, unlike
        // requestInstantUpsellSliceWithSelectedCabin.
        currentAvailableIndex += 1
    }

    companion object {
        private val TAG: String = "InstantUpsellUpgradeViewModel"
    }
}
