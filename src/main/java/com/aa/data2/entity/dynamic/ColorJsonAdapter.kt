/*
 * Converts Color to and from JSON. It hands the themes array to a List<ColorTheme> adapter that
 * Moshi builds from a parameterized type, and that adapter converts each element as a ColorTheme.
 * fromJson reads only the themes key and skips all others.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ColorJsonAdapter(moshi: Moshi) : JsonAdapter<Color>() {
  private val options: JsonReader.Options = JsonReader.Options.of("themes")

  /**
   * The list type is built with Types because List<ColorTheme> cannot be passed as a plain class
   * under type erasure.
   */
  private val listOfColorThemeAdapter: JsonAdapter<List<ColorTheme>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ColorTheme::class.java), emptySet(),
      "colorThemes")

  override fun fromJson(reader: JsonReader): Color {
    var colorThemes: List<ColorTheme>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> colorThemes = listOfColorThemeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("colorThemes", "themes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty themes array is accepted; only a missing or null array throws.
    return Color(
        colorThemes = colorThemes ?: throw Util.missingProperty("colorThemes", "themes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Color?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("themes")
    listOfColorThemeAdapter.toJson(writer, value_.colorThemes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Color)"
}
