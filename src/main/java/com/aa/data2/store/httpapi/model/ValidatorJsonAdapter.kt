/*
 * Reads and writes a Validator as a JSON object with the keys "length", "regex" and "required".
 * fromJson takes keys in any order into local nullable slots, skips unknown keys, and builds the
 * Validator only after the object closes. It throws if length or required is missing or null,
 * while regex may be absent or null. toJson always writes the three keys in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ValidatorJsonAdapter(moshi: Moshi) : JsonAdapter<Validator>() {
  /**
   * The index of each name here is what selectName returns, so 0, 1 and 2 must line up with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("length", "regex", "required")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "length")

  /**
   * This is the same String type as stringAdapter, but it is typed nullable so that a JSON null
   * regex is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "regex")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "required")

  override fun fromJson(reader: JsonReader): Validator {
    var length: String? = null
    var regex: String? = null
    var required: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options give -1, and a repeated key overwrites the value read before it.
      when (reader.selectName(options)) {
        0 -> length = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("length", "length", reader)
        1 -> regex = nullableStringAdapter.fromJson(reader)
        2 -> required = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("required", "required", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks wait until here, so a body that gives required before length still
    // parses.
    return Validator(
        length = length ?: throw missingProperty("length", "length", reader),
        regex = regex,
        required = required ?: throw missingProperty("required", "required", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Validator?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("length")
    stringAdapter.toJson(writer, value.length)
    writer.name("regex")
    nullableStringAdapter.toJson(writer, value.regex)
    writer.name("required")
    booleanAdapter.toJson(writer, value.required)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Validator").append(')') }
}
