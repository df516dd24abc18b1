/*
 * Reads and writes DisplayData JSON with two delegate adapters from the shared Moshi, one for the
 * two booleans and one for the two strings. fromJson collects each known key into a nullable local
 * and skips unknown keys. It builds DisplayData only once the object is closed, and toJson writes
 * the four fields in the order of the options list.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisplayDataJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayData>() {
    /**
     * Index order matches the when branches in fromJson: imgSelectable is 0, img is 1,
     * imgChangeable is 2 and popupText is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgSelectable", "img", "imgChangeable", "popupText")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "imgSelectable"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "img"
    )

    override fun fromJson(reader: JsonReader): DisplayData {
        // Boolean? lets null mean the key was not seen, which a plain Boolean could not express.
        var imgSelectable: Boolean? = null
        var img: String? = null
        var imgChangeable: Boolean? = null
        var popupText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys throws here, because every DisplayData
                // property is non-null.
                0 -> imgSelectable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgSelectable", "imgSelectable", reader)
                1 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                2 -> imgChangeable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgChangeable", "imgChangeable", reader)
                3 -> popupText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupText", "popupText", reader)
                -1 -> {
                    // An unknown key is dropped along with its value, so parsing moves on to the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object holding only img and popupText fails on imgSelectable, the first
        // missing property checked.
        return DisplayData(
            imgSelectable = imgSelectable ?: throw Util.missingProperty("imgSelectable", "imgSelectable", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            imgChangeable = imgChangeable ?: throw Util.missingProperty("imgChangeable", "imgChangeable", reader),
            popupText = popupText ?: throw Util.missingProperty("popupText", "popupText", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DisplayData?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("imgSelectable")
        booleanAdapter.toJson(writer, value.imgSelectable)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("imgChangeable")
        booleanAdapter.toJson(writer, value.imgChangeable)
        writer.name("popupText")
        stringAdapter.toJson(writer, value.popupText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisplayData)"
}
