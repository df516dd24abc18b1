/*
 * Holds one flight segment of a reservation, read from JSON by Moshi, with each property bound to
 * the JSON key named in its @Json annotation. Some keys differ from the property names, such as
 * "travelers" for reservationTravelers and "changeReservationInfo" for changeTripInfo.
 * isInternational has no annotation, so its property name is the key. Identity is narrowed to
 * departure time, route and flight number, so copies of one segment with different status, seat or
 * traveler data count as the same element in sets and map keys.
 */
package com.aa.data2.entity.reservation

import com.aa.data2.entity.flightstatus.FlightStatus
import com.aa.data2.entity.flightstatus.PriorLegFlightInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The generated adapter fails parsing when a non-null property without a default, such as
 * flightNumber, is missing or null. sliceIndex alone falls back to 0 when absent. Moshi has no
 * built-in OffsetDateTime adapter, so the Moshi instance used must have one registered.
 */
@JsonClass(generateAdapter = true)
data class Flight(
    @Json(name = "aircraftType")
    val aircraftType: String?,
    @Json(name = "allowFSN")
    val allowFSN: Boolean,
    @Json(name = "arrivalDate")
    val arrivalDate: OffsetDateTime,
    @Json(name = "boardingTime")
    val boardingTime: OffsetDateTime?,
    @Json(name = "departDate")
    val departDate: OffsetDateTime,
    @Json(name = "originAirportCode")
    val originAirportCode: String,
    @Json(name = "originCity")
    val originCity: String,
    @Json(name = "originCountryCode")
    val originCountryCode: String?,
    @Json(name = "originTerminal")
    val originTerminal: String?,
    @Json(name = "destinationAirportCode")
    val destinationAirportCode: String,
    @Json(name = "destinationCity")
    val destinationCity: String,
    @Json(name = "destinationCountryCode")
    val destinationCountryCode: String?,
    @Json(name = "destinationTerminal")
    val destinationTerminal: String?,
    @Json(name = "flightNumber")
    val flightNumber: String,
    @Json(name = "flightStatus")
    val flightStatus: FlightStatus?,
    @Json(name = "operatingCarrierCode")
    val operatingCarrierCode: String,
    @Json(name = "operatingCarrierName")
    val operatingCarrierName: String?,
    @Json(name = "otherGDSCrossReferencePNR")
    val otherGDSCrossReferencePNR: String?,
    @Json(name = "marketingCarrierCode")
    val marketingCarrierCode: String?,
    @Json(name = "marketingCarrierName")
    val marketingCarrierName: String?,
    @Json(name = "miles")
    val miles: Int?,
    @Json(name = "oaSegment")
    val oaSegment: Boolean,
    @Json(name = "operationalDisclosureText")
    val operationalDisclosureText: String?,
    @Json(name = "priorLegFlightInfo")
    val priorLegFlightInfo: PriorLegFlightInfo?,
    @Json(name = "travelers")
    val reservationTravelers: List<FlightTraveler>?,
    @Json(name = "refreshTime")
    val refreshTime: Int?,
    @Json(name = "seatNo")
    val seatNo: String?,
    @Json(name = "showUpgradeStandbyList")
    val showUpgradeStandbyList: Boolean,
    @Json(name = "updateRequired")
    val updateRequired: Boolean?,
    @Json(name = "wifiCarrier")
    val wifiCarrier: Boolean,
    @Json(name = "flightKey")
    val flightKey: String?,
    @Json(name = "scheduleChange")
    val scheduleChange: String?,
    @Json(name = "flightId")
    val flightId: Int?,
    @Json(name = "containsStandbyFlight")
    val containsStandbyFlight: Boolean?,
    @Json(name = "changeSeatLinkInfo")
    val changeSeatLinkInfo: LinkInfo?,
    @Json(name = "seatButtonEnabled")
    val seatButtonEnabled: Boolean?,
    @Json(name = "manageUpgrades")
    val manageUpgrades: Boolean?,
    @Json(name = "manageTripLinkInfo")
    val manageTripLinkInfo: LinkInfo?,
    @Json(name = "changeReservationInfo")
    val changeTripInfo: ChangeTripInfo?,
    @Json(name = "drinks")
    val drinks: List<Drink>?,
    @Json(name = "travelAlertCities")
    val travelAlertCities: List<String>?,
    @Json(name = "validTicket")
    val validTicket: Boolean?,
    @Json(name = "cabinClass")
    val cabinClass: CabinClass?,
    @Json(name = "upgradeInfo")
    val upgradeInfo: UpgradeInfo?,
    @Json(name = "sliceIndex")
    val sliceIndex: Int = 0,
    @Json(name = "partnerFlightNumber")
    val partnerFlightNumber: String?,
    @Json(name = "partnerCarrierCode")
    val partnerCarrierCode: String?,
    @Json(name = "isFirstSegment")
    val isFirstSegment: Boolean?,
    @Json(name = "carrierConnectEligible")
    val carrierConnectEligible: Boolean?,
    @Json(name = "checkinServiceEligible")
    val checkinServiceEligible: Boolean?,
    @Json(name = "hideAncillaries")
    val hideAncillaries: Boolean?,
    val isInternational: Boolean?
) {
    // Two flights are the same when departure time, route and flight number match
    override fun equals(other: Any?): Boolean {
        // This check also returns false for null. Data classes are final, so no subclass can reach
        // the comparison below.
        if (other !is Flight) {
            return false
        }

        // OffsetDateTime equality compares both local time and offset, so 10:00Z and 12:00+02:00
        // are the same instant but are not equal here.
        return this.departDate == other.departDate
                && this.originAirportCode == other.originAirportCode
                && this.destinationAirportCode == other.destinationAirportCode
                && this.flightNumber == other.flightNumber
    }

    // Uses the same fields as equals
    override fun hashCode(): Int {
        // Equal flights share these four values, so they hash alike, which keeps hash-based
        // collections consistent with equals.
        var result = departDate.hashCode()
        // The multiply-by-31 chain makes field order matter, so a reversed route usually hashes
        // differently, matching equals, which treats it as a different flight.
        result = 31 * result + originAirportCode.hashCode()
        result = 31 * result + destinationAirportCode.hashCode()
        result = 31 * result + flightNumber.hashCode()
        // Int overflow in the chain wraps silently, which only changes the bucket a flight lands
        // in.
        return result
    }

}
