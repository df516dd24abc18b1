/*
 * Reads and writes a Carrier as a JSON object with two required, non-null string keys, code and
 * name. fromJson walks the object once, matches each key against a fixed options table and skips
 * unknown keys. It builds the Carrier only after the closing brace, so a missing key fails with
 * that key's name. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarrierJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Carrier>() {
  /**
   * selectName returns the index in this list, 0 for code and 1 for name, so reordering these
   * strings means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  /**
   * This single String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): Carrier {
    var code: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here at once; a repeated code key simply overwrites the
          // earlier value.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both keys are absent the error names code.
    return Carrier(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Carrier?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Carrier").append(')') }
}
