/*
 * Converts CheckinEligibility objects to and from JSON with Moshi, using one string adapter for
 * both fields. fromJson collects status and description into nullable locals while scanning the
 * object and skips any other keys. It requires both fields once the object ends. toJson writes
 * status first, then description.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckinEligibilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckinEligibility>() {
    /**
     * Index 0 maps to status and index 1 to description in the when block of fromJson. Keep this
     * order matched to those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    public override fun fromJson(reader: JsonReader): CheckinEligibility {
        var status: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once, rather than being reported later as
                // missing.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"OK"} reaches this point with description still null and throws a
        // missing-property error for description. A repeated key keeps its last value.
        return CheckinEligibility(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckinEligibility?) {
        // Only non-null values can be written. Wrap the adapter with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("CheckinEligibility").append(')')
        }
}
