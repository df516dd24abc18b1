/*
 * Converts SeatMap objects to and from JSON using Moshi. The constructor asks the given Moshi for
 * one delegate adapter per property type, and some delegates serve several properties. fromJson
 * streams one JSON object, matches each key by its index in the options table, keeps each value in
 * a nullable local, and builds SeatMap only after the closing brace. Only carrierCode and
 * departureDate may be null or absent; for every other property an explicit null or a missing key
 * throws. toJson writes all fourteen keys in the same order as the options table.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class SeatMapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatMap>() {

    /**
     * selectName returns a name's position in this list, and each position is a branch number in
     * fromJson's when. Inserting or reordering a name without renumbering those branches would
     * send values into the wrong fields. Keys must match the JSON exactly, including the spelling
     * "originAiportCode".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segmentId", "flightNumber",
            "carrierCode", "originAiportCode", "destinationAirportCode", "departureDate", "cabinclass",
            "seats", "fulfillmentData", "aircraftConfiguration", "currentSeat", "legend", "availableSeatsCount",
            "messages",)

    /**
     * This one instance serves both segmentId and availableSeatsCount; the trailing name only
     * labels the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "segmentId")

    /**
     * This instance is shared by flightNumber, originAiportCode, destinationAirportCode and
     * cabinclass.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "flightNumber")

    /**
     * Same String type as stringAdapter but nullable. It is used only for carrierCode, so a JSON
     * null is stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "carrierCode")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "departureDate")

    /**
     * Types.newParameterizedType keeps the generic key and value types, so Moshi resolves a Seat
     * adapter for the values instead of an untyped map.
     */
    private val mapOfStringSeatAdapter: JsonAdapter<Map<String, Seat>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Seat::class.java), emptySet(), "seats")

    /**
     * The values are themselves maps, so the JSON shape is an object of objects whose innermost
     * values are FulfillmentData.
     */
    private val mapOfStringMapOfStringFulfillmentDataAdapter: JsonAdapter<Map<String, Map<String, FulfillmentData>>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, FulfillmentData::class.java)), emptySet(), "fulfillmentData")

    private val aircraftConfigurationAdapter: JsonAdapter<AircraftConfiguration> =
            moshi.adapter(AircraftConfiguration::class.java, emptySet(), "aircraftConfiguration")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "currentSeat")

    private val mapOfStringListOfLegendAdapter: JsonAdapter<Map<String, List<Legend>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Legend::class.java)), emptySet(), "legend")

    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(), "messages")

    /**
     * Only identifies this adapter in logs and debugging; 32 is just the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SeatMap").append(')') }

    /**
     * Each property is first held in a nullable local so a key that never appeared can be told
     * apart from one that was read. If a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): SeatMap {
        var segmentId0: Int? = null
        var flightNumber0: String? = null
        var carrierCode0: String? = null
        var originAiportCode0: String? = null
        var destinationAirportCode0: String? = null
        var departureDate0: OffsetDateTime? = null
        var cabinclass0: String? = null
        var seats0: Map<String, Seat>? = null
        var fulfillmentData0: Map<String, Map<String, FulfillmentData>>? = null
        var aircraftConfiguration0: AircraftConfiguration? = null
        var currentSeat0: Map<String, String>? = null
        var legend0: Map<String, List<Legend>>? = null
        var availableSeatsCount0: Int? = null
        var messages0: List<Message>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for any key not in the table.
            when (reader.selectName(options)) {
                // For a required property, an explicit JSON null throws at once, before the rest
                // of the object is read.
                0 -> segmentId0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId",
                        "segmentId", reader)
                1 -> flightNumber0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "flightNumber", "flightNumber", reader)
                // carrierCode has no check, so a null value and a missing key both leave it null.
                2 -> carrierCode0 = nullableStringAdapter.fromJson(reader)
                3 -> originAiportCode0 = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("originAiportCode", "originAiportCode", reader)
                4 -> destinationAirportCode0 = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("destinationAirportCode", "destinationAirportCode", reader)
                // departureDate behaves like carrierCode: null or absent simply stays null.
                5 -> departureDate0 = nullableOffsetDateTimeAdapter.fromJson(reader)
                6 -> cabinclass0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cabinclass", "cabinclass", reader)
                7 -> seats0 = mapOfStringSeatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "seats", "seats", reader)
                8 -> fulfillmentData0 = mapOfStringMapOfStringFulfillmentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fulfillmentData", "fulfillmentData", reader)
                9 -> aircraftConfiguration0 = aircraftConfigurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aircraftConfiguration", "aircraftConfiguration", reader)
                10 -> currentSeat0 = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentSeat", "currentSeat", reader)
                11 -> legend0 = mapOfStringListOfLegendAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legend", "legend", reader)
                12 -> availableSeatsCount0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSeatsCount", "availableSeatsCount", reader)
                13 -> messages0 = listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
                -1 -> {
                    // On -1 selectName has not consumed the key, so skipName drops the key and
                    // skipValue drops its whole value, including any nested object or array.
                    // Parsing then resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the reader sits after this object before the
        // required-field checks run.
        reader.endObject()

        // Any required local still null here means its key never appeared. For example, an object
        // with every key except "seats" fails with missingProperty for seats. The two optional
        // properties pass through as null.
        return SeatMap(
                segmentId = segmentId0 ?: throw Util.missingProperty("segmentId", "segmentId", reader),
                flightNumber = flightNumber0 ?: throw Util.missingProperty("flightNumber",
                        "flightNumber", reader),
                carrierCode = carrierCode0,
                originAiportCode = originAiportCode0 ?: throw Util.missingProperty("originAiportCode",
                        "originAiportCode", reader),
                destinationAirportCode = destinationAirportCode0 ?: throw Util.missingProperty("destinationAirportCode", "destinationAirportCode", reader),
                departureDate = departureDate0,
                cabinclass = cabinclass0
                        ?: throw Util.missingProperty("cabinclass", "cabinclass", reader),
                seats = seats0 ?: throw Util.missingProperty("seats", "seats", reader),
                fulfillmentData = fulfillmentData0 ?: throw Util.missingProperty("fulfillmentData", "fulfillmentData", reader),
                aircraftConfiguration = aircraftConfiguration0 ?: throw Util.missingProperty("aircraftConfiguration", "aircraftConfiguration", reader),
                currentSeat = currentSeat0 ?: throw Util.missingProperty("currentSeat", "currentSeat", reader),
                legend = legend0 ?: throw Util.missingProperty("legend", "legend", reader),
                availableSeatsCount = availableSeatsCount0 ?: throw Util.missingProperty("availableSeatsCount", "availableSeatsCount", reader),
                messages = messages0 ?: throw Util.missingProperty("messages", "messages", reader)
        )
    }

    /**
     * A null SeatMap is rejected here; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SeatMap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order, and all fourteen are emitted on every call. For a
        // null carrierCode or departureDate, whether the key appears with a null value depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("segmentId")
        intAdapter.toJson(writer, value_.segmentId)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value_.flightNumber)
        writer.name("carrierCode")
        nullableStringAdapter.toJson(writer, value_.carrierCode)
        writer.name("originAiportCode")
        stringAdapter.toJson(writer, value_.originAiportCode)
        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, value_.destinationAirportCode)
        writer.name("departureDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.departureDate)
        writer.name("cabinclass")
        stringAdapter.toJson(writer, value_.cabinclass)
        writer.name("seats")
        mapOfStringSeatAdapter.toJson(writer, value_.seats)
        writer.name("fulfillmentData")
        mapOfStringMapOfStringFulfillmentDataAdapter.toJson(writer, value_.fulfillmentData)
        writer.name("aircraftConfiguration")
        aircraftConfigurationAdapter.toJson(writer, value_.aircraftConfiguration)
        writer.name("currentSeat")
        mapOfStringStringAdapter.toJson(writer, value_.currentSeat)
        writer.name("legend")
        mapOfStringListOfLegendAdapter.toJson(writer, value_.legend)
        writer.name("availableSeatsCount")
        intAdapter.toJson(writer, value_.availableSeatsCount)
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }
}
