package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate

/**
 * Converts BookingSearchRequest.Segment to and from a JSON object with five keys: carrierCode,
 * departure, destination, flightNumber and origin. fromJson reads each known key into a nullable
 * local, skips unknown keys together with their values, and builds the Segment from whatever was
 * found, so absent fields stay null. toJson writes all five names in the same order.
 */
class BookingSearchRequest_SegmentJsonAdapter(moshi: Moshi)
    : JsonAdapter<BookingSearchRequest.Segment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("carrierCode", "departure",
      "destination", "flightNumber", "origin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "carrierCode")

  /**
   * departure is delegated to whatever adapter the Moshi instance provides for
   * java.time.LocalDate, and that adapter decides the date's JSON form. The String adapter is
   * shared by the four text fields.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "departure")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BookingSearchRequest.Segment").append(')') }

  override fun fromJson(reader: JsonReader): BookingSearchRequest.Segment {
    var carrierCode: String? = null
    var departure: LocalDate? = null
    var destination: String? = null
    var flightNumber: String? = null
    var origin: String? = null
    reader.beginObject()
    // selectName returns the key's index in options, or -1 for any other name. A repeated key
    // simply overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> carrierCode = nullableStringAdapter.fromJson(reader)
        1 -> departure = nullableLocalDateAdapter.fromJson(reader)
        2 -> destination = nullableStringAdapter.fromJson(reader)
        3 -> flightNumber = nullableStringAdapter.fromJson(reader)
        4 -> origin = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookingSearchRequest.Segment(
        carrierCode = carrierCode,
        departure = departure,
        destination = destination,
        flightNumber = flightNumber,
        origin = origin
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.Segment?) {
    // A null Segment is refused here; callers that need to write nulls wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carrierCode")
    nullableStringAdapter.toJson(writer, value_.carrierCode)
    writer.name("departure")
    nullableLocalDateAdapter.toJson(writer, value_.departure)
    writer.name("destination")
    nullableStringAdapter.toJson(writer, value_.destination)
    writer.name("flightNumber")
    nullableStringAdapter.toJson(writer, value_.flightNumber)
    writer.name("origin")
    nullableStringAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }
}
