/*
 * Reads and writes ChangeTripCabinsResponse as a JSON object whose two keys are both optional.
 * fromJson fills nullable locals from the keys in any order and skips unknown keys. It does not
 * itself throw for missing or null values. toJson always writes both key names and passes possibly
 * null values to the nullable adapters resolved from Moshi at construction.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeTripCabinsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripCabinsResponse>()
{

    /**
     * Index 0 is changeTripCabinInfo and 1 is errorPopUpContent, and the when in fromJson relies
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "changeTripCabinInfo",
        "errorPopUpContent",
    )

    /**
     * This adapter is typed nullable and its result is stored without a null check, so JSON null
     * is accepted for this key.
     */
    private val nullableChangeTripCabinInfoAdapter: JsonAdapter<ChangeTripCabinInfo?> =
        moshi.adapter(ChangeTripCabinInfo::class.java, emptySet(), "changeTripCabinInfo")

    // JsonAdapter for (errorPopUpContent): [com.aa.data2.entity.manage.PopupContent?]
    private val nullablePopupContentAdapter: JsonAdapter<PopupContent?> = moshi.adapter(
        PopupContent::class.java, emptySet(),
        "errorPopUpContent",
    )

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ChangeTripCabinsResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ChangeTripCabinsResponse {
        // Absent keys leave these locals null, and the response is built with them unchanged. For
        // example, {} yields ChangeTripCabinsResponse(null, null).
        var changeTripCabinInfo: ChangeTripCabinInfo? = null
        var errorPopUpContent: PopupContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> changeTripCabinInfo = nullableChangeTripCabinInfoAdapter.fromJson(reader)
                1 -> errorPopUpContent = nullablePopupContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeTripCabinsResponse(
            changeTripCabinInfo = changeTripCabinInfo,
            errorPopUpContent = errorPopUpContent,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripCabinsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changeTripCabinInfo")
        // The value may be null here, so whether null is written depends on how the resolved
        // adapter handles it.
        nullableChangeTripCabinInfoAdapter.toJson(writer, value_.changeTripCabinInfo)
        writer.name("errorPopUpContent")
        nullablePopupContentAdapter.toJson(writer, value_.errorPopUpContent)
        writer.endObject()
    }
}
