/*
 * Reads and writes AdmiralsClubCheckinResponse by handling only the outer object and passing the
 * admiralsClubCheckin value to the AdmiralsClubCheckin adapter from Moshi, so all nested parsing
 * rules live there. Unknown keys are skipped, and a missing key leaves the field null.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [AdmiralsClubCheckinResponse].
 */
class AdmiralsClubCheckinResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdmiralsClubCheckinResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("admiralsClubCheckin")
    private val nullableAdmiralsClubCheckinAdapter: JsonAdapter<AdmiralsClubCheckin?> =
            moshi.adapter(AdmiralsClubCheckin::class.java, emptySet(), "admiralsClubCheckin")

    override fun toString(): String = "GeneratedJsonAdapter(AdmiralsClubCheckinResponse)"

    override fun fromJson(reader: JsonReader): AdmiralsClubCheckinResponse {
        reader.beginObject()
        var admiralsClubCheckin: AdmiralsClubCheckin? = null
        // Each unmatched key must have both its name and its value skipped; otherwise the next
        // selectName would read a value as if it were a name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> admiralsClubCheckin = nullableAdmiralsClubCheckinAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdmiralsClubCheckinResponse(
                admiralsClubCheckin = admiralsClubCheckin
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdmiralsClubCheckinResponse?) {
        // Only the top-level value is rejected when null; the inner admiralsClubCheckin field is
        // passed to the nested adapter even when it is null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("admiralsClubCheckin")
        nullableAdmiralsClubCheckinAdapter.toJson(writer, value_.admiralsClubCheckin)
        writer.endObject()
    }
}
