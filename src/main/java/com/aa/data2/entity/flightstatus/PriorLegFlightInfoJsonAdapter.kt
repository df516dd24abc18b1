/*
 * Converts PriorLegFlightInfo to and from a JSON object with Moshi. fromJson reads the object's
 * fields in any order into local variables, matching each name against the options table by index.
 * It then checks that nine required fields were present before building the value. toJson writes
 * all twenty-two fields in one fixed order. Both directions share the three delegate adapters
 * taken from the Moshi instance at construction, and the adapter keeps no state between calls.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * The delegate adapters are requested from moshi in the constructor, so any failure to find one
 * surfaces when this adapter is created, not on the first read or write.
 */
class PriorLegFlightInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PriorLegFlightInfo>() {

    /**
     * The position of each name here is the number selectName returns in fromJson, so this order
     * must stay in step with the when branches. For example, "flightNumber" is entry 12 and is
     * handled by branch 12. Inserting or reordering a name without renumbering the branches would
     * store values in the wrong variables.
     */
    private val options = JsonReader.Options.of(
        "arrivalActualTime",
        "arrivalEstimatedTime",
        "arrivalScheduledTime",
        "arrivalAirportCode",
        "arrivalGate",
        "arrivalTerminal",
        "departureActualTime",
        "departureEstimatedTime",
        "departureScheduledTime",
        "departureAirportCode",
        "departureGate",
        "departureTerminal",
        "flightNumber",
        "flightStatus",
        "flifoFlightStatusPrimary",
        "flifoFlightStatusPrimaryColor",
        "flifoFlightStatusSecondary",
        "flifoFlightStatusSecondaryColor",
        "marketingCarrierCode",
        "marketingCarrierName",
        "operatingCarrierCode",
        "operatingCarrierName"
    )

    /**
     * Shared by all six time fields, not just the one named in the lookup; any of those fields may
     * stay null.
     */
    private val nullableOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(
        OffsetDateTime::class.java, emptySet(),
        "arrivalActualTime"
    )

