/*
 * Reads and writes an ExpDate as a JSON object with keys length, regex and required, all
 * mandatory. fromJson accepts the keys in any order, skips unknown ones, and builds the object
 * only after endObject. toJson writes the keys in a fixed order. Both string fields share one
 * adapter.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ExpDateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpDate>() {

    /**
     * The when branches rely on this order: "length" is 0, "regex" is 1 and "required" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("length", "regex", "required")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "length")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "required")

    override fun fromJson(reader: JsonReader): ExpDate {
        reader.beginObject()
        var length: String? = null
        var regex: String? = null
        var required: Boolean? = null

        // If a key appears twice, the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
                // Unlike CvvNumber's regex, a null here throws unexpectedNull, because
                // ExpDate.regex cannot be null.
                1 -> regex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regex", "regex", reader)
                2 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
                -1 -> { reader.skipName(); reader.skipValue(); continue }
                else -> {}
            }
        }
        reader.endObject()

        // A field never seen leaves its local null, and missingProperty is thrown for the first
        // such field.
        return ExpDate(
            length ?: throw Util.missingProperty("length", "length", reader),
            regex ?: throw Util.missingProperty("regex", "regex", reader),
            required ?: throw Util.missingProperty("required", "required", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ExpDate?) {
        // Writing null is refused; wrap the adapter with nullSafe() when null must be allowed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("length")
        stringAdapter.toJson(writer, value.length)
        writer.name("regex")
        stringAdapter.toJson(writer, value.regex)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExpDate)"
}
