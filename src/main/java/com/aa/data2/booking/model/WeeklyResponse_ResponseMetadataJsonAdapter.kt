/*
 * Converts WeeklyResponse.ResponseMetadata to and from a JSON object: four string keys share one
 * string adapter, and notifications is read as an untyped list. fromJson collects values in any
 * key order, skips names it does not know and leaves absent ones null; toJson writes all five
 * names in a fixed order. A key repeated in the input keeps its last value.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class WeeklyResponse_ResponseMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeeklyResponse.ResponseMetadata>() {
    /**
     * Positions here are the numbers matched in fromJson, so reordering or inserting a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId",
        "solutionSet",
        "duration",
        "resultId",
        "notifications",
    )

    /**
     * One adapter reused for sessionId, solutionSet, duration and resultId; the label only tags
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sessionId",
    )

    /**
     * Elements have no declared type, so Moshi yields maps, lists, strings, booleans or Double
     * numbers; an integer such as 3 comes back as 3.0.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(),
        "notifications",
    )

    override fun fromJson(reader: JsonReader): WeeklyResponse.ResponseMetadata {
        var sessionId: String? = null
        var solutionSet: String? = null
        var duration: String? = null
        var resultId: String? = null
        var notifications: List<Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a key sets that field to null, the same result as leaving
            // the key out.
            when (reader.selectName(options)) {
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                1 -> solutionSet = nullableStringAdapter.fromJson(reader)
                2 -> duration = nullableStringAdapter.fromJson(reader)
                3 -> resultId = nullableStringAdapter.fromJson(reader)
                4 -> notifications = nullableListOfAnyAdapter.fromJson(reader)
                -1 -> {
                    // skipValue discards nested arrays or objects whole, keeping the reader on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeeklyResponse.ResponseMetadata(
            sessionId = sessionId,
            solutionSet = solutionSet,
            duration = duration,
            resultId = resultId,
            notifications = notifications,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeeklyResponse.ResponseMetadata?) {
        if (value_ == null) {
            // Writing a null metadata object needs the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether nulls are written out or dropped is decided by the writer's serializeNulls
        // setting, not here.
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("solutionSet")
        nullableStringAdapter.toJson(writer, value_.solutionSet)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("resultId")
        nullableStringAdapter.toJson(writer, value_.resultId)
        writer.name("notifications")
        nullableListOfAnyAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("WeeklyResponse.ResponseMetadata").append(')')
    }
}
