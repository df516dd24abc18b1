/*
 * Converts Seat objects to and from JSON objects that must hold four keys, passing each value to a
 * Moshi adapter for its declared type. Reading matches each key against a fixed option table by
 * index and keeps values in nullable locals. Unknown keys are skipped, and the Seat is built only
 * after the closing brace, so a missing key fails there. Writing emits the same four keys in a
 * fixed order and rejects a null Seat.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeatJsonAdapter(moshi: Moshi) : JsonAdapter<Seat>() {
  /**
   * The index order here must match the branches in fromJson (0 seatFeatures through 3
   * displayData); reordering would send values to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seatFeatures", "seatType",
      "totalPricing", "displayData")

  /**
   * The adapters are looked up in the constructor, so a type Moshi cannot handle fails when this
   * adapter is created, not on the first read.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
          "seatFeatures")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
              String::class.java), emptySet(), "seatType")

  private val mapOfStringTotalPricingAdapter: JsonAdapter<Map<String, TotalPricing>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
              TotalPricing::class.java), emptySet(), "totalPricing")

  private val mapOfStringDisplayDataAdapter: JsonAdapter<Map<String, DisplayData>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
              DisplayData::class.java), emptySet(), "displayData")

  override fun fromJson(reader: JsonReader): Seat {
    var seatFeatures: List<String>? = null
    var seatType: Map<String, String>? = null
    var totalPricing: Map<String, TotalPricing>? = null
    var displayData: Map<String, DisplayData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; a repeated known key simply overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, which is a different error from the key being
        // absent.
        0 -> seatFeatures = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seatFeatures", "seatFeatures", reader)
        1 -> seatType = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seatType", "seatType", reader)
        2 -> totalPricing = mapOfStringTotalPricingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalPricing", "totalPricing", reader)
        3 -> displayData = mapOfStringDisplayDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayData", "displayData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so the loop
          // stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are found only here; an object with just seatFeatures and seatType throws for
    // totalPricing.
    return Seat(
        seatFeatures = seatFeatures ?: throw Util.missingProperty("seatFeatures",
            "seatFeatures", reader),
        seatType = seatType ?: throw Util.missingProperty("seatType", "seatType", reader),
        totalPricing = totalPricing ?: throw Util.missingProperty("totalPricing", "totalPricing",
            reader),
        displayData = displayData ?: throw Util.missingProperty("displayData", "displayData",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Seat?) {
    if (value == null) {
      // Callers that must write null have to wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("seatFeatures")
    listOfStringAdapter.toJson(writer, value.seatFeatures)
    writer.name("seatType")
    mapOfStringStringAdapter.toJson(writer, value.seatType)
    writer.name("totalPricing")
    mapOfStringTotalPricingAdapter.toJson(writer, value.totalPricing)
    writer.name("displayData")
    mapOfStringDisplayDataAdapter.toJson(writer, value.displayData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Seat)"
}
