/*
 * Converts a SeatMapResponse to and from a JSON object using Moshi. Nested values are handled by
 * delegate adapters that the Moshi instance resolves once, at construction, and three image fields
 * share one of them. fromJson collects each field into a local nullable variable while it walks
 * the object. It checks the three required fields only after the closing brace, then builds the
 * result. toJson writes all six names in a fixed order, whatever order the input had.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeatMapResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeatMapResponse>() {
    /**
     * The position of each name is the index that selectName returns, so this order must stay in
     * step with the when branches 0 to 5 in fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "seatMapList",
            "eligibleFlag",
            "exitRowDisclaimer",
            "defaultImg",
            "currentSeatImg",
            "travelPartnerSeatImg")

    private val listOfSeatMapAdapter: JsonAdapter<List<SeatMap>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SeatMap::class.java),
                    emptySet(), "seatMapList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "eligibleFlag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "exitRowDisclaimer")

    /**
     * One adapter serves defaultImg, currentSeatImg and travelPartnerSeatImg, since all three have
     * the same nullable type.
     */
    private val nullableSeatImageAdapter: JsonAdapter<SeatImage?> = moshi.adapter(SeatImage::class.java,
            emptySet(), "defaultImg")

    override fun fromJson(reader: JsonReader): SeatMapResponse {
        reader.beginObject()
        var seatMapList: List<SeatMap>? = null
        var eligibleFlag: Boolean? = null
        var exitRowDisclaimer: String? = null
        var defaultImg: SeatImage? = null
        var currentSeatImg: SeatImage? = null
        var travelPartnerSeatImg: SeatImage? = null
        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seatMapList = listOfSeatMapAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // which is a different error from the field being absent.
                    if (seatMapList == null) {
                        throw Util.unexpectedNull("seatMapList", "seatMapList", reader)
                    }
                }
                1 -> {
                    eligibleFlag = booleanAdapter.fromJson(reader)
                    if (eligibleFlag == null) {
                        throw Util.unexpectedNull("eligibleFlag", "eligibleFlag", reader)
                    }
                }
                2 -> {
                    exitRowDisclaimer = stringAdapter.fromJson(reader)
                    if (exitRowDisclaimer == null) {
                        throw Util.unexpectedNull("exitRowDisclaimer", "exitRowDisclaimer", reader)
                    }
                }
                3 -> {
                    // For the image fields, a JSON null and an absent key both leave the value
                    // null, and neither is an error.
                    defaultImg = nullableSeatImageAdapter.fromJson(reader)
                }
                4 -> {
                    currentSeatImg = nullableSeatImageAdapter.fromJson(reader)
                }
                5 -> {
                    travelPartnerSeatImg = nullableSeatImageAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets the payload carry extra keys
                    // without failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be known once the whole object has been read. For example,
        // {"eligibleFlag":true,"exitRowDisclaimer":"x"} reaches this point with seatMapList still
        // null and throws missingProperty.
        if (seatMapList == null) {
            throw Util.missingProperty("seatMapList", "seatMapList", reader)
        }
        if (eligibleFlag == null) {
            throw Util.missingProperty("eligibleFlag", "eligibleFlag", reader)
        }
        if (exitRowDisclaimer == null) {
            throw Util.missingProperty("exitRowDisclaimer", "exitRowDisclaimer", reader)
        }
        return SeatMapResponse(
                seatMapList = seatMapList,
                eligibleFlag = eligibleFlag,
                exitRowDisclaimer = exitRowDisclaimer,
                defaultImg = defaultImg,
                currentSeatImg = currentSeatImg,
                travelPartnerSeatImg = travelPartnerSeatImg
        )
    }

    /**
     * A null top-level value is rejected rather than written as JSON null, so callers that may
     * pass null must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: SeatMapResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seatMapList")
        listOfSeatMapAdapter.toJson(writer, value.seatMapList)
        writer.name("eligibleFlag")
        booleanAdapter.toJson(writer, value.eligibleFlag)
        writer.name("exitRowDisclaimer")
        stringAdapter.toJson(writer, value.exitRowDisclaimer)
        writer.name("defaultImg")
        nullableSeatImageAdapter.toJson(writer, value.defaultImg)
        writer.name("currentSeatImg")
        nullableSeatImageAdapter.toJson(writer, value.currentSeatImg)
        writer.name("travelPartnerSeatImg")
        nullableSeatImageAdapter.toJson(writer, value.travelPartnerSeatImg)
        writer.endObject()
    }

    /**
     * This label identifies the adapter in debug output and in adapter descriptions.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SeatMapResponse)"
    }
}
