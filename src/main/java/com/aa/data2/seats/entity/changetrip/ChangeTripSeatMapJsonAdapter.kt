/*
 * Converts ChangeTripSeatMap objects to and from JSON objects with Moshi, using delegate adapters,
 * some of which are shared by several fields of the same type. Reading walks the object's keys
 * once and matches each key against a fixed name table. The matching delegate reads the value into
 * a local, and the object is built only after the closing brace. Four fields must be present and
 * non-null: departureDate, destinationAirportCode, originAirportCode and flightNumber; the rest
 * may be null or absent. Writing emits all fifteen keys through the same delegates.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.seats.entity.seatmap.Legend
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

class ChangeTripSeatMapJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSeatMap>() {
    /**
     * Key table for selectName: each name's position is the number matched in fromJson's when
     * branches, so inserting, removing or reordering a name here without renumbering those
     * branches would store values in the wrong fields. Keys are compared exactly, so a key that
     * differs in any character counts as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aircraftConfiguration",
        "availableSeatsCount",
        "cabinClass",
        "carrierCode",
        "currentSeat",
        "departureDate",
        "destinationAirportCode",
        "originAirportCode",
        "flightNumber",
        "segmentId",
        "seats",
        "fulfillmentData",
        "seatMapAlert",
        "legend",
        "seatMapInlineError"
    )

    private val nullableAircraftConfigurationAdapter: JsonAdapter<AircraftConfiguration?> =
        moshi.adapter(AircraftConfiguration::class.java, emptySet(), "aircraftConfiguration")

    /**
     * Shared by availableSeatsCount and segmentId; asking for the boxed Integer class keeps the
     * result nullable, matching the declared Int? type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "availableSeatsCount")

    /**
     * Shared by cabinClass and carrierCode, both of which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cabinClass")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "currentSeat"
        )

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "departureDate")

    /**
     * Shared by the three required string fields. The non-null type does not stop fromJson from
     * returning null for a JSON null, which is why each of those branches checks the result and
     * throws.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "destinationAirportCode")

    private val nullableListOfChangeTripSeatAdapter: JsonAdapter<List<ChangeTripSeat>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChangeTripSeat::class.java
            ), emptySet(), "seats"
        )

    private val nullableMapOfStringListOfChangeTripFulfillmentDataAdapter: JsonAdapter<Map<String, List<ChangeTripFulfillmentData>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    ChangeTripFulfillmentData::class.java
                )
            ), emptySet(), "fulfillmentData"
        )

    private val nullableSeatMapAlertAdapter: JsonAdapter<SeatMapAlert?> =
        moshi.adapter(SeatMapAlert::class.java, emptySet(), "seatMapAlert")

    private val nullableMapOfStringListOfLegendAdapter: JsonAdapter<Map<String, List<Legend>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, Legend::class.java)
            ), emptySet(), "legend"
        )

    private val nullableInlineErrorAdapter: JsonAdapter<InlineError?> =
        moshi.adapter(InlineError::class.java, emptySet(), "seatMapInlineError")

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSeatMap)"

    /**
     * Reads one JSON object. Every local starts as null, so after the loop a null required local
     * means its key never appeared; an explicit null for a required field throws inside the loop
     * instead. Reader errors propagate, and no partial object is returned.
     */
    override fun fromJson(reader: JsonReader): ChangeTripSeatMap {
        reader.beginObject()

        var aircraftConfiguration: AircraftConfiguration? = null
        var availableSeatsCount: Int? = null
        var cabinClass: String? = null
        var carrierCode: String? = null
        var currentSeat: Map<String, String>? = null
        var departureDate: OffsetDateTime? = null
        var destinationAirportCode: String? = null
        var originAirportCode: String? = null
        var flightNumber: String? = null
        var segmentId: Int? = null
        var seats: List<ChangeTripSeat>? = null
        var fulfillmentData: Map<String, List<ChangeTripFulfillmentData>>? = null
        var seatMapAlert: SeatMapAlert? = null
        var legend: Map<String, List<Legend>>? = null
        var inlineError: InlineError? = null

        // If a key appears twice, the later value wins, because each branch simply reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> aircraftConfiguration = nullableAircraftConfigurationAdapter.fromJson(reader)
                1 -> availableSeatsCount = nullableIntAdapter.fromJson(reader)
                2 -> cabinClass = nullableStringAdapter.fromJson(reader)
                3 -> carrierCode = nullableStringAdapter.fromJson(reader)
                4 -> currentSeat = nullableMapOfStringStringAdapter.fromJson(reader)
                // An explicit null, as in {"departureDate": null}, fails here at once through
                // unexpectedNull, which names the field and the reader's current path; a key that
                // is absent is caught only after the loop.
                5 -> {
                    departureDate = offsetDateTimeAdapter.fromJson(reader)
                    if (departureDate == null) {
                        throw Util.unexpectedNull(
                            "departureDate",
                            "departureDate",
                            reader
                        )
                    }
                }

                6 -> {
                    destinationAirportCode = stringAdapter.fromJson(reader)
                    if (destinationAirportCode == null) {
                        throw Util.unexpectedNull(
                            "destinationAirportCode",
                            "destinationAirportCode",
                            reader
                        )
                    }
                }

                7 -> {
                    originAirportCode = stringAdapter.fromJson(reader)
                    if (originAirportCode == null) {
                        throw Util.unexpectedNull(
                            "originAirportCode",
                            "originAirportCode",
                            reader
                        )
                    }
                }

                8 -> {
                    flightNumber = stringAdapter.fromJson(reader)
                    if (flightNumber == null) {
                        throw Util.unexpectedNull(
                            "flightNumber",
                            "flightNumber",
                            reader
                        )
                    }
                }

                9 -> segmentId = nullableIntAdapter.fromJson(reader)
                10 -> seats = nullableListOfChangeTripSeatAdapter.fromJson(reader)
                11 -> fulfillmentData =
                    nullableMapOfStringListOfChangeTripFulfillmentDataAdapter.fromJson(reader)

                12 -> seatMapAlert = nullableSeatMapAlertAdapter.fromJson(reader)
                13 -> legend = nullableMapOfStringListOfLegendAdapter.fromJson(reader)
                14 -> inlineError = nullableInlineErrorAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Optional values pass through as read and are null when absent. A required local that is
        // still null here was never present, so its elvis throws missingProperty. For example, an
        // object that has every key except flightNumber is read to the end and then fails on
        // flightNumber. If several are missing, the first one in argument order is reported,
        // starting with departureDate. The local inlineError, read from the key
        // seatMapInlineError, fills the seatMapInlineError parameter.
        return ChangeTripSeatMap(
            aircraftConfiguration = aircraftConfiguration,
            availableSeatsCount = availableSeatsCount,
            cabinClass = cabinClass,
            carrierCode = carrierCode,
            currentSeat = currentSeat,
            departureDate = departureDate ?: throw Util.missingProperty(
                "departureDate",
                "departureDate",
                reader
            ),
            destinationAirportCode = destinationAirportCode ?: throw Util.missingProperty(
                "destinationAirportCode",
                "destinationAirportCode",
                reader
            ),
            originAirportCode = originAirportCode ?: throw Util.missingProperty(
                "originAirportCode",
                "originAirportCode",
                reader
            ),
            flightNumber = flightNumber ?: throw Util.missingProperty(
                "flightNumber",
                "flightNumber",
                reader
            ),
            segmentId = segmentId,
            seats = seats,
            fulfillmentData = fulfillmentData,
            seatMapAlert = seatMapAlert,
            legend = legend,
            seatMapInlineError = inlineError
        )
    }

    /**
     * Writes value_ as one JSON object whose fifteen keys follow the same order as the key table.
     * A null value_ is rejected with NullPointerException, so callers that need to write null use
     * nullSafe(). Null optional properties are still handed to their delegates, and the writer's
     * serializeNulls setting decides whether those pairs appear.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeTripSeatMap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aircraftConfiguration")
        nullableAircraftConfigurationAdapter.toJson(writer, value_.aircraftConfiguration)
        writer.name("availableSeatsCount")
        nullableIntAdapter.toJson(writer, value_.availableSeatsCount)
        writer.name("cabinClass")
        nullableStringAdapter.toJson(writer, value_.cabinClass)
        writer.name("carrierCode")
        nullableStringAdapter.toJson(writer, value_.carrierCode)
        writer.name("currentSeat")
        nullableMapOfStringStringAdapter.toJson(writer, value_.currentSeat)
        writer.name("departureDate")
        offsetDateTimeAdapter.toJson(writer, value_.departureDate)
        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, value_.destinationAirportCode)
        writer.name("originAirportCode")
        stringAdapter.toJson(writer, value_.originAirportCode)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value_.flightNumber)
        writer.name("segmentId")
        nullableIntAdapter.toJson(writer, value_.segmentId)
        writer.name("seats")
        nullableListOfChangeTripSeatAdapter.toJson(writer, value_.seats)
        writer.name("fulfillmentData")
        nullableMapOfStringListOfChangeTripFulfillmentDataAdapter.toJson(
            writer,
            value_.fulfillmentData
        )
        writer.name("seatMapAlert")
        nullableSeatMapAlertAdapter.toJson(writer, value_.seatMapAlert)
        writer.name("legend")
        nullableMapOfStringListOfLegendAdapter.toJson(writer, value_.legend)
        writer.name("seatMapInlineError")
        nullableInlineErrorAdapter.toJson(writer, value_.seatMapInlineError)
        writer.endObject()
    }
}
