/*
 * Maps JSON objects to Flight and back: fromJson reads carrierCode, carrierName and flightNumber
 * through one shared nullable String adapter and skips any other key, and toJson writes those
 * three names in the same order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FlightJsonAdapter(moshi: Moshi):
    JsonAdapter<Flight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("carrierCode", "carrierName",
      "flightNumber")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "carrierCode")

  override fun fromJson(reader: JsonReader): Flight {
    var carrierCode: String? = null
    var carrierName: String? = null
    var flightNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> carrierCode = nullableStringAdapter.fromJson(reader)
        1 -> carrierName = nullableStringAdapter.fromJson(reader)
        2 -> flightNumber = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Keys that never appeared stay null, so an empty object yields Flight(null, null, null).
    return Flight(
        carrierCode = carrierCode,
        carrierName = carrierName,
        flightNumber = flightNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: Flight?) {
    // Rejects null, so callers must wrap this adapter with nullSafe() to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carrierCode")
    nullableStringAdapter.toJson(writer, value_.carrierCode)
    writer.name("carrierName")
    nullableStringAdapter.toJson(writer, value_.carrierName)
    writer.name("flightNumber")
    nullableStringAdapter.toJson(writer, value_.flightNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Flight").append(')') }
}
