/*
 * Converts PaymentAddress to and from JSON with Moshi. fromJson reads the object's fields by name
 * into locals, skips unknown names, and then builds the address, requiring line1 and city to be
 * present and non-null. toJson writes all five fields in a fixed order. stateLong is never read or
 * written here, so it does not survive a round trip.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentAddressJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentAddress>() {

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PaymentAddress").append(')')
  }

  /**
   * The position of each name here is the case number selectName returns in fromJson, so
   * reordering this list would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("line1", "line2", "state", "city",
        "zipCode")

  /**
   * Shared by line1 and city; a JSON null comes back as null, which fromJson turns into an error
   * for these required fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "line1")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "line2")

  override fun fromJson(reader: JsonReader): PaymentAddress {
    var line10: String? = null
    var line2: String? = null
    var state: String? = null
    var city: String? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for line1 fails here with unexpectedNull, while a missing key is caught
        // after the loop by missingProperty.
        0 -> line10 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line1", "line1",
            reader)
        1 -> line2 = nullableStringAdapter.fromJson(reader)
        2 -> state = nullableStringAdapter.fromJson(reader)
        3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        4 -> zipCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"line1":"1 Main","city":"X"} yields line2, state and zipCode as null, while
    // leaving out city throws missingProperty.
    return PaymentAddress(
        line10 ?: throw Util.missingProperty("line1", "line1", reader),
        line2,
        state,
        city ?: throw Util.missingProperty("city", "city", reader),
        zipCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line1")
    stringAdapter.toJson(writer, value_.line1)
    writer.name("line2")
    // A null line2, state or zipCode is written as a JSON null, which the writer drops along with
    // its name unless serializeNulls is on.
    nullableStringAdapter.toJson(writer, value_.line2)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.endObject()
  }
}
