/*
 * Converts Leg to and from a JSON object with Moshi, one key per property. All six properties are
 * required: fromJson reads each recognised key into a nullable local, then builds Leg with its
 * primary constructor, so no reflection or default mask is involved. One String adapter serves the
 * four text fields and one Airport adapter serves both airports. toJson writes all six keys in a
 * fixed order.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Reflectionless JSON Adapter that converts object into a JSON string and back (from JSON string to object)
 * using Moshi code generation magic.
 */
@Suppress("SpacingBetweenDeclarationsWithComments")
class LegJsonAdapter(moshi: Moshi) : JsonAdapter<Leg>() {

    /**
     * Positions here are the branch numbers in fromJson, and reordering one without the other
     * sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scheduledDepartureTime",
        "flightNumber",
        "carrierCode",
        "segmentId",
        "destinationAirport",
        "originAirport"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "scheduledDepartureTime")

    /**
     * This adapter is shared by originAirport and destinationAirport, so both are parsed and
     * written the same way.
     */
    private val airportAdapter: JsonAdapter<Airport> =
        moshi.adapter(Airport::class.java, emptySet(), "destinationAirport")

    override fun fromJson(reader: JsonReader): Leg {
        @Suppress("RedundantNullableReturnType")
        var iScheduledDepartureTime: String? = null
        var iFlightNumber: String? = null
        var iCarrierCode: String? = null
        var iSegmentId: String? = null
        var iDestinationAirport: Airport? = null
        var iOriginAirport: Airport? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys are skipped together with their values, so extra fields do not
            // fail parsing, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with JSON null fails immediately with unexpectedNull,
                // naming the property and the reader's path.
                0 -> iScheduledDepartureTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheduledDepartureTime", "scheduledDepartureTime", reader)
                1 -> iFlightNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                2 -> iCarrierCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("carrierCode", "carrierCode", reader)
                3 -> iSegmentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("segmentId", "segmentId", reader)
                4 -> iDestinationAirport = airportAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destinationAirport", "destinationAirport", reader)
                5 -> iOriginAirport = airportAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originAirport", "originAirport", reader)
            }
        }
        reader.endObject()

        // Missing keys are checked in parameter order, so when several are absent the error names
        // the first one, for example scheduledDepartureTime before flightNumber.
        return Leg(
            scheduledDepartureTime = iScheduledDepartureTime
                ?: throw Util.missingProperty("scheduledDepartureTime", "scheduledDepartureTime", reader),
            flightNumber = iFlightNumber
                ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
            carrierCode = iCarrierCode
                ?: throw Util.missingProperty("carrierCode", "carrierCode", reader),
            segmentId = iSegmentId
                ?: throw Util.missingProperty("segmentId", "segmentId", reader),
            destinationAirport = iDestinationAirport
                ?: throw Util.missingProperty("destinationAirport", "destinationAirport", reader),
            originAirport = iOriginAirport
                ?: throw Util.missingProperty("originAirport", "originAirport", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: Leg?
    ) {
        // Wrapping with nullSafe() handles a null Leg before this method is reached, so a null
        // here is rejected.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all six keys in declaration order, and the airports are
        // written as nested values by airportAdapter.
        writer.beginObject()

        writer.name("scheduledDepartureTime")
        stringAdapter.toJson(writer, value_.scheduledDepartureTime)

        writer.name("flightNumber")
        stringAdapter.toJson(writer, value_.flightNumber)

        writer.name("carrierCode")
        stringAdapter.toJson(writer, value_.carrierCode)

        writer.name("segmentId")
        stringAdapter.toJson(writer, value_.segmentId)

        writer.name("destinationAirport")
        airportAdapter.toJson(writer, value_.destinationAirport)

        writer.name("originAirport")
        airportAdapter.toJson(writer, value_.originAirport)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Leg)"
    }
}
