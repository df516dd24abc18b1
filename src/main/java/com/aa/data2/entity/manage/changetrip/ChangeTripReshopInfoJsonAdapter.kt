/*
 * Converts a ChangeTripReshopInfo to and from a JSON object with two optional keys. The adapters
 * for both property types come from Moshi once, at construction. fromJson reads the keys in any
 * order into locals and builds the object after the closing brace, and toJson writes both keys in
 * a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeTripReshopInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripReshopInfo>() {
    /**
     * Indexes 0 and 1 here are the branches that fromJson matches, so this order must stay in step
     * with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("flightListInfo", "bookAtTheAirportPopUpContent")

    private val nullableFlightListInfoAdapter: JsonAdapter<FlightListInfo?> =
        moshi.adapter(
            FlightListInfo::class.java,
            emptySet(),
            "flightListInfo"
        )

    private val nullablePopupContentAdapter: JsonAdapter<PopupContent?> =
        moshi.adapter(
            PopupContent::class.java,
            emptySet(),
            "bookAtTheAirportPopUpContent"
        )

    /**
     * Neither key is required: {} yields an object with both properties null, unknown keys are
     * skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ChangeTripReshopInfo {
        var flightListInfo: FlightListInfo? = null
        var bookAtTheAirportPopUpContent: PopupContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> flightListInfo = nullableFlightListInfoAdapter.fromJson(reader)
                1 -> bookAtTheAirportPopUpContent = nullablePopupContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChangeTripReshopInfo(
            flightListInfo = flightListInfo,
            bookAtTheAirportPopUpContent = bookAtTheAirportPopUpContent
        )
    }

    /**
     * A null value throws instead of being written as JSON null, and both names are always
     * written, even when a property is null.
     */
    override fun toJson(writer: JsonWriter, value: ChangeTripReshopInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("flightListInfo")
        nullableFlightListInfoAdapter.toJson(writer, value.flightListInfo)

        writer.name("bookAtTheAirportPopUpContent")
        nullablePopupContentAdapter.toJson(writer, value.bookAtTheAirportPopUpContent)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripReshopInfo)"
    }
}
