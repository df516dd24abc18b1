/*
 * Converts a ReservationRegistrationResponse to and from a JSON object holding one notification
 * key. Its value goes to the Notification adapter from Moshi and, through it, to the registration
 * list and each Registration. fromJson skips other keys and fails if notification is missing or
 * null. toJson writes the single key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationRegistrationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationRegistrationResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("notification")
    private val notificationAdapter: JsonAdapter<Notification> =
        moshi.adapter(Notification::class.java, emptySet(), "notification")

    override fun fromJson(reader: JsonReader): ReservationRegistrationResponse {
        var notification: Notification? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any failure while reading the nested notification, such as a missing
                // registrationId in one entry, propagates out of this call.
                0 -> notification = notificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notification",
                    "notification",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (notification == null) {
            throw Util.missingProperty("notification", "notification", reader)
        }
        return ReservationRegistrationResponse(
            notification
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReservationRegistrationResponse?
    ) {
        // Null input throws; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification")
        notificationAdapter.toJson(writer, value.notification)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ReservationRegistrationResponse" + ")"
    }
}
