/*
 * Converts one slice of a summary response to and from JSON across twelve nullable fields. Nested
 * values are handed to adapters that are looked up from the Moshi instance once, when this adapter
 * is built, so segments, airports and date-times are decoded by whatever that instance supplies
 * for them. fromJson collects each matched key into a local variable and builds the slice only
 * after the whole object is read. toJson writes the same twelve keys in a fixed order, whatever
 * the object holds.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

internal class SummaryResponse_SliceJsonAdapter(moshi: Moshi) :
    JsonAdapter<SummaryResponse.Slice>() {
  /**
   * The position of each name here is the number that selectName returns and that fromJson
   * switches on, so reordering or inserting a name means renumbering the branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("durationInMinutes",
      "segments",
      "alerts",
      "origin",
      "destination",
      "departureDateTime",
      "arrivalDateTime",
      "allSegmentsOperatedByAA",
      "connectingCities",
      "carrierNames",
      "stops",
      "allSegmentsOA")

  /**
   * Boxed Int is used so that JSON null yields a null value. The same adapter also reads and
   * writes stops, although it is requested under the durationInMinutes label.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationInMinutes")

  private val nullableListOfSegmentAdapter:
      JsonAdapter<List<SummaryResponse.Slice.Segment?>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.Slice.Segment::class.java), emptySet(), "segments")

  /**
   * Used for both alerts and connectingCities. Elements come back as plain maps, lists, strings,
   * booleans and doubles, so a number 3 inside alerts reads back as 3.0.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "alerts")

  /**
   * Shared by origin and destination, as the LocalDateTime adapter below is shared by the
   * departure and arrival times.
   */
  private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
      moshi.adapter(AirportLocation::class.java, emptySet(), "origin")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "departureDateTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allSegmentsOperatedByAA")

  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "carrierNames")

  /**
   * The capacity 43 equals the result's exact length: 21 prefix characters, 21 for the type name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.Slice").append(')') }

  override fun fromJson(reader: JsonReader): SummaryResponse.Slice {var durationInMinutes:
      Int? = null
      var segments: List<SummaryResponse.Slice.Segment?>? = null
      var alerts: List<Any?>? = null
      var origin: AirportLocation? = null
      var destination: AirportLocation? = null
      var departureDateTime: LocalDateTime? = null
      var arrivalDateTime: LocalDateTime? = null
      var allSegmentsOperatedByAA: Boolean? = null
      var connectingCities: List<Any?>? = null
      var carrierNames: List<String?>? = null
      var stops: Int? = null
      var allSegmentsOA: Boolean? = null
      reader.beginObject()
      // Each field starts as null and stays null when its key is missing. A key that repeats
      // overwrites the earlier value, because every branch simply assigns.
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
          1 -> segments = nullableListOfSegmentAdapter.fromJson(reader)
          2 -> alerts = nullableListOfAnyAdapter.fromJson(reader)
          3 -> origin = nullableAirportLocationAdapter.fromJson(reader)
          4 -> destination = nullableAirportLocationAdapter.fromJson(reader)
          5 -> departureDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          6 -> arrivalDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
          7 -> allSegmentsOperatedByAA = nullableBooleanAdapter.fromJson(reader)
          8 -> connectingCities = nullableListOfAnyAdapter.fromJson(reader)
          9 -> carrierNames = nullableListOfStringAdapter.fromJson(reader)
          10 -> stops = nullableIntAdapter.fromJson(reader)
          11 -> allSegmentsOA = nullableBooleanAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      // endObject checks that the object is fully consumed before the slice is built, so a
      // malformed object fails here rather than yielding a partial slice.
      reader.endObject()
      return SummaryResponse.Slice(
          durationInMinutes = durationInMinutes,
          segments = segments,
          alerts = alerts,
          origin = origin,
          destination = destination,
          departureDateTime = departureDateTime,
          arrivalDateTime = arrivalDateTime,
          allSegmentsOperatedByAA = allSegmentsOperatedByAA,
          connectingCities = connectingCities,
          carrierNames = carrierNames,
          stops = stops,
          allSegmentsOA = allSegmentsOA)
          }

  override
      fun toJson(writer: JsonWriter, value_: SummaryResponse.Slice?) {
      // Null slices are refused outright; callers that need to write null must use the nullSafe
      // wrapper the message names.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written, even for null fields. Whether a null then appears as null in the
      // output or is dropped depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("durationInMinutes")
      nullableIntAdapter.toJson(writer, value_.durationInMinutes)
      writer.name("segments")
      nullableListOfSegmentAdapter.toJson(writer, value_.segments)
      writer.name("alerts")
      nullableListOfAnyAdapter.toJson(writer, value_.alerts)
      writer.name("origin")
      nullableAirportLocationAdapter.toJson(writer, value_.origin)
      writer.name("destination")
      nullableAirportLocationAdapter.toJson(writer, value_.destination)
      writer.name("departureDateTime")
      nullableLocalDateTimeAdapter.toJson(writer, value_.departureDateTime)
      writer.name("arrivalDateTime")
      nullableLocalDateTimeAdapter.toJson(writer, value_.arrivalDateTime)
      writer.name("allSegmentsOperatedByAA")
      nullableBooleanAdapter.toJson(writer, value_.allSegmentsOperatedByAA)
      writer.name("connectingCities")
      nullableListOfAnyAdapter.toJson(writer, value_.connectingCities)
      writer.name("carrierNames")
      nullableListOfStringAdapter.toJson(writer, value_.carrierNames)
      writer.name("stops")
      nullableIntAdapter.toJson(writer, value_.stops)
      writer.name("allSegmentsOA")
      nullableBooleanAdapter.toJson(writer, value_.allSegmentsOA)
      writer.endObject()
      }
}
