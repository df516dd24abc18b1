/*
 * Converts TravelDate to and from a JSON object with the string keys registrationId and
 * lastTravelDate. Both values share one String adapter from Moshi. fromJson reads the keys in any
 * order, skips unknown ones, and requires both to be present and non-null before building the
 * TravelDate. toJson writes them back in that fixed order.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TravelDateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TravelDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("registrationId",
            "lastTravelDate")

    /**
     * Reused for lastTravelDate too.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "registrationId")

    override fun fromJson(reader: JsonReader): TravelDate {
        var registrationId: String? = null
        var lastTravelDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 by position in options, and -1 for any other key, whose
            // value is then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    registrationId = stringAdapter.fromJson(reader)
                    // A null value is refused; a repeated key simply overwrites the earlier value.
                    if (registrationId == null) {
                        throw Util.unexpectedNull("registrationId", "registrationId",
                                reader)
                    }
                }
                1 -> {
                    lastTravelDate = stringAdapter.fromJson(reader)
                    if (lastTravelDate == null) {
                        throw Util.unexpectedNull("lastTravelDate", "lastTravelDate",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, and missingProperty turns that into
        // an error naming the key.
        return TravelDate(
                registrationId ?: throw Util.missingProperty("registrationId", "registrationId", reader),
                lastTravelDate ?: throw Util.missingProperty("lastTravelDate", "lastTravelDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TravelDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registrationId")
        stringAdapter.toJson(writer, value_.registrationId)
        writer.name("lastTravelDate")
        stringAdapter.toJson(writer, value_.lastTravelDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TravelDate)"
    }
}
