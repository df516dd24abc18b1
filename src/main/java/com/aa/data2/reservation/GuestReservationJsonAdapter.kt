/*
 * Reads and writes a GuestReservation as a JSON object with three string fields and one
 * OffsetDateTime field. One String adapter serves all three strings. lastTravelDate uses the
 * OffsetDateTime adapter that the given Moshi supplies, so that Moshi must be able to provide one
 * when this adapter is constructed. fromJson accepts keys in any order and skips unknown ones, but
 * every field must be present and non-null. toJson writes the fields in a fixed order: firstName,
 * lastName, recordLocator, lastTravelDate.
 */
package com.aa.data2.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class GuestReservationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuestReservation>() {
    /**
     * Each name's position is the index that selectName returns, from 0 to 3, and it must match
     * the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName",
        "lastName",
        "recordLocator",
        "lastTravelDate")

    /**
     * The field name given here only labels errors during adapter lookup; this one adapter reads
     * and writes firstName, lastName and recordLocator.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastTravelDate")

    override fun fromJson(reader: JsonReader): GuestReservation {
        var firstName: String? = null
        var lastName: String? = null
        var recordLocator: String? = null
        var lastTravelDate: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws at once instead of being stored, because
                // every GuestReservation property is non-null.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastName", "lastName", reader)
                2 -> recordLocator = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recordLocator", "recordLocator", reader)
                3 -> lastTravelDate = offsetDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastTravelDate", "lastTravelDate", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The checks for missing fields run only after the whole object is read. For
        // {"firstName":"A"}, the error therefore names lastName, the first absent property
        // checked.
        reader.endObject()
        return GuestReservation(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            recordLocator = recordLocator ?: throw
                    Util.missingProperty("recordLocator", "recordLocator", reader),
            lastTravelDate = lastTravelDate ?: throw
                    Util.missingProperty("lastTravelDate", "lastTravelDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuestReservation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("lastTravelDate")
        offsetDateTimeAdapter.toJson(writer, value_.lastTravelDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GuestReservation)"
}
