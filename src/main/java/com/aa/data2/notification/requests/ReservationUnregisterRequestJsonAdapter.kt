/*
 * Reads and writes ReservationUnregisterRequest as a JSON object holding one key, registrationIds,
 * whose value goes through a List<String> adapter from Moshi. fromJson scans the object, ignores
 * other keys and builds the request only if the list was present and not null. toJson writes the
 * same single key back.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReservationUnregisterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationUnregisterRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("registrationIds")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "registrationIds")

    override fun fromJson(reader: JsonReader): ReservationUnregisterRequest {
        var registrationIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is registrationIds, the only name in options; -1 means any other key, which
            // is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    registrationIds = listOfStringAdapter.fromJson(reader)
                    // A JSON null fails here with unexpectedNull, while an empty array is accepted
                    // as an empty list.
                    if (registrationIds == null) {
                        throw Util.unexpectedNull("registrationIds", "registrationIds",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        return ReservationUnregisterRequest(
                registrationIds ?: throw Util.missingProperty("registrationIds", "registrationIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReservationUnregisterRequest?) {
        // Rejects null; callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registrationIds")
        listOfStringAdapter.toJson(writer, value_.registrationIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReservationUnregisterRequest)"
    }
}
