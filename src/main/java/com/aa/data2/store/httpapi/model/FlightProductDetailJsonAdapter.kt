/*
 * Converts FlightProductDetail to and from a JSON object with Moshi, using one shared String
 * adapter for every field. fromJson reads each name, matches it against a fixed name table and
 * keeps its value in a nullable local. Only after the object closes does it build the model, and
 * it fails on any required field that never appeared. toJson writes all seven fields in the
 * table's order. Both directions reject null: an explicit JSON null for any field, and a null
 * value passed to toJson.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlightProductDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlightProductDetail>() {

    /**
     * selectName returns a name's position in this list, so this order must match the when
     * branches 0 to 6 in fromJson; reordering one without the other assigns values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "departDate",
        "destinationAirportCode",
        "originAirportCode",
        "segmentId",
        "flightNumber",
        "cabinClass",
        "carrierCode",
    )
    /**
     * A single adapter serves all seven fields, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "departDate",
    )

    override fun toString(): String = "GeneratedJsonAdapter(FlightProductDetail)"

    override fun fromJson(reader: JsonReader): FlightProductDetail {
        // Locals start null so that, after the loop, null means the name never appeared in the
        // object.
        var departDate: String? = null
        var destinationAirportCode: String? = null
        var originAirportCode: String? = null
        var segmentId: String? = null
        var flightNumber: String? = null
        var cabinClass: String? = null
        var carrierCode: String? = null

        reader.beginObject()
        // Unknown names give -1 and are skipped along with their values; a repeated name
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> departDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departDate", "departDate", reader)
                1 -> destinationAirportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationAirportCode", "destinationAirportCode", reader)
                2 -> originAirportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originAirportCode", "originAirportCode", reader)
                3 -> segmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId", "segmentId", reader)
                4 -> flightNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                5 -> cabinClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cabinClass", "cabinClass", reader)
                // A carrierCode that is present but set to JSON null still throws here, unlike an
                // absent one, which gets the default below.
                6 -> carrierCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carrierCode", "carrierCode", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Required fields are checked only here, so an object without segmentId, for example,
        // fails only after it has been read in full.
        return FlightProductDetail(
            departDate = departDate ?: throw Util.missingProperty("departDate", "departDate", reader),
            destinationAirportCode = destinationAirportCode ?: throw Util.missingProperty("destinationAirportCode", "destinationAirportCode", reader),
            originAirportCode = originAirportCode ?: throw Util.missingProperty("originAirportCode", "originAirportCode", reader),
            segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
            flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
            cabinClass = cabinClass ?: throw Util.missingProperty("cabinClass", "cabinClass", reader),
            // an absent carrierCode falls back to the model's default
            carrierCode = carrierCode ?: "AA",
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightProductDetail?) {
        // This adapter never writes a JSON null itself; callers that need one must use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("departDate"); stringAdapter.toJson(writer, value.departDate)
        writer.name("destinationAirportCode"); stringAdapter.toJson(writer, value.destinationAirportCode)
        writer.name("originAirportCode"); stringAdapter.toJson(writer, value.originAirportCode)
        writer.name("segmentId"); stringAdapter.toJson(writer, value.segmentId)
        writer.name("flightNumber"); stringAdapter.toJson(writer, value.flightNumber)
        writer.name("cabinClass"); stringAdapter.toJson(writer, value.cabinClass)
        writer.name("carrierCode"); stringAdapter.toJson(writer, value.carrierCode)
        writer.endObject()
    }
}
