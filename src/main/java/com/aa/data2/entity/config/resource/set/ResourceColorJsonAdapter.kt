/*
 * Reads and writes ResourceColor as a JSON object of three integers through one shared int
 * adapter. fromJson matches keys by their index in options, skips unknown keys together with their
 * values, and requires all three channels to be present and non-null. toJson emits red, green and
 * blue in that order and rejects a null color.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResourceColor>() {
    /**
     * Indexes 0, 1 and 2 returned by selectName map to red, green and blue in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("red", "green", "blue")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "red")

    override fun fromJson(reader: JsonReader): ResourceColor {
        var red: Int? = null
        var green: Int? = null
        var blue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> red = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("red", "red",
                    reader)
                1 -> green = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("green",
                    "green", reader)
                2 -> blue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blue",
                    "blue", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after endObject, so {"red":1,"blue":3} fails on green.
        reader.endObject()
        return ResourceColor(
            red = red ?: throw Util.missingProperty("red", "red", reader),
            green = green ?: throw Util.missingProperty("green", "green", reader),
            blue = blue ?: throw Util.missingProperty("blue", "blue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResourceColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("red")
        intAdapter.toJson(writer, value.red)
        writer.name("green")
        intAdapter.toJson(writer, value.green)
        writer.name("blue")
        intAdapter.toJson(writer, value.blue)
        writer.endObject()
    }

    /**
     * The 37 only sets the starting buffer size; the label itself is 35 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ResourceColor").append(')')
    }
}
