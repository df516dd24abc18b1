/*
 * Reads and writes an UpdateTravelDateRequest as a JSON object whose single "update" key holds an
 * array of TravelDate. The array is handed to a Moshi adapter for List<TravelDate>. fromJson skips
 * unknown keys and fails on a null or missing "update". toJson rejects a null request.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateTravelDateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTravelDateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("update")

    /**
     * A parameterized type is built because List::class alone loses its element type. Moshi then
     * resolves whichever adapter is registered for TravelDate elements.
     */
    private val listOfTravelDateAdapter: JsonAdapter<List<TravelDate>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TravelDate::class.java),
        kotlin.collections.emptySet(), "travelDates")
    override fun fromJson(reader: JsonReader): UpdateTravelDateRequest {
        reader.beginObject()
        var travelDates: List<TravelDate>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The error names both the Kotlin property travelDates and the JSON key "update".
                // An empty array [] is accepted and yields an empty list.
                0 -> travelDates = listOfTravelDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelDates", "update", reader)
            }
        }
        reader.endObject()
        // This is reached only when "update" never appeared. For example, {"other":1} skips
        // "other" and then fails here.
        if (travelDates == null) {
            throw Util.missingProperty("travelDates", "update", reader)
        }
        return UpdateTravelDateRequest(
                travelDates
                )
    }

    override fun toJson(writer: JsonWriter, updateTravelDateRequest: UpdateTravelDateRequest?) {
        if (updateTravelDateRequest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update")
        listOfTravelDateAdapter.toJson(writer, updateTravelDateRequest.travelDates)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UpdateTravelDateRequest" +
                ")"
    }
}
