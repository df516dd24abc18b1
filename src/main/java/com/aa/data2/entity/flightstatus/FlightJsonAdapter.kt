/*
 * Converts a Flight to and from a JSON object using Moshi. fromJson reads the object in one pass,
 * matching each member name against a fixed options table by index and handing the value to a
 * delegate adapter for its type. After the object closes, it checks that every required property
 * was seen and builds the Flight. toJson writes the same 26 names in the same order, using the
 * same delegates. The delegate adapters are fields looked up once from the Moshi instance in the
 * constructor, so one adapter instance serves every read and write.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only during construction to look up delegate adapters and is not
 * kept. Constructing this class fails if Moshi cannot supply an adapter for OffsetDateTime,
 * FlightStatus or PriorLegFlightInfo.
 */
class FlightJsonAdapter(moshi: Moshi) : JsonAdapter<Flight>() {
    /**
     * selectName returns a name's position in this list, so this order fixes the indices 0 to 25
     * used by the branches in fromJson. For example, "miles" is at position 17 and is handled by
     * branch 17. Inserting, removing or reordering a name shifts every later index, so the
     * branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aircraftType",
        "allowFSN",
        "arrivalDate",
        "boardingTime",
        "departDate",
        "originAirportCode",
        "originCity",
        "originCountryCode",
        "destinationAirportCode",
        "destinationCity",
        "destinationCountryCode",
        "flightNumber",
        "flightStatus",
        "operatingCarrierCode",
        "operatingCarrierName",
        "marketingCarrierCode",
        "marketingCarrierName",
        "miles",
        "oaSegment",
        "operationalDisclosureText",
        "priorLegFlightInfo",
        "refreshTime",
        "seatNo",
        "showUpgradeStandbyList",
        "updateRequired",
        "wifiCarrier"
    )

    /**
     * One instance serves every optional string property: aircraftType, originCountryCode,
     * destinationCountryCode, marketingCarrierCode, marketingCarrierName,
     * operationalDisclosureText and seatNo. The last argument names only the first property that
     * uses the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "aircraftType"
    )

    /**
     * Serves the four required flags: allowFSN, oaSegment, showUpgradeStandbyList and wifiCarrier.
     * A null result from this adapter is rejected in fromJson rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "allowFSN"
    )

    /**
     * Requested for the required timestamps arrivalDate and departDate. A null read from it is
     * turned into an error in fromJson.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "arrivalDate"
    )

    /**
     * Requests the same OffsetDateTime type as the field above but is used only for boardingTime,
     * where a null value is accepted and stored.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "boardingTime"
    )

    /**
     * Used for the required strings. Each read through it is followed by an explicit null check,
     * and each write passes a non-null property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "originAirportCode"
    )

    private val nullableFlightStatusAdapter: JsonAdapter<FlightStatus?> = moshi.adapter(
        FlightStatus::class.java,
        emptySet(),
        "flightStatus"
    )

    /**
     * Uses the boxed Integer type so that a JSON null can come back as Kotlin null for miles and
     * refreshTime.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "miles"
    )

    private val nullablePriorLegFlightInfoAdapter: JsonAdapter<PriorLegFlightInfo?> = moshi.adapter(
        PriorLegFlightInfo::class.java,
        emptySet(),
        "priorLegFlightInfo"
    )

    /**
     * Used only for updateRequired, the one optional flag. The other flags use the adapter
     * requested with the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "updateRequired"
    )


    /**
     * Reads exactly one JSON object. Members may appear in any order, and unknown members are
     * ignored. If a name appears twice, the later value overwrites the earlier one, because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Flight {
        // Every local starts as null. After the loop, null means either that the name never
        // appeared or, for optional properties, that it appeared with a null value.
        var aircraftType: String? = null
        var allowFSN: Boolean? = null
        var arrivalDate: OffsetDateTime? = null
        var boardingTime: OffsetDateTime? = null
        var departDate: OffsetDateTime? = null
        var originAirportCode: String? = null
        var originCity: String? = null
        var originCountryCode: String? = null
        var destinationAirportCode: String? = null
        var destinationCity: String? = null
        var destinationCountryCode: String? = null
        var flightNumber: String? = null
        var flightStatus: FlightStatus? = null
        var operatingCarrierCode: String? = null
        var operatingCarrierName: String? = null
        var marketingCarrierCode: String? = null
        var marketingCarrierName: String? = null
        var miles: Int? = null
        var oaSegment: Boolean? = null
        var operationalDisclosureText: String? = null
        var priorLegFlightInfo: PriorLegFlightInfo? = null
        var refreshTime: Int? = null
        var seatNo: String? = null
        var showUpgradeStandbyList: Boolean? = null
        var updateRequired: Boolean? = null
        var wifiCarrier: Boolean? = null

        // The reader must be positioned at the start of an object; anything else makes beginObject
        // fail before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // The index comes from the options table. For example, the name "seatNo" yields 22 and
            // is read as an optional string.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name gives -1. The name and then its whole value, including
                    // any nested object or array, must both be consumed, or the next hasNext and
                    // selectName would see the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
                // Optional: a JSON null or an absent member both leave aircraftType null.
                0 -> aircraftType = nullableStringAdapter.fromJson(reader)
                1 -> {
                    allowFSN = booleanAdapter.fromJson(reader)
                    if (allowFSN == null) {
                        // A required property given an explicit JSON null fails at once with an
                        // unexpectedNull error that names the property and the reader's path. An
                        // absent property is only caught after the loop.
                        throw Util.unexpectedNull("allowFSN", "allowFSN", reader)
                    }
                }
                2 -> {
                    arrivalDate = offsetDateTimeAdapter.fromJson(reader)
                    if (arrivalDate == null) {
                        throw Util.unexpectedNull("arrivalDate", "arrivalDate", reader)
                    }
                }
                3 -> {
                    // Optional timestamp, read with the nullable delegate, so null is kept as is.
                    boardingTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                }
                4 -> {
                    departDate = offsetDateTimeAdapter.fromJson(reader)
                    if (departDate == null) {
                        throw Util.unexpectedNull("departDate", "departDate", reader)
                    }
                }
                5 -> {
                    originAirportCode = stringAdapter.fromJson(reader)
                    if (originAirportCode == null) {
                        throw Util.unexpectedNull("originAirportCode", "originAirportCode", reader)
                    }
                }
                6 -> {
                    originCity = stringAdapter.fromJson(reader)
                    if (originCity == null) {
                        throw Util.unexpectedNull("originCity", "originCity", reader)
                    }
                }
                7 -> {
                    // Unlike the city and airport code, the country codes are optional and may
                    // stay null.
                    originCountryCode = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    destinationAirportCode = stringAdapter.fromJson(reader)
                    if (destinationAirportCode == null) {
                        throw Util.unexpectedNull("destinationAirportCode", "destinationAirportCode", reader)
                    }
                }
                9 -> {
                    destinationCity = stringAdapter.fromJson(reader)
                    if (destinationCity == null) {
                        throw Util.unexpectedNull("destinationCity", "destinationCity", reader)
                    }
                }
                10 -> {
                    destinationCountryCode = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    flightNumber = stringAdapter.fromJson(reader)
                    if (flightNumber == null) {
                        throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                    }
                }
                12 -> {
                    // FlightStatus is read through its own Moshi adapter, so which JSON values are
                    // accepted depends on that adapter. A JSON null simply leaves the status null.
                    flightStatus = nullableFlightStatusAdapter.fromJson(reader)
                }
                13 -> {
                    operatingCarrierCode = stringAdapter.fromJson(reader)
                    if (operatingCarrierCode == null) {
                        throw Util.unexpectedNull("operatingCarrierCode", "operatingCarrierCode", reader)
                    }
                }
                14 -> {
                    operatingCarrierName = stringAdapter.fromJson(reader)
                    if (operatingCarrierName == null) {
                        throw Util.unexpectedNull("operatingCarrierName", "operatingCarrierName", reader)
                    }
                }
                15 -> {
                    marketingCarrierCode = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    marketingCarrierName = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    // miles and refreshTime share the boxed Integer delegate, so both accept null.
                    miles = nullableIntAdapter.fromJson(reader)
                }
                18 -> {
                    // oaSegment reuses the required-boolean pattern: an explicit null throws, and
                    // an absent member is reported after the loop.
                    oaSegment = booleanAdapter.fromJson(reader)
                    if (oaSegment == null) {
                        throw Util.unexpectedNull("oaSegment", "oaSegment", reader)
                    }
                }
                19 -> {
                    operationalDisclosureText = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    // The nested object is read by its own adapter, which advances the reader past
                    // the whole sub-object.
                    priorLegFlightInfo = nullablePriorLegFlightInfoAdapter.fromJson(reader)
                }
                21 -> {
                    refreshTime = nullableIntAdapter.fromJson(reader)
                }
                22 -> {
                    seatNo = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    showUpgradeStandbyList = booleanAdapter.fromJson(reader)
                    if (showUpgradeStandbyList == null) {
                        throw Util.unexpectedNull(
                            "showUpgradeStandbyList", "showUpgradeStandbyList", reader
                        )
                    }
                }
                24 -> {
                    // Only updateRequired among the flags may be null. The others throw on null.
                    updateRequired = nullableBooleanAdapter.fromJson(reader)
                }
                25 -> {
                    wifiCarrier = booleanAdapter.fromJson(reader)
                    if (wifiCarrier == null) {
                        throw Util.unexpectedNull("wifiCarrier", "wifiCarrier", reader)
                    }
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object can
        // continue after this Flight.
        reader.endObject()

        // Missing-property checks run in this fixed order, so only the first gap is reported. For
        // example, if allowFSN and wifiCarrier are both absent, the error names allowFSN.
        if (allowFSN == null) {
            throw Util.missingProperty("allowFSN", "allowFSN", reader)
        }

        if (arrivalDate == null) {
            throw Util.missingProperty("arrivalDate", "arrivalDate", reader)
        }

        if (departDate == null) {
            throw Util.missingProperty("departDate", "departDate", reader)
        }

        if (originAirportCode == null) {
            throw Util.missingProperty("originAirportCode", "originAirportCode", reader)
        }

        if (originCity == null) {
            throw Util.missingProperty("originCity", "originCity", reader)
        }

        if (destinationAirportCode == null) {
            throw Util.missingProperty("destinationAirportCode", "destinationAirportCode", reader)
        }

        if (destinationCity == null) {
            throw Util.missingProperty("destinationCity", "destinationCity", reader)
        }

        if (flightNumber == null) {
            throw Util.missingProperty("flightNumber", "flightNumber", reader)
        }

        if (operatingCarrierCode == null) {
            throw Util.missingProperty("operatingCarrierCode", "operatingCarrierCode", reader)
        }

        if (operatingCarrierName == null) {
            throw Util.missingProperty("operatingCarrierName", "operatingCarrierName", reader)
        }

        if (oaSegment == null) {
            throw Util.missingProperty("oaSegment", "oaSegment", reader)
        }

        if (showUpgradeStandbyList == null) {
            throw Util.missingProperty("showUpgradeStandbyList", "showUpgradeStandbyList", reader)
        }

        if (wifiCarrier == null) {
            throw Util.missingProperty("wifiCarrier", "wifiCarrier", reader)
        }

        // Each cast here cannot fail, because every required local was checked for null above.
        // Optional locals pass through unchanged and may be null.
        return Flight(
            aircraftType = aircraftType,
            allowFSN = allowFSN as Boolean,
            arrivalDate = arrivalDate as OffsetDateTime,
            boardingTime = boardingTime,
            departDate = departDate as OffsetDateTime,
            originAirportCode = originAirportCode as String,
            originCity = originCity as String,
            originCountryCode = originCountryCode,
            destinationAirportCode = destinationAirportCode as String,
            destinationCity = destinationCity as String,
            destinationCountryCode = destinationCountryCode,
            flightNumber = flightNumber as String,
            flightStatus = flightStatus,
            operatingCarrierCode = operatingCarrierCode as String,
            operatingCarrierName = operatingCarrierName as String,
            marketingCarrierCode = marketingCarrierCode,
            marketingCarrierName = marketingCarrierName,
            miles = miles,
            oaSegment = oaSegment as Boolean,
            operationalDisclosureText = operationalDisclosureText,
            priorLegFlightInfo = priorLegFlightInfo,
            refreshTime = refreshTime,
            seatNo = seatNo,
            showUpgradeStandbyList = showUpgradeStandbyList as Boolean,
            updateRequired = updateRequired,
            wifiCarrier = wifiCarrier as Boolean
        )
    }

    /**
     * Rejects a null Flight with a NullPointerException. To write nulls, callers must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Flight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all 26 names in the same order as the options table. For optional properties
        // holding null, Moshi's JsonWriter emits the pair only when serializeNulls is enabled;
        // otherwise the name is dropped along with the null value.
        writer.beginObject()
        writer.name("aircraftType")
        nullableStringAdapter.toJson(writer, value_.aircraftType)

        writer.name("allowFSN")
        // allowFSN is non-null in Flight, so it is always written as a JSON boolean.
        booleanAdapter.toJson(writer, value_.allowFSN)

        writer.name("arrivalDate")
        offsetDateTimeAdapter.toJson(writer, value_.arrivalDate)

        writer.name("boardingTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.boardingTime)

        writer.name("departDate")
        offsetDateTimeAdapter.toJson(writer, value_.departDate)

        writer.name("originAirportCode")
        stringAdapter.toJson(writer, value_.originAirportCode)

        writer.name("originCity")
        stringAdapter.toJson(writer, value_.originCity)

        writer.name("originCountryCode")
        nullableStringAdapter.toJson(writer, value_.originCountryCode)

        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, value_.destinationAirportCode)

        writer.name("destinationCity")
        stringAdapter.toJson(writer, value_.destinationCity)

        writer.name("destinationCountryCode")
        nullableStringAdapter.toJson(writer, value_.destinationCountryCode)

        writer.name("flightNumber")
        stringAdapter.toJson(writer, value_.flightNumber)

        writer.name("flightStatus")
        // The status is written by the FlightStatus delegate, so its JSON form matches what
        // fromJson accepts through the same adapter.
        nullableFlightStatusAdapter.toJson(writer, value_.flightStatus)

        writer.name("operatingCarrierCode")
        stringAdapter.toJson(writer, value_.operatingCarrierCode)

        writer.name("operatingCarrierName")
        stringAdapter.toJson(writer, value_.operatingCarrierName)

        writer.name("marketingCarrierCode")
        nullableStringAdapter.toJson(writer, value_.marketingCarrierCode)

        writer.name("marketingCarrierName")
        nullableStringAdapter.toJson(writer, value_.marketingCarrierName)

        writer.name("miles")
        nullableIntAdapter.toJson(writer, value_.miles)

        writer.name("oaSegment")
        booleanAdapter.toJson(writer, value_.oaSegment)

        writer.name("operationalDisclosureText")
        nullableStringAdapter.toJson(writer, value_.operationalDisclosureText)

        writer.name("priorLegFlightInfo")
        // The nested object is written by its delegate, which opens and closes its own sub-object
        // inside this one.
        nullablePriorLegFlightInfoAdapter.toJson(writer, value_.priorLegFlightInfo)

        writer.name("refreshTime")
        nullableIntAdapter.toJson(writer, value_.refreshTime)

        writer.name("seatNo")
        nullableStringAdapter.toJson(writer, value_.seatNo)

        writer.name("showUpgradeStandbyList")
        booleanAdapter.toJson(writer, value_.showUpgradeStandbyList)

        writer.name("updateRequired")
        nullableBooleanAdapter.toJson(writer, value_.updateRequired)

        writer.name("wifiCarrier")
        booleanAdapter.toJson(writer, value_.wifiCarrier)

        // Closes the object opened above. Any exception thrown by a delegate part-way through
        // leaves the writer with this object unclosed.
        writer.endObject()
    }

    /**
     * The label shows up when the adapter is printed, for example in debugging output or messages
     * that include the adapter's description.
     */
    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(")
            append("Flight")
            append(")")
        }
    }
}
