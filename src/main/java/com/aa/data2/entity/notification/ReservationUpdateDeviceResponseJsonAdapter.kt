/*
 * Converts ReservationUpdateDeviceResponse to and from a JSON object whose only recognized key,
 * updateDeviceToken, holds the deviceResponseStatus property. When reading, it passes the matched
 * value to a DeviceResponseStatus adapter taken from the Moshi instance and builds the result
 * after endObject. When writing, it emits that one key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ReservationUpdateDeviceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationUpdateDeviceResponse>() {
    /**
     * selectName returns 0 for updateDeviceToken and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("updateDeviceToken")
    private val deviceResponseStatusAdapter: JsonAdapter<DeviceResponseStatus> =
        moshi.adapter<DeviceResponseStatus>(DeviceResponseStatus::class.java, emptySet(), "deviceResponseStatus")

    override fun fromJson(reader: JsonReader): ReservationUpdateDeviceResponse {
        var deviceResponseStatus: DeviceResponseStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceResponseStatus = deviceResponseStatusAdapter.fromJson(reader)
                    // An explicit null, as in {"updateDeviceToken": null}, fails here. If the key
                    // repeats, the last value wins.
                    if (deviceResponseStatus == null) {
                        throw Util.unexpectedNull("deviceResponseStatus",
                            "updateDeviceToken", reader)
                    }
                }
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped so extra
                    // fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key, as in {}, ends in a missing-property error instead.
        return ReservationUpdateDeviceResponse(
            deviceResponseStatus = deviceResponseStatus ?: throw Util.missingProperty("deviceResponseStatus",
                "updateDeviceToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReservationUpdateDeviceResponse?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("updateDeviceToken")
        deviceResponseStatusAdapter.toJson(writer, value!!.deviceResponseStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ReservationUpdateDeviceResponse" + ")"
    }

}
