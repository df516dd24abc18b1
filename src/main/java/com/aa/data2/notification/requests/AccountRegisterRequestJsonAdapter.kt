package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for the [AccountRegisterRequest] data class.
 */
class AccountRegisterRequestJsonAdapter
    /**
     * Creates a new instance of [AccountRegisterRequestJsonAdapter].
     *
     * @param moshi The [Moshi] instance to use for JSON adapter creation.
     */
    (moshi: Moshi) : JsonAdapter<AccountRegisterRequest>() {
    /**
     * Options for reading JSON keys from the JSON stream.
     * Defines the expected field names in the JSON object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aadvantageNumber", "device")

    /**
     * Adapter for handling String values in the request.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "aadvantageNumber")

    /**
     * Adapter for handling nested Device objects in the request.
     */
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")

    /**
     * Deserializes a JSON stream into an [AccountRegisterRequest] object.
     *
     * @param reader The JSON reader to read from.
     * @return A fully constructed [AccountRegisterRequest] instance.
     * @throws JsonDataException If a required field is missing or null.
     */
    override fun fromJson(reader: JsonReader): AccountRegisterRequest {
        var aadvantageNumber: String? = null
        var device: Device? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 is aadvantageNumber, 1 is device, and -1 is
            // any other key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null value throws unexpectedNull here, unlike an absent key, which
                // fails only in the checks after the loop.
                0 -> aadvantageNumber =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                1 -> device =
                    deviceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("device", "device", reader)
                -1 -> {
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields are required, and whichever is still null after the object ends throws
        // missingProperty.
        return AccountRegisterRequest(
            aadvantageNumber =
                aadvantageNumber
                    ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber", reader),
            device =
                device
                    ?: throw Util.missingProperty("device", "device", reader),
        )
    }

    /**
     * Serializes an [AccountRegisterRequest] object to a JSON stream.
     *
     * @param writer The JSON writer to write to.
     * @param value The request to serialize.
     * @throws NullPointerException If the provided request is null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: AccountRegisterRequest?,
    ) {
        // Null requests are rejected; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    /**
     * Returns a string representation of this adapter.
     *
     * @return A string identifying this adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AccountRegisterRequest)"
}
