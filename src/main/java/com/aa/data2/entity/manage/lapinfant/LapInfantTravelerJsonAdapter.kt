/*
 * Converts a LapInfantTraveler to and from a JSON object with Moshi. fromJson reads the object's
 * names in any order, matches each against the options table, and holds each value in a nullable
 * local. It builds the traveler only after endObject, so a missing required field is reported once
 * the whole object has been read. travelerId, eligibleToHoldLapInfant and requested must be
 * present and non-null, while errorPopupContent may be null or absent. toJson writes the four
 * fields in one fixed order.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NOTHING_TO_INLINE")
internal class LapInfantTravelerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LapInfantTraveler>() {

    /**
     * The position of each name in this list is the number its case uses in fromJson's when, so
     * reordering the list without changing the cases would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "travelerId",
        "eligibleToHoldLapInfant",
        "requested",
        "errorPopupContent",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "travelerId")
    /**
     * This one adapter reads and writes both boolean fields, eligibleToHoldLapInfant and
     * requested; the name argument only labels the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "eligibleToHoldLapInfant")
    private val nullableSSRPopupContentAdapter: JsonAdapter<SSRPopupContent?> = moshi.adapter(
        SSRPopupContent::class.java,
        emptySet(),
        "errorPopupContent"
    )

    /**
     * Each case overwrites its local, so if a name appears twice the last value wins.
     */
    override fun fromJson(reader: JsonReader): LapInfantTraveler {
        var travelerId: String? = null
        var eligibleToHoldLapInfant: Boolean? = null
        var requested: Boolean? = null
        var errorPopupContent: SSRPopupContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, which is a
                // different error from a key that is absent and later fails with missingProperty.
                0 -> travelerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("travelerId", "travelerId", reader)
                1 -> eligibleToHoldLapInfant = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "eligibleToHoldLapInfant",
                        "eligibleToHoldLapInfant",
                        reader
                    )
                2 -> requested = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requested", "requested", reader)
                // There is no null check, so a JSON null and an absent key both leave
                // errorPopupContent null.
                3 -> errorPopupContent = nullableSSRPopupContentAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 without consuming the name, so the name must be
                    // skipped before its value; for {"travelerId":"T1","extra":5} this discards
                    // "extra" and 5.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"travelerId":"T1","eligibleToHoldLapInfant":true} has no "requested", so
        // building the traveler throws missingProperty for requested.
        return LapInfantTraveler(
            travelerId = travelerId
                ?: throw Util.missingProperty("travelerId", "travelerId", reader),
            eligibleToHoldLapInfant = eligibleToHoldLapInfant
                ?: throw Util.missingProperty(
                    "eligibleToHoldLapInfant",
                    "eligibleToHoldLapInfant",
                    reader
                ),
            requested = requested
                ?: throw Util.missingProperty("requested", "requested", reader),
            errorPopupContent = errorPopupContent,
        )
    }

    override fun toJson(writer: JsonWriter, value: LapInfantTraveler?) {
        // A null traveler is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this method is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("travelerId")
        stringAdapter.toJson(writer, value.travelerId)
        writer.name("eligibleToHoldLapInfant")
        booleanAdapter.toJson(writer, value.eligibleToHoldLapInfant)
        writer.name("requested")
        booleanAdapter.toJson(writer, value.requested)
        writer.name("errorPopupContent")
        nullableSSRPopupContentAdapter.toJson(writer, value.errorPopupContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LapInfantTraveler)"
}
