/*
 * Loads one slice of a reservation, publishes a summary of its original flight and requests
 * same-day flight change offers for it, exposing every result through LiveData for the screen.
 * parseExtras picks the path: with a lookup key, retrieveData fetches and translates the
 * reservation and then runs segment, slice, summary and offer steps in order; without one, the
 * bundle already carries flight data, record locator and segment, so the slice and summary are set
 * at once and retrieveData only requests offers. parseExtras must run before retrieveData. All
 * subscriptions share one CompositeDisposable that is disposed in onCleared.
 */
package com.aa.android.sdfc

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.feature.sdfc.AAFeatureSdfcOffersCloud
import com.aa.android.model.EligibleOffer
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.entity.manage.sdfc.AirTraveler
import com.aa.data2.entity.manage.sdfc.Flight
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOffersRequest
import com.aa.data2.entity.manage.sdfc.SDFCOffersResponse
import com.aa.data2.entity.manage.sdfc.SDFCOriginalFlight
import com.aa.data2.manage.OffersRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

class SameDayFlightChangeViewModel @Inject constructor(
    private val repository: OffersRepository,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {
    /**
     * When set, retrieveData fetches the reservation; when null, the bundle is expected to supply
     * flightData, recordLocator and the segment directly.
     */
    var reservationLookupKey: ReservationLookupKey? = null
    /**
     * Either read from the bundle or translated from the fetched reservation; getOffers needs its
     * reservationStatus to be non-null.
     */
    var flightData: FlightData? = null
    var recordLocator: String? = null

    /**
     * The segment picked by the user; currentSlice is derived from it, and both stay null until
     * parseExtras or the reservation fetch sets them.
     */
    private var currentSegment: SegmentData? = null
    private var currentSlice: Slice? = null

    @VisibleForTesting
    var selectedSegmentIndex: Int? = null

    /**
     * Receives the whole offers response before any check on whether it holds usable offers.
     */
    var offersDetails = MutableLiveData<SDFCOffersResponse>()

    private val _originalFlight = MutableLiveData<SDFCOriginalFlight?>()
    val originalFlight: LiveData<SDFCOriginalFlight?> = _originalFlight

    private val _sdfcOffer = MutableLiveData<SDFCOffer>()
    val sdfcOffer: LiveData<SDFCOffer> = _sdfcOffer

    private val _displayNoFlightsAvailableMessage = MutableLiveData<Boolean>()
    /**
     * Set to true both when the offer has no slices and when the offers call returns an error.
     */
    var displayNoFlightsAvailableMessage: LiveData<Boolean> = _displayNoFlightsAvailableMessage

    /**
     * Null means no dialog is showing; the dialog's OK button sets it back to null.
     */
    var sdfcPopupModel = MutableLiveData<AADialogUiModel?>()

    private val disposables = CompositeDisposable()

    private fun defaultErrorDialog() {
        showSdfcPopup(
            AALibUtils.get().getString(R.string.server_error_title_858),
            AALibUtils.get().getString(R.string.server_error_message_858)
        )
    }

    /**
     * Maps travelers one to one, keeping their order and copying only ID, first name and last
     * name.
     */
    private fun getAirTravelersList(travelers: List<TravelerData>): List<AirTraveler> {
        val airTravelers: MutableList<AirTraveler> = arrayListOf()
        for (traveler in travelers) {
            val id = traveler.travelerID
            val firstName = traveler.firstName
            val lastName = traveler.lastName
            airTravelers.add(AirTraveler(id, firstName, lastName))
        }
        return airTravelers
    }

    /**
     * Returns an outer list holding one inner list for the current slice, or an empty outer list
     * if no slice is set. Segments missing a flight number, origin or destination are dropped, so
     * a slice of three segments where the second lacks a flight number gives [[first, third]].
     */
    private fun getFlightList(): List<List<Flight>> {
        val flights: MutableList<MutableList<Flight>> = arrayListOf()
        val slice = currentSlice ?: return flights
        val sdfcFlights: MutableList<Flight> = arrayListOf()

        for (segmentData in slice.segments) {
            val flightNumber = segmentData.flight
            val originAirportCode = segmentData.originAirportCode
            val destinationAirportCode = segmentData.destinationAirportCode
            if (flightNumber != null && originAirportCode != null && destinationAirportCode != null) {
                sdfcFlights.add(
                    Flight(
                        segmentData.flightId,
                        flightNumber,
                        segmentData.rawDepartTime.toString(),
                        originAirportCode,
                        destinationAirportCode
                    )
                )
            }
        }

        flights.add(sdfcFlights)

        return flights
    }

    /**
     * Does nothing at all if flightData, recordLocator or reservationStatus is null, so no offer,
     * message or dialog is posted in that case.
     */
    private fun getOffers() {
        val data = flightData
        val pnr = recordLocator
        val reservationStatus = data?.reservationStatus
        if (data != null && pnr != null && reservationStatus != null) {
            val offerProductTypeCode = EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE.productTypeCode
            val productTypeCodes = listOf(offerProductTypeCode)
            val travelers = data.travelers
            val airTravelers = getAirTravelersList(travelers)
            val flights = getFlightList()

            val offersRequest = SDFCOffersRequest(pnr, reservationStatus, productTypeCodes, airTravelers, flights)

            val disposable = repository.getSdfcOffers(offersRequest, AAFeatureSdfcOffersCloud.enabled())
                .subscribe { response ->
                    if (response is DataResponse.Success) {
                        val responseValue = response.value
                        offersDetails.postValue(responseValue)
                        val options = responseValue.offers.offerProducts.sdfcOffer
                        // The offer is published only if it exists and has at least one slice; a
                        // null offer or empty slices falls through to the no-flights message.
                        options?.takeIf { it.offerSlices.isNotEmpty() }
                            ?.apply {
                                _sdfcOffer.postValue(this)
                                reportMetrics(this)
                            }
                            ?: run {
                                _displayNoFlightsAvailableMessage.postValue(true)
                            }
                    } else if (response is DataResponse.Error) {
                        _displayNoFlightsAvailableMessage.postValue(true)
                    }
                }

            disposables.add(disposable)
        }
    }

    /**
     * Logs the PAYMENT_SUBMITTED_SDFC event with a fixed metrics map built here.
     */
    private fun reportMetrics(sdfcOffer: SDFCOffer) {
        val productSize = sdfcOffer.offerPrices.size
        val currentSlice = currentSlice

        val metrics: MutableMap<String, String> = mutableMapOf()
        metrics["&&events"] = "event26"
        metrics["&&products"] = ""

        EventUtils.trackEvent(Event.Log(LogType.PAYMENT_SUBMITTED_SDFC, metrics))
    }

    /**
     * Needs both the lookup key and a segment index. On success the steps run in a fixed order
     * because each reads state set by the one before: flightData, then currentSegment, then
     * currentSlice, then the summary, then the offers request. Both an Error response and a stream
     * error show the server error dialog.
     */
    private fun retrieveFlightData() {
        val lookupKey = reservationLookupKey
        val segmentIndex = selectedSegmentIndex
        if (lookupKey != null && segmentIndex != null) {
            // Set before the fetch so getOffers has the record locator once the reservation
            // arrives.
            recordLocator = lookupKey.pnr
            val disposable = reservationRepository.getReservation(lookupKey.firstName, lookupKey.lastName, lookupKey.pnr)
                .subscribe(
                    { response ->
                        if (response is DataResponse.Success) {
                            flightData = flightTranslator.translateFlight(response.value)
                            currentSegment = flightData?.segments?.get(segmentIndex)
                            setCurrentSlice()
                            setOriginalFlightDetails()
                            getOffers()
                        } else if (response is DataResponse.Error) {
                            defaultErrorDialog()
                        }
                    },
                    {
                        defaultErrorDialog()
                    }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Builds the slice from the flightData segments stored under the current segment's slice
     * number; leaves currentSlice unchanged if flightData or currentSegment is null.
     */
    private fun setCurrentSlice() {
        flightData?.run {
            currentSegment?.let { segmentData ->
                currentSlice = Slice(sliceSegmentMap[segmentData.sliceNumber])
            }
        }
    }

    /**
     * Takes origin and departure time from the slice's first segment and destination and arrival
     * time from its last, so a connecting slice is summarised end to end. The date comes from the
     * current segment, formatted and upper-cased. Uses value rather than postValue, so LiveData
     * requires this to run on the main thread.
     */
    private fun setOriginalFlightDetails() {
        currentSlice?.let { slice ->
            val departDate = currentSegment?.rawDepartTime
                ?.run { AADateTimeUtils.formatDate(this, "EEEE, MMMMM d, yyyy") }
                ?.run { StringUtils.upperCase(this) }
            _originalFlight.value = SDFCOriginalFlight(
                slice.firstSegment?.originAirportCode,
                slice.lastSegment?.destinationAirportCode,
                slice.firstSegment?.getDepartScheduledTime(),
                slice.lastSegment?.getArriveScheduledTime(),
                slice.buildAndFormatDuration(),
                slice.connections,
                departDate
            )
        }
    }

    /**
     * Posts the dialog; the single OK button clears sdfcPopupModel, which dismisses it.
     */
    private fun showSdfcPopup(title: String, message: String) {
        val aaDialogUiModel = AADialogUiModel(
            title = title,
            message = message,
            buttons = listOf(AALibUtils.get().getString(R.string.ok) to { sdfcPopupModel.value = null })
        )
        sdfcPopupModel.postValue(aaDialogUiModel)
    }

    /**
     * Only when no lookup key is present are flightData, recordLocator and the segment read from
     * the bundle, and the slice and summary computed immediately.
     */
    fun parseExtras(extras: Bundle) {
        reservationLookupKey = extras.getParcelable("com.aa.android.extra.res_lookup_key")
        selectedSegmentIndex = extras.getInt("com.aa.android.selected_segment")
        if (reservationLookupKey == null) {
            flightData = extras.getParcelable("com.aa.android.flight_data")
            recordLocator = extras.getString("com.aa.android.pnr")
            currentSegment = extras.getParcelable("com.aa.android.segment")
            setCurrentSlice()
            setOriginalFlightDetails()
        }
    }

    /**
     * Chooses the path set up by parseExtras: request offers directly, or fetch the reservation
     * first.
     */
    fun retrieveData() {
        if (reservationLookupKey == null) {
            getOffers()
        } else {
            retrieveFlightData()
        }
    }

    /**
     * Disposing pending subscriptions keeps their callbacks from posting values after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
