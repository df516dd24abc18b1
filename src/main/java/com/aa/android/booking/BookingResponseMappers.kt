package com.aa.android.booking

import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.models.mapToProductBulletsUi
import com.aa.android.compose_ui.ui.booking.models.toStringWithLineSeparator
import com.aa.android.util.Money
import com.aa.data2.booking.model.Amount
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.ItineraryResponse
import com.aa.data2.booking.model.ItineraryRevenueSlice
import com.aa.data2.booking.model.ProductBenefits
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

/**
 * Mappings from the booking web service's models to the ones the booking screens and the next
 * search request use.
 */

/** The amount in its currency (the default currency when none is given); a null amount is 0. */
fun Amount.toMoney(): Money {
    val value = amount ?: BigDecimal.ZERO
    return currency?.let { Money(value, Currency.getInstance(it), RoundingMode.HALF_EVEN) } ?: Money(value)
}

/** The per-passenger price of V2 searches, or the award points of the older award search. */
@Suppress("DEPRECATION")
fun ItineraryResponse.Price.getPrice(isV2: Boolean): String? =
    if (isV2) perPassengerPrice else perPassengerAwardPoints

/** The flights of an itinerary slice in the form the next search request sends them. */
fun mapToBsrSegment(segments: List<ItineraryResponse.Segment>?): List<BookingSearchRequest.Segment>? =
    segments?.map {
        BookingSearchRequest.Segment(
            carrierCode = it.flight?.carrierCode,
            departure = it.departureDateTime?.toLocalDate(),
            destination = it.destination?.code,
            flightNumber = it.flight?.flightNumber,
            origin = it.origin?.code
        )
    }

fun mapToBsrSegmentV2(segments: List<ItineraryRevenueSlice.Segment>?): List<BookingSearchRequest.Segment>? =
    segments?.map {
        BookingSearchRequest.Segment(
            carrierCode = it.flight?.carrierCode,
            departure = it.departureDateTime?.toLocalDate(),
            destination = it.destination?.code,
            flightNumber = it.flight?.flightNumber,
            origin = it.origin?.code
        )
    }

@Suppress("DEPRECATION")
fun List<ProductBenefits>.mapToUiModel(): List<ItineraryUiModel.ProductBenefitsUi> =
    map {
        ItineraryUiModel.ProductBenefitsUi(
            productType = it.productType,
            restricted = it.restricted,
            productBullets = it.productBullets.mapToProductBulletsUi(),
            disclosures = it.disclosures.toStringWithLineSeparator(),
            title = it.title,
            values = it.values,
            disclosure = it.disclosure
        )
    }
