/*
 * Reads and writes Column as a JSON object with eight keys, mapping name to imageName and sNo to
 * seatNumber. Three adapters are shared across fields: one String adapter for the five optional
 * text fields, another for the required type and exitSeat, and a boxed Int adapter for x. fromJson
 * fills local variables as keys arrive in any order and enforces the two required fields only
 * after the object is closed.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColumnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Column>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "sNo", "value",
            "x", "exitSeat", "backgroundImg", "colspan")

    /**
     * Both String adapters are requested for the same String type; only the explicit null checks
     * in fromJson make type and exitSeat required.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * javaObjectType requests the adapter for boxed Integer, which lets x hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "x")

    override fun fromJson(reader: JsonReader): Column {
        var imageName: String? = null
        var type: String? = null
        var seatNumber: String? = null
        var value: String? = null
        var x: Int? = null
        var exitSeat: String? = null
        var backgroundImg: String? = null
        var colspan: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Optional keys take whatever the adapter returns, so a JSON null and an absent
                // key both leave the field null.
                0 -> imageName = nullableStringAdapter.fromJson(reader)
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                2 -> seatNumber = nullableStringAdapter.fromJson(reader)
                3 -> value = nullableStringAdapter.fromJson(reader)
                4 -> x = nullableIntAdapter.fromJson(reader)
                5 -> {
                    exitSeat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exitSeat", "exitSeat", reader)
                }
                6 -> backgroundImg = nullableStringAdapter.fromJson(reader)
                7 -> colspan = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"seat","exitSeat":"N","sNo":"12A","extra":true} yields a Column with
        // seatNumber 12A and the other optional fields null, with the extra key skipped; leaving
        // out exitSeat instead throws a missing-property error.
        return Column(
            imageName = imageName,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            seatNumber = seatNumber,
            value = value,
            x = x,
            exitSeat = exitSeat ?: throw Util.missingProperty("exitSeat", "exitSeat",
                    reader),
            backgroundImg = backgroundImg,
            colspan = colspan
        )
    }

    override fun toJson(writer: JsonWriter, value: Column?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, null fields included; whether a null is actually emitted depends
        // on the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.imageName)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("sNo")
        nullableStringAdapter.toJson(writer, value.seatNumber)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("x")
        nullableIntAdapter.toJson(writer, value.x)
        writer.name("exitSeat")
        stringAdapter.toJson(writer, value.exitSeat)
        writer.name("backgroundImg")
        nullableStringAdapter.toJson(writer, value.backgroundImg)
        writer.name("colspan")
        nullableStringAdapter.toJson(writer, value.colspan)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Column").append(')')
    }
}
