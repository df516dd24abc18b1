/*
 * Converts ChangeTripSeatMapResponse to and from JSON with Moshi. The constructor builds delegate
 * adapters once from the shared Moshi. fromJson sends each known key to its delegate, skips
 * unknown keys, and builds the response only after the object closes, failing if a required field
 * never appeared. toJson writes all six fields in a fixed order through the same delegates.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.seats.entity.seatmap.SeatImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeTripSeatMapResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSeatMapResponse>() {
    /**
     * Key order sets the index that selectName returns in fromJson, so currentSeatImg is 0 and
     * travelers is 5; a new key must be appended and given its own when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentSeatImg", "defaultImg", "travelPartnerSeatImg", "exitRowDisclaimer",
        "seatMapList", "travelers"
    )

    /**
     * One nullable adapter serves all three image fields, so a JSON null for any of them is kept
     * as null rather than rejected.
     */
    private val nullableSeatImageAdapter: JsonAdapter<SeatImage?> = moshi.adapter(
        SeatImage::class.java,
        emptySet(), "currentSeatImg"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "exitRowDisclaimer"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves the ChangeTripSeatMap
     * adapter for each list item.
     */
    private val listOfChangeTripSeatMapAdapter: JsonAdapter<List<ChangeTripSeatMap>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChangeTripSeatMap::class.java),
        emptySet(), "seatMapList"
    )

    private val listOfTravelerAdapter: JsonAdapter<List<ChangeTripSeatMapResponse.Traveler>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChangeTripSeatMapResponse.Traveler::class.java),
        emptySet(), "travelers"
    )

    override fun fromJson(reader: JsonReader): ChangeTripSeatMapResponse {
        // Locals start null so that, after the loop, a required field that is still null means its
        // key never appeared.
        var currentSeatImg: SeatImage? = null
        var defaultImg: SeatImage? = null
        var travelPartnerSeatImg: SeatImage? = null
        var exitRowDisclaimer: String? = null
        var seatMapList: List<ChangeTripSeatMap>? = null
        var travelers: List<ChangeTripSeatMapResponse.Traveler>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value read wins because each branch overwrites its local.
            when (reader.selectName(options)) {
                0 -> currentSeatImg = nullableSeatImageAdapter.fromJson(reader)
                1 -> defaultImg = nullableSeatImageAdapter.fromJson(reader)
                2 -> travelPartnerSeatImg = nullableSeatImageAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails here through unexpectedNull,
                // while an absent key is caught later by missingProperty.
                3 -> exitRowDisclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exitRowDisclaimer", "exitRowDisclaimer", reader)
                4 -> seatMapList = listOfChangeTripSeatMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatMapList", "seatMapList", reader)
                5 -> travelers = listOfTravelerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelers", "travelers", reader)
                -1 -> {
                    // selectName returns -1 for a name not in options, and both the name and its
                    // whole value must be skipped, or the next read would land on the value
                    // instead of a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChangeTripSeatMapResponse(
            currentSeatImg = currentSeatImg,
            defaultImg = defaultImg,
            travelPartnerSeatImg = travelPartnerSeatImg,
            exitRowDisclaimer = exitRowDisclaimer ?: throw Util.missingProperty("exitRowDisclaimer", "exitRowDisclaimer", reader),
            seatMapList = seatMapList ?: throw Util.missingProperty("seatMapList", "seatMapList", reader),
            travelers = travelers ?: throw Util.missingProperty("travelers", "travelers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripSeatMapResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every name is written unconditionally, so null image fields appear as JSON null rather
        // than being omitted.
        writer.name("currentSeatImg")
        nullableSeatImageAdapter.toJson(writer, value.currentSeatImg)
        writer.name("defaultImg")
        nullableSeatImageAdapter.toJson(writer, value.defaultImg)
        writer.name("travelPartnerSeatImg")
        nullableSeatImageAdapter.toJson(writer, value.travelPartnerSeatImg)
        writer.name("exitRowDisclaimer")
        stringAdapter.toJson(writer, value.exitRowDisclaimer)
        writer.name("seatMapList")
        listOfChangeTripSeatMapAdapter.toJson(writer, value.seatMapList)
        writer.name("travelers")
        listOfTravelerAdapter.toJson(writer, value.travelers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSeatMapResponse)"
}
