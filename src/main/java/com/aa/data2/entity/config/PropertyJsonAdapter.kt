/*
 * Converts Property to and from a JSON object with the string keys name and value, both read and
 * written by one String adapter from Moshi. fromJson accepts the keys in any order and skips
 * unknown ones. It fails when either key is missing or holds null, and toJson rejects a null
 * Property.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Property>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Property {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Errors report the property as value__ and the JSON key as value.
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks come after the loop because keys may arrive in any order, and a repeated key
    // keeps its last value.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (value == null) {
      throw Util.missingProperty("value__", "value", reader)
    }

    return Property(name, value)
  }

  override fun toJson(writer: JsonWriter, property: Property?) {
    Objects.requireNonNull(property, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, property!!.name)
    writer.name("value")
    stringAdapter.toJson(writer, property.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Property)"

}
