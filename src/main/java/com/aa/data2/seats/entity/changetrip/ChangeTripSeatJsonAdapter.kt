/*
 * Reads and writes a ChangeTripSeat as a JSON object with five keys, each value handled by an
 * adapter built once from the given Moshi instance. All five fields are required. fromJson gathers
 * values into local nullable variables while scanning keys in any order, and builds the seat only
 * after the object closes. An explicit JSON null fails at once, while a missing key fails only
 * when the constructor arguments are checked. toJson always emits the five keys in one fixed
 * order.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.seats.entity.seatmap.TotalPricing
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * JsonAdapter for ChangeTripSeat
 * ```
 */
class ChangeTripSeatJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSeat>() {

  /**
   * Positions map to the when branches in fromJson, from 0 for seatId through 4 for displayData,
   * so both lists must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "seatId",
    "seatFeatures",
    "seatType",
    "totalPricing",
    "displayData"
  )

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "seatId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "seatFeatures"
    )

  /**
   * The seatType value is read as a string-to-string map, not as a single string.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
    moshi.adapter(
      Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        String::class.java
      ),
      emptySet(),
      "seatType"
    )

  private val mapOfStringTotalPricingAdapter: JsonAdapter<Map<String, TotalPricing>> =
    moshi.adapter(
      Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        TotalPricing::class.java
      ),
      emptySet(),
      "totalPricing"
    )

  private val mapOfStringDisplayDataAdapter: JsonAdapter<Map<String, DisplayData>> =
    moshi.adapter(
      Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        DisplayData::class.java
      ),
      emptySet(),
      "displayData"
    )

  /**
   * Example: {"seatId":"12A","seatFeatures":null} fails in branch 1 with unexpectedNull for
   * seatFeatures. {"seatId":"12A"} closes cleanly, then fails with missingProperty for
   * seatFeatures. If a key repeats, its last value is kept.
   */
  override fun fromJson(reader: JsonReader): ChangeTripSeat {
    var seatId: String? = null
    var seatFeatures: List<String>? = null
    var seatType: Map<String, String>? = null
    var totalPricing: Map<String, TotalPricing>? = null
    var displayData: Map<String, DisplayData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seatId = stringAdapter.fromJson(reader)
          // An explicit null for a required key is rejected here, before any later keys are read,
          // rather than being left for the missing-property check.
          if (seatId == null) {
            throw Util.unexpectedNull("seatId", "seatId", reader)
          }
        }
        1 -> {
          seatFeatures = listOfStringAdapter.fromJson(reader)
          if (seatFeatures == null) {
            throw Util.unexpectedNull("seatFeatures", "seatFeatures", reader)
          }
        }
        2 -> {
          seatType = mapOfStringStringAdapter.fromJson(reader)
          if (seatType == null) {
            throw Util.unexpectedNull("seatType", "seatType", reader)
          }
        }
        3 -> {
          totalPricing = mapOfStringTotalPricingAdapter.fromJson(reader)
          if (totalPricing == null) {
            throw Util.unexpectedNull("totalPricing", "totalPricing", reader)
          }
        }
        4 -> {
          displayData = mapOfStringDisplayDataAdapter.fromJson(reader)
          if (displayData == null) {
            throw Util.unexpectedNull("displayData", "displayData", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys and their values, of any shape, are discarded, so extra fields in
          // the input do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so when several keys are absent only the first is
    // reported. For example, seatId is reported ahead of seatFeatures.
    return ChangeTripSeat(
      seatId = seatId
        ?: throw Util.missingProperty("seatId", "seatId", reader),
      seatFeatures = seatFeatures
        ?: throw Util.missingProperty("seatFeatures", "seatFeatures", reader),
      seatType = seatType
        ?: throw Util.missingProperty("seatType", "seatType", reader),
      totalPricing = totalPricing
        ?: throw Util.missingProperty("totalPricing", "totalPricing", reader),
      displayData = displayData
        ?: throw Util.missingProperty("displayData", "displayData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeTripSeat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order no matter what order they were read in. Each nested
    // adapter writes its value directly after its name.
    writer.beginObject()
    writer.name("seatId")
    stringAdapter.toJson(writer, value.seatId)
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

  override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSeat)"
}
