/*
 * Converts CheckinRequestDataV2 to and from JSON by handing each property to a Moshi adapter built
 * once in the constructor. fromJson accepts keys in any order, collecting them in nullable locals
 * and skipping unknown names, then builds the object and fails if any field was absent or null.
 * toJson writes the four fields in a fixed order.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckinRequestDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<CheckinRequestDataV2>() {
  /**
   * Name positions here must match the when branches in fromJson, with 0 for recordLocator through
   * 3 for international; selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recordLocator",
      "passengers", "flights", "international")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "recordLocator")

  private val listOfPassengerAdapter: JsonAdapter<List<CheckinRequestDataV2.Passenger>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckinRequestDataV2.Passenger::class.java),
      emptySet(), "passengers")

  private val listOfFlightAdapter: JsonAdapter<List<CheckinRequestDataV2.Flight>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckinRequestDataV2.Flight::class.java), emptySet(),
      "flights")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "international")

  override fun fromJson(reader: JsonReader): CheckinRequestDataV2 {
    // Locals stay null until their key is seen, so null after the loop means the key was absent; a
    // repeated key overwrites the earlier value.
    var recordLocator: String? = null
    var passengers: List<CheckinRequestDataV2.Passenger>? = null
    var flights: List<CheckinRequestDataV2.Flight>? = null
    var international: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails here with unexpectedNull, which differs from the
        // missingProperty error thrown after the loop for an absent key.
        0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "recordLocator", "recordLocator", reader)
        1 -> passengers = listOfPassengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "passengers", "passengers", reader)
        2 -> flights = listOfFlightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flights",
            "flights", reader)
        3 -> international = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "international", "international", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several fields are absent only the first of them in
    // that order is reported.
    return CheckinRequestDataV2(
        recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
            "recordLocator", reader),
        passengers = passengers ?: throw Util.missingProperty("passengers", "passengers",
            reader),
        flights = flights ?: throw Util.missingProperty("flights", "flights", reader),
        international = international ?: throw Util.missingProperty("international",
            "international", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckinRequestDataV2?) {
    // Null is rejected rather than written as JSON null; callers needing null output must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recordLocator")
    stringAdapter.toJson(writer, value_.recordLocator)
    writer.name("passengers")
    listOfPassengerAdapter.toJson(writer, value_.passengers)
    writer.name("flights")
    listOfFlightAdapter.toJson(writer, value_.flights)
    writer.name("international")
    booleanAdapter.toJson(writer, value_.international)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CheckinRequestDataV2)"
}