    /**
     * Used for the nine required strings. A null read through it is turned into an unexpectedNull
     * error at each call site, because the static type alone does not stop a JSON null from coming
     * back.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "arrivalAirportCode")
    /**
     * Used for the seven optional strings: the four gate and terminal fields, the secondary colour
     * and the two marketing carrier fields. Each is stored as read, null included.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "arrivalGate")

    /**
     * Expects the reader at the start of an object and leaves it past the matching end. If a field
     * is repeated in the input, its last value wins, since each branch simply overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): PriorLegFlightInfo {
        // Throws if the next token is not the start of an object, for example a JSON array or a
        // null.
        reader.beginObject()

        // All locals start null, so after the loop a null required field means its name never
        // appeared. Optional fields absent from the input stay null in the result.
        var arrivalActualTime: OffsetDateTime? = null
        var arrivalEstimatedTime: OffsetDateTime? = null
        var arrivalScheduledTime: OffsetDateTime? = null
        var arrivalAirportCode: String? = null
        var arrivalGate: String? = null
        var arrivalTerminal: String? = null
        var departureActualTime: OffsetDateTime? = null
        var departureEstimatedTime: OffsetDateTime? = null
        var departureScheduledTime: OffsetDateTime? = null
        var departureAirportCode: String? = null
        var departureGate: String? = null
        var departureTerminal: String? = null
        var flightNumber: String? = null
        var flightStatus: String? = null
        var flifoFlightStatusPrimary: String? = null
        var flifoFlightStatusPrimaryColor: String? = null
        var flifoFlightStatusSecondary: String? = null
        var flifoFlightStatusSecondaryColor: String? = null
        var marketingCarrierCode: String? = null
        var marketingCarrierName: String? = null
        var operatingCarrierCode: String? = null
        var operatingCarrierName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    arrivalActualTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                }
                1 -> arrivalEstimatedTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                2 -> arrivalScheduledTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                // A required field that is present but holds null fails here with unexpectedNull.
                // That is a different error from the missingProperty raised after the loop when
                // the name never appears at all.
                3 -> arrivalAirportCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrivalAirportCode", "arrivalAirportCode", reader)
                4 -> arrivalGate = nullableStringAdapter.fromJson(reader)
                5 -> arrivalTerminal = nullableStringAdapter.fromJson(reader)
                6 -> departureActualTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                7 -> departureEstimatedTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                8 -> departureScheduledTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                9 -> departureAirportCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departureAirportCode", "departureAirportCode", reader)
                10 -> departureGate = nullableStringAdapter.fromJson(reader)
                11 -> departureTerminal = nullableStringAdapter.fromJson(reader)
                12 -> flightNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                13 -> flightStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightStatus", "flightStatus", reader)
                14 -> flifoFlightStatusPrimary = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flifoFlightStatusPrimary", "flifoFlightStatusPrimary", reader)
                15 -> flifoFlightStatusPrimaryColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "flifoFlightStatusPrimaryColor",
                        "flifoFlightStatusPrimaryColor",
                        reader
                    )
                16 -> flifoFlightStatusSecondary = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "flifoFlightStatusSecondary",
                        "flifoFlightStatusSecondary",
                        reader
                    )
                // Unlike the three flifo status fields before it, the secondary colour is
                // optional, as are both marketing carrier fields that follow.
                17 -> flifoFlightStatusSecondaryColor = nullableStringAdapter.fromJson(reader)
                18 -> marketingCarrierCode = nullableStringAdapter.fromJson(reader)
                19 -> marketingCarrierName = nullableStringAdapter.fromJson(reader)
                20 -> operatingCarrierCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingCarrierCode", "operatingCarrierCode", reader)
                21 -> operatingCarrierName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingCarrierName", "operatingCarrierName", reader)
                -1 -> {
                    // -1 means the name is not in options. Both the name and its whole value,
                    // nested objects and arrays included, must be skipped so the reader lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The checks below run only after the whole object is consumed, so required fields may
        // appear anywhere in the input, e.g. operatingCarrierName first.
        reader.endObject()
        // The checks run in a fixed order and the first failure throws. If both arrivalAirportCode
        // and flightNumber are missing, only arrivalAirportCode is named in the error.
        if (arrivalAirportCode == null) {
            throw Util.missingProperty("arrivalAirportCode", "arrivalAirportCode", reader)
        }
        if (departureAirportCode == null) {
            throw Util.missingProperty("departureAirportCode", "departureAirportCode", reader)
        }
        if (flightNumber == null) {
            throw Util.missingProperty("flightNumber", "flightNumber", reader)
        }
        if (flightStatus == null) {
            throw Util.missingProperty("flightStatus", "flightStatus", reader)
        }
        if (flifoFlightStatusPrimary == null) {
            throw Util.missingProperty("flifoFlightStatusPrimary", "flifoFlightStatusPrimary", reader)
        }
        if (flifoFlightStatusPrimaryColor == null) {
            throw Util.missingProperty("flifoFlightStatusPrimaryColor", "flifoFlightStatusPrimaryColor", reader)
        }
        if (flifoFlightStatusSecondary == null) {
            throw Util.missingProperty("flifoFlightStatusSecondary", "flifoFlightStatusSecondary", reader)
        }
        if (operatingCarrierCode == null) {
            throw Util.missingProperty("operatingCarrierCode", "operatingCarrierCode", reader)
        }
        if (operatingCarrierName == null) {
            throw Util.missingProperty("operatingCarrierName", "operatingCarrierName", reader)
        }

        // Each required local has been proven non-null by the checks above, so Kotlin smart-casts
        // them to String here without any further assertion.
        return PriorLegFlightInfo(
            arrivalActualTime = arrivalActualTime,
            arrivalEstimatedTime = arrivalEstimatedTime,
            arrivalScheduledTime = arrivalScheduledTime,
            arrivalAirportCode = arrivalAirportCode,
            arrivalGate = arrivalGate,
            arrivalTerminal = arrivalTerminal,
            departureActualTime = departureActualTime,
            departureEstimatedTime = departureEstimatedTime,
            departureScheduledTime = departureScheduledTime,
            departureAirportCode = departureAirportCode,
            departureGate = departureGate,
            departureTerminal = departureTerminal,
            flightNumber = flightNumber,
            flightStatus = flightStatus,
            flifoFlightStatusPrimary = flifoFlightStatusPrimary,
            flifoFlightStatusPrimaryColor = flifoFlightStatusPrimaryColor,
            flifoFlightStatusSecondary = flifoFlightStatusSecondary,
            flifoFlightStatusSecondaryColor = flifoFlightStatusSecondaryColor,
            marketingCarrierCode = marketingCarrierCode,
            marketingCarrierName = marketingCarrierName,
            operatingCarrierCode = operatingCarrierCode,
            operatingCarrierName = operatingCarrierName
        )
    }

    /**
     * A null input is rejected outright rather than written as JSON null. Every field is then
     * written with its name, even when its value is null; whether such a null appears in the
     * output is left to the delegate adapters and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: PriorLegFlightInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options table, so a read followed by a write
        // keeps field order, though reading does not depend on that order.
        writer.beginObject()
        writer.name("arrivalActualTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalActualTime)
        writer.name("arrivalEstimatedTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalEstimatedTime)
        writer.name("arrivalScheduledTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalScheduledTime)
        writer.name("arrivalAirportCode")
        stringAdapter.toJson(writer, value.arrivalAirportCode)
        writer.name("arrivalGate")
        nullableStringAdapter.toJson(writer, value.arrivalGate)
        writer.name("arrivalTerminal")
        nullableStringAdapter.toJson(writer, value.arrivalTerminal)
        writer.name("departureActualTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.departureActualTime)
        writer.name("departureEstimatedTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.departureEstimatedTime)
        writer.name("departureScheduledTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.departureScheduledTime)
        writer.name("departureAirportCode")
        stringAdapter.toJson(writer, value.departureAirportCode)
        writer.name("departureGate")
        nullableStringAdapter.toJson(writer, value.departureGate)
        writer.name("departureTerminal")
        nullableStringAdapter.toJson(writer, value.departureTerminal)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("flightStatus")
        stringAdapter.toJson(writer, value.flightStatus)
        writer.name("flifoFlightStatusPrimary")
        stringAdapter.toJson(writer, value.flifoFlightStatusPrimary)
        writer.name("flifoFlightStatusPrimaryColor")
        stringAdapter.toJson(writer, value.flifoFlightStatusPrimaryColor)
        writer.name("flifoFlightStatusSecondary")
        stringAdapter.toJson(writer, value.flifoFlightStatusSecondary)
        writer.name("flifoFlightStatusSecondaryColor")
        nullableStringAdapter.toJson(writer, value.flifoFlightStatusSecondaryColor)
        writer.name("marketingCarrierCode")
        nullableStringAdapter.toJson(writer, value.marketingCarrierCode)
        writer.name("marketingCarrierName")
        nullableStringAdapter.toJson(writer, value.marketingCarrierName)
        writer.name("operatingCarrierCode")
        stringAdapter.toJson(writer, value.operatingCarrierCode)
        writer.name("operatingCarrierName")
        stringAdapter.toJson(writer, value.operatingCarrierName)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming PriorLegFlightInfo; it carries no field values, so printing the
     * adapter exposes no data.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PriorLegFlightInfo)"
    }
}
