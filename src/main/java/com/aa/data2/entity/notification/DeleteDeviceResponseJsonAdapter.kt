/*
 * Reads and writes DeleteDeviceResponse, whose JSON key deleteDevice differs from its Kotlin
 * property name deviceResponseStatus. fromJson passes the deleteDevice value to Moshi's adapter
 * for DeviceResponseStatus, skips other keys and requires that one key to be present and non-null;
 * toJson writes it back under deleteDevice.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteDeviceResponse>() {

    /**
     * Matching uses the JSON name deleteDevice, not the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleteDevice")

    private val deviceResponseStatusAdapter: JsonAdapter<DeviceResponseStatus> =
            moshi.adapter(DeviceResponseStatus::class.java, emptySet(), "deviceResponseStatus")

    override fun fromJson(reader: JsonReader): DeleteDeviceResponse {
        var deviceResponseStatus: DeviceResponseStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the property and its JSON key, deviceResponseStatus and
                // deleteDevice, so a JSON null is traced to the right field.
                0 -> deviceResponseStatus = deviceResponseStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceResponseStatus", "deleteDevice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteDeviceResponse(
                deviceResponseStatus = deviceResponseStatus ?: throw Util.missingProperty("deviceResponseStatus",
                        "deleteDevice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteDeviceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Written under the JSON name so the output parses back through fromJson.
        writer.name("deleteDevice")
        deviceResponseStatusAdapter.toJson(writer, value.deviceResponseStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeleteDeviceResponse)"
    }
}
