/*
 * Converts FlightSchedules to and from JSON objects one field at a time. The constructor builds
 * one key table and three delegate adapters from the given Moshi instance. fromJson matches each
 * key to its index in that table and collects the values in local nullables. It builds the object
 * only after the closing brace. toJson writes all six keys in a fixed order. Required fields fail
 * at once on an explicit JSON null, but a missing required field fails only at the end, and a
 * repeated key overwrites the earlier value.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class FlightSchedulesJsonAdapter(moshi: Moshi) : JsonAdapter<FlightSchedules>() {
    /**
     * Index order here must match the when branches in fromJson, with 0 for fieldErrors through 5
     * for flights; reordering one side without the other assigns values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fieldErrors", "presentationErrors", "infoMessages", "alertMessage", "messageParams", "flights"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldErrors")
    /**
     * The null check happens at the call site: a JSON null read through this adapter is kept as
     * null, whereas a null from stringAdapter is rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alertMessage")
    /**
     * Nested parameterized type, so each inner array of the JSON flights value decodes to its own
     * List<Flight>.
     */
    private val listOfListOfFlightAdapter = moshi.adapter<List<List<Flight>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Flight::class.java)), emptySet(), "flights")

    override fun fromJson(reader: JsonReader): FlightSchedules {
        reader.beginObject()
        // Locals start as null, so after the loop null means the key never appeared, or for the
        // two optional fields, that it was JSON null.
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: String? = null
        var messageParams: String? = null
        var flights: List<List<Flight>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options; skipping both the name and
                    // the value keeps the reader on the next key, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null value throws here with the reader's path, before the rest
                    // of the object is read.
                    fieldErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldErrors", "fieldErrors", reader)
                }
                1 -> {
                    presentationErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presentationErrors", "presentationErrors", reader)
                }
                2 -> {
                    infoMessages = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoMessages", "infoMessages", reader)
                }
                3 -> {
                    // Optional field: a missing key and an explicit null both leave alertMessage
                    // null.
                    alertMessage = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    messageParams = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    flights = listOfListOfFlightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flights", "flights", reader)
                }
            }
        }
        // Checks for missing required keys run after endObject. For example, an object without
        // flights is read to its end and then throws missingProperty for flights.
        reader.endObject()
        return FlightSchedules(
            fieldErrors = fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
            presentationErrors = presentationErrors ?: throw Util.missingProperty("presentationErrors", "presentationErrors", reader),
            infoMessages = infoMessages ?: throw Util.missingProperty("infoMessages", "infoMessages", reader),
            alertMessage = alertMessage,
            messageParams = messageParams,
            flights = flights ?: throw Util.missingProperty("flights", "flights", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightSchedules?) {
        // A null value throws NullPointerException instead of being written as JSON null.
        val flightSchedules = Objects.requireNonNull<FlightSchedules>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fieldErrors")
        stringAdapter.toJson(writer, flightSchedules.fieldErrors)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, flightSchedules.presentationErrors)
        writer.name("infoMessages")
        stringAdapter.toJson(writer, flightSchedules.infoMessages)
        writer.name("alertMessage")
        // The key is written even when the value is null; whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, flightSchedules.alertMessage)
        writer.name("messageParams")
        nullableStringAdapter.toJson(writer, flightSchedules.messageParams)
        writer.name("flights")
        listOfListOfFlightAdapter.toJson(writer, flightSchedules.flights)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightSchedules)"
}
