/*
 * Maps SummaryResponse.Segment.Fare.BrandInfo to and from a JSON object whose five keys all hold
 * strings, so a single nullable String adapter from Moshi handles every value. fromJson reads the
 * keys in any order and skips unknown ones. toJson always writes the five keys in options order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SummaryResponse_Segment_Fare_BrandInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SummaryResponse.Segment.Fare.BrandInfo>() {
    /**
     * brandCode is index 0 and programText is index 4; the branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandCode",
            "brandText", "key", "programCode", "programText")

    /**
     * This adapter is looked up under brandCode but shared by all five fields; because it is
     * nullable, a JSON null becomes null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "brandCode")

    override fun fromJson(reader: JsonReader): SummaryResponse.Segment.Fare.BrandInfo {
        var brandCode: String? = null
        var brandText: String? = null
        var key: String? = null
        var programCode: String? = null
        var programText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brandCode = nullableStringAdapter.fromJson(reader)
                1 -> brandText = nullableStringAdapter.fromJson(reader)
                2 -> key = nullableStringAdapter.fromJson(reader)
                3 -> programCode = nullableStringAdapter.fromJson(reader)
                4 -> programText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the loop to have consumed every name and value, and the -1 branch does
        // this for keys not in options.
        reader.endObject()
        // The fields follow the constructor's positional order; they are all Strings, so a
        // misordering would not be caught at compile time.
        return SummaryResponse.Segment.Fare.BrandInfo(
            brandCode,
            brandText,
            key,
            programCode,
            programText
        )
    }

    override fun toJson(writer: JsonWriter, info: SummaryResponse.Segment.Fare.BrandInfo?) {
        Objects.requireNonNull(info,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brandCode")
        nullableStringAdapter.toJson(writer, info!!.brandCode)

        writer.name("brandText")
        nullableStringAdapter.toJson(writer, info.brandText)

        writer.name("key")
        nullableStringAdapter.toJson(writer, info.key)

        writer.name("programCode")
        nullableStringAdapter.toJson(writer, info.programCode)

        writer.name("programText")
        nullableStringAdapter.toJson(writer, info.programText)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SummaryResponse.Segment.Fare.BrandInfo)"
    }
}
