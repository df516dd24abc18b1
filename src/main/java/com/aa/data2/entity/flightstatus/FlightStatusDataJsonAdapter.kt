/*
 * Converts FlightStatusData to and from JSON with Moshi. fromJson reads an object's keys in any
 * order into nullable locals, then builds the result and throws if a required key was absent or
 * null. toJson writes all six keys in a fixed order. Both directions delegate each value to one of
 * three adapters taken from the Moshi instance at construction.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FlightStatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<FlightStatusData>() {
  /**
   * The order of these names fixes the indices 0 to 5 that selectName returns, which the when in
   * fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors", "presentationErrors",
      "infoMessages", "alertMessage", "messageParams", "flights")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldErrors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertMessage")

  private val listOfFlightAdapter: JsonAdapter<List<Flight>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Flight::class.java), emptySet(),
      "flights")

  override fun fromJson(reader: JsonReader): FlightStatusData {
    // Null here means the key has not been read yet; a duplicate key overwrites the earlier value.
    var fieldErrors: String? = null
    var presentationErrors: String? = null
    var infoMessages: String? = null
    var alertMessage: String? = null
    var messageParams: String? = null
    var flights: List<Flight>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed, such as "foo".
      when (reader.selectName(options)) {
        0 -> fieldErrors = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fieldErrors",
            "fieldErrors", reader)
        1 -> presentationErrors = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "presentationErrors", "presentationErrors", reader)
        2 -> infoMessages = stringAdapter.fromJson(reader) ?: throw unexpectedNull("infoMessages",
            "infoMessages", reader)
        // There is no null check here, so an explicit JSON null ends up the same as an absent key.
        3 -> alertMessage = nullableStringAdapter.fromJson(reader)
        4 -> messageParams = nullableStringAdapter.fromJson(reader)
        5 -> flights = listOfFlightAdapter.fromJson(reader) ?: throw unexpectedNull("flights",
            "flights", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only here, so an absent key raises missingProperty while an
    // explicit null already raised unexpectedNull.
    return FlightStatusData(
        fieldErrors = fieldErrors ?: throw missingProperty("fieldErrors", "fieldErrors", reader),
        presentationErrors = presentationErrors ?: throw missingProperty("presentationErrors",
            "presentationErrors", reader),
        infoMessages = infoMessages ?: throw missingProperty("infoMessages", "infoMessages",
            reader),
        alertMessage = alertMessage,
        messageParams = messageParams,
        flights = flights ?: throw missingProperty("flights", "flights", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers must use nullSafe to
   * write nulls.
   */
  override fun toJson(writer: JsonWriter, value: FlightStatusData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldErrors")
    stringAdapter.toJson(writer, value.fieldErrors)
    writer.name("presentationErrors")
    stringAdapter.toJson(writer, value.presentationErrors)
    writer.name("infoMessages")
    stringAdapter.toJson(writer, value.infoMessages)
    writer.name("alertMessage")
    nullableStringAdapter.toJson(writer, value.alertMessage)
    writer.name("messageParams")
    nullableStringAdapter.toJson(writer, value.messageParams)
    writer.name("flights")
    listOfFlightAdapter.toJson(writer, value.flights)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("FlightStatusData").append(')')
  }
}
