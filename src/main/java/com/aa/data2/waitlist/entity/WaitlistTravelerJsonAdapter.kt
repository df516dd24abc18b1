/*
 * Reads and writes WaitlistTraveler as a JSON object keyed by the five names in options. fromJson
 * gathers values into nullable locals and skips unknown keys, then builds the traveler. Only order
 * is required, and it may be neither null nor missing; the other four may be absent or null.
 * toJson always writes all five keys in a fixed order.
 */
package com.aa.data2.waitlist.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WaitlistTravelerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WaitlistTraveler>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "displayName",
            "order",
            "cleared",
            "seat",
            "highlighted"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "displayName"
        )

    /**
     * order is a primitive Int, so a null read through this adapter is turned into unexpectedNull
     * in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "order"
        )

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter, which cleared and
     * highlighted share and which keeps null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "cleared"
        )

    override fun fromJson(reader: JsonReader): WaitlistTraveler {
        var displayName: String? = null
        var order: Int? = null
        var cleared: Boolean? = null
        var seat: String? = null
        var highlighted: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                // Example: "order": null throws unexpectedNull("order", "order"), while "order": 3
                // sets order to 3.
                1 ->
                    order = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "order",
                            "order", reader
                        )
                2 -> cleared = nullableBooleanAdapter.fromJson(reader)
                3 -> seat = nullableStringAdapter.fromJson(reader)
                4 -> highlighted = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Keys that match no option (selectName gives -1) are skipped, name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing order key leaves the local null after the loop, so missingProperty is thrown
        // here; no default applies.
        return WaitlistTraveler(
            displayName = displayName,
            order = order ?: throw Util.missingProperty("order", "order", reader),
            cleared = cleared,
            seat = seat,
            highlighted = highlighted
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WaitlistTraveler?,
    ) {
        // A null traveler is refused here; callers that need to write nulls wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(
            writer,
            value.displayName
        )
        writer.name("order")
        intAdapter.toJson(
            writer,
            value.order
        )
        writer.name("cleared")
        nullableBooleanAdapter.toJson(
            writer,
            value.cleared
        )
        writer.name("seat")
        nullableStringAdapter.toJson(
            writer,
            value.seat
        )
        writer.name("highlighted")
        nullableBooleanAdapter.toJson(
            writer,
            value.highlighted
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WaitlistTraveler)"
}
