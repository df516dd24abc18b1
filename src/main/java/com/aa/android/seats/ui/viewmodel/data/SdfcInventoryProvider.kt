/*
 * Supplies seat inventory for the same-day flight change flow, on top of the reservation-based
 * provider. parseBundle must run before getSeatInventoryObservable or addArguments, because both
 * read sdfcDetails and only parseBundle sets it. addArguments writes back the same four keys that
 * parseBundle reads, so the details carry over into the next bundle. Every error lookup returns
 * the same AI22 error.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Bundle

import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.model.reservation.Slice
import com.aa.android.seats.ui.viewmodel.SeatError
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.seats.entity.seatmap.SeatInventoryResponse
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

/**
 * Provides inventory data and error instances for the "same day flight change", or sdfc flow
 */
class SdfcInventoryProvider(
    val seatsRepository: SeatsRepository,
    reservationRepository: ReservationRepository,
    flightTranslator: FlightTranslator,
    val aaNumber: String? = null
) : ReservationSeatInventoryProvider(reservationRepository, flightTranslator) {

    /**
     * Reading this before parseBundle has run throws UninitializedPropertyAccessException.
     */
    private lateinit var sdfcDetails: SdfcDetails

    override fun getSeatInventoryObservable(segmentIds: String): Observable<DataResponse<SeatInventoryResponse>> {
        // itemId stays null when no offer price was selected or no slice was passed; otherwise it
        // is the slice's item id for the selected price's priceType.
        val itemId = sdfcDetails.selectedSameDayFlightChangeOfferPrice?.run {
            sdfcDetails.sameDayFlightChangeSlice?.getItemId(priceType)
        }
        // Combines the inherited passenger and record fields with aaNumber, which may be null,
        // plus the optional itemId.
        return seatsRepository.getSeatInventory(
            aaNumber, firstName, lastName, recordLocator,
            segmentIds, itemId
        )
    }

    override fun parseBundle(bundle: Bundle) {
        // The base class parses its own fields first, before the flight change details are read.
        super.parseBundle(bundle)

        // A missing flag defaults to false, and each missing parcelable becomes null.
        sdfcDetails = SdfcDetails(
            bundle.getBoolean("com.aa.android.is_sdfc_seats", false),
            bundle.getParcelable("com.aa.android.slice"),
            bundle.getParcelable("com.aa.android.sdfc_offer_data"),
            bundle.getParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice")
        )
    }

    override fun addArguments(args: Bundle) {
        super.addArguments(args)

        args.putBoolean("com.aa.android.is_sdfc_seats", sdfcDetails.isSameDayFlightChangeFlow)
        args.putParcelable("com.aa.android.slice", sdfcDetails.sameDayFlightChangeSlice)
        args.putParcelable("com.aa.android.sdfc_offer_data", sdfcDetails.sameDayFlightChangeOffers)
        args.putParcelable("com.aa.android.sdfc.selectedSdfcOfferPrice", sdfcDetails.selectedSameDayFlightChangeOfferPrice)
    }

    /**
     * The errorCode is ignored.
     */
    override fun getEligibilityError(errorCode: Int): SeatError.Error_AI22 {
        return SeatError.Error_AI22
    }

    override fun getInventoryError(): SeatError.Error_AI22 {
        return SeatError.Error_AI22
    }

    override fun getSeatError(): SeatError.Error_AI22 {
        return SeatError.Error_AI22
    }

    override fun getSeatsEligibility(): SeatInventoryProvider.SeatsEligibility {
        // Eligibility is granted without any check.
        return SeatInventoryProvider.SeatsEligibility(true)
    }

    override fun isMilesFormOfPaymentEnabled(): Boolean {
        return false
    }

    data class SdfcDetails(
        val isSameDayFlightChangeFlow: Boolean,
        val sameDayFlightChangeSlice: Slice?,
        val sameDayFlightChangeOffers: SDFCOffer?,
        val selectedSameDayFlightChangeOfferPrice: SDFCOfferPrice?
    )
}
