/*
 * Holds the state for picking and paying for a same-day flight change. parseExtras seeds the
 * record locator, offer, slice and flight data either straight from the launching Bundle or, when
 * a reservation lookup key is present, by picking a slice from the offer and fetching the
 * reservation; both paths end in updatePrice. The radio buttons switch totalPrice and the
 * confirmed/standby flags, and onContinueClick sends a confirmed choice to the seat map screen and
 * a standby choice to checkout. Checkout registers a product with PaymentManager, then either
 * opens review-and-pay for a positive total or pays in place. Errors reach the UI through
 * sdfcPopupModel as a dialog model that its OK button clears.
 */
package com.aa.android.sdfc

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.model.EligibleOffer
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nav.NavUtils
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.PaymentManager
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentResult
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class SameDayFlightChangeNewFlightsViewModel @Inject constructor(
    val paymentManager: PaymentManager,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {
    var recordLocator = MutableLiveData<String>()
    var sdfcOffer = MutableLiveData<SDFCOffer?>()
    /**
     * Written by parseExtras and read by updatePrice, checkout and the seat map path; slice
     * exposes it read-only.
     */
    var _slice = MutableLiveData<Slice>()
    val slice: LiveData<Slice> = _slice

    /**
     * Filled either from the Bundle or from the translated reservation in retrieveFlightData.
     */
    private var _flightData = MutableLiveData<FlightData?>()
    val flightData: LiveData<FlightData?> = _flightData

    var offerPrice = MutableLiveData<SDFCOfferPrice?>()
    var sdfcPopupModel = MutableLiveData<AADialogUiModel?>()
    /**
     * The price currently shown, set by updatePrice and replaced by onRadioButtonClicked.
     */
    var totalPrice = MutableLiveData<SDFCOfferPrice?>()

    /**
     * Holds the reservation subscription so onCleared can cancel it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read by onContinueClick; when both are false, Continue does nothing.
     */
    var isConfirmed: Boolean = false
    var isStandby: Boolean = false
    /**
     * Cached by updatePrice so a radio click can restore a price without scanning the slice's
     * price map again.
     */
    var confirmedOfferPrice: SDFCOfferPrice? = null
    var standbyOfferPrice: SDFCOfferPrice? = null

    /**
     * Generic server error text, used both for an Error response and for a failed reservation
     * stream.
     */
    private fun defaultErrorDialog() {
        showSdfcPopup(
            AALibUtils.get().getString(R.string.server_error_title_858),
            AALibUtils.get().getString(R.string.server_error_message_858)
        )
    }

    /**
     * Pays for whatever products are already in paymentManager, using an empty PaymentInfo and
     * observing the result for the activity's lifecycle.
     */
    private fun finishTransactionViaPaymentManager(
        americanActivity: AmericanActivity,
    ) {
        // Binds the dialog helper to this activity so the loading spinner passed below is attached
        // to it.
        americanActivity.dialogs.setActivity(americanActivity)
        paymentManager.payForProducts(
            PaymentInfo(),
            americanActivity,
            americanActivity.dialogs.getSpinner(paymentManager.getPaymentLoadingText())
        ).observe(americanActivity) { paymentResult: PaymentResult ->
            if (paymentResult.allFailedPurchases.isEmpty()) {
                // Clears the paid products from the manager before the confirmation dialog is
                // shown.
                paymentManager.reset()

                // The confirmation dialog gets the category, slice and PNR, but its offer price is
                // explicitly null.
                val newSdfcDialog = SameDayFlightChangeDialogFragment.SameDayFlightChangeDialogBuilder()
                    .setOfferCategory(offerPrice.value?.priceType)
                    .setSlice(_slice.value)
                    .setPnr(recordLocator.value)
                    .setOfferPrice(null)
                    .build()
                newSdfcDialog.show(
                    americanActivity.supportFragmentManager,
                    "sdfcConfirmationDialog"
                )
            } else {
                // Only the first failure is reported, and it must be a ProviderPaymentDetails for
                // this cast to succeed.
                val firstFailedPurchase =
                    paymentResult.allFailedPurchases[0] as ProviderPaymentDetails
                val dataResponse = firstFailedPurchase.dataResponse
                // An AAMessage response supplies its own title/message pair; any other response
                // falls back to the payment details' display text.
                if (dataResponse != null && dataResponse is AAMessage<*>) {
                    val message = AAMessage.toSingleTitleAndMessage(dataResponse)
                    showSdfcPopup(
                        message.first as String,
                        message.second as String
                    )
                } else {
                    showSdfcPopup(
                        firstFailedPurchase.titleToDisplay,
                        firstFailedPurchase.messageToDisplay
                    )
                }
            }
        }
    }

    /**
     * Looks up the reservation by first name, last name and PNR, translates it into FlightData and
     * then recomputes the price; response types other than Success and Error are ignored.
     */
    private fun retrieveFlightData(reservationLookUpKey: ReservationLookupKey) {
        val reservationDisposable = reservationRepository.getReservation(
            reservationLookUpKey.firstName,
            reservationLookUpKey.lastName,
            reservationLookUpKey.pnr
        ).subscribe(
            {
                if (it is DataResponse.Success<Reservation>) {
                    val flightsList = flightTranslator.translateFlight(it.value)
                    _flightData.value = flightsList
                    updatePrice()
                } else if (it is DataResponse.Error) {
                    defaultErrorDialog()
                }
            },
            {
                defaultErrorDialog()
            }
        )
        disposables.add(reservationDisposable)
    }

    /**
     * The single OK button sets sdfcPopupModel back to null, which is how the observer knows to
     * dismiss the dialog.
     */
    private fun showSdfcPopup(
        title: String,
        message: String
    ) {
        val newDialogParams = AADialogUiModel(
            title = title,
            message = message,
            buttons = listOf(
                AALibUtils.get()
                    .getString(R.string.ok) to { sdfcPopupModel.value = null }
            )
        )
        // postValue lets this run off the main thread; observers receive the model later on the
        // main thread.
        sdfcPopupModel.postValue(newDialogParams)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * A confirmed choice wins if both flags are set.
     */
    fun onContinueClick(activity: AmericanActivity) {
        if (isConfirmed) {
            showSeatMapScreenForSDFC()
        } else if (isStandby) {
            proceedWithSDFCCheckOut(activity)
        }
    }

    /**
     * totalPrice changes only if the matching cached price exists; if both flags are true, standby
     * is applied last and wins. The flags are stored either way.
     */
    fun onRadioButtonClicked(isConfirmed: Boolean, isStandby: Boolean) {
        if (isConfirmed) {
            confirmedOfferPrice?.let { totalPrice.value = it }
        }
        if (isStandby) {
            standbyOfferPrice?.let { totalPrice.value = it }
        }
        this.isConfirmed = isConfirmed
        this.isStandby = isStandby
    }

    fun parseExtras(extras: Bundle) {
        // Removes any SDFC product already in the payment manager before checkout may add a new
        // one.
        paymentManager.removeProduct(PaymentProviderId.SDFC)
        val lookUpData =
            extras.getParcelable<ReservationLookupKey>("com.aa.android.extra.res_lookup_key")
        sdfcOffer.value =
            extras.getParcelable("com.aa.android.sdfc_offer_data")
        // Without a lookup key, everything comes from the Bundle and the price is computed right
        // away.
        if (lookUpData == null) {
            recordLocator.value = extras.getString("com.aa.android.pnr")
            _slice.value =
                extras.getParcelable("com.aa.android.slice")
            _flightData.value =
                extras.getParcelable("com.aa.android.flight_data")
            updatePrice()
        } else {
            // getInt returns 0 when the key is absent; an offerIndex of 1 picks the second
            // converted slice, and an index past the end throws.
            val index =
                extras.getInt("com.aa.android.offerIndex")
            sdfcOffer.value?.let {
                _slice.value = SDFCDataConverter.convertSlices(it).get(index)
            }
            recordLocator.value = lookUpData.pnr
            // The price is computed only after the asynchronous fetch succeeds, so totalPrice
            // stays unset until then.
            retrieveFlightData(lookUpData)
        }
    }

    fun proceedWithSDFCCheckOut(activity: AmericanActivity) {
        val offer = sdfcOffer.value
        val price = offerPrice.value
        val offerCategory = price?.priceType
        val selectedSlice = _slice.value
        val pnr = recordLocator.value
        // The product is added only when all five values are present; otherwise the code below
        // still runs with whatever is null.
        if (offer != null && price != null && offerCategory != null && selectedSlice != null && pnr != null) {
            paymentManager.addProduct(
                SameDayFlightChangeProduct(
                    SameDayFlightChangePaymentData(
                        offer,
                        price,
                        offerCategory,
                        selectedSlice,
                        pnr,
                        false
                    )
                ), false
            )
        }
        // Only a positive integer total opens review-and-pay; a missing price or a total of 0 pays
        // directly through finishTransactionViaPaymentManager.
        if (price != null && price.totalNum.toInt() > 0) {
            val bundle = Bundle()
            bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review")
            bundle.putString(
                EligibleOffer.OfferProductType.getExtraKey(),
                EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE.toString()
            )
            bundle.putParcelable("com.aa.android.purchase_detail", price)
            bundle.putParcelable("com.aa.android.sdfc_offer_data", offer)
            bundle.putParcelable("com.aa.android.slice", selectedSlice)
            bundle.putString("com.aa.android.recordLocator", pnr)
            bundle.putString("sameDayFlightChangeOfferCategory", offerCategory)
            bundle.putBoolean("com.aa.android.is_sdfc_seats", false)
            bundle.putInt("com.aa.android.request_code", 810)

            NavUtils.startActivity("com.aa.android.action.purchase", bundle)

            // Records the review-and-pay screen view after that screen is launched.
            EventUtils.trackEvent(Event.ScreenView(Screen.REVIEW_AND_PAY, null))
        } else {
            finishTransactionViaPaymentManager(activity)
        }
    }

    /**
     * Does nothing unless flight data, offer, offer price, slice and record locator are all
     * present.
     */
    fun showSeatMapScreenForSDFC() {
        val flight: FlightData? = _flightData.value
        val sdfcOffer: SDFCOffer? = this.sdfcOffer.value
        val sdfcOfferPrice: SDFCOfferPrice? = offerPrice.value
        val slice: Slice? = _slice.value
        val recordLocator: String? = this.recordLocator.value
        if (flight != null && sdfcOffer != null && sdfcOfferPrice != null && slice != null && recordLocator != null) {
            val travelers: List<TravelerData> =
                ArrayList<TravelerData>(flight.getNonInfantTravelers())
            // The copy is shallow, so the flag below is set on the same SegmentData objects that
            // getSegments returned.
            val segments: MutableList<SegmentData> = ArrayList<SegmentData>(slice.getSegments())
            val requesterTraveler: TravelerData = flight.getRequesterTraveler()
            for (i in segments.indices) {
                segments[i].seatButtonEnabled = true
            }
            val extras = Bundle()
            // The lookup key uses the requester traveler's names and the flight's own PNR, not the
            // recordLocator field.
            extras.putParcelable(
                "com.aa.android.extra.res_lookup_key",
                ReservationLookupKey(
                    requesterTraveler.firstName, requesterTraveler.lastName, flight.getPnr()
                )
            )
            // IDs come only from non-infant travelers.
            val travelerIds: MutableList<String> =
                ArrayList<String>(travelers.map { it.travelerID })
            extras.putStringArrayList(
                "com.aa.android.extra.traveler_ids",
                ArrayList<String>(travelerIds)
            )
            // Index 0 preselects the first traveler and, below, the first segment.
            extras.putInt("com.aa.android.selected_travelers", 0)
            extras.putParcelableArrayList(
                "com.aa.android.segments_list",
                ArrayList<SegmentData>(segments)
            )
            extras.putInt("com.aa.android.selected_segment", 0)
            extras.putString("com.aa.android.recordLocator", recordLocator)
            extras.putString("com.aa.android.firstName", requesterTraveler.firstName)
            extras.putString("com.aa.android.lastName", requesterTraveler.lastName)
            // Marks the seat flow as part of a same-day change, unlike checkout, which passes
            // false.
            extras.putBoolean("com.aa.android.is_sdfc_seats", true)
            extras.putParcelable("com.aa.android.slice", slice)
            extras.putParcelable("com.aa.android.sdfc_offer_data", sdfcOffer)
            extras.putParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice", sdfcOfferPrice)
            extras.putString("com.aa.android.proxy_action", "com.aa.android.action.reservation")
            extras.putInt(
                "com.aa.android.request_code", 812
            )
            NavUtils.startActivity("com.aa.android.action.change_seats", extras)
        }
    }

    // The confirmed price takes precedence; standby is used only when no confirmed price exists.
    fun updatePrice() {
        // A missing slice or price map leaves both prices null, so totalPrice becomes null.
        val offerPriceMapValues = slice.value?.priceGroupIdOfferPriceMap?.values
        val confirmedPrice =
            offerPriceMapValues?.find { sdfcPriceList -> sdfcPriceList.priceType == "CONFIRMED" }
        val standByPrice =
            offerPriceMapValues?.find { sdfcPriceList -> sdfcPriceList.priceType == "STANDBY" }
        // The flags are only ever set to true here, never cleared. For example, with CONFIRMED 50
        // and STANDBY 20, both prices are cached, isConfirmed becomes true, isStandby is left as
        // it was and totalPrice becomes 50.
        confirmedPrice?.let {
            confirmedOfferPrice = it
            isConfirmed = true
        }
        standByPrice?.let {
            standbyOfferPrice = it
            if (confirmedPrice == null)
                isStandby = true
        }
        totalPrice.value = confirmedPrice ?: standByPrice
    }
}
