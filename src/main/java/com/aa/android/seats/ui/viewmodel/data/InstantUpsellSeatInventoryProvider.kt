/*
 * Supplies seat-map inventory for an upsell seat flow by adding upsell data to a reservation-based
 * provider. parseBundle must run first: it runs the parent's parsing, then reads the upsell extras
 * into a private details record and an eligibility flag. addArguments writes those values back
 * under the same keys so they can be passed on in another Bundle. The inventory request, total
 * charges and argument writing all read the details record, so calling them before parseBundle
 * throws.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Bundle
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.seats.ui.viewmodel.SeatError
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.seats.entity.seatmap.SeatInventoryResponse
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable

class InstantUpsellSeatInventoryProvider(
    val seatsRepository: SeatsRepository,
    reservationRepository: ReservationRepository,
    flightTranslator: FlightTranslator,
    val aaNumber: String? = null,
) : ReservationSeatInventoryProvider(reservationRepository, flightTranslator) {

    /**
     * Set only from the bundle; when true it replaces the parent's eligibility rules entirely.
     */
    var iu2Eligible = false
        private set

    data class InstantUpsellDetails(
        val isInstantUpsell: Boolean,
        val upgradeCabin: String?,
        val segmentTax: String?,
        val totalCharges: String?,
        val segmentsIds: String,
        val iuCorrelationId: String,
        val iuTeaserResponse: InstantUpsellTeaserResponse?,
        val resFirstName: String,
        val resLastName: String
    )

    /**
     * lateinit, so any read before parseBundle assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var instantUpsellDetails: InstantUpsellDetails

    override fun getSeatInventoryObservable(segmentIds: String): Observable<DataResponse<SeatInventoryResponse>> {
        // Combines the inherited reservation name and record locator with the bundle's upgrade
        // cabin; aaNumber and upgradeCabin may both be null.
        return seatsRepository.getInstantUpsellSeatInventory(
            aaNumber,
            firstName,
            lastName,
            recordLocator,
            segmentIds,
            instantUpsellDetails.upgradeCabin
        )
    }

    override fun getSeatsEligibility(): SeatsEligibility {
        // When the flag is false, eligibility comes from the parent's reservation-based check.
        return if (iu2Eligible) {
            SeatsEligibility(true)
        } else {
            super.getSeatsEligibility()
        }
    }

    override fun parseBundle(bundle: Bundle) {
        super.parseBundle(bundle)
        val isInstantUpsell = bundle.getBoolean("com.aa.android.is_instant_upsell", false)
        val upgradeCabin = bundle.getString("com.aa.android.extra.upgrade_cabin")
        val segmentTax = bundle.getString("com.aa.android.extra.segment_tax")
        val totalCharges = bundle.getString("com.aa.android.extra.total_charges")
        // The two-argument getString returns "" for a missing key, which keeps the non-null fields
        // of InstantUpsellDetails non-null.
        val segmentIds = bundle.getString("com.aa.android.segments_list_ids", "")
        val iuCorrelationId = bundle.getString("com.aa.android.correlation_id", "")
        val iuTeaserResponse =
            bundle.getParcelable<InstantUpsellTeaserResponse>("com.aa.android.teaser_response")
        val resFirstName = bundle.getString("com.aa.android.resFirstName", "")
        val resLastName = bundle.getString("com.aa.android.resLastName", "")
        instantUpsellDetails = InstantUpsellDetails(
            isInstantUpsell = isInstantUpsell,
            upgradeCabin = upgradeCabin,
            segmentTax = segmentTax,
            totalCharges = totalCharges,
            segmentsIds = segmentIds,
            iuCorrelationId = iuCorrelationId,
            iuTeaserResponse = iuTeaserResponse,
            resFirstName = resFirstName,
            resLastName = resLastName
        )
        // No default is given, so a missing key reads as false.
        iu2Eligible = bundle.getBoolean("com.aa.android.iu2_eligible")
    }

    override fun addArguments(args: Bundle) {
        // Keys match those read in parseBundle, so parsing these args restores the cabin, charges,
        // correlation id, teaser, names and flag.
        super.addArguments(args)
        args.putString("com.aa.android.extra.upgrade_cabin", instantUpsellDetails.upgradeCabin)
        args.putString("com.aa.android.extra.segment_tax", instantUpsellDetails.segmentTax)
        args.putString("com.aa.android.extra.total_charges", instantUpsellDetails.totalCharges)
        args.putBoolean("com.aa.android.is_instant_upsell", instantUpsellDetails.isInstantUpsell)
        args.putString("com.aa.android.correlation_id", instantUpsellDetails.iuCorrelationId)
        args.putParcelable("com.aa.android.teaser_response", instantUpsellDetails.iuTeaserResponse)
        args.putString("com.aa.android.resFirstName", instantUpsellDetails.resFirstName)
        args.putString("com.aa.android.resLastName", instantUpsellDetails.resLastName)
        args.putBoolean("com.aa.android.iu2_eligible", iu2Eligible)
    }

    override fun getTotalCharges(): String? {
        return instantUpsellDetails.totalCharges
    }

    override fun shouldConfirmToExitFlow(): Boolean {
        return true
    }

    override fun ignoreOriginalSeatsForPurchase(): Boolean {
        return true
    }

    /**
     * A fixed error type is returned for every inventory failure, whatever its cause.
     */
    override fun getInventoryError(): SeatError {
        return SeatError.Error_AI24
    }
}
