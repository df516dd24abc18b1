/*
 * Reads and writes a CvvNumber as a JSON object with keys length, regex and required. fromJson
 * gathers values into nullable locals in any key order and builds the object after endObject.
 * toJson writes the three keys in that fixed order. Unlike length and required, regex may be
 * absent or null without error.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CvvNumberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CvvNumber>() {

    /**
     * selectName returns the position in this list, so "regex" goes to branch 1; reordering the
     * list would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("length", "regex", "required")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "length")

    /**
     * Reads regex as whatever JSON type appears, so a string, number, array or object is accepted
     * alike.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "regex")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "required")

    override fun fromJson(reader: JsonReader): CvvNumber {
        reader.beginObject()
        var length: String? = null
        var regex: Any? = null
        var required: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
                // There is no null check here: an explicit null and a missing key both leave regex
                // null.
                1 -> regex = nullableAnyAdapter.fromJson(reader)
                2 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
                -1 -> { reader.skipName(); reader.skipValue(); continue }
                else -> {}
            }
        }
        reader.endObject()

        // A missing length is reported before a missing required, following argument order.
        return CvvNumber(
            length ?: throw Util.missingProperty("length", "length", reader),
            regex,
            required ?: throw Util.missingProperty("required", "required", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CvvNumber?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("length")
        stringAdapter.toJson(writer, value.length)
        writer.name("regex")
        nullableAnyAdapter.toJson(writer, value.regex)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CvvNumber)"
}
