/*
 * Reads and writes EnrollmentResponse as a JSON object with one key, aadvantageEnrollmentResponse,
 * whose value goes to the EnrollmentData adapter taken from the Moshi instance. Any other key is
 * skipped along with its value. If the key appears twice, the later value wins.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EnrollmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollmentResponse>(
) {
    private val options: JsonReader.Options = JsonReader.Options.of("aadvantageEnrollmentResponse")

    private val enrollmentDataAdapter: JsonAdapter<EnrollmentData> =
            moshi.adapter(EnrollmentData::class.java, emptySet(), "enrollmentData")

    override fun fromJson(reader: JsonReader): EnrollmentResponse {
        var enrollmentData: EnrollmentData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, while a missing key fails after endObject through
                // missingProperty. Both errors report the Kotlin name and the JSON name.
                0 -> enrollmentData = enrollmentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enrollmentData",
                        "aadvantageEnrollmentResponse", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EnrollmentResponse(
            enrollmentData = enrollmentData ?: throw Util.missingProperty("enrollmentData", "aadvantageEnrollmentResponse", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EnrollmentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aadvantageEnrollmentResponse")
        // The same delegate writes the nested object, so its layout follows that adapter.
        enrollmentDataAdapter.toJson(writer, value_.enrollmentData)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EnrollmentResponse").append(')')
    }
}
