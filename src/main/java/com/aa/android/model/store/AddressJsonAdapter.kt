/*
 * Converts between a JSON object and an Address. fromJson matches each key to an index through the
 * options table, holds the values in nullable locals, and builds the Address only after the object
 * closes; toJson writes all five keys in a fixed order. Both delegate adapters come from the
 * supplied Moshi instance.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * Key order fixes the indexes 0 to 4 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("line1",
      "line2", "state", "city", "zipCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "line1")

  /**
   * Nullable variant, so a JSON null for line2 is kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "line2")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
  }

  override fun fromJson(reader: JsonReader): Address {
    var line1: String? = null
    var line2: String? = null
    var state: String? = null
    var city: String? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1; a repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        // An explicit null fails here at once, e.g. {"line1": null} throws before the object ends.
        0 -> line1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line1", "line1",
            reader)
        1 -> line2 = nullableStringAdapter.fromJson(reader)
        2 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        4 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode",
            "zipCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra fields are dropped, so new payload keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys fail here as missing; line2 stays null when absent.
    return Address(
        line1 = line1 ?: throw Util.missingProperty("line1", "line1", reader),
        line2 = line2,
        state = state ?: throw Util.missingProperty("state", "state", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line1")
    stringAdapter.toJson(writer, value_.line1)
    writer.name("line2")
    nullableStringAdapter.toJson(writer, value_.line2)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("zipCode")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.endObject()
  }
}
