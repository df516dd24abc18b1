/*
 * Reads and writes ChangeTripFlightsResponse JSON with Moshi. Each field is handled by a nested
 * adapter that is obtained from the Moshi instance when this adapter is constructed. fromJson
 * matches keys through the options table, skips unknown keys and builds the response once the
 * object closes. toJson writes both keys in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Supports [ChangeTripFlightsResponse] moshi serialization
 */
class ChangeTripFlightsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripFlightsResponse>() {

    /**
     * The indices 0 and 1 follow this order and must match the when branches in fromJson, so
     * reordering the names breaks parsing.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("changeTripReshopInfo", "errorPopUpContent")

    private val nullableChangeTripReshopInfoAdapter: JsonAdapter<ChangeTripReshopInfo> =
        moshi.adapter(
            ChangeTripReshopInfo::class.java, emptySet(),
            "changeTripReshopInfo"
        )

    private val nullablePopupContentAdapter: JsonAdapter<PopupContent> =
        moshi.adapter(
            PopupContent::class.java, emptySet(),
            "errorPopUpContent"
        )

    override fun fromJson(reader: JsonReader): ChangeTripFlightsResponse {
        // Both fields start as null, so a key absent from the JSON leaves its field null instead
        // of failing the read.
        var changeTripReshopInfo: ChangeTripReshopInfo? = null
        var errorPopUpContent: PopupContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so an extra key such as "status"
            // has its name and value skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> changeTripReshopInfo =
                    nullableChangeTripReshopInfoAdapter.fromJson(reader)
                1 -> errorPopUpContent =
                    nullablePopupContentAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeTripFlightsResponse(
            changeTripReshopInfo,
            errorPopUpContent
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripFlightsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changeTripReshopInfo")
        nullableChangeTripReshopInfoAdapter.toJson(writer, value_.changeTripReshopInfo)
        writer.name("errorPopUpContent")
        nullablePopupContentAdapter.toJson(writer, value_.errorPopUpContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripFlightsResponse)"
    }

}
