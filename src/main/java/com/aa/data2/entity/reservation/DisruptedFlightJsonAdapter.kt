/*
 * Converts a DisruptedFlight to and from a JSON object with Moshi. The constructor fetches the
 * child adapters from the Moshi instance once. fromJson walks the object's keys, matches each
 * against a fixed option list and hands each value to the matching child adapter. It builds the
 * flight only after all six fields have been read. toJson writes the same six keys in a fixed
 * order and passes segment to the DisruptedSegment adapter, which writes its two endpoints through
 * the DisruptedInfo adapter.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisruptedFlightJsonAdapter(moshi: Moshi) : JsonAdapter<DisruptedFlight>() {
    /**
     * selectName returns a key's position in this list, so this order must match branches 0 to 5
     * in fromJson. Reordering one without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flightNumber",
            "operatingCarrierCode", "segment", "disruption", "expiration", "impactedSliceIndex")

    /**
     * This one String adapter handles flightNumber, operatingCarrierCode, disruption and
     * expiration.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "flightNumber")

    private val disruptedSegmentAdapter: JsonAdapter<DisruptedSegment> =
        moshi.adapter(DisruptedSegment::class.java, emptySet(), "segment")

    /**
     * Reads impactedSliceIndex, so an explicit null in the JSON fails instead of becoming zero.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "impactedSliceIndex")

    override fun toString(): String = "GeneratedJsonAdapter(DisruptedFlight)"

    override fun fromJson(reader: JsonReader): DisruptedFlight {
        // Each local starts as null so that after the loop, null means the key never appeared.
        var flightNumber: String? = null
        var operatingCarrierCode: String? = null
        var segment: DisruptedSegment? = null
        var disruption: String? = null
        var expiration: String? = null
        var impactedSliceIndex: Int? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here raises unexpectedNull. That is a different error from the
                // missingProperty raised later for an absent key.
                0 -> flightNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flightNumber", "flightNumber",
                                reader)
                1 -> operatingCarrierCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operatingCarrierCode",
                                "operatingCarrierCode", reader)
                2 -> segment = disruptedSegmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("segment", "segment", reader)
                3 -> disruption = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("disruption", "disruption",
                                reader)
                4 -> expiration = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiration", "expiration",
                                reader)
                5 -> impactedSliceIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("impactedSliceIndex",
                                "impactedSliceIndex", reader)
                -1 -> {
                    // An unknown key yields -1. Both its name and its value must be skipped so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null means its key was absent, so that key's missingProperty is thrown.
        // For example, a payload with five fields but no impactedSliceIndex fails here.
        return DisruptedFlight(
                flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber",
                        "flightNumber", reader),
                operatingCarrierCode = operatingCarrierCode
                        ?: throw Util.missingProperty("operatingCarrierCode",
                                "operatingCarrierCode", reader),
                segment = segment ?: throw Util.missingProperty("segment", "segment", reader),
                disruption = disruption ?: throw Util.missingProperty("disruption", "disruption",
                        reader),
                expiration = expiration ?: throw Util.missingProperty("expiration", "expiration",
                        reader),
                impactedSliceIndex = impactedSliceIndex ?: throw
                Util.missingProperty("impactedSliceIndex", "impactedSliceIndex", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DisruptedFlight?) {
        if (value == null) {
            // Only non-null flights are written, so an optional flight needs a wrapped adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written without checks, in the option-list order, so the output always
        // carries all six keys.
        writer.beginObject()
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("operatingCarrierCode")
        stringAdapter.toJson(writer, value.operatingCarrierCode)
        writer.name("segment")
        disruptedSegmentAdapter.toJson(writer, value.segment)
        writer.name("disruption")
        stringAdapter.toJson(writer, value.disruption)
        writer.name("expiration")
        stringAdapter.toJson(writer, value.expiration)
        writer.name("impactedSliceIndex")
        intAdapter.toJson(writer, value.impactedSliceIndex)
        writer.endObject()
    }
}
