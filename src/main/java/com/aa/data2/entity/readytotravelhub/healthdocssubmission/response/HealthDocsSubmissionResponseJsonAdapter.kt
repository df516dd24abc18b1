/*
 * Converts HealthDocsSubmissionResponse to and from JSON. fromJson reads each key into a nullable
 * local, matching names through options. It rejects an explicit null for the four required keys
 * while reading, then rejects any required key that never appeared once the object closes. The
 * optional "code" key may be absent or null. toJson hands all five fields to the writer in a fixed
 * order, writing errorCode under "code".
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HealthDocsSubmissionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HealthDocsSubmissionResponse>() {
    /**
     * The indices 0 to 4 follow this order, so "code" selects 4 and fills errorCode. The branches
     * in fromJson must stay aligned with this list.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("status", "title", "message", "ssrupdated", "code")

    /**
     * Shared by status, title and message. Because this adapter can return null, fromJson turns a
     * null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Types.newParameterizedType builds the List<String> type so Moshi resolves an adapter for the
     * element type as well.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
                    "ssrupdated")

    /**
     * A separate adapter is kept so that "code": null is accepted rather than raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun toJson(writer: JsonWriter, instance: HealthDocsSubmissionResponse?) {
        // Writing a null response throws, so nullable values must go through nullSafe().
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, instance.status)
        writer.name("title")
        stringAdapter.toJson(writer, instance.title)
        writer.name("message")
        stringAdapter.toJson(writer, instance.message)
        writer.name("ssrupdated")
        listOfStringAdapter.toJson(writer, instance.ssrupdated)
        writer.name("code")
        nullableStringAdapter.toJson(writer, instance.errorCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HealthDocsSubmissionResponse {
        // Nullable locals let the code tell apart a key whose value is null, which fails inside
        // the loop, from a key that never appears, which fails after endObject.
        var status: String? = null
        var title: String? = null
        var message: String? = null
        var ssrupdated: List<String>? = null
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)

                // Only a null list is rejected; an empty array [] yields an empty list.
                3 -> ssrupdated = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ssrupdated", "ssrupdated", reader)

                4 -> errorCode = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"SUCCESS","title":"t","message":"m","ssrupdated":[]} builds a
        // response with a null errorCode. Leaving out "message" makes missingProperty throw for
        // message.
        val result = HealthDocsSubmissionResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                ssrupdated = ssrupdated ?: throw Util.missingProperty("ssrupdated", "ssrupdated",
                        reader),
                errorCode = errorCode
        )
        return result
    }

    override fun toString(): String = "GeneratedJsonAdapter(HealthDocsSubmissionResponse)"
}
