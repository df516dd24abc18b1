/*
 * Converts FlightProductDetail to and from a JSON object of seven string fields, all required and
 * non-null. fromJson accepts the keys in any order by matching them against the options table. It
 * holds each value in a local nullable variable and builds the object only after the closing
 * brace, once every field is known to be present. toJson writes the same seven keys in a fixed
 * order. Both directions share one String adapter, obtained from the Moshi instance at
 * construction.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FlightProductDetailJsonAdapter(moshi: Moshi) : JsonAdapter<FlightProductDetail>() {

    /**
     * Positions here are the indexes selectName returns, so this order must match the when
     * branches in fromJson: departDate is 0 and cabinClass is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "departDate", "destinationAirportCode", "originAirportCode",
        "carrierCode", "segmentId", "flightNumber", "cabinClass"
    )

    /**
     * One String adapter serves all seven properties because every field has the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "departDate"
    )

    /**
     * 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(").append("FlightProductDetail").append(')') }

    override fun fromJson(reader: JsonReader): FlightProductDetail = reader.run {
        beginObject()
        var departDate: String? = null
        var destinationAirportCode: String? = null
        var originAirportCode: String? = null
        var carrierCode: String? = null
        var segmentId: String? = null
        var flightNumber: String? = null
        var cabinClass: String? = null
        // A key that appears twice is not rejected; the later value overwrites the earlier one.
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is only detected
                // after the loop.
                0 -> departDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "departDate", "departDate", reader)
                1 -> destinationAirportCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "destinationAirportCode", "destinationAirportCode", reader)
                2 -> originAirportCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "originAirportCode", "originAirportCode", reader)
                3 -> carrierCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "carrierCode", "carrierCode", reader)
                4 -> segmentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "segmentId", "segmentId", reader)
                5 -> flightNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "flightNumber", "flightNumber", reader)
                6 -> cabinClass = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "cabinClass", "cabinClass", reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Both the name and its value must be consumed, or the next selectName would
                    // find a value where it expects a key and fail.
                    skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for the
        // caller.
        endObject()
        // Any key never seen leaves its variable null and raises missingProperty. For example,
        // JSON that lacks cabinClass fails on that property even when the other six parsed.
        FlightProductDetail(
            departDate = departDate ?: throw missingProperty("departDate", "departDate", reader),
            destinationAirportCode = destinationAirportCode ?: throw missingProperty(
                "destinationAirportCode", "destinationAirportCode", reader),
            originAirportCode = originAirportCode ?: throw missingProperty(
                "originAirportCode", "originAirportCode", reader),
            carrierCode = carrierCode ?: throw missingProperty(
                "carrierCode", "carrierCode", reader),
            segmentId = segmentId ?: throw missingProperty(
                "segmentId", "segmentId", reader),
            flightNumber = flightNumber ?: throw missingProperty(
                "flightNumber", "flightNumber", reader),
            cabinClass = cabinClass ?: throw missingProperty(
                "cabinClass", "cabinClass", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlightProductDetail?) {
        // This adapter never writes a JSON null itself; a nullSafe() wrapper has to handle null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, though fromJson does not depend
        // on that order.
        writer.run {
            beginObject()
            name("departDate")
            stringAdapter.toJson(writer, value_.departDate)
            name("destinationAirportCode")
            stringAdapter.toJson(writer, value_.destinationAirportCode)
            name("originAirportCode")
            stringAdapter.toJson(writer, value_.originAirportCode)
            name("carrierCode")
            stringAdapter.toJson(writer, value_.carrierCode)
            name("segmentId")
            stringAdapter.toJson(writer, value_.segmentId)
            name("flightNumber")
            stringAdapter.toJson(writer, value_.flightNumber)
            name("cabinClass")
            stringAdapter.toJson(writer, value_.cabinClass)
            endObject()
        }
    }
}
