/*
 * Reads and writes EnrollmentData as a JSON object with three keys. Reading walks the object once
 * and keeps the last value seen for each key. It builds the data class only after endObject, so it
 * can tell that a required key was absent. The two error strings fail on JSON null or a missing
 * key, while the number is allowed to be null.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EnrollmentDataJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollmentData>(
) {
    /**
     * selectName returns 0, 1 or 2 for these keys in this order and -1 for any other key, so the
     * when branches below must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors",
            "presentationErrors", "aadvantageNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "fieldErrors")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "aadvantageNumber")

    override fun fromJson(reader: JsonReader): EnrollmentData {
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var aadvantageNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while an absent key is caught later by
                // missingProperty.
                0 -> fieldErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldErrors", "fieldErrors", reader)
                1 -> presentationErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presentationErrors",
                        "presentationErrors", reader)
                // A JSON null and an absent key both leave this null.
                2 -> aadvantageNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EnrollmentData(
            fieldErrors = fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
            presentationErrors = presentationErrors ?: throw Util.missingProperty("presentationErrors", "presentationErrors",
                    reader),
            aadvantageNumber = aadvantageNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: EnrollmentData?) {
        if (value_ == null) {
            // Writes all three keys in a fixed order, and a null number is passed to the writer as
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldErrors")
        stringAdapter.toJson(writer, value_.fieldErrors)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, value_.presentationErrors)
        writer.name("aadvantageNumber")
        nullableStringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EnrollmentData").append(')')
    }
}
