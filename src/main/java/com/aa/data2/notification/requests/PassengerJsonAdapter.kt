/*
 * Converts between JSON objects and Passenger values with Moshi for four string fields: firstName,
 * lastName, recordLocator and lastTravelDate. fromJson reads names in any order into nullable
 * locals and skips names it does not know. It throws on an explicit JSON null, and after the
 * object closes it throws for any field that never appeared. toJson writes the four fields in a
 * fixed order and rejects a null Passenger.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PassengerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Passenger>() {
  /**
   * selectName maps these names to 0 through 3 in this order, and any other name to -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("firstName", "lastName", "recordLocator", "lastTravelDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstName")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Passenger").append(')') }

  /**
   * Duplicate names are accepted, and the last value read wins.
   */
  override fun fromJson(reader: JsonReader): Passenger {
    var firstName: String? = null
    var lastName: String? = null
    var recordLocator: String? = null
    var lastTravelDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null value fails here, before the object's end is reached.
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        2 -> {
          recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator",
              "recordLocator", reader)
        }
        3 -> {
          lastTravelDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTravelDate",
              "lastTravelDate", reader)
        }
      }
    }
    // Missing fields are detected only after the whole object is consumed, checked in declaration
    // order, so the first absent one is reported.
    reader.endObject()
    return Passenger(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
            "recordLocator", reader),
        lastTravelDate = lastTravelDate ?: throw Util.missingProperty("lastTravelDate",
            "lastTravelDate", reader)
    )
  }

  /**
   * Null is rejected here; callers wanting null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Passenger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("recordLocator")
    stringAdapter.toJson(writer, value_.recordLocator)
    writer.name("lastTravelDate")
    stringAdapter.toJson(writer, value_.lastTravelDate)
    writer.endObject()
  }
}
