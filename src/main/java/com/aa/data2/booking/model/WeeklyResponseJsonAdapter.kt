/*
 * Converts a WeeklyResponse to and from a JSON object by handing each of its four keys to a nested
 * adapter taken from the Moshi instance at construction. Reading walks the object key by key and
 * builds the data class only once the object has closed. Writing always emits the same four names
 * in a fixed order. The days and responseMetadata values go through the adapters Moshi resolves
 * for those nested types.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class WeeklyResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeeklyResponse>() {
    /**
     * The order here is the contract with the when branches in fromJson: selectName returns the
     * index of the matched name, so "days" must stay at 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseMetadata",
        "error",
        "days",
        "utag",
    )

    /**
     * The last argument to moshi.adapter is the field name Moshi uses in its error messages; it
     * does not pick the JSON key.
     */
    private val nullableResponseMetadataAdapter:
        JsonAdapter<WeeklyResponse.ResponseMetadata?> = moshi.adapter(
        WeeklyResponse.ResponseMetadata::class.java,
        emptySet(),
        "responseMetadata",
    )

    private val nullableBookingErrorAdapter: JsonAdapter<BookingError?> = moshi.adapter(
        BookingError::class.java,
        emptySet(),
        "error",
    )

    private val nullableListOfDayAdapter:
        JsonAdapter<List<WeeklyResponse.Day>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WeeklyResponse.Day::class.java),
        emptySet(),
        "days",
    )

    /**
     * MutableMap is passed because Moshi's built-in map adapter is keyed on java.util.Map; the Any
     * values come back as Moshi's untyped forms, with numbers as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
        emptySet(),
        "utag",
    )

    override fun fromJson(reader: JsonReader): WeeklyResponse {
        var responseMetadata: WeeklyResponse.ResponseMetadata? = null
        var error: BookingError? = null
        var days: List<WeeklyResponse.Day>? = null
        var utag: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> responseMetadata = nullableResponseMetadataAdapter.fromJson(reader)
                1 -> error = nullableBookingErrorAdapter.fromJson(reader)
                2 -> days = nullableListOfDayAdapter.fromJson(reader)
                3 -> utag = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key needs both calls: the name first, then its whole value,
                    // including nested objects, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeeklyResponse(
            responseMetadata = responseMetadata,
            error = error,
            days = days,
            utag = utag,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeeklyResponse?) {
        if (value_ == null) {
            // Only a non-null root can be written; a caller with a nullable value must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is followed by a value even when that value is null; whether the key then
        // appears as null or is dropped depends on the writer's serializeNulls setting.
        writer.name("responseMetadata")
        nullableResponseMetadataAdapter.toJson(writer, value_.responseMetadata)
        writer.name("error")
        nullableBookingErrorAdapter.toJson(writer, value_.error)
        writer.name("days")
        nullableListOfDayAdapter.toJson(writer, value_.days)
        writer.name("utag")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.utag)
        writer.endObject()
    }

    /**
     * The 44 only sizes the initial buffer; the text is the same whatever the capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WeeklyResponse").append(')')
    }
}
