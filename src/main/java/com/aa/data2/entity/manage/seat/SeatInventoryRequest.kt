package com.aa.data2.entity.manage.seat

import android.os.Parcelable
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The SeatInventoryRequest represents a request for seat inventory.
 *
 * @property recordLocator The booking reference used to identify the trip.
 * @property passengerIds The list of aaPassengerIds, used to identify the passenger.
 * @property segments The list of segments in the trip.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class SeatInventoryRequest(
    val flow: ManageFlow,
    val recordLocator: String,
    val passengerIds: List<String>,
    val segments: List<Segment>,
    var shoppingCartId: String? = null
) : Parcelable {

    /**
     * This class holds segment information for a seat inventory request.
     *
     * @property origin The iata code of origin.
     * @property destination The iata code of destination.
     * @property departureDate Date of departure.
     * @property cabin Cabin value for that specific segment.
     * @property flightNumber Flight number of this segment.
     * @property carrierCode Carrier code of this segment.
     * @property segmentId The id of this segment, if known.
     * @property carrier The carrier of this segment.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Segment(
        val origin: String,
        val destination: String,
        val departureDate: String,
        val cabin: String,
        val flightNumber: String,
        val carrierCode: String,
        val segmentId: Int?,
        val carrier: String
    ) : Parcelable
}
