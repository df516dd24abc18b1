/*
 * Converts DisplayData to and from a JSON object of four string fields with Moshi. fromJson fills
 * nullable locals as names are matched and skips unknown names. After endObject it builds
 * DisplayData and throws if any of the four fields is absent. toJson emits the fields in the same
 * fixed order. The string flags pass through unchanged, so the "true" checks happen later in
 * DisplayData.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisplayDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayData>() {
    /**
     * The list position drives the when in fromJson: imgSelectable is 0, img is 1, imgChangeable
     * is 2 and popupText is 3. Reordering this list without changing the branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgSelectable", "img", 
        "imgChangeable", "popupText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
        "imgSelectable")

    /**
     * The 38 is only an initial capacity for the builder; the resulting string is the same at any
     * size.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DisplayData").append(')')
      }

    public override fun fromJson(reader: JsonReader): DisplayData {
        var imgSelectable: String? = null
        var img: String? = null
        var imgChangeable: String? = null
        var popupText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> imgSelectable = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "imgSelectable", "imgSelectable", reader)
            1 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img",
                reader)
            2 -> imgChangeable = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "imgChangeable", "imgChangeable", reader)
            // A null for any field, such as "popupText": null, throws here with unexpectedNull,
            // which names the field and the reader's path.
            3 -> popupText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupText",
                "popupText", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Each property absent from the object raises missingProperty here, while extra unknown
        // keys never cause an error.
        return DisplayData(
            imgSelectable = imgSelectable ?: throw Util.missingProperty("imgSelectable",
                "imgSelectable", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            imgChangeable = imgChangeable ?: throw Util.missingProperty("imgChangeable",
                "imgChangeable", reader),
            popupText = popupText ?: throw Util.missingProperty("popupText", "popupText", reader)
        )
      }

    public override fun toJson(writer: JsonWriter, value: DisplayData?) {
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgSelectable")
        stringAdapter.toJson(writer, value.imgSelectable)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("imgChangeable")
        stringAdapter.toJson(writer, value.imgChangeable)
        writer.name("popupText")
        stringAdapter.toJson(writer, value.popupText)
        writer.endObject()
      }
}
