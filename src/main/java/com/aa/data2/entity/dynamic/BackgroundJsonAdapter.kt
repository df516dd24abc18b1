/*
 * Converts Background to and from JSON through Moshi's streaming reader and writer. It hands image
 * and color to adapters that it gets from the Moshi instance at construction. Both fields are
 * nullable, so a missing key never makes decoding fail, and an empty object yields
 * Background(null, null).
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BackgroundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Background>() {
  /**
   * selectName returns 0 for image, 1 for color, and -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("image", "color")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  private val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
      emptySet(), "color")

  override fun fromJson(reader: JsonReader): Background {
    var image: Image? = null
    var color: Color? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = nullableImageAdapter.fromJson(reader)
        1 -> color = nullableColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader on the next key, even when the unknown value is a
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Background(
        image = image,
        color = color
    )
  }

  override fun toJson(writer: JsonWriter, value_: Background?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableImageAdapter.toJson(writer, value_.image)
    writer.name("color")
    nullableColorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Background)"
}
