/*
 * Converts Data to and from a JSON object with Moshi, reading and writing the nine fields under
 * their JSON key names. Reading fills one nullable local per field and builds Data only after the
 * whole object has been consumed, so every field must appear with a non-null value. The options
 * table and the two delegate adapters are built once, at construction, and both directions share
 * them.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * The key order here fixes the indices that selectName returns (category is 0,
     * scheduledTimeDeparture is 8), so the when branches in fromJson must keep the same order.
     */
    private val options = JsonReader.Options.of(
        "category", "departureAirport", "flightNumber", "isDebug",
        "operatingCarrierCode", "payloadVersion", "recordLocator", "registrationId",
        "scheduledTimeDeparture"
    )
    /**
     * A single string adapter serves all eight string fields, for reading and for writing.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "category")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isDebug")
    /**
     * Duplicate keys are not rejected: a later value overwrites an earlier one, so
     * {"category":"a","category":"b"} yields b.
     */
    override fun fromJson(reader: JsonReader): Data {
        var category: String? = null
        var departureAirport: String? = null
        var flightNumber: String? = null
        var isDebug: Boolean? = null
        var operatingCarrierCode: String? = null
        var payloadVersion: String? = null
        var recordLocator: String? = null
        var registrationId: String? = null
        var scheduledTimeDeparture: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key goes to the skip
            // branch below.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails here at once, before the rest of the
                // object is read, with an unexpected-null error that names the field.
                0 -> category = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                1 -> departureAirport = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departureAirport", "departureAirport", reader)
                2 -> flightNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                3 -> isDebug = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDebug", "isDebug", reader)
                4 -> operatingCarrierCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingCarrierCode", "operatingCarrierCode", reader)
                5 -> payloadVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payloadVersion", "payloadVersion", reader)
                6 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                7 -> registrationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("registrationId", "registrationId", reader)
                8 -> scheduledTimeDeparture = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheduledTimeDeparture", "scheduledTimeDeparture", reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra payload fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and the first such field in constructor
        // order is the one reported; for example, an object holding only isDebug fails on
        // category.
        return Data(
                category = category ?: throw Util.missingProperty("category", "category", reader),
                departureAirport = departureAirport
                    ?: throw Util.missingProperty("departureAirport", "departureAirport", reader),
                flightNumber = flightNumber
                    ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
                isDebug = isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
                operatingCarrierCode = operatingCarrierCode ?: throw Util.missingProperty(
                    "operatingCarrierCode", "operatingCarrierCode", reader
                ),
                payloadVersion = payloadVersion
                    ?: throw Util.missingProperty("payloadVersion", "payloadVersion", reader),
                recordLocator = recordLocator
                    ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                registrationId = registrationId
                    ?: throw Util.missingProperty("registrationId", "registrationId", reader),
                scheduledTimeDeparture = scheduledTimeDeparture
                    ?: throw Util.missingProperty("scheduledTimeDeparture", "scheduledTimeDeparture", reader)
            )
    }

    /**
     * Writes all nine keys in declaration order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        // A null Data is refused here rather than written as JSON null; wrapping the adapter with
        // nullSafe handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("departureAirport")
        stringAdapter.toJson(writer, value.departureAirport)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("isDebug")
        booleanAdapter.toJson(writer, value.isDebug)
        writer.name("operatingCarrierCode")
        stringAdapter.toJson(writer, value.operatingCarrierCode)
        writer.name("payloadVersion")
        stringAdapter.toJson(writer, value.payloadVersion)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("registrationId")
        stringAdapter.toJson(writer, value.registrationId)
        writer.name("scheduledTimeDeparture")
        stringAdapter.toJson(writer, value.scheduledTimeDeparture)
        writer.endObject()
    }

    /**
     * This is only a readable label for logging and takes no part in conversion.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }
}
