/*
 * Reads and writes ReviewAndPayInfoResponse with Moshi, handing both fields to nullable adapters
 * for their types. fromJson collects the two known keys and skips any others, so an empty object
 * yields a response with both fields null. toJson always writes both keys.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewAndPayInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewAndPayInfoResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("reviewAndPayInfo", "error")

    private val nullableReviewAndPayInfoAdapter: JsonAdapter<ReviewAndPayInfo?> =
        moshi.adapter(ReviewAndPayInfo::class.java, emptySet(), "reviewAndPayInfo")

    private val nullableReviewAndPayErrorAdapter: JsonAdapter<ReviewAndPayError?> =
        moshi.adapter(ReviewAndPayError::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): ReviewAndPayInfoResponse {
        reader.beginObject()
        var reviewAndPayInfo: ReviewAndPayInfo? = null
        var error: ReviewAndPayError? = null

        while (reader.hasNext()) {
            // The index follows the option order: 0 is reviewAndPayInfo and 1 is error. A repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                0 -> reviewAndPayInfo = nullableReviewAndPayInfoAdapter.fromJson(reader)
                1 -> error = nullableReviewAndPayErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field is required, so no missing-property check precedes construction.
        return ReviewAndPayInfoResponse(
            reviewAndPayInfo,
            error
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewAndPayInfoResponse?) {
        // A null response throws here with this message; wrap the adapter with nullSafe() to write
        // null.
        val nonNullValue = java.util.Objects.requireNonNull(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )!!
        writer.beginObject()
        writer.name("reviewAndPayInfo")
        nullableReviewAndPayInfoAdapter.toJson(writer, nonNullValue.reviewAndPayInfo)
        writer.name("error")
        nullableReviewAndPayErrorAdapter.toJson(writer, nonNullValue.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReviewAndPayInfoResponse)"
    }
}
