/*
 * Converts a Registration to and from a JSON object of five keys. fromJson gathers each recognised
 * key into a nullable local and skips unrecognised ones. After the object closes, it checks that
 * the two required fields arrived before calling the constructor. toJson writes all five keys in
 * the same order. Strings go through two adapters from Moshi, one whose null result is kept and
 * one whose null result is rejected, and responseStatus goes through the ResponseStatus adapter.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Registration>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName",
            "lastName",
            "recordLocator",
            "registrationId",
            "responseStatus"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "registrationId")
    private val responseStatusAdapter: JsonAdapter<ResponseStatus> =
        moshi.adapter(ResponseStatus::class.java, emptySet(), "responseStatus")

    override fun fromJson(reader: JsonReader): Registration {
        var firstName: String? = null
        var lastName: String? = null
        var recordLocator: String? = null
        var registrationId: String? = null
        var responseStatus: ResponseStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Optional fields accept both JSON null and absence, leaving null either way.
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> recordLocator = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field throws at once, before the rest of the
                // object is read.
                3 -> registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationId", "registrationId", reader)
                4 -> responseStatus = responseStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseStatus", "responseStatus", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both required keys are missing, only registrationId is reported.
        if (registrationId == null) {
            throw Util.missingProperty("registrationId", "registrationId", reader)
        }
        if (responseStatus == null) {
            throw Util.missingProperty("responseStatus", "responseStatus", reader)
        }
        return Registration(
            firstName,
            lastName,
            recordLocator,
            registrationId,
            responseStatus
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Registration?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With the writer's serializeNulls off, null optional values drop their names from the
        // output.
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value.recordLocator)
        writer.name("registrationId")
        stringAdapter.toJson(writer, value.registrationId)
        writer.name("responseStatus")
        responseStatusAdapter.toJson(writer, value.responseStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Registration" + ")"
    }
}
