/*
 * Converts ColorTheme to and from JSON through Moshi's streaming reader and writer. Both fields
 * are strings, so one stringAdapter serves them both. Each field is required: fromJson throws on
 * an explicit null as soon as it reads one, and on a missing key after the object closes.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColorThemeJsonAdapter(moshi: Moshi) : JsonAdapter<ColorTheme>() {
  /**
   * The option order sets the indices: 0 maps themeName into name, and 1 maps hexColor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("themeName", "hexColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): ColorTheme {
    var name: String? = null
    var hexColor: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "themeName",
            reader)
        // hexColor is taken as given; nothing here checks its format.
        1 -> hexColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hexColor",
            "hexColor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ColorTheme(
        name = name ?: throw Util.missingProperty("name", "themeName", reader),
        hexColor = hexColor ?: throw Util.missingProperty("hexColor", "hexColor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ColorTheme?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name property is written back under key themeName, so the output can be read again by
    // fromJson.
    writer.name("themeName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("hexColor")
    stringAdapter.toJson(writer, value_.hexColor)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ColorTheme)"
}
