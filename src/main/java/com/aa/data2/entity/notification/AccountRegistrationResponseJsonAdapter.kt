/*
 * Reads and writes AccountRegistrationResponse as a JSON object whose single registration key is
 * required. fromJson delegates that value to Moshi's adapter for Registration and skips every
 * other key; toJson writes only that key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountRegistrationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountRegistrationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("registration")

    private val registrationAdapter: JsonAdapter<Registration> =
            moshi.adapter(Registration::class.java, emptySet(), "registration")

    override fun fromJson(reader: JsonReader): AccountRegistrationResponse {
        var registration: Registration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, before the rest of the object is read.
                0 -> registration = registrationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("registration", "registration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent registration key is detected only after the whole object is consumed; e.g.
        // {"other":1} throws missingProperty here.
        return AccountRegistrationResponse(
                registration = registration ?: throw Util.missingProperty("registration",
                        "registration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountRegistrationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("registration")
        registrationAdapter.toJson(writer, value.registration)

        writer.endObject()
    }

    /**
     * Fixed label returned for debugging output; it plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountRegistrationResponse)"
    }
}
