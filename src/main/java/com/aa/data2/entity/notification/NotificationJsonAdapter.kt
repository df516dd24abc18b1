/*
 * Converts a Notification to and from a JSON object whose registrations key holds an array, using
 * a list adapter that Moshi builds for Registration elements. fromJson skips unknown keys and
 * requires registrations to be present and non-null. toJson emits just that key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("registrations")
    /**
     * Types.newParameterizedType describes List<Registration>, so Moshi returns a list adapter
     * that reads each element with its Registration adapter.
     */
    private val listOfRegistrationAdapter: JsonAdapter<List<Registration>> =
        moshi
            .adapter(
                Types.newParameterizedType(
                    List::class.java,
                    Registration::class.java
                ),
                emptySet(),
                "registrations"
            )

    override fun fromJson(reader: JsonReader): Notification {
        var registrations: List<Registration>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, while JSON null throws; an element that
                // fails to parse aborts the whole read.
                0 -> registrations = listOfRegistrationAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "registrations",
                    "registrations",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (registrations == null) {
            throw Util.missingProperty("registrations", "registrations", reader)
        }
        return Notification(
            registrations
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Notification?
    ) {
        // Null input throws instead of writing null; callers that need null output wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registrations")
        listOfRegistrationAdapter.toJson(writer, value.registrations)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Notification" + ")"
    }
}
