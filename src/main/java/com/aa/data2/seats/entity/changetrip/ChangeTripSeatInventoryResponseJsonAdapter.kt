/*
 * Converts a JSON object into a ChangeTripSeatInventoryResponse and back with Moshi, handing each
 * of its three fields to an adapter built once from the supplied Moshi instance. fromJson scans
 * keys in any order against a fixed option table, and toJson writes the same three names in one
 * set order. Every field is nullable, so an absent or null key gives a null property rather than
 * an error.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * JsonAdapter for ChangeTripSeatInventoryResponse
 * ```
 */
class ChangeTripSeatInventoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSeatInventoryResponse>() {

  /**
   * Positions here must match the branches in fromJson: 0 is the pop-up content, 1 the seat map
   * and 2 the analytics map. Reordering one without the other sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "errorPopUpContent",
    "seatMapResponse",
    "analyticsData"
  )

  private val nullablePopupContentAdapter: JsonAdapter<PopupContent?> =
    moshi.adapter(PopupContent::class.java, emptySet(), "errorPopUpContent")

  private val nullableChangeTripSeatMapResponseAdapter: JsonAdapter<ChangeTripSeatMapResponse?> =
    moshi.adapter(ChangeTripSeatMapResponse::class.java, emptySet(), "seatMapResponse")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
    moshi.adapter(
      Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        String::class.java
      ),
      emptySet(),
      "analyticsData"
    )

  /**
   * If a key repeats in the input, each occurrence is assigned in turn, so the last value wins. A
   * key that never appears leaves its property null.
   */
  override fun fromJson(reader: JsonReader): ChangeTripSeatInventoryResponse {
    var errorPopUpContent: PopupContent? = null
    var seatMapResponse: ChangeTripSeatMapResponse? = null
    var analyticsData: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorPopUpContent = nullablePopupContentAdapter.fromJson(reader)
        1 -> seatMapResponse = nullableChangeTripSeatMapResponseAdapter.fromJson(reader)
        2 -> analyticsData = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unmatched key, and skipping its value as well,
          // whatever its shape, leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeTripSeatInventoryResponse(
      errorPopUpContent = errorPopUpContent,
      seatMapResponse = seatMapResponse,
      analyticsData = analyticsData
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeTripSeatInventoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorPopUpContent")
    // All three names are written even when their values are null. Whether a null pair actually
    // appears in the output depends on the writer's null-serialization setting.
    nullablePopupContentAdapter.toJson(writer, value.errorPopUpContent)
    writer.name("seatMapResponse")
    nullableChangeTripSeatMapResponseAdapter.toJson(writer, value.seatMapResponse)
    writer.name("analyticsData")
    nullableMapOfStringStringAdapter.toJson(writer, value.analyticsData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSeatInventoryResponse)"
}
