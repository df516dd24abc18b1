/*
 * Converts SeatReaccomData to and from JSON with Moshi. The constructor asks the given Moshi for
 * one delegate adapter per distinct field type, and fromJson and toJson pass each field's value
 * through its delegate. Reading gathers fields into nullable locals in whatever order they arrive,
 * and builds the object only after the JSON object closes. Every one of the six fields must be
 * present and non-null, or reading throws.
 */
package com.aa.android.schedulechange.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for seat reaccomodation flow data
 */
class SeatReaccomDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeatReaccomData>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so for
   * example "timeFormat" maps to branch 2. Reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recordLocator",
      "changeInfo", "timeFormat", "airTravelers", "originalFlights", "updatedFlights")

  /**
   * Shared by recordLocator and timeFormat, since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recordLocator")

  private val seatReaccomChangeInfoAdapter: JsonAdapter<SeatReaccomChangeInfo> =
      moshi.adapter(SeatReaccomChangeInfo::class.java, emptySet(), "changeInfo")

  private val listOfSeatReaccomAirTravelersAdapter:
      JsonAdapter<List<SeatReaccomAirTravelers>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeatReaccomAirTravelers::class.java),
      emptySet(), "airTravelers")

  /**
   * Serves both originalFlights and updatedFlights, each a list of segment lists.
   */
  private val listOfListOfSeatReaccomSegmentDataAdapter:
      JsonAdapter<List<List<SeatReaccomSegmentData>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, SeatReaccomSegmentData::class.java)),
      emptySet(), "originalFlights")

  /**
   * If a name repeats in the input, the later value overwrites the earlier one. A JSON null for
   * any known field throws at once via unexpectedNull, rather than being treated as absent.
   */
  override fun fromJson(reader: JsonReader): SeatReaccomData {
    reader.beginObject()
    var recordLocator: String? = null
    var changeInfo: SeatReaccomChangeInfo? = null
    var timeFormat: String? = null
    var airTravelers: List<SeatReaccomAirTravelers>? = null
    var originalFlights: List<List<SeatReaccomSegmentData>>? = null
    var updatedFlights: List<List<SeatReaccomSegmentData>>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recordLocator = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("recordLocator", "recordLocator", reader)
        1 -> changeInfo = seatReaccomChangeInfoAdapter.fromJson(reader) ?:
            throw unexpectedNull("changeInfo", "changeInfo",
            reader)
        2 -> timeFormat = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("timeFormat", "timeFormat", reader)
        3 -> airTravelers = listOfSeatReaccomAirTravelersAdapter.fromJson(reader) ?:
            throw unexpectedNull("airTravelers", "airTravelers", reader)
        4 -> originalFlights = listOfListOfSeatReaccomSegmentDataAdapter.fromJson(reader) ?:
            throw unexpectedNull("originalFlights", "originalFlights", reader)
        5 -> updatedFlights = listOfListOfSeatReaccomSegmentDataAdapter.fromJson(reader) ?:
            throw unexpectedNull("updatedFlights", "updatedFlights", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown name must also be consumed, or the next hasNext/selectName
          // would land on it instead of the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here, and missingProperty reports it by name. For
    // example, input lacking "changeInfo" fails even if all other fields parsed.
    return SeatReaccomData(
        recordLocator = recordLocator ?: throw missingProperty("recordLocator", "recordLocator",
        reader),
        changeInfo = changeInfo ?: throw missingProperty("changeInfo", "changeInfo",
        reader),
        timeFormat = timeFormat ?: throw missingProperty("timeFormat", "timeFormat", reader),
        airTravelers = airTravelers ?: throw missingProperty("airTravelers", "airTravelers",
        reader),
        originalFlights = originalFlights ?: throw missingProperty("originalFlights",
        "originalFlights", reader),
        updatedFlights = updatedFlights ?: throw missingProperty("updatedFlights",
        "updatedFlights", reader))
  }

  /**
   * Writes all six fields in declaration order. Nulls cannot occur because every property of
   * SeatReaccomData is non-nullable.
   */
  override fun toJson(writer: JsonWriter, value_: SeatReaccomData?) {
    if (value_ == null) {
      // A null top-level value is rejected; callers needing nullable output must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recordLocator")
    stringAdapter.toJson(writer, value_.recordLocator)
    writer.name("changeInfo")
    seatReaccomChangeInfoAdapter.toJson(writer, value_.changeInfo)
    writer.name("timeFormat")
    stringAdapter.toJson(writer, value_.timeFormat)
    writer.name("airTravelers")
    listOfSeatReaccomAirTravelersAdapter.toJson(writer, value_.airTravelers)
    writer.name("originalFlights")
    listOfListOfSeatReaccomSegmentDataAdapter.toJson(writer, value_.originalFlights)
    writer.name("updatedFlights")
    listOfListOfSeatReaccomSegmentDataAdapter.toJson(writer, value_.updatedFlights)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(36) { append("GeneratedJsonAdapter(SeatReaccomData)") }
}
