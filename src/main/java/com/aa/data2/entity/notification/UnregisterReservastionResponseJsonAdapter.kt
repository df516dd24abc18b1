/*
 * Converts UnregisterReservastionResponse to and from a JSON object holding one notification key,
 * passing the nested value to a Notification adapter from the Moshi instance. Unknown keys are
 * ignored on read. A null or missing notification, or a null value to write, throws instead of
 * yielding a partial object.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class UnregisterReservastionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnregisterReservastionResponse>() {
    /**
     * selectName maps notification to 0, and every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notification")
    private val notificationAdapter: JsonAdapter<Notification> = moshi.adapter(Notification::class.java, emptySet(), "notification")

    override fun fromJson(reader: JsonReader): UnregisterReservastionResponse {
        var notification: Notification? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notification = notificationAdapter.fromJson(reader)
                    // An explicit null for the nested value ends parsing with an unexpected-null
                    // error.
                    if (notification == null) {
                        throw Util.unexpectedNull("notification", "notification", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnregisterReservastionResponse(
            notification = notification ?: throw Util.missingProperty(
                "notification", "notification", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UnregisterReservastionResponse?) {
        // Passing null throws NullPointerException, so callers that need null output must wrap the
        // adapter with nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("notification")
        notificationAdapter.toJson(writer, value!!.notification)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UnregisterReservastionResponse)"
    }
}
