/*
 * Backs the auction volunteer flow. parseExtras copies launch extras into a private AuctionModel,
 * and later calls read from that model to build the volunteer save request, analytics events and
 * argument bundles for the bags and payment-review screens. Eligibility details must be set, by
 * parseExtras or setEligibilityDetails, before saveUserVolunteeringResponse runs, because the
 * request builder dereferences them with !!. Save subscriptions are collected in a
 * CompositeDisposable, which onCleared clears.
 */
package com.aa.android.auction.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.auction.R
import com.aa.android.auction.api.AuctionRepository
import com.aa.android.auction.model.AuctionModel
import com.aa.android.auction.model.EligibilityDetails
import com.aa.android.auction.model.SaveVolunteerRequest
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.model.EligibleOffer
import com.aa.android.model.reservation.TravelerData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.util.BusinessUtils
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class AuctionViewModel @Inject constructor(val auctionRepository: AuctionRepository) :
        ViewModel() {

    /**
     * Single mutable store read and written by every public method; it is filled only through
     * parseExtras and setEligibilityDetails.
     */
    private val model = AuctionModel()
    private val compositeDisposable = CompositeDisposable()

    /**
     * A Success response passes its value to onSuccess, and an Error response passes its throwable
     * to onError. A stream failure also goes to onError. Any other DataResponse subtype is
     * ignored, and with a null listener every outcome is dropped.
     */
    fun saveUserVolunteeringResponse(volunteer: Boolean, listener: RxRequestListener<String>?) {
        val subscription = auctionRepository.saveUserResponse(buildVolunteerRequest(volunteer))
            .subscribe({ response ->
                if (response is DataResponse.Success) {
                    listener?.onSuccess(response.value)
                } else if (response is DataResponse.Error) {
                    listener?.onError(response.throwable)
                }
            }, {
                listener?.onError(it)
            })
        // Tracked so that onCleared disposes a request still in flight and the listener is not
        // called after the ViewModel is gone.
        compositeDisposable.add(subscription)
    }

    fun sendAnalyticsOnVolunteerYesSelected() {
        val context = AALibUtils.get().context
        EventUtils.trackEvent(Event.UserAction(UserActionType.AUCTION_VOLUNTEERED_YES, buildAnalyticsTrackingObject(context)))
    }

    fun sendAnalyticsOnVolunteerShown() {
        val context = AALibUtils.get().context
        EventUtils.trackEvent(Event.ScreenView(Screen.AUCTION_VOLUNTEER, buildAnalyticsTrackingObject(context)))
    }

    /**
     * Returns null when no flight data was parsed; otherwise the lookup runs with the traveler id
     * as stored, which may itself be null.
     */
    fun getTravelerData(): TravelerData? {
        val travelerId = getTravelerId()
        val flightData = model.flightData
        return if (flightData != null) {
            BusinessUtils.getTraveler(flightData.travelers, travelerId)
        } else null
    }

    /**
     * Request code 825 and the traveler count come from here; the record locator is put under a
     * different key than the one parseExtras reads it from.
     */
    fun getPartialBagsBundleArgs(): Bundle {
        return Bundle().apply {
            putString("com.aa.android.bagsRecordLocator", model.recordLocator)
            putBoolean("com.aa.android.is_checkin_flow", model.isCheckin)
            putString("com.aa.android.extra.traveler.id", model.travelerId)
            putInt("com.aa.android.request_code", 825)
            putInt("aa:num_travelers", model.numberOfTravelers)
        }
    }

    fun getPartialReviewPayBundleArgs(): Bundle {
        return Bundle().apply {
            putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review")
            // Marks the payment review as a seats purchase, storing the enum's string form under
            // the key the product type supplies.
            putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.SEATS.toString())
            putBoolean("com.aa.android.is_checkin_flow", model.isCheckin)
            putBoolean("com.aa.android.multiple_passengers", model.hasMultiPax)
            putInt("com.aa.android.request_code", 700)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription but leaves the container usable.
        compositeDisposable.clear()
    }

    /**
     * Yields a one-entry map keyed by the PNR analytics label when a record locator exists, and an
     * empty map otherwise.
     */
    private fun buildAnalyticsTrackingObject(context: Context): MutableMap<String, String> {
        val analyticsVariables = mutableMapOf<String, String>()

        val recordLocator = getRecordLocator()
        if (recordLocator != null) {
            analyticsVariables.put(context.getString(R.string.analytics_pnr_info), recordLocator)
        }
        return analyticsVariables
    }

    private fun buildVolunteerRequest(volunteer: Boolean): SaveVolunteerRequest {
        // Throws NullPointerException if eligibility details or their volunteer params are null.
        val volunteerRequestParams = model.eligibilityDetails!!.volunteerRequestParams!!

        val recordLocator = volunteerRequestParams.recordLocator
        val flightNumber = volunteerRequestParams.flightNumber
        val from = volunteerRequestParams.originCityCode
        val to = volunteerRequestParams.destinationCityCode
        val date = volunteerRequestParams.flightDepartureDate
        val cabin = volunteerRequestParams.cabin
        val partySize = volunteerRequestParams.numberInParty
        val reservationBookingClass = volunteerRequestParams.bookingCode
        val volunteeringStatus = volunteer
        val passengerNames = volunteerRequestParams.passengerNames

        // The two empty strings and the 0 are constants passed in the seventh, ninth and eleventh
        // argument positions, since they are not taken from the params.
        return SaveVolunteerRequest(recordLocator, flightNumber, from, to, date, cabin, "",
                partySize, "", reservationBookingClass, 0, volunteeringStatus, passengerNames)
    }

    fun parseExtras(extras: Bundle) {
        // Missing keys fall back to the Bundle defaults: false, null or 0.
        model.hasMultiPax = extras.getBoolean("com.aa.android.multiple_passengers")
        model.isCheckin =  extras.getBoolean("com.aa.android.is_checkin_flow")
        model.travelerId =  extras.getString("com.aa.android.extra.traveler.id")
        model.recordLocator = extras.getString("com.aa.android.recordLocator")
        model.numberOfTravelers = extras.getInt("aa:num_travelers")
        model.flightData = extras.getParcelable("com.aa.android.flight_data")
        // The containsKey guard keeps details set earlier through setEligibilityDetails when the
        // extras lack this key.
        if (extras.containsKey("com.aa.android.extra.auction_eligibility_response")) {
            model.eligibilityDetails = extras.getParcelable("com.aa.android.extra.auction_eligibility_response")
        }
    }

    fun setEligibilityDetails(eligibilityDetails: EligibilityDetails?) {
        model.eligibilityDetails = eligibilityDetails
    }

    fun getRecordLocator(): String? {
        return model.recordLocator
    }

    fun getTravelerId(): String? {
        return model.travelerId
    }

    /**
     * Reads the flag directly from the model.
     */
    fun isUserVolunteering(): Boolean = model.isUserVolunteering
}
