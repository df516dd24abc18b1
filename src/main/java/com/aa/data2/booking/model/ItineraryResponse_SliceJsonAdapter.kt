/*
 * Reads and writes a Slice as a JSON object of seventeen keys, every one optional. fromJson takes
 * keys in any order, looks each up in the options table and decodes it with a type-specific
 * adapter into a local variable. It skips unknown keys, then builds the Slice from all locals, so
 * an absent key and a JSON null both end up as null. toJson writes the seventeen keys in the
 * table's order, handing each value, null or not, to the same shared adapters.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.ItineraryResponse.Price
import com.aa.data2.booking.model.ItineraryResponse.ProductPricing
import com.aa.data2.booking.model.ItineraryResponse.Segment
import com.aa.data2.booking.model.ItineraryResponse.Slice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.OffsetDateTime

public class ItineraryResponse_SliceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Slice>() {
  /**
   * Position in this list is the index selectName returns, and the when in fromJson relies on it:
   * "stops" sits at 13 and goes into stops. Inserting a name anywhere shifts every later index and
   * would misroute values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "durationInMinutes",
    "segments",
    "alerts",
    "cheapestPrice",
    "pricingDetail",
    "productPricing",
    "economyWebSpecialIncluded",
    "webSpecialIncluded",
    "allSegmentsOA",
    "arrivalDateTime",
    "departureDateTime",
    "destination",
    "origin",
    "stops",
    "connectingCities",
    "carrierNames",
    "operationalDisclosure"
  )

  /**
   * The boxed Integer type lets the adapter return null for a JSON null; this one adapter serves
   * both durationInMinutes and stops, and the name passed in labels only the first of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
		"durationInMinutes")

  private val nullableListOfSegmentAdapter: JsonAdapter<List<Segment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(), "segments")

  /**
   * Shared by alerts and carrierNames, which both hold lists of strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "alerts")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(),
		"cheapestPrice")

  private val nullableListOfPriceAdapter: JsonAdapter<List<Price>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Price::class.java), emptySet(), "pricingDetail")

  private val nullableListOfProductPricingAdapter: JsonAdapter<List<ProductPricing>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductPricing::class.java), emptySet(),
		"productPricing")

  /**
   * One boxed Boolean adapter serves economyWebSpecialIncluded, webSpecialIncluded and
   * allSegmentsOA.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
		emptySet(), "economyWebSpecialIncluded")

  /**
   * Shared by arrivalDateTime and departureDateTime.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "arrivalDateTime")

  /**
   * Shared by destination and origin.
   */
  private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
      moshi.adapter(AirportLocation::class.java, emptySet(), "destination")

  /**
   * Nested parameterized type: a list whose elements are themselves lists of AirportLocation, for
   * example two inner lists holding one and two locations.
   */
  private val nullableListOfListOfAirportLocationAdapter: JsonAdapter<List<List<AirportLocation>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      AirportLocation::class.java)), emptySet(), "connectingCities")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
		"operationalDisclosure")

  override fun toString(): String {
    // The capacity equals the result's length: 21 for the prefix, 23 for
    // "ItineraryResponse.Slice", and 1 for the parenthesis, giving 45.
    return StringBuilder(45)
        .append("GeneratedJsonAdapter(").append("ItineraryResponse.Slice").append(')')
        .toString()
  }

  override fun fromJson(reader: JsonReader): Slice {
    var durationInMinutes: Int? = null
    var segments: List<Segment>? = null
    var alerts: List<String>? = null
    var cheapestPrice: Price? = null
    var pricingDetail: List<Price>? = null
    var productPricing: List<ProductPricing>? = null
    var economyWebSpecialIncluded: Boolean? = null
    var webSpecialIncluded: Boolean? = null
    var allSegmentsOA: Boolean? = null
    var arrivalDateTime: OffsetDateTime? = null
    var departureDateTime: OffsetDateTime? = null
    var destination: AirportLocation? = null
    var origin: AirportLocation? = null
    var stops: Int? = null
    var connectingCities: List<List<AirportLocation>>? = null
    var carrierNames: List<String>? = null
    var operationalDisclosure: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch checks for null, so a JSON null stores null just like an absent key, and a
        // repeated key overwrites the earlier value.
        0 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
        1 -> segments = nullableListOfSegmentAdapter.fromJson(reader)
        2 -> alerts = nullableListOfStringAdapter.fromJson(reader)
        3 -> cheapestPrice = nullablePriceAdapter.fromJson(reader)
        4 -> pricingDetail = nullableListOfPriceAdapter.fromJson(reader)
        5 -> productPricing = nullableListOfProductPricingAdapter.fromJson(reader)
        6 -> economyWebSpecialIncluded = nullableBooleanAdapter.fromJson(reader)
        7 -> webSpecialIncluded = nullableBooleanAdapter.fromJson(reader)
        8 -> allSegmentsOA = nullableBooleanAdapter.fromJson(reader)
        9 -> arrivalDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
        10 -> departureDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
        11 -> destination = nullableAirportLocationAdapter.fromJson(reader)
        12 -> origin = nullableAirportLocationAdapter.fromJson(reader)
        13 -> stops = nullableIntAdapter.fromJson(reader)
        14 -> connectingCities = nullableListOfListOfAirportLocationAdapter.fromJson(reader)
        15 -> carrierNames = nullableListOfStringAdapter.fromJson(reader)
        16 -> operationalDisclosure = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1 without consuming the name, so the name is skipped first and
          // then its value. Without skipValue, the next loop pass would read the value where a
          // name is expected.
          reader.skipValue()
        }
      }
    }
    // endObject requires that the loop consumed every name and value up to the closing brace.
    reader.endObject()
    // No field is required here, so even an empty JSON object yields a Slice with every property
    // null.
    return Slice(
        durationInMinutes = durationInMinutes,
        segments = segments,
        alerts = alerts,
        cheapestPrice = cheapestPrice,
        pricingDetail = pricingDetail,
        productPricing = productPricing,
        economyWebSpecialIncluded = economyWebSpecialIncluded,
        webSpecialIncluded = webSpecialIncluded,
        allSegmentsOA = allSegmentsOA,
        arrivalDateTime = arrivalDateTime,
        departureDateTime = departureDateTime,
        destination = destination,
        origin = origin,
        stops = stops,
        connectingCities = connectingCities,
        carrierNames = carrierNames,
        operationalDisclosure = operationalDisclosure
    )
  }

  override fun toJson(writer: JsonWriter, value: Slice?): Unit {
    // Only a null Slice itself is rejected; null properties inside it pass through to the nullable
    // adapters below.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is followed at once by its value, as JsonWriter requires. The order matches the
    // options table, though readers accept any order.
    writer.name("durationInMinutes")
    nullableIntAdapter.toJson(writer, value.durationInMinutes)
    writer.name("segments")
    nullableListOfSegmentAdapter.toJson(writer, value.segments)
    writer.name("alerts")
    nullableListOfStringAdapter.toJson(writer, value.alerts)
    writer.name("cheapestPrice")
    nullablePriceAdapter.toJson(writer, value.cheapestPrice)
    writer.name("pricingDetail")
    nullableListOfPriceAdapter.toJson(writer, value.pricingDetail)
    writer.name("productPricing")
    nullableListOfProductPricingAdapter.toJson(writer, value.productPricing)
    writer.name("economyWebSpecialIncluded")
    nullableBooleanAdapter.toJson(writer, value.economyWebSpecialIncluded)
    writer.name("webSpecialIncluded")
    nullableBooleanAdapter.toJson(writer, value.webSpecialIncluded)
    writer.name("allSegmentsOA")
    nullableBooleanAdapter.toJson(writer, value.allSegmentsOA)
    writer.name("arrivalDateTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalDateTime)
    writer.name("departureDateTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value.departureDateTime)
    writer.name("destination")
    nullableAirportLocationAdapter.toJson(writer, value.destination)
    writer.name("origin")
    nullableAirportLocationAdapter.toJson(writer, value.origin)
    writer.name("stops")
    nullableIntAdapter.toJson(writer, value.stops)
    writer.name("connectingCities")
    nullableListOfListOfAirportLocationAdapter.toJson(writer, value.connectingCities)
    writer.name("carrierNames")
    nullableListOfStringAdapter.toJson(writer, value.carrierNames)
    writer.name("operationalDisclosure")
    // operationalDisclosure is the only plain string property and uses its own nullable String
    // adapter.
    nullableStringAdapter.toJson(writer, value.operationalDisclosure)
    // Closes the object opened by beginObject; the writer expects this after the last name and
    // value pair.
    writer.endObject()
  }
}
