/*
 * Converts Fare objects to and from JSON objects for Moshi, handing each field to an adapter
 * fetched from the Moshi instance at construction. fromJson walks the object's keys, matches each
 * one by index against the options table, and collects the values into locals before building a
 * Fare. toJson writes all eight fields back out in a fixed order. Endorsement lists and brand info
 * are read and written through their own adapters, so their JSON shape is set by those adapters
 * and not here.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SummaryResponse_Slice_Segment_FareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryResponse.Slice.Segment.Fare>() {
    /**
     * selectName returns a key's position in this list, so this order must match the indexes 0 to
     * 7 in fromJson; reordering one without the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticketDesignator",
        "fareKey", "endorsements", "extendedFareCode", "ptc", "city1", "city2", "brandInfo")

    /**
     * One adapter reads and writes all six string fields; the name passed is just that of the
     * first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ticketDesignator")

    /**
     * Built from a parameterized List type so that Moshi resolves a list adapter whose elements
     * are read and written as Endorsement.
     */
    private val nullableListOfEndorsementAdapter:
        JsonAdapter<List<SummaryResponse.Slice.Segment.Fare.Endorsement>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        SummaryResponse.Slice.Segment.Fare.Endorsement::class.java), emptySet(), "endorsements")

    private val nullableBrandInfoAdapter: JsonAdapter<SummaryResponse.Slice.Segment.Fare.BrandInfo?> =
        moshi.adapter(SummaryResponse.Slice.Segment.Fare.BrandInfo::class.java, emptySet(), "brandInfo")

    /**
     * The capacity of 56 is the exact length: 21 for the prefix, 34 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("SummaryResponse.Slice.Segment.Fare").append(')') }

    override fun fromJson(reader: JsonReader): SummaryResponse.Slice.Segment.Fare {
        // Every local starts as null, so a key missing from the input leaves that field null in
        // the result.
        var ticketDesignator: String? = null
        var fareKey: String? = null
        var endorsements: List<SummaryResponse.Slice.Segment.Fare.Endorsement>? = null
        var extendedFareCode: String? = null
        var ptc: String? = null
        var city1: String? = null
        var city2: String? = null
        var brandInfo: SummaryResponse.Slice.Segment.Fare.BrandInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null yields null here; if a key appears twice, the later value overwrites
                // the earlier one.
                0 -> ticketDesignator = nullableStringAdapter.fromJson(reader)
                1 -> fareKey = nullableStringAdapter.fromJson(reader)
                2 -> endorsements = nullableListOfEndorsementAdapter.fromJson(reader)
                3 -> extendedFareCode = nullableStringAdapter.fromJson(reader)
                4 -> ptc = nullableStringAdapter.fromJson(reader)
                5 -> city1 = nullableStringAdapter.fromJson(reader)
                6 -> city2 = nullableStringAdapter.fromJson(reader)
                7 -> brandInfo = nullableBrandInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value discards any nested object or array whole, so unknown
                    // keys of any shape are ignored and do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SummaryResponse.Slice.Segment.Fare(
                ticketDesignator = ticketDesignator,
                fareKey = fareKey,
                endorsements = endorsements,
                extendedFareCode = extendedFareCode,
                ptc = ptc,
                city1 = city1,
                city2 = city2,
                brandInfo = brandInfo
        )
    }

    /**
     * A null Fare throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SummaryResponse.Slice.Segment.Fare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null; whether null fields show up in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ticketDesignator")
        nullableStringAdapter.toJson(writer, value_.ticketDesignator)
        writer.name("fareKey")
        nullableStringAdapter.toJson(writer, value_.fareKey)
        writer.name("endorsements")
        nullableListOfEndorsementAdapter.toJson(writer, value_.endorsements)
        writer.name("extendedFareCode")
        nullableStringAdapter.toJson(writer, value_.extendedFareCode)
        writer.name("ptc")
        nullableStringAdapter.toJson(writer, value_.ptc)
        writer.name("city1")
        nullableStringAdapter.toJson(writer, value_.city1)
        writer.name("city2")
        nullableStringAdapter.toJson(writer, value_.city2)
        writer.name("brandInfo")
        nullableBrandInfoAdapter.toJson(writer, value_.brandInfo)
        writer.endObject()
    }
}
