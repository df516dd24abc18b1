/*
 * Reads and writes SummaryResponse.Segment.Fare as a JSON object with eight keys, delegating the
 * values to three nested adapters taken from the Moshi passed in. fromJson matches keys by their
 * index in options and keeps the last value seen for each key. Keys that never appear stay null,
 * and the Fare is then built positionally. toJson writes every key in the fixed options order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects

class SummaryResponse_Segment_FareJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SummaryResponse.Segment.Fare>() {
    /**
     * Positions run from 0 for ticketDesignator through 7 for brandInfo and must line up with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticketDesignator",
            "fareKey", "endorsements", "extendedFareCode", "ptc", "city1", "city2", "brandInfo")

    /**
     * One String adapter serves all six String fields: ticketDesignator, fareKey,
     * extendedFareCode, ptc, city1 and city2.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ticketDesignator")

    private val nullableListOfEndorsementAdapter:
            JsonAdapter<List<SummaryResponse.Segment.Fare.Endorsement>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SummaryResponse.Segment.Fare.Endorsement::class.java), emptySet(), "endorsements")

    private val nullableBrandInfoAdapter: JsonAdapter<SummaryResponse.Segment.Fare.BrandInfo?> =
            moshi.adapter(SummaryResponse.Segment.Fare.BrandInfo::class.java, emptySet(),
            "brandInfo")

    override fun fromJson(reader: JsonReader): SummaryResponse.Segment.Fare {
        var ticketDesignator: String? = null
        var fareKey: String? = null
        var endorsements: List<SummaryResponse.Segment.Fare.Endorsement>? = null
        var extendedFareCode: String? = null
        var ptc: String? = null
        var city1: String? = null
        var city2: String? = null
        var brandInfo: SummaryResponse.Segment.Fare.BrandInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "ptc" returns 4 and is stored in ptc, while any key not in
            // options returns -1.
            when (reader.selectName(options)) {
                0 -> ticketDesignator = nullableStringAdapter.fromJson(reader)
                1 -> fareKey = nullableStringAdapter.fromJson(reader)
                2 -> endorsements = nullableListOfEndorsementAdapter.fromJson(reader)
                3 -> extendedFareCode = nullableStringAdapter.fromJson(reader)
                4 -> ptc = nullableStringAdapter.fromJson(reader)
                5 -> city1 = nullableStringAdapter.fromJson(reader)
                6 -> city2 = nullableStringAdapter.fromJson(reader)
                7 -> brandInfo = nullableBrandInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional; swapping two String fields here, such as city1 and city2,
        // would still compile and would exchange their values.
        return SummaryResponse.Segment.Fare(
            ticketDesignator,
            fareKey,
            endorsements,
            extendedFareCode,
            ptc,
            city1,
            city2,
            brandInfo
        )
    }

    override fun toJson(writer: JsonWriter, fare: SummaryResponse.Segment.Fare?) {
        // A null Fare is rejected with a NullPointerException before any output is written.
        Objects.requireNonNull(fare,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ticketDesignator")
        // Null fields are handed to their adapters too, so each key is emitted subject to the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, fare!!.ticketDesignator)

        writer.name("fareKey")
        nullableStringAdapter.toJson(writer, fare.fareKey)

        writer.name("endorsements")
        nullableListOfEndorsementAdapter.toJson(writer, fare.endorsements)

        writer.name("extendedFareCode")
        nullableStringAdapter.toJson(writer, fare.extendedFareCode)

        writer.name("ptc")
        nullableStringAdapter.toJson(writer, fare.ptc)

        writer.name("city1")
        nullableStringAdapter.toJson(writer, fare.city1)

        writer.name("city2")
        nullableStringAdapter.toJson(writer, fare.city2)

        writer.name("brandInfo")
        nullableBrandInfoAdapter.toJson(writer, fare.brandInfo)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SummaryResponse.Segment.Fare)"
    }
}
