/*
 * Converts InlineError objects to and from JSON objects with Moshi. fromJson reads the object's
 * keys once, matches each key against the options table by index, and holds the four values in
 * local variables. It builds the InlineError only after endObject, so the required fields are
 * checked at the end. message and title must be present and non-null, while errorCode and
 * seatsReviewMessage may be absent or null. toJson writes all four keys in a fixed order.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InlineErrorJsonAdapter(moshi: Moshi) : JsonAdapter<InlineError>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode", "message", "title", "seatsReviewMessage")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "errorCode",
        )
    /**
     * One non-null adapter serves both message and title; when it reads a JSON null it returns
     * null, and the callers turn that result into an exception.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "message",
        )

    override fun fromJson(reader: JsonReader): InlineError {
        reader.beginObject()
        var errorCode: String? = null
        var message: String? = null
        var title: String? = null
        var seatsReviewMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    errorCode = nullableStringAdapter.fromJson(reader)
                // An explicit null for message fails here with unexpectedNull, while a missing key
                // fails later with missingProperty; a repeated key overwrites the earlier value.
                1 ->
                    message =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader,
                        )
                2 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                3 ->
                    seatsReviewMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InlineError(
            errorCode = errorCode,
            message =
                message ?: throw Util.missingProperty(
                    "message",
                    "message",
                    reader,
                ),
            title =
                title ?: throw Util.missingProperty(
                    "title",
                    "title",
                    reader,
                ),
            seatsReviewMessage = seatsReviewMessage,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InlineError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("seatsReviewMessage")
        nullableStringAdapter.toJson(writer, value_.seatsReviewMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InlineError)"
}
