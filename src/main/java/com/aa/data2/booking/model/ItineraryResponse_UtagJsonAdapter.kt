/*
 * Converts between JSON objects with snake_case keys and ItineraryResponse.Utag values, using
 * Moshi's streaming JsonReader and JsonWriter. The constructor asks the given Moshi for three
 * delegate adapters: String, LocalDate and List<String>. fromJson and toJson hand each field's
 * value to one of these delegates. Reading matches each incoming key by its position in a fixed
 * options table, collects the values in locals and builds one Utag when the object closes. Writing
 * emits all 41 properties in the same order as that table. The table order and the numbered
 * branches in fromJson must stay in step.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.ItineraryResponse.Utag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDate

public class ItineraryResponse_UtagJsonAdapter(moshi: Moshi) : JsonAdapter<Utag>() {
  /**
   * The position of each name here is the number selectName returns, and fromJson's when branches
   * depend on it. For example, "search_departure_date" is at index 16, the branch that uses the
   * LocalDate delegate, and "search_product" is at 40, the last. Inserting or removing a name
   * shifts every later index, so the branches must be renumbered with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel",
      "login_status", "server", "site_country", "site_currency", "site_indicator", "site_language",
      "tealium_environment", "tealium_profile", "time_stamp", "trueclient_ip", "adult_passengers",
      "route_type", "search_advanced_days", "search_cabin_type", "search_carrier_options",
      "search_departure_date", "search_destination_city", "search_method",
      "search_number_of_slices", "search_origin_city", "search_return_date",
      "search_trip_duration", "ticket_type", "trip_type", "true_ond", "current_slice",
      "ita_query_result_id", "matrix_fare_types", "search_dates_method", "slice_date", "slice_ond",
      "lowest_award_selling_miles", "event_name", "matrix_lowest_web_special",
      "destination_country", "destination_state", "origin_country", "origin_state", "page_name",
      "search_product")

  /**
   * A single String? delegate is shared by every plain text field, including ones that look
   * numeric such as adult_passengers. Their values stay strings in both directions. The trailing
   * name is only the property Moshi cites if the lookup fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channel")

  /**
   * Shared by search_departure_date and search_return_date, while slice_date stays a plain String.
   * The Moshi passed in must be able to supply a LocalDate adapter, or Moshi.adapter throws while
   * this class is being constructed.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "searchDepartureDate")

  /**
   * Built from a parameterized List<String> type so the element type reaches Moshi. It serves both
   * matrix_fare_types and matrix_lowest_web_special.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "matrixFareTypes")

  /**
   * The capacity of 44 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 22
   * for "ItineraryResponse.Utag" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ItineraryResponse.Utag").append(')') }

  /**
   * Every field starts as null, so a key absent from the input leaves that Utag property null
   * rather than failing. A key that appears twice overwrites its local, so the last occurrence
   * wins.
   */
  public override fun fromJson(reader: JsonReader): Utag {
    var channel: String? = null
    var loginStatus: String? = null
    var server: String? = null
    var siteCountry: String? = null
    var siteCurrency: String? = null
    var siteIndicator: String? = null
    var siteLanguage: String? = null
    var tealiumEnvironment: String? = null
    var tealiumProfile: String? = null
    var timeStamp: String? = null
    var trueclientIp: String? = null
    var adultPassengers: String? = null
    var routeType: String? = null
    var searchAdvancedDays: String? = null
    var searchCabinType: String? = null
    var searchCarrierOptions: String? = null
    var searchDepartureDate: LocalDate? = null
    var searchDestinationCity: String? = null
    var searchMethod: String? = null
    var searchNumberOfSlices: String? = null
    var searchOriginCity: String? = null
    var searchReturnDate: LocalDate? = null
    var searchTripDuration: String? = null
    var ticketType: String? = null
    var tripType: String? = null
    var trueOnd: String? = null
    var currentSlice: String? = null
    var itaQueryResultId: String? = null
    var matrixFareTypes: List<String>? = null
    var searchDatesMethod: String? = null
    var sliceDate: String? = null
    var sliceOnd: String? = null
    var lowestAwardSellingMiles: String? = null
    var eventName: String? = null
    var matrixLowestWebSpecial: List<String>? = null
    var destinationCountry: String? = null
    var destinationState: String? = null
    var originCountry: String? = null
    var originState: String? = null
    var pageName: String? = null
    var searchProduct: String? = null
    // The reader must be positioned at the start of an object. beginObject throws on any other
    // token, for example a top-level array or a JSON null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index from options, or -1 for any name not in the table.
      // Matching is exact and case-sensitive, so "Channel" falls to the -1 branch.
      when (reader.selectName(options)) {
        0 -> channel = nullableStringAdapter.fromJson(reader)
        1 -> loginStatus = nullableStringAdapter.fromJson(reader)
        2 -> server = nullableStringAdapter.fromJson(reader)
        3 -> siteCountry = nullableStringAdapter.fromJson(reader)
        4 -> siteCurrency = nullableStringAdapter.fromJson(reader)
        5 -> siteIndicator = nullableStringAdapter.fromJson(reader)
        6 -> siteLanguage = nullableStringAdapter.fromJson(reader)
        7 -> tealiumEnvironment = nullableStringAdapter.fromJson(reader)
        8 -> tealiumProfile = nullableStringAdapter.fromJson(reader)
        9 -> timeStamp = nullableStringAdapter.fromJson(reader)
        10 -> trueclientIp = nullableStringAdapter.fromJson(reader)
        11 -> adultPassengers = nullableStringAdapter.fromJson(reader)
        12 -> routeType = nullableStringAdapter.fromJson(reader)
        13 -> searchAdvancedDays = nullableStringAdapter.fromJson(reader)
        14 -> searchCabinType = nullableStringAdapter.fromJson(reader)
        15 -> searchCarrierOptions = nullableStringAdapter.fromJson(reader)
        // Index 16 is the first of the two branches that parse through the LocalDate delegate. Any
        // date format rules come from whatever adapter Moshi supplied.
        16 -> searchDepartureDate = nullableLocalDateAdapter.fromJson(reader)
        17 -> searchDestinationCity = nullableStringAdapter.fromJson(reader)
        18 -> searchMethod = nullableStringAdapter.fromJson(reader)
        19 -> searchNumberOfSlices = nullableStringAdapter.fromJson(reader)
        20 -> searchOriginCity = nullableStringAdapter.fromJson(reader)
        21 -> searchReturnDate = nullableLocalDateAdapter.fromJson(reader)
        22 -> searchTripDuration = nullableStringAdapter.fromJson(reader)
        23 -> ticketType = nullableStringAdapter.fromJson(reader)
        24 -> tripType = nullableStringAdapter.fromJson(reader)
        25 -> trueOnd = nullableStringAdapter.fromJson(reader)
        26 -> currentSlice = nullableStringAdapter.fromJson(reader)
        27 -> itaQueryResultId = nullableStringAdapter.fromJson(reader)
        // Indexes 28 and 34 both read through the list delegate, so their values must be JSON
        // arrays of strings.
        28 -> matrixFareTypes = nullableListOfStringAdapter.fromJson(reader)
        29 -> searchDatesMethod = nullableStringAdapter.fromJson(reader)
        30 -> sliceDate = nullableStringAdapter.fromJson(reader)
        31 -> sliceOnd = nullableStringAdapter.fromJson(reader)
        32 -> lowestAwardSellingMiles = nullableStringAdapter.fromJson(reader)
        33 -> eventName = nullableStringAdapter.fromJson(reader)
        34 -> matrixLowestWebSpecial = nullableListOfStringAdapter.fromJson(reader)
        35 -> destinationCountry = nullableStringAdapter.fromJson(reader)
        36 -> destinationState = nullableStringAdapter.fromJson(reader)
        37 -> originCountry = nullableStringAdapter.fromJson(reader)
        38 -> originState = nullableStringAdapter.fromJson(reader)
        39 -> pageName = nullableStringAdapter.fromJson(reader)
        40 -> searchProduct = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName only consumes the key. skipValue then consumes the whole value, including any
          // nested object or array, so the next hasNext check lands on the following key.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader positioned for whatever the
    // caller reads next.
    reader.endObject()
    // Construction happens only after the whole object has been read, and every argument is passed
    // by name. Reordering the Utag constructor parameters therefore does not change this mapping.
    return Utag(
        channel = channel,
        loginStatus = loginStatus,
        server = server,
        siteCountry = siteCountry,
        siteCurrency = siteCurrency,
        siteIndicator = siteIndicator,
        siteLanguage = siteLanguage,
        tealiumEnvironment = tealiumEnvironment,
        tealiumProfile = tealiumProfile,
        timeStamp = timeStamp,
        trueclientIp = trueclientIp,
        adultPassengers = adultPassengers,
        routeType = routeType,
        searchAdvancedDays = searchAdvancedDays,
        searchCabinType = searchCabinType,
        searchCarrierOptions = searchCarrierOptions,
        searchDepartureDate = searchDepartureDate,
        searchDestinationCity = searchDestinationCity,
        searchMethod = searchMethod,
        searchNumberOfSlices = searchNumberOfSlices,
        searchOriginCity = searchOriginCity,
        searchReturnDate = searchReturnDate,
        searchTripDuration = searchTripDuration,
        ticketType = ticketType,
        tripType = tripType,
        trueOnd = trueOnd,
        currentSlice = currentSlice,
        itaQueryResultId = itaQueryResultId,
        matrixFareTypes = matrixFareTypes,
        searchDatesMethod = searchDatesMethod,
        sliceDate = sliceDate,
        sliceOnd = sliceOnd,
        lowestAwardSellingMiles = lowestAwardSellingMiles,
        eventName = eventName,
        matrixLowestWebSpecial = matrixLowestWebSpecial,
        destinationCountry = destinationCountry,
        destinationState = destinationState,
        originCountry = originCountry,
        originState = originState,
        pageName = pageName,
        searchProduct = searchProduct
    )
  }

  /**
   * The adapter itself rejects a null Utag. Callers that need null support use the nullSafe()
   * wrapper named in the message. A null field inside a non-null Utag is instead passed on to its
   * delegate.
   */
  public override fun toJson(writer: JsonWriter, value_: Utag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so output from toJson reads back
    // through fromJson with the same indexes.
    writer.beginObject()
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("login_status")
    nullableStringAdapter.toJson(writer, value_.loginStatus)
    writer.name("server")
    nullableStringAdapter.toJson(writer, value_.server)
    writer.name("site_country")
    nullableStringAdapter.toJson(writer, value_.siteCountry)
    writer.name("site_currency")
    nullableStringAdapter.toJson(writer, value_.siteCurrency)
    writer.name("site_indicator")
    nullableStringAdapter.toJson(writer, value_.siteIndicator)
    writer.name("site_language")
    nullableStringAdapter.toJson(writer, value_.siteLanguage)
    writer.name("tealium_environment")
    nullableStringAdapter.toJson(writer, value_.tealiumEnvironment)
    writer.name("tealium_profile")
    nullableStringAdapter.toJson(writer, value_.tealiumProfile)
    writer.name("time_stamp")
    nullableStringAdapter.toJson(writer, value_.timeStamp)
    writer.name("trueclient_ip")
    nullableStringAdapter.toJson(writer, value_.trueclientIp)
    writer.name("adult_passengers")
    nullableStringAdapter.toJson(writer, value_.adultPassengers)
    writer.name("route_type")
    nullableStringAdapter.toJson(writer, value_.routeType)
    writer.name("search_advanced_days")
    nullableStringAdapter.toJson(writer, value_.searchAdvancedDays)
    writer.name("search_cabin_type")
    nullableStringAdapter.toJson(writer, value_.searchCabinType)
    writer.name("search_carrier_options")
    nullableStringAdapter.toJson(writer, value_.searchCarrierOptions)
    writer.name("search_departure_date")
    // Both date fields are written through the same LocalDate delegate that fromJson uses. Their
    // text form is therefore set by that adapter, not here.
    nullableLocalDateAdapter.toJson(writer, value_.searchDepartureDate)
    writer.name("search_destination_city")
    nullableStringAdapter.toJson(writer, value_.searchDestinationCity)
    writer.name("search_method")
    nullableStringAdapter.toJson(writer, value_.searchMethod)
    writer.name("search_number_of_slices")
    nullableStringAdapter.toJson(writer, value_.searchNumberOfSlices)
    writer.name("search_origin_city")
    nullableStringAdapter.toJson(writer, value_.searchOriginCity)
    writer.name("search_return_date")
    nullableLocalDateAdapter.toJson(writer, value_.searchReturnDate)
    writer.name("search_trip_duration")
    nullableStringAdapter.toJson(writer, value_.searchTripDuration)
    writer.name("ticket_type")
    nullableStringAdapter.toJson(writer, value_.ticketType)
    writer.name("trip_type")
    nullableStringAdapter.toJson(writer, value_.tripType)
    writer.name("true_ond")
    nullableStringAdapter.toJson(writer, value_.trueOnd)
    writer.name("current_slice")
    nullableStringAdapter.toJson(writer, value_.currentSlice)
    writer.name("ita_query_result_id")
    nullableStringAdapter.toJson(writer, value_.itaQueryResultId)
    writer.name("matrix_fare_types")
    // The two list fields are written as arrays through the shared List<String> delegate.
    nullableListOfStringAdapter.toJson(writer, value_.matrixFareTypes)
    writer.name("search_dates_method")
    nullableStringAdapter.toJson(writer, value_.searchDatesMethod)
    writer.name("slice_date")
    nullableStringAdapter.toJson(writer, value_.sliceDate)
    writer.name("slice_ond")
    nullableStringAdapter.toJson(writer, value_.sliceOnd)
    writer.name("lowest_award_selling_miles")
    nullableStringAdapter.toJson(writer, value_.lowestAwardSellingMiles)
    writer.name("event_name")
    nullableStringAdapter.toJson(writer, value_.eventName)
    writer.name("matrix_lowest_web_special")
    nullableListOfStringAdapter.toJson(writer, value_.matrixLowestWebSpecial)
    writer.name("destination_country")
    nullableStringAdapter.toJson(writer, value_.destinationCountry)
    writer.name("destination_state")
    nullableStringAdapter.toJson(writer, value_.destinationState)
    writer.name("origin_country")
    nullableStringAdapter.toJson(writer, value_.originCountry)
    writer.name("origin_state")
    nullableStringAdapter.toJson(writer, value_.originState)
    writer.name("page_name")
    nullableStringAdapter.toJson(writer, value_.pageName)
    writer.name("search_product")
    nullableStringAdapter.toJson(writer, value_.searchProduct)
    // Closes the object opened by beginObject. The writer expects every name to be followed by a
    // value before this call, which the unconditional name/value pairs above ensure.
    writer.endObject()
  }
}
