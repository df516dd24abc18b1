/*
 * Converts a DeviceResponseStatus to and from a JSON object with one responseStatus key, passing
 * the nested value to the ResponseStatus adapter obtained from Moshi. fromJson scans every key and
 * keeps the field in a local. It builds the object only after the JSON object closes, so unknown
 * keys before or after it are tolerated. toJson writes the single key back.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceResponseStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceResponseStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseStatus")
    private val responseStatusAdapter: JsonAdapter<ResponseStatus> =
        moshi.adapter(ResponseStatus::class.java, emptySet(), "responseStatus")

    override fun fromJson(reader: JsonReader): DeviceResponseStatus {
        var responseStatus: ResponseStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for responseStatus and -1 for any other key without consuming
            // it, hence skipName then skipValue. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> responseStatus = responseStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseStatus",
                    "responseStatus",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here, after endObject; an explicit null has already failed above.
        if (responseStatus == null) {
            throw Util.missingProperty("responseStatus", "responseStatus", reader)
        }
        return DeviceResponseStatus(
            responseStatus
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeviceResponseStatus?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseStatus")
        responseStatusAdapter.toJson(writer, value.responseStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DeviceResponseStatus" + ")"
    }
}
