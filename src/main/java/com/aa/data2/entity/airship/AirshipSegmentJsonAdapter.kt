/*
 * Converts AirshipSegment to and from a JSON object whose three keys, destinationAirportCode,
 * flightId and originAirportCode, are all required. fromJson reads the names in any order, sends
 * both airport codes through one shared string adapter and flightId through an int adapter, skips
 * unknown keys, and builds the segment once the object closes; toJson writes the keys in that same
 * fixed order.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class AirshipSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<AirshipSegment>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "destinationAirportCode",
        "flightId",
        "originAirportCode"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "destinationAirportCode")

    /**
     * Asking for the primitive int type makes the resolved adapter read flightId as an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "flightId")

    override fun fromJson(reader: JsonReader): AirshipSegment {
        var destinationAirportCode: String? = null
        var flightId: Int? = null
        var originAirportCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails at its branch, while a key never seen
                // leaves its local null and fails with missingProperty when the segment is built;
                // a repeated key keeps its last value.
                0 -> destinationAirportCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destinationAirportCode", "destinationAirportCode", reader)

                1 -> flightId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightId", "flightId", reader)

                2 -> originAirportCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originAirportCode", "originAirportCode", reader)

                -1 -> {
                    // An unknown name and its whole value, including any nested object or array,
                    // are skipped so extra fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AirshipSegment(
            destinationAirportCode
                ?: throw Util.missingProperty("destinationAirportCode", "destinationAirportCode", reader),
            flightId
                ?: throw Util.missingProperty("flightId", "flightId", reader),
            originAirportCode
                ?: throw Util.missingProperty("originAirportCode", "originAirportCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, segment: AirshipSegment?) {
        // A null segment throws a NullPointerException here instead of being written as JSON null.
        Objects.requireNonNull(segment, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, segment!!.destinationAirportCode)
        writer.name("flightId")
        intAdapter.toJson(writer, segment.flightId)
        writer.name("originAirportCode")
        stringAdapter.toJson(writer, segment.originAirportCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AirshipSegment)"
}
