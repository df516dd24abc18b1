/*
 * Turns a load factor balance upgrade offer into the EligibleOffer parcel and navigation extras
 * used to open the upgrade screen. showLFBU builds the arguments with getLfbuArgs and starts the
 * activity for the lfbu action. getLfbuArgs converts each item of the offer's first passenger
 * group through convertFromLFBU, tagging every item with that group's traveler ids and the
 * flight's PNR. A feature flag decides whether the bundle carries a reservation lookup key or the
 * full flight and traveler objects.
 */
package com.aa.android.view.util

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.checkinbase.R
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.EligibleOffer
import com.aa.android.model.Items
import com.aa.android.model.LoadFactorBalanceUpgradeOffer
import com.aa.android.model.PaxItems
import com.aa.android.model.ProductPaymentInfo
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nav.NavUtils
import com.aa.android.util.ReservationLookupKey

@StabilityInferred(parameters = 0)
object CheckInManagerLfbuUtil {
    /**
     * Copies the item's route, display, payment and product fields onto a new offer entry whose
     * product type is fixed to "LFBU". A cabin or cabin display name equal to "Premium_Coach" is
     * replaced by the localized premium economy string from app resources; any other value passes
     * through as is.
     */
    fun convertFromLFBU(items: Items, travelerIds: List<String>, flight: FlightData): EligibleOffer.OfferForItem {
        val paymentInfo: ProductPaymentInfo = items.productPaymentInfo
        val offerForItem = EligibleOffer.OfferForItem()
        offerForItem.setTravelerIds(travelerIds)
        offerForItem.setOfferProductType("LFBU")
        offerForItem.setPnrFor(flight.pnr)
        offerForItem.setDisplayPrice(items.displayPrice)
        offerForItem.setCabin(
            if (Objects.equal(items.cabin, "Premium_Coach")) AALibUtils.get().context.getString(R.string.premium_economy) else items.cabin)
        offerForItem.setCabinDisplayName(
            if (Objects.equal(items.cabinDisplayName,
                    "Premium_Coach"
                )
            ) AALibUtils.get().context.getString(R.string.premium_economy) else items.cabinDisplayName)
        offerForItem.setDestAirportCode(items.destination)
        offerForItem.setDestCity(items.destinationCity)
        offerForItem.setDisplayText(items.displayText)
        offerForItem.setDisplayPrice(items.displayPrice)
        offerForItem.setOriginAirportCode(items.origin)
        offerForItem.setOriginCity(items.originCity)
        offerForItem.setAmount(paymentInfo.amount)
        offerForItem.setTax(paymentInfo.tax)
        offerForItem.setTotal(paymentInfo.total)
        offerForItem.setRefunds(paymentInfo.refunds)
        offerForItem.setProductId(items.itemId)
        offerForItem.setBenefits(items.benefits)
        offerForItem.setTotal(paymentInfo.total)
        offerForItem.setDepartureDateTime(items.departureDateTime)
        offerForItem.setFlightNumber(items.flightNumber)
        return offerForItem
    }

    fun showLFBU(
        aOffers: List<LoadFactorBalanceUpgradeOffer>, showSeatMap: Boolean, flight: FlightData,
        segment: SegmentData, traveler: TravelerData
    ) {
        // Requires a non-empty offer list, since getLfbuArgs reads its first element.
        val lfbuArgs = getLfbuArgs(aOffers, showSeatMap, flight, segment, traveler)
        NavUtils.startActivity("com.aa.android.action.lfbu", lfbuArgs)
    }

    fun getLfbuArgs(
        aOffers: List<LoadFactorBalanceUpgradeOffer>,
        showSeatMap: Boolean,
        flight: FlightData,
        segment: SegmentData,
        traveler: TravelerData
    ): Bundle {
        // Only the first offer is used, so an empty list throws IndexOutOfBoundsException.
        // Likewise, only the first passenger group's items are converted: a non-null but empty
        // paxItems list throws too, while null paxItems gives an offer with no items.
        val loadFactorBalanceUpgradeOffer = aOffers[0]
        val eligibleOffer = EligibleOffer()
        val offerForItems = ArrayList<EligibleOffer.OfferForItem>()
        val paxItems: List<PaxItems>? = loadFactorBalanceUpgradeOffer.paxItems
        if (paxItems != null) {
            for (item in paxItems[0].items) {
                offerForItems.add(convertFromLFBU(item, paxItems[0].paxIds, flight))
            }
        }
        eligibleOffer.setOfferForItems(offerForItems)
        eligibleOffer.setDisclaimerText(loadFactorBalanceUpgradeOffer.disclaimerText)
        eligibleOffer.setBagsDisclaimerText(loadFactorBalanceUpgradeOffer.bagsDisclaimerText)
        val bundle = Bundle()
        bundle.putParcelable("lfbu_offer", eligibleOffer)
        // With the flag on, the receiver gets a lookup key made of the traveler's first and last
        // name and the PNR to find the reservation itself. With it off, the full FlightData and
        // TravelerData parcelables are passed.
        if (AAFeatureBinderProxyReduction.isLFBUEnabled()) {
            bundle.putParcelable(
                "com.aa.android.extra.res_lookup_key",
                ReservationLookupKey(traveler.firstName, traveler.lastName, flight.pnr)
            )
        } else {
            bundle.putParcelable("com.aa.android.flight_data", flight)
            bundle.putParcelable("com.aa.android.traveler", traveler)
        }
        // The selected segment is identified by its flightId, and the request code 784 is passed
        // as a plain extra alongside the seat map choice.
        bundle.putInt("com.aa.android.selected_segment", segment.flightId)
        bundle.putBoolean("com.aa.android.show_seat_map", showSeatMap)
        bundle.putInt("com.aa.android.request_code", 784)
        return bundle
    }
}
