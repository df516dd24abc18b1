/*
 * Converts SmbResponse objects to and from JSON with Moshi, handing each member to an adapter for
 * its own type. Reading matches names against a four-entry option table and leaves any absent
 * member as null. No member is required, so an empty object yields an SmbResponse whose fields are
 * all null. Writing emits the four names in a fixed order, each through the same adapter used for
 * reading.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SmbResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SmbResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "entities", "continueAction", "isTripLink")

    private val nullableBookingErrorAdapter: JsonAdapter<BookingError?> =
        moshi.adapter(BookingError::class.java, emptySet(), "error")

    /**
     * Builds the List<Entity> type so Moshi supplies a list adapter that reads each element as an
     * Entity.
     */
    private val nullableListOfEntityAdapter: JsonAdapter<List<SmbResponse.Entity>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SmbResponse.Entity::class.java),
            emptySet(),
            "entities"
        )

    private val nullableActionAdapter: JsonAdapter<SmbResponse.Action?> =
        moshi.adapter(SmbResponse.Action::class.java, emptySet(), "continueAction")

    /**
     * The boxed Boolean class is used so that isTripLink can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTripLink")

    override fun fromJson(reader: JsonReader): SmbResponse {
        var error: BookingError? = null
        var entities: List<SmbResponse.Entity>? = null
        var continueAction: SmbResponse.Action? = null
        var isTripLink: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options table; a repeated name overwrites the earlier value, and
            // unlike the request adapter no member is checked for presence.
            when (reader.selectName(options)) {
                0 -> error = nullableBookingErrorAdapter.fromJson(reader)
                1 -> entities = nullableListOfEntityAdapter.fromJson(reader)
                2 -> continueAction = nullableActionAdapter.fromJson(reader)
                3 -> isTripLink = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown members are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SmbResponse(
            error = error,
            entities = entities,
            continueAction = continueAction,
            isTripLink = isTripLink
        )
    }

    /**
     * Null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SmbResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        nullableBookingErrorAdapter.toJson(writer, value.error)
        writer.name("entities")
        nullableListOfEntityAdapter.toJson(writer, value.entities)
        writer.name("continueAction")
        nullableActionAdapter.toJson(writer, value.continueAction)
        writer.name("isTripLink")
        nullableBooleanAdapter.toJson(writer, value.isTripLink)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SmbResponse)"
    }
}
