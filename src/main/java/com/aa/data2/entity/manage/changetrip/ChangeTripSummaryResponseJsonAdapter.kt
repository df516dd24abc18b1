/*
 * Reads and writes ChangeTripSummaryResponse as a JSON object with Moshi, passing each of its
 * three fields to an adapter taken from the Moshi instance at construction. fromJson walks the
 * object's keys once and matches each name by its index in options, then builds the response after
 * endObject. toJson writes all three keys in a fixed order. Every field is nullable, so neither
 * direction rejects a missing or null value.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChangeTripSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripSummaryResponse>() {
    /**
     * Index order here must match the branches in fromJson: 0 is tripSummaryInfo, 1 is
     * errorPopUpContent and 2 is analyticsData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tripSummaryInfo",
        "errorPopUpContent", "analyticsData")

    private val nullableChangeTripSummaryInfoAdapter: JsonAdapter<ChangeTripSummaryInfo?> =
            moshi.adapter(ChangeTripSummaryInfo::class.java, emptySet(), "tripSummaryInfo")

    private val nullablePopupContentAdapter: JsonAdapter<PopupContent?> =
            moshi.adapter(PopupContent::class.java, emptySet(), "errorPopUpContent")

    /**
     * Types.newParameterizedType keeps the String key and value types, which Map::class.java alone
     * would lose to erasure.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "analyticsData")

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryResponse)"

    override fun fromJson(reader: JsonReader): ChangeTripSummaryResponse {
        // Each holder starts null, so a key absent from the JSON leaves that field null in the
        // result, and a repeated key keeps the last value read.
        var tripSummaryInfo: ChangeTripSummaryInfo? = null
        var errorPopUpContent: PopupContent? = null
        var analyticsData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> tripSummaryInfo = this.nullableChangeTripSummaryInfoAdapter.fromJson(reader)
                1 -> errorPopUpContent = this.nullablePopupContentAdapter.fromJson(reader)
                2 -> analyticsData = this.nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown key, and skipping both its name and
                    // value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeTripSummaryResponse(
                tripSummaryInfo,
                errorPopUpContent,
                analyticsData)
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("tripSummaryInfo")
            this.nullableChangeTripSummaryInfoAdapter.toJson(writer, value_.tripSummaryInfo)
            writer.name("errorPopUpContent")
            this.nullablePopupContentAdapter.toJson(writer, value_.errorPopUpContent)
            writer.name("analyticsData")
            this.nullableMapOfStringStringAdapter.toJson(writer, value_.analyticsData)
            writer.endObject()
        }
    }
}
