/*
 * Converts a seat inventory Segment to and from a JSON object with Moshi. The constructor gets a
 * String adapter and a nullable Int adapter from the given Moshi instance. fromJson reads the
 * object key by key, matches each name against the options table, and builds the Segment only
 * after the object closes. toJson writes all eight keys in a fixed order. Seven string fields are
 * required and reject both an explicit null and an absent key, while segmentId may be null or
 * missing.
 */
package com.aa.data2.entity.manage.seat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeatInventoryRequest_SegmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatInventoryRequest.Segment>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; adding or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "origin",
        "destination",
        "departureDate",
        "cabin",
        "flightNumber",
        "carrierCode",
        "segmentId",
        "carrier"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "origin"
    )

    /**
     * Uses the boxed Integer class, whose Moshi adapter accepts JSON null and returns null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "segmentId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SeatInventoryRequest.Segment)"

    override fun fromJson(reader: JsonReader): SeatInventoryRequest.Segment {
        reader.beginObject()
        // Locals start as null so that, after the loop, a required field that is still null means
        // its key never appeared; a repeated key simply overwrites the earlier value.
        var origin: String? = null
        var destination: String? = null
        var departureDate: String? = null
        var cabin: String? = null
        var flightNumber: String? = null
        var carrierCode: String? = null
        var segmentId: Int? = null
        var carrier: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here at once with
                // unexpectedNull, which differs from the missingProperty error raised after the
                // loop for an absent key.
                0 -> origin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> destination = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination", "destination", reader)
                2 -> departureDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departureDate", "departureDate", reader)
                3 -> cabin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cabin", "cabin", reader)
                4 -> flightNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                5 -> carrierCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("carrierCode", "carrierCode", reader)
                // segmentId has no null check, so "segmentId": null leaves it null just as an
                // omitted key does.
                6 -> segmentId = nullableIntAdapter.fromJson(reader)
                7 -> carrier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("carrier", "carrier", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order, so if both origin and cabin are missing, the
        // exception names origin.
        return SeatInventoryRequest.Segment(
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            departureDate = departureDate ?: throw Util.missingProperty(
                "departureDate",
                "departureDate",
                reader
            ),
            cabin = cabin ?: throw Util.missingProperty("cabin", "cabin", reader),
            flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
            carrierCode = carrierCode ?: throw Util.missingProperty(
                "carrierCode",
                "carrierCode",
                reader
            ),
            segmentId = segmentId,
            carrier = carrier ?: throw Util.missingProperty("carrier", "carrier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatInventoryRequest.Segment?) {
        // A null Segment is rejected outright; callers that need to write null must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("departureDate")
        stringAdapter.toJson(writer, value_.departureDate)
        writer.name("cabin")
        stringAdapter.toJson(writer, value_.cabin)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value_.flightNumber)
        writer.name("carrierCode")
        stringAdapter.toJson(writer, value_.carrierCode)
        writer.name("segmentId")
        // When segmentId is null, whether the key appears in the output depends on the writer's
        // serializeNulls setting, because Moshi drops a pending name before a null value if that
        // setting is off.
        nullableIntAdapter.toJson(writer, value_.segmentId)
        writer.name("carrier")
        stringAdapter.toJson(writer, value_.carrier)
        writer.endObject()
    }
}
