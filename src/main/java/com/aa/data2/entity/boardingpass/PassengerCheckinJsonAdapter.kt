/*
 * Converts PassengerCheckin values to and from JSON objects with Moshi, using a fixed list of 35
 * JSON keys. Construction looks up one delegate adapter for each value type from the given Moshi
 * instance. Both fromJson and toJson send each property through the delegate chosen for its type,
 * and fromJson also enforces its nullability. fromJson reads keys in any order into local
 * variables, then checks that each required property was present before calling the constructor.
 * toJson writes every key back in the list's order, and the instance keeps no per-call state
 * between calls.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only while the delegate fields are initialised and is not kept, so
 * adapters registered on it later are not picked up by this instance.
 */
class PassengerCheckinJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerCheckin>() {
    /**
     * The position of each key in this list is the branch number that selectName returns in
     * fromJson. Inserting, removing or reordering a key shifts every later branch; for example
     * "departTime" sits at index 5 and lands in branch 5. The key "lapInfantString" at index 30
     * feeds the lapInfant property, and toJson writes that same key, so output from toJson reads
     * back through fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupNumber",
        "selectee",
        "seatNumber",
        "soldAs",
        "departureGate",
        "departTime",
        "boardingTime",
        "checkInStatus",
        "origin",
        "destination",
        "originCity",
        "destinationCity",
        "checkinError",
        "errRootCause",
        "flightNumber",
        "cabinClass",
        "checkInSequenceNumber",
        "carrier",
        "boardingPassUrl",
        "boardingPassMsg",
        "flightStatus",
        "wifiCarrier",
        "departureTerminal",
        "serialNumber",
        "flightKey",
        "duration",
        "line1",
        "line2",
        "line3",
        "tsaKnownPax",
        "lapInfantString",
        "exitRowSeat",
        "desiredUpgrade",
        "priorityAccess",
        "airPass",
    )

    /**
     * One String delegate serves every non-null String property, although it is looked up under
     * the groupNumber name. Sharing works because every lookup here passes no qualifier
     * annotations, so the type alone decides which delegate Moshi returns.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "groupNumber")
    /**
     * Shared by all seven Boolean properties; whether a JSON null is allowed is decided by the
     * checks in fromJson, not by this delegate.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, kotlin.collections.emptySet(), "selectee")
    /**
     * Reads soldAs as an untyped value: Moshi's Object adapter turns JSON objects into maps,
     * arrays into lists and numbers into doubles, and keeps strings, booleans and null as they
     * are, so callers must inspect the runtime type.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, kotlin.collections.emptySet(), "soldAs")
    /**
     * Serves the nullable String properties; a JSON null is stored as null and raises no
     * exception.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "departureGate")
    /**
     * The Moshi instance must be able to supply an OffsetDateTime adapter, because Moshi's
     * standard adapters cover no java.time type; if none is registered, this lookup throws while
     * the adapter is being built.
     */
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, kotlin.collections.emptySet(), "departTime")
    /**
     * Same type and lookup as the line above; only the handling of its result in fromJson differs,
     * since boardingTime has no null check.
     */
    private val nullableOffsetDateTimeAdapter =
        moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, kotlin.collections.emptySet(), "boardingTime")
    /**
     * CabinClass may be null or absent in the result, while the Carrier on the next line is
     * required; both rules are enforced in fromJson.
     */
    private val nullableCabinClassAdapter = moshi.adapter<CabinClass?>(CabinClass::class.java, kotlin.collections.emptySet(), "cabinClass")
    private val carrierAdapter = moshi.adapter<Carrier>(Carrier::class.java, kotlin.collections.emptySet(), "carrier")

    /**
     * Checks required properties in two stages: an explicit JSON null in a required property fails
     * as soon as it is read, and a required key missing from the object fails after the object is
     * closed. Unknown keys are skipped. A repeated key keeps its last value, so a later null for a
     * nullable property overwrites an earlier value.
     */
    override fun fromJson(reader: JsonReader): PassengerCheckin {
        // Every local starts as null to mean "not seen yet", including those for required
        // properties; this is what lets the checks after endObject detect an absent key.
        var groupNumber: kotlin.String? = null
        var selectee: kotlin.Boolean? = null
        var seatNumber: kotlin.String? = null
        var soldAs: kotlin.Any? = null
        var departureGate: kotlin.String? = null
        var departTime: OffsetDateTime? = null
        var boardingTime: OffsetDateTime? = null
        var checkInStatus: kotlin.String? = null
        var origin: kotlin.String? = null
        var destination: kotlin.String? = null
        var originCity: kotlin.String? = null
        var destinationCity: kotlin.String? = null
        var checkinError: kotlin.String? = null
        var errRootCause: kotlin.String? = null
        var flightNumber: kotlin.String? = null
        var cabinClass: CabinClass? = null
        var checkInSequenceNumber: kotlin.String? = null
        var carrier: Carrier? = null
        var boardingPassUrl: kotlin.String? = null
        var boardingPassMsg: kotlin.String? = null
        var flightStatus: kotlin.String? = null
        var wifiCarrier: kotlin.Boolean? = null
        var departureTerminal: kotlin.String? = null
        var serialNumber: kotlin.String? = null
        var flightKey: kotlin.String? = null
        var duration: kotlin.String? = null
        var line1: kotlin.String? = null
        var line2: kotlin.String? = null
        var line3: kotlin.String? = null
        var tsaKnownPax: kotlin.Boolean? = null
        var lapInfant: kotlin.String? = null
        var exitRowSeat: kotlin.Boolean? = null
        var desiredUpgrade: kotlin.Boolean? = null
        var priorityAccess: kotlin.Boolean? = null
        var airPass: kotlin.Boolean? = null
        // Fails with Moshi's data exception if the next token does not open an object, for example
        // when it is a JSON array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, so the order
            // of keys in the input does not matter.
            when (reader.selectName(options)) {
                -1 -> {
                    // When no key matches, selectName leaves the name unread, so the name must be
                    // skipped before the value; skipValue then steps over the whole value,
                    // including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                // For a required String, the delegate returns null when it reads a JSON null. That
                // null is turned into the unexpectedNull exception, which names the property and
                // the reader's path, instead of being stored.
                0 -> {
                    groupNumber = stringAdapter.fromJson(reader)
                    if (groupNumber == null) throw Util.unexpectedNull("groupNumber", "groupNumber", reader)
                }

                1 -> {
                    selectee = booleanAdapter.fromJson(reader)
                    if (selectee == null) throw Util.unexpectedNull("selectee", "selectee", reader)
                }

                2 -> {
                    seatNumber = stringAdapter.fromJson(reader)
                    if (seatNumber == null) throw Util.unexpectedNull("seatNumber", "seatNumber", reader)
                }

                // No null check: soldAs accepts any JSON value, including null, and stays null if
                // the key is missing.
                3 -> soldAs = nullableAnyAdapter.fromJson(reader)

                4 -> departureGate = nullableStringAdapter.fromJson(reader)

                // departTime is required, while boardingTime in branch 6 may be null or absent.
                5 -> {
                    departTime = offsetDateTimeAdapter.fromJson(reader)
                    if (departTime == null) throw Util.unexpectedNull("departTime", "departTime", reader)
                }

                6 -> boardingTime = nullableOffsetDateTimeAdapter.fromJson(reader)

                7 -> checkInStatus = nullableStringAdapter.fromJson(reader)

                8 -> {
                    origin = stringAdapter.fromJson(reader)
                    if (origin == null) throw Util.unexpectedNull("origin", "origin", reader)
                }

                9 -> {
                    destination = stringAdapter.fromJson(reader)
                    if (destination == null) throw Util.unexpectedNull("destination", "destination", reader)
                }

                10 -> {
                    originCity = stringAdapter.fromJson(reader)
                    if (originCity == null) throw Util.unexpectedNull("originCity", "originCity", reader)
                }

                11 -> {
                    destinationCity = stringAdapter.fromJson(reader)
                    if (destinationCity == null) throw Util.unexpectedNull(
                        "destinationCity",
                        "destinationCity",
                        reader,
                    )
                }

                12 -> checkinError = nullableStringAdapter.fromJson(reader)

                13 -> errRootCause = nullableStringAdapter.fromJson(reader)

                14 -> {
                    flightNumber = stringAdapter.fromJson(reader)
                    if (flightNumber == null) throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                }

                15 -> cabinClass = nullableCabinClassAdapter.fromJson(reader)

                16 -> checkInSequenceNumber = nullableStringAdapter.fromJson(reader)

                // carrier uses its own delegate, and a null result fails the same way as in the
                // required String branches.
                17 -> {
                    carrier = carrierAdapter.fromJson(reader)
                    if (carrier == null) throw Util.unexpectedNull("carrier", "carrier", reader)
                }

                18 -> boardingPassUrl = nullableStringAdapter.fromJson(reader)

                19 -> boardingPassMsg = nullableStringAdapter.fromJson(reader)

                20 -> {
                    flightStatus = stringAdapter.fromJson(reader)
                    if (flightStatus == null) throw Util.unexpectedNull("flightStatus", "flightStatus", reader)
                }

                21 -> {
                    wifiCarrier = booleanAdapter.fromJson(reader)
                    if (wifiCarrier == null) throw Util.unexpectedNull("wifiCarrier", "wifiCarrier", reader)
                }

                22 -> {
                    departureTerminal = stringAdapter.fromJson(reader)
                    if (departureTerminal == null) throw Util.unexpectedNull(
                        "departureTerminal",
                        "departureTerminal",
                        reader,
                    )
                }

                23 -> serialNumber = nullableStringAdapter.fromJson(reader)

                24 -> flightKey = nullableStringAdapter.fromJson(reader)

                25 -> {
                    duration = stringAdapter.fromJson(reader)
                    if (duration == null) throw Util.unexpectedNull("duration", "duration", reader)
                }

                26 -> {
                    line1 = stringAdapter.fromJson(reader)
                    if (line1 == null) throw Util.unexpectedNull("line1", "line1", reader)
                }

                27 -> {
                    line2 = stringAdapter.fromJson(reader)
                    if (line2 == null) throw Util.unexpectedNull("line2", "line2", reader)
                }

                28 -> {
                    line3 = stringAdapter.fromJson(reader)
                    if (line3 == null) throw Util.unexpectedNull("line3", "line3", reader)
                }

                29 -> {
                    tsaKnownPax = booleanAdapter.fromJson(reader)
                    if (tsaKnownPax == null) throw Util.unexpectedNull("tsaKnownPax", "tsaKnownPax", reader)
                }

                // Branch 30 handles the lapInfantString key; its value is stored in lapInfant and
                // may be null.
                30 -> lapInfant = nullableStringAdapter.fromJson(reader)

                31 -> {
                    exitRowSeat = booleanAdapter.fromJson(reader)
                    if (exitRowSeat == null) throw Util.unexpectedNull("exitRowSeat", "exitRowSeat", reader)
                }

                32 -> {
                    desiredUpgrade = booleanAdapter.fromJson(reader)
                    if (desiredUpgrade == null) throw Util.unexpectedNull("desiredUpgrade", "desiredUpgrade", reader)
                }

                33 -> {
                    priorityAccess = booleanAdapter.fromJson(reader)
                    if (priorityAccess == null) throw Util.unexpectedNull("priorityAccess", "priorityAccess", reader)
                }

                34 -> {
                    airPass = booleanAdapter.fromJson(reader)
                    if (airPass == null) throw Util.unexpectedNull("airPass", "airPass", reader)
                }
            }
        }
        // The presence checks below run only after the object has been fully read and closed, so a
        // structural error in the input is reported before any missing property.
        reader.endObject()
        // These checks run in a fixed order, so only the first missing required key is reported:
        // an object lacking both origin and carrier fails on origin. Nullable properties have no
        // check here and reach the constructor as null when absent.
        if (groupNumber == null) throw Util.missingProperty("groupNumber", "groupNumber", reader)
        if (selectee == null) throw Util.missingProperty("selectee", "selectee", reader)
        if (seatNumber == null) throw Util.missingProperty("seatNumber", "seatNumber", reader)
        if (departTime == null) throw Util.missingProperty("departTime", "departTime", reader)
        if (origin == null) throw Util.missingProperty("origin", "origin", reader)
        if (destination == null) throw Util.missingProperty("destination", "destination", reader)
        if (originCity == null) throw Util.missingProperty("originCity", "originCity", reader)
        if (destinationCity == null) throw Util.missingProperty("destinationCity", "destinationCity", reader)
        if (flightNumber == null) throw Util.missingProperty("flightNumber", "flightNumber", reader)
        if (carrier == null) throw Util.missingProperty("carrier", "carrier", reader)
        if (flightStatus == null) throw Util.missingProperty("flightStatus", "flightStatus", reader)
        if (wifiCarrier == null) throw Util.missingProperty("wifiCarrier", "wifiCarrier", reader)
        if (departureTerminal == null) throw Util.missingProperty(
            "departureTerminal",
            "departureTerminal",
            reader,
        )
        if (duration == null) throw Util.missingProperty("duration", "duration", reader)
        if (line1 == null) throw Util.missingProperty("line1", "line1", reader)
        if (line2 == null) throw Util.missingProperty("line2", "line2", reader)
        if (line3 == null) throw Util.missingProperty("line3", "line3", reader)
        if (tsaKnownPax == null) throw Util.missingProperty("tsaKnownPax", "tsaKnownPax", reader)
        if (exitRowSeat == null) throw Util.missingProperty("exitRowSeat", "exitRowSeat", reader)
        if (desiredUpgrade == null) throw Util.missingProperty("desiredUpgrade", "desiredUpgrade", reader)
        if (priorityAccess == null) throw Util.missingProperty("priorityAccess", "priorityAccess", reader)
        if (airPass == null) throw Util.missingProperty("airPass", "airPass", reader)
        // After the checks above, the 22 required locals are smart-cast to non-null types, which
        // this constructor call relies on; the 13 nullable ones pass through as read, or as null
        // if their key never appeared.
        return PassengerCheckin(
            groupNumber = groupNumber,
            selectee = selectee,
            seatNumber = seatNumber,
            soldAs = soldAs,
            departureGate = departureGate,
            departTime = departTime,
            boardingTime = boardingTime,
            checkInStatus = checkInStatus,
            origin = origin,
            destination = destination,
            originCity = originCity,
            destinationCity = destinationCity,
            checkinError = checkinError,
            errRootCause = errRootCause,
            flightNumber = flightNumber,
            cabinClass = cabinClass,
            checkInSequenceNumber = checkInSequenceNumber,
            carrier = carrier,
            boardingPassUrl = boardingPassUrl,
            boardingPassMsg = boardingPassMsg,
            flightStatus = flightStatus,
            wifiCarrier = wifiCarrier,
            departureTerminal = departureTerminal,
            serialNumber = serialNumber,
            flightKey = flightKey,
            duration = duration,
            line1 = line1,
            line2 = line2,
            line3 = line3,
            tsaKnownPax = tsaKnownPax,
            lapInfant = lapInfant,
            exitRowSeat = exitRowSeat,
            desiredUpgrade = desiredUpgrade,
            priorityAccess = priorityAccess,
            airPass = airPass,
        )
    }

    /**
     * Writes all 35 keys in the order of options, each through the same delegate used to read it.
     * Nullable properties are passed to the writer as null, and by Moshi's JsonWriter rules such a
     * null is left out together with its key unless the writer has serializeNulls turned on.
     */
    override fun toJson(writer: JsonWriter, value: PassengerCheckin?) {
        // A null value fails here, before beginObject, so nothing is written for it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupNumber")
        stringAdapter.toJson(writer, value.groupNumber)
        writer.name("selectee")
        booleanAdapter.toJson(writer, value.selectee)
        writer.name("seatNumber")
        stringAdapter.toJson(writer, value.seatNumber)
        writer.name("soldAs")
        nullableAnyAdapter.toJson(writer, value.soldAs)
        writer.name("departureGate")
        nullableStringAdapter.toJson(writer, value.departureGate)
        writer.name("departTime")
        offsetDateTimeAdapter.toJson(writer, value.departTime)
        writer.name("boardingTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.boardingTime)
        writer.name("checkInStatus")
        nullableStringAdapter.toJson(writer, value.checkInStatus)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("destination")
        stringAdapter.toJson(writer, value.destination)
        writer.name("originCity")
        stringAdapter.toJson(writer, value.originCity)
        writer.name("destinationCity")
        stringAdapter.toJson(writer, value.destinationCity)
        writer.name("checkinError")
        nullableStringAdapter.toJson(writer, value.checkinError)
        writer.name("errRootCause")
        nullableStringAdapter.toJson(writer, value.errRootCause)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("cabinClass")
        nullableCabinClassAdapter.toJson(writer, value.cabinClass)
        writer.name("checkInSequenceNumber")
        nullableStringAdapter.toJson(writer, value.checkInSequenceNumber)
        writer.name("carrier")
        carrierAdapter.toJson(writer, value.carrier)
        writer.name("boardingPassUrl")
        nullableStringAdapter.toJson(writer, value.boardingPassUrl)
        writer.name("boardingPassMsg")
        nullableStringAdapter.toJson(writer, value.boardingPassMsg)
        writer.name("flightStatus")
        stringAdapter.toJson(writer, value.flightStatus)
        writer.name("wifiCarrier")
        booleanAdapter.toJson(writer, value.wifiCarrier)
        writer.name("departureTerminal")
        stringAdapter.toJson(writer, value.departureTerminal)
        writer.name("serialNumber")
        nullableStringAdapter.toJson(writer, value.serialNumber)
        writer.name("flightKey")
        nullableStringAdapter.toJson(writer, value.flightKey)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("line1")
        stringAdapter.toJson(writer, value.line1)
        writer.name("line2")
        stringAdapter.toJson(writer, value.line2)
        writer.name("line3")
        stringAdapter.toJson(writer, value.line3)
        writer.name("tsaKnownPax")
        booleanAdapter.toJson(writer, value.tsaKnownPax)
        // The property is lapInfant, but the key written is lapInfantString, which is the key
        // fromJson reads at index 30.
        writer.name("lapInfantString")
        nullableStringAdapter.toJson(writer, value.lapInfant)
        writer.name("exitRowSeat")
        booleanAdapter.toJson(writer, value.exitRowSeat)
        writer.name("desiredUpgrade")
        booleanAdapter.toJson(writer, value.desiredUpgrade)
        writer.name("priorityAccess")
        booleanAdapter.toJson(writer, value.priorityAccess)
        writer.name("airPass")
        booleanAdapter.toJson(writer, value.airPass)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which identifies this adapter when it is
     * printed; the label does not depend on any property value.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PassengerCheckin)"
}
