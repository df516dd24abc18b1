/*
 * Converts one flight segment within a slice to and from JSON, across eleven nullable fields that
 * include lists of fares and legs, a flight, airports and times. Each nested type goes through an
 * adapter looked up once from the Moshi instance in the constructor, so the whole segment tree is
 * decoded in a single pass over the reader. fromJson keeps matched keys in locals and constructs
 * the segment at the end. toJson emits all eleven keys in the order listed in options, regardless
 * of which values are null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

internal class SummaryResponse_Slice_SegmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<SummaryResponse.Slice.Segment>() {
  /**
   * selectName maps a key to its index in this list, from 0 for alerts to 10 for changeOfGauge, or
   * to -1 for an unknown key. The when branches in fromJson depend on exactly these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alerts",
      "fares",
      "flight",
      "legs",
      "marriedSegmentIndex",
      "origin",
      "throughFlight",
      "destination",
      "departureDateTime",
      "arrivalDateTime",
      "changeOfGauge")

  /**
   * Untyped list elements are decoded as plain maps, lists, strings, booleans and doubles, so
   * alerts carry no typed structure here.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "alerts")

  /**
   * Each fare in the list goes through the adapter the Moshi instance provides for Fare, and the
   * legs list below works the same way for Leg.
   */
  private val nullableListOfFareAdapter: JsonAdapter<List<SummaryResponse.Slice.Segment.Fare?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.Slice.Segment.Fare::class.java), emptySet(), "fares")

  private val nullableFlightAdapter: JsonAdapter<Flight?> =
      moshi.adapter(Flight::class.java, emptySet(), "flight")

  private val nullableListOfLegAdapter: JsonAdapter<List<SummaryResponse.Slice.Segment.Leg?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.Slice.Segment.Leg::class.java), emptySet(), "legs")

  /**
   * marriedSegmentIndex is read and written as text, so a JSON number in this position is not
   * accepted as a string value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "marriedSegmentIndex")

  private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
      moshi.adapter(AirportLocation::class.java, emptySet(), "origin")

  /**
   * throughFlight and changeOfGauge share this boxed Boolean adapter, and origin and destination
   * share the airport adapter above.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "throughFlight")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "departureDateTime")

  /**
   * The capacity 51 matches the output's exact length: 21 prefix characters, 29 for the type name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.Slice.Segment").append(')') }

  override fun fromJson(reader: JsonReader): SummaryResponse.Slice.Segment {var alerts: List<Any?>? = null
      var fares: List<SummaryResponse.Slice.Segment.Fare?>? = null
      var flight: Flight? = null
      var legs: List<SummaryResponse.Slice.Segment.Leg?>? = null
      var marriedSegmentIndex: String? = null
      var origin: AirportLocation? = null
      var throughFlight: Boolean? = null
      var destination: AirportLocation? = null
      var departureDateTime: LocalDateTime? = null
      var arrivalDateTime: LocalDateTime? = null
      var changeOfGauge: Boolean? = null
      reader.beginObject()
      // A missing key leaves its field null. A repeated key keeps the last value read, since each
      // branch overwrites the local.
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> alerts = nullableListOfAnyAdapter.fromJson(reader)
          1 -> fares = nullableListOfFareAdapter.fromJson(reader)
          2 -> flight = nullableFlightAdapter.fromJson(reader)
          3 -> legs = nullableListOfLegAdapter.fromJson(reader)
          4 -> marriedSegmentIndex = nullableStringAdapter.fromJson(reader)
          5 -> origin = nullableAirportLocationAdapter.fromJson(reader)
          6 -> throughFlight = nullableBooleanAdapter.fromJson(reader)
          7 -> destination = nullableAirportLocationAdapter.fromJson(reader)
          8 -> departureDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          9 -> arrivalDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          10 -> changeOfGauge = nullableBooleanAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Every argument may be null, so an empty JSON object {} produces a segment whose fields are
      // all null.
      return SummaryResponse.Slice.Segment(
          alerts = alerts,
          fares = fares,
          flight = flight,
          legs = legs,
          marriedSegmentIndex = marriedSegmentIndex,
          origin = origin,
          throughFlight = throughFlight,
          destination = destination,
          departureDateTime = departureDateTime,
          arrivalDateTime = arrivalDateTime,
          changeOfGauge = changeOfGauge)
          }

  override
      fun toJson(writer: JsonWriter, value_: SummaryResponse.Slice.Segment?) {
      // Writing a null segment directly throws; only the nullSafe wrapper turns null into a JSON
      // null.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys come out in a fixed order with nulls included, and the writer's serializeNulls
      // setting decides whether those nulls reach the output.
      writer.beginObject()
      writer.name("alerts")
      nullableListOfAnyAdapter.toJson(writer, value_.alerts)
      writer.name("fares")
      nullableListOfFareAdapter.toJson(writer, value_.fares)
      writer.name("flight")
      nullableFlightAdapter.toJson(writer, value_.flight)
      writer.name("legs")
      nullableListOfLegAdapter.toJson(writer, value_.legs)
      writer.name("marriedSegmentIndex")
      nullableStringAdapter.toJson(writer, value_.marriedSegmentIndex)
      writer.name("origin")
      nullableAirportLocationAdapter.toJson(writer, value_.origin)
      writer.name("throughFlight")
      nullableBooleanAdapter.toJson(writer, value_.throughFlight)
      writer.name("destination")
      nullableAirportLocationAdapter.toJson(writer, value_.destination)
      writer.name("departureDateTime")
      nullableLocalDateTimeAdapter.toJson(writer, value_.departureDateTime)
      writer.name("arrivalDateTime")
      nullableLocalDateTimeAdapter.toJson(writer, value_.arrivalDateTime)
      writer.name("changeOfGauge")
      nullableBooleanAdapter.toJson(writer, value_.changeOfGauge)
      writer.endObject()
      }
}
