/*
 * Converts UpdateDeviceResponse to and from a JSON object whose single recognized key,
 * updateDevice, carries the deviceResponseStatus property. It matches the updateDeviceToken
 * adapter except for that key name. Parsing passes the value to a DeviceResponseStatus adapter
 * from Moshi and builds the result once the whole object is consumed.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class UpdateDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updateDevice")
    private val deviceResponseStatusAdapter: JsonAdapter<DeviceResponseStatus> =
        moshi.adapter(DeviceResponseStatus::class.java, emptySet(), "deviceResponseStatus")

    override fun fromJson(reader: JsonReader): UpdateDeviceResponse {
        var deviceResponseStatus: DeviceResponseStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys fall to -1 and are skipped along with their values.
            when(reader.selectName(options)) {
                0 -> {
                    deviceResponseStatus = deviceResponseStatusAdapter.fromJson(reader)
                    if (deviceResponseStatus == null) {
                        throw Util.unexpectedNull("deviceResponseStatus", "updateDevice", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with no value means the key never appeared, as in the input {}, which
        // throws a missing-property error naming both the property and updateDevice.
        return UpdateDeviceResponse(
            deviceResponseStatus = deviceResponseStatus ?: throw Util.missingProperty("deviceResponseStatus", "updateDevice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateDeviceResponse?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("updateDevice")
        deviceResponseStatusAdapter.toJson(writer, value!!.deviceResponseStatus)
        writer.endObject()
    }

    /**
     * Identifies the adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateDeviceResponse)"
    }

}
