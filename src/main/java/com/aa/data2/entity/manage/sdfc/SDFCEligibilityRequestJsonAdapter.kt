/*
 * Converts SDFCEligibilityRequest to and from a JSON object. fromJson matches each key against a
 * fixed options table and holds values in locals. It builds the request only after the closing
 * brace, so every field must be present and non-null. toJson writes the five keys in a fixed order
 * through a shared string adapter and a nested-list flight adapter.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SDFCEligibilityRequestJsonAdapter(moshi: Moshi,) : JsonAdapter<SDFCEligibilityRequest>() {
  /**
   * The key order here sets the indexes that selectName returns, so it must stay aligned with
   * branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "recordLocator", "travelerIds", "productType", "reservationStatus", "flights")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recordLocator")

  /**
   * Built as a nested parameterized type so that Moshi resolves a Flight adapter for the inner
   * list elements.
   */
  private val listOfListOfFlightAdapter: JsonAdapter<List<List<Flight>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Flight::class.java)), emptySet(), "flights")

  override fun fromJson(reader: JsonReader): SDFCEligibilityRequest {
    var recordLocator: String? = null
    var travelerIds: String? = null
    var productType: String? = null
    var reservationStatus: String? = null
    var flights: List<List<Flight>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one in the local.
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key fails at once, before the rest of the object is
        // read.
        0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
        1 -> travelerIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelerIds", "travelerIds", reader)
        2 -> productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
        3 -> reservationStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationStatus", "reservationStatus", reader)
        4 -> flights = listOfListOfFlightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flights", "flights", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped so the reader ends up positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked here rather than in the loop, so a payload missing, say, travelerIds
    // throws only after the whole object has been consumed.
    return SDFCEligibilityRequest(
        recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
        travelerIds = travelerIds ?: throw Util.missingProperty("travelerIds", "travelerIds", reader),
        productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
        reservationStatus = reservationStatus ?: throw Util.missingProperty("reservationStatus", "reservationStatus", reader),
        flights = flights ?: throw Util.missingProperty("flights", "flights", reader)
    )
  }

  override fun toJson(writer: JsonWriter, request: SDFCEligibilityRequest?) {
    // This adapter never writes JSON null itself, so callers that need null support must wrap it
    // with nullSafe().
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    request.let {
      writer.beginObject()
      writer.name("recordLocator")
      stringAdapter.toJson(writer, it.recordLocator)

      writer.name("travelerIds")
      stringAdapter.toJson(writer, it.travelerIds)

      writer.name("productType")
      stringAdapter.toJson(writer, it.productType)

      writer.name("reservationStatus")
      stringAdapter.toJson(writer, it.reservationStatus)

      writer.name("flights")
      listOfListOfFlightAdapter.toJson(writer, it.flights)

      writer.endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(SDFCEligibilityRequest)"
}
