/*
 * Converts BrandInfo objects to and from JSON for Moshi, with all five fields handled as nullable
 * strings through one shared adapter. fromJson matches each key to an index in the options table
 * and collects the values into locals before building the object; toJson writes the five fields
 * back in the same fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SummaryResponse_Slice_Segment_Fare_BrandInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryResponse.Slice.Segment.Fare.BrandInfo>() {
    /**
     * The indexes 0 to 4 in fromJson follow this order, so the list and the when branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandCode", "brandText", "key",
        "programCode", "programText")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandCode")

    /**
     * The capacity of 66 is the exact length: 21 for the prefix, 44 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter(").append("SummaryResponse.Slice.Segment.Fare.BrandInfo").append(')') }

    override fun fromJson(reader: JsonReader): SummaryResponse.Slice.Segment.Fare.BrandInfo {
        // Keys missing from the input leave their fields null.
        var brandCode: String? = null
        var brandText: String? = null
        var key: String? = null
        var programCode: String? = null
        var programText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null gives null; a repeated key keeps its last value.
                0 -> brandCode = nullableStringAdapter.fromJson(reader)
                1 -> brandText = nullableStringAdapter.fromJson(reader)
                2 -> key = nullableStringAdapter.fromJson(reader)
                3 -> programCode = nullableStringAdapter.fromJson(reader)
                4 -> programText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key is skipped together with its whole value, so extra fields
                    // never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SummaryResponse.Slice.Segment.Fare.BrandInfo(
                brandCode = brandCode,
                brandText = brandText,
                key = key,
                programCode = programCode,
                programText = programText
        )
    }

    /**
     * A null BrandInfo throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SummaryResponse.Slice.Segment.Fare.BrandInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are always emitted; null values are kept or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("brandCode")
        nullableStringAdapter.toJson(writer, value_.brandCode)
        writer.name("brandText")
        nullableStringAdapter.toJson(writer, value_.brandText)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("programCode")
        nullableStringAdapter.toJson(writer, value_.programCode)
        writer.name("programText")
        nullableStringAdapter.toJson(writer, value_.programText)
        writer.endObject()
    }
}
