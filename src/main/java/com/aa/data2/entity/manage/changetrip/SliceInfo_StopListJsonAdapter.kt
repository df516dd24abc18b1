/*
 * Converts a SliceInfo.StopList to and from a JSON object with two optional strings, airportCode
 * and countryCode. Both fields share one string adapter. Reading takes them in any order, leaves
 * absent or null ones as null and skips unknown keys, while writing always names both fields.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SliceInfo_StopListJsonAdapter(moshi: Moshi) : JsonAdapter<SliceInfo.StopList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airportCode", "countryCode")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "airportCode"
    )
    override fun fromJson(reader: JsonReader): SliceInfo.StopList {
        reader.beginObject()
        var airportCode: String? = null
        var countryCode: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for airportCode, 1 for countryCode)
            // or -1 for any other key, whose name and value are then both skipped.
            when (reader.selectName(options)) {
                0 -> airportCode = nullableStringAdapter.fromJson(reader)
                1 -> countryCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SliceInfo.StopList(
            airportCode = airportCode,
            countryCode = countryCode
        )
    }

    override fun toJson(writer: JsonWriter, list: SliceInfo.StopList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airportCode")
        // A null field is written as JSON null or dropped, depending on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, list.airportCode)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, list.countryCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SliceInfo.StopList)"
}
