/*
 * Converts Carrier to and from JSON with Moshi's streaming reader and writer. fromJson reads the
 * four known keys, skips others, and enforces that code is both present and non-null; the other
 * three fields accept null. toJson writes all four names in a fixed order.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class CarrierJsonAdapter(moshi: Moshi) : JsonAdapter<Carrier>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "code",
          "name",
          "url",
          "properCaseName"
      )

  /**
   * Code uses its own non-null adapter, while name, url and properCaseName share the nullable one.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Carrier {
    // Code is held nullable while reading so that a key never seen can be told apart at the end.
    var code: String? = null
    var name: String? = null
    var url: String? = null
    var properCaseName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "code" fails at once, since the property cannot be null.
        0 ->
            code = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> properCaseName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "code" never appeared, the local is still null and construction fails with a
    // missing-property error.
    return Carrier(
        code ?: throw Util.missingProperty("code", "code", reader),
        name,
        url,
        properCaseName
    )
  }

  override fun toJson(writer: JsonWriter, value: Carrier?) {
    Objects.requireNonNull<Carrier?>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value!!.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("properCaseName")
    nullableStringAdapter.toJson(writer, value.properCaseName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Carrier)"
}
