/*
 * Builds the JSON body for a seat-merchandising request from one itinerary segment, with Moshi
 * generating an adapter for the outer class and each nested class. The companion's from copies
 * flight and airport data into a FlightSegment and leaves every other field at its constructor
 * default.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import java.util.UUID

@JsonClass(generateAdapter = true)
data class BookingSeatsRequest(
  val requestHeader: RequestHeader? = RequestHeader(),
  val bookingEngineInfo: BookingEngineInfo? = BookingEngineInfo(),
  val cabins: List<String>? = listOf("FIRST", "COACH"),
  val clientMode: String? = "INITSHOP",
  val transactable: Boolean? = true,
  val flightSegment: FlightSegment,
  val customerProfile: List<CustomerProfile> = listOf(CustomerProfile()),
  val alternateCurrency: String? = "USD",
  val merchandisingPOS: String,
  val reservationDetails: ReservationDetails? = ReservationDetails(),
  val requestOptions: List<String>? = listOf("REBRAND_CABIN")
) {

  companion object {
    /**
     * Each flight and airport value passes through as null when missing, while merchandisingPOS
     * takes the origin code, or an empty string when the origin is absent.
     */
    fun from(segment: ItineraryResponse.Segment): BookingSeatsRequest {
      return BookingSeatsRequest(
        flightSegment = FlightSegment(
          carrier = segment.flight?.carrierCode,
          carrierName = segment.flight?.carrierName,
          flightNumber = segment.flight?.flightNumber,
          origin = segment.origin?.code,
          destination = segment.destination?.code,
          departureDate = segment.departureDateTime?.let { formatter.format(it) }
        ),
        merchandisingPOS = segment.origin?.code ?: ""
      )
    }

    /**
     * The XXX offset field needs a temporal with an offset, so a departure time without one makes
     * format throw; a zero offset prints as Z, for example 14:30:00.000Z.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
  }

  /**
   * The transactionID default runs on each construction, so every request built by from gets a
   * fresh random UUID.
   */
  @JsonClass(generateAdapter = true)
  data class RequestHeader(
    val clientID: String? = "mobile",
    val wsdlVersion: String? = "2_1",
    val serviceType: String? = "SeatsMerchandisingWS",
    val implVersion: String? = "1",
    val transactionID: String? = UUID.randomUUID().toString()
  )

  @JsonClass(generateAdapter = true)
  data class BookingEngineInfo(
    val hostPartition: String? = "CERT",
    val hostSystemCommands: Boolean? = false
  )

  @JsonClass(generateAdapter = true)
  data class FlightSegment(
    val carrier: String?,
    val carrierName: String?,
    val flightNumber: String?,
    val origin: String?,
    val destination: String?,
    val departureDate: String?
  )

  /**
   * The default customer list holds one profile with these values, and from never replaces it.
   */
  @JsonClass(generateAdapter = true)
  data class CustomerProfile(
    val firstName: String? = "AA",
    val lastName: String? = "AA",
    val passengerIndex: String? = "01.01",
    val passengerType: List<String>? = listOf("ADULT"),
    val hasAssignedSeat: Boolean? = false
  )

  @JsonClass(generateAdapter = true)
  data class ReservationDetails(
    val defaultReservation: String? = ""
  )
}
