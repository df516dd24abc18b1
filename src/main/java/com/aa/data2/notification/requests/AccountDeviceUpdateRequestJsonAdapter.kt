package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for the [AccountDeviceUpdateRequest] data class.
 */
class AccountDeviceUpdateRequestJsonAdapter
    /**
     * Creates a new instance of [AccountDeviceUpdateRequestJsonAdapter].
     *
     * @param moshi The [Moshi] instance to use for JSON adapter creation.
     */
    (moshi: Moshi) : JsonAdapter<AccountDeviceUpdateRequest>() {
    /**
     * Options for reading JSON keys from the JSON stream.
     * Defines the expected field names in the JSON object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aadvantageNumber", "oldDevice", "newDevice")

    /**
     * Adapter for handling String values in the request.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "aadvantageNumber")

    /**
     * Adapter for handling nested Device objects in the request.
     */
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "oldDevice")

    /**
     * Deserializes a JSON stream into an [AccountDeviceUpdateRequest] object.
     *
     * @param reader The JSON reader to read from.
     * @return A fully constructed [AccountDeviceUpdateRequest] instance.
     * @throws JsonDataException If a required field is missing or null.
     */
    override fun fromJson(reader: JsonReader): AccountDeviceUpdateRequest {
        // Locals stay null until their key is seen, so the checks after the loop can tell an
        // absent key from one that was read.
        var aadvantageNumber: String? = null
        var oldDevice: Device? = null
        var newDevice: Device? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for any key not listed there; a
            // repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> aadvantageNumber =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                // oldDevice and newDevice share one Device adapter; an explicit JSON null for
                // either fails here instead of being treated as absent.
                1 -> oldDevice =
                    deviceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldDevice", "oldDevice", reader)
                2 -> newDevice =
                    deviceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newDevice", "newDevice", reader)
                -1 -> {
                    // Both skips are needed for an unknown key: skipping only the name would leave
                    // its value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required-key checks run only after endObject, so a missing key is reported once the
        // whole object has been consumed.
        return AccountDeviceUpdateRequest(
            aadvantageNumber =
                aadvantageNumber
                    ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber", reader),
            oldDevice =
                oldDevice
                    ?: throw Util.missingProperty("oldDevice", "oldDevice", reader),
            newDevice =
                newDevice
                    ?: throw Util.missingProperty("newDevice", "newDevice", reader),
        )
    }

    /**
     * Serializes an [AccountDeviceUpdateRequest] object to a JSON stream.
     *
     * @param writer The JSON writer to write to.
     * @param value The request to serialize.
     * @throws NullPointerException If the provided request is null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: AccountDeviceUpdateRequest?,
    ) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("oldDevice")
        deviceAdapter.toJson(writer, value.oldDevice)
        writer.name("newDevice")
        deviceAdapter.toJson(writer, value.newDevice)
        writer.endObject()
    }

    /**
     * Returns a string representation of this adapter.
     *
     * @return A string identifying this adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AccountDeviceUpdateRequest)"
}
