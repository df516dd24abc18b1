/*
 * Converts Address to and from JSON in one pass over the object. fromJson stores each known key in
 * a local variable, skips unknown keys, and builds the Address only after endObject, so required
 * fields are checked once the whole object has been read. toJson writes all five keys in a fixed
 * order.
 */
package com.aa.data2.entity.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * These positions are the indices selectName returns, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("line1", "line2", "city",
      "state", "zipCode")

  /**
   * fromJson treats a null from this adapter as an error for the required line1 and city.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "line1")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "line2")

  override fun fromJson(reader: JsonReader): Address {
    var line1: String? = null
    var line2: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"line1":"A","city":"B","x":1} the unknown key x hits -1 and is skipped,
      // leaving line2, state and zipCode null; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> line1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line1", "line1",
            reader)
        1 -> line2 = nullableStringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        3 -> state = nullableStringAdapter.fromJson(reader)
        4 -> zipCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here, while an explicit JSON null has already
    // failed inside the loop.
    return Address(
        line1 = line1 ?: throw Util.missingProperty("line1", "line1", reader),
        line2 = line2,
        city = city ?: throw Util.missingProperty("city", "city", reader),
        state = state,
        zipCode = zipCode
    )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line1")
    stringAdapter.toJson(writer, value.line1)
    writer.name("line2")
    nullableStringAdapter.toJson(writer, value.line2)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("Address").append(')')
  }
}
