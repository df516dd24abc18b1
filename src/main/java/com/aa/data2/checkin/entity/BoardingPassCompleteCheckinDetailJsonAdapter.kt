/*
 * Converts between JSON objects and BoardingPassCompleteCheckinDetail, with one adapter class that
 * reads by matching each incoming key against a fixed name table and writes every property back
 * out under those same names. While reading, every property goes into a local variable, and two
 * bitmasks record which of the seven Boolean properties actually appeared. After the object
 * closes, the masks decide between a direct constructor call and a cached reflective constructor
 * that fills any missing Booleans from the class's own defaults. Shared child adapters come from
 * the supplied Moshi instance at construction time and are reused for every call.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All child adapters are resolved once from the given Moshi in the initializers below, so building
 * this adapter fails early if Moshi cannot supply one of them.
 */
class BoardingPassCompleteCheckinDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardingPassCompleteCheckinDetail>() {

    /**
     * The position of each name here is its index from selectName and also its constructor
     * parameter position, which is the bit cleared in the masks. For example, "wifiCarrier" is
     * entry 20 and clears bit 20, while "airPass" is entry 32 and so uses bit 0 of mask1.
     * Reordering this list without changing the when branches and masks would put values in the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupNumber",
        "selectee",
        "seatNumber",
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
        "line2",
        "line1",
        "line3",
        "tsaKnownPax",
        "exitRowSeat",
        "desiredUpgrade",
        "priorityAccess",
        "airPass"
    )

    /**
     * One String adapter is shared by all 24 String properties, on both the read and the write
     * side.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "groupNumber")

    /**
     * Backs all seven Boolean properties. It is typed for the primitive boolean, so a JSON null
     * has no Boolean to become, and fromJson turns a null result into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "selectee")

    /**
     * A JSON null for cabinClass yields a null property here rather than an error.
     */
    private val nullableCabinClassAdapter: JsonAdapter<CabinClass?> =
        moshi.adapter(CabinClass::class.java, emptySet(), "cabinClass")

    private val nullableCarrierAdapter: JsonAdapter<Carrier?> =
        moshi.adapter(Carrier::class.java, emptySet(), "carrier")

    /**
     * Filled lazily on the first read that needs defaults. Volatile makes a stored constructor
     * visible to other threads; if two threads race, each looks it up and stores an equivalent
     * Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BoardingPassCompleteCheckinDetail>? =
        null

    /**
     * Only the values present in the JSON replace the initial locals. A key that appears twice
     * keeps its last value, and an empty object `{}` still builds an instance with every String
     * null and every Boolean taken from its default.
     */
    override fun fromJson(reader: JsonReader): BoardingPassCompleteCheckinDetail {
        // String, enum and Carrier locals start null, so an absent key passes null to the
        // constructor on both paths.
        var groupNumber: String? = null
        // Boolean locals start at false rather than null because newInstance passes them to
        // primitive boolean parameters, and reflection rejects null there. On the defaults path
        // this false is only a placeholder while the mask bit stays set.
        var selectee: Boolean? = false
        var seatNumber: String? = null
        var departureGate: String? = null
        var departTime: String? = null
        var boardingTime: String? = null
        var checkInStatus: String? = null
        var origin: String? = null
        var destination: String? = null
        var originCity: String? = null
        var destinationCity: String? = null
        var checkinError: String? = null
        var errRootCause: String? = null
        var flightNumber: String? = null
        var cabinClass: CabinClass? = null
        var checkInSequenceNumber: String? = null
        var carrier: Carrier? = null
        var boardingPassUrl: String? = null
        var boardingPassMsg: String? = null
        var flightStatus: String? = null
        var wifiCarrier: Boolean? = false
        var departureTerminal: String? = null
        var serialNumber: String? = null
        var flightKey: String? = null
        var duration: String? = null
        var line2: String? = null
        var line1: String? = null
        var line3: String? = null
        var tsaKnownPax: Boolean? = false
        var exitRowSeat: Boolean? = false
        var desiredUpgrade: Boolean? = false
        var priorityAccess: Boolean? = false
        var airPass: Boolean? = false
        // Both masks start with all bits set and a bit is cleared once its Boolean is read. For
        // example, a JSON object holding only selectee and airPass ends with mask0 = 0xFFFFFFFD
        // and mask1 = 0xFFFFFFFE.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> groupNumber = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // The null check below turns a null Boolean into a JsonDataException that
                    // names the property and the reader path, and it also lets the later `!!`
                    // hold.
                    selectee = booleanAdapter.fromJson(reader)
                    if (selectee == null) {
                        throw Util.unexpectedNull(
                            "selectee",
                            "selectee",
                            reader
                        )
                    }
                    // Clears bit 1 because selectee is constructor parameter 1.
                    mask0 = mask0 and 2.inv()
                }
                2 -> seatNumber = nullableStringAdapter.fromJson(reader)
                3 -> departureGate = nullableStringAdapter.fromJson(reader)
                4 -> departTime = nullableStringAdapter.fromJson(reader)
                5 -> boardingTime = nullableStringAdapter.fromJson(reader)
                6 -> checkInStatus = nullableStringAdapter.fromJson(reader)
                7 -> origin = nullableStringAdapter.fromJson(reader)
                8 -> destination = nullableStringAdapter.fromJson(reader)
                9 -> originCity = nullableStringAdapter.fromJson(reader)
                10 -> destinationCity = nullableStringAdapter.fromJson(reader)
                11 -> checkinError = nullableStringAdapter.fromJson(reader)
                12 -> errRootCause = nullableStringAdapter.fromJson(reader)
                13 -> flightNumber = nullableStringAdapter.fromJson(reader)
                14 -> cabinClass = nullableCabinClassAdapter.fromJson(reader)
                15 -> checkInSequenceNumber = nullableStringAdapter.fromJson(reader)
                16 -> carrier = nullableCarrierAdapter.fromJson(reader)
                17 -> boardingPassUrl = nullableStringAdapter.fromJson(reader)
                18 -> boardingPassMsg = nullableStringAdapter.fromJson(reader)
                19 -> flightStatus = nullableStringAdapter.fromJson(reader)
                20 -> {
                    wifiCarrier = booleanAdapter.fromJson(reader)
                    if (wifiCarrier == null) {
                        throw Util.unexpectedNull(
                            "wifiCarrier",
                            "wifiCarrier",
                            reader
                        )
                    }
                    // 1048576 is 1 shl 20, the bit for wifiCarrier at parameter 20.
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> departureTerminal = nullableStringAdapter.fromJson(reader)
                22 -> serialNumber = nullableStringAdapter.fromJson(reader)
                23 -> flightKey = nullableStringAdapter.fromJson(reader)
                24 -> duration = nullableStringAdapter.fromJson(reader)
                25 -> line2 = nullableStringAdapter.fromJson(reader)
                26 -> line1 = nullableStringAdapter.fromJson(reader)
                27 -> line3 = nullableStringAdapter.fromJson(reader)
                28 -> {
                    tsaKnownPax = booleanAdapter.fromJson(reader)
                    if (tsaKnownPax == null) {
                        throw Util.unexpectedNull(
                            "tsaKnownPax",
                            "tsaKnownPax",
                            reader
                        )
                    }
                    // 268435456 is 1 shl 28. The next two branches clear bits 29 and 30 in the
                    // same way for exitRowSeat and desiredUpgrade.
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    exitRowSeat = booleanAdapter.fromJson(reader)
                    if (exitRowSeat == null) {
                        throw Util.unexpectedNull(
                            "exitRowSeat",
                            "exitRowSeat",
                            reader
                        )
                    }
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    desiredUpgrade = booleanAdapter.fromJson(reader)
                    if (desiredUpgrade == null) {
                        throw Util.unexpectedNull(
                            "desiredUpgrade",
                            "desiredUpgrade",
                            reader
                        )
                    }
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    priorityAccess = booleanAdapter.fromJson(reader)
                    if (priorityAccess == null) {
                        throw Util.unexpectedNull(
                            "priorityAccess",
                            "priorityAccess",
                            reader
                        )
                    }
                    // Masking with Int.MAX_VALUE clears only the sign bit, bit 31, which is
                    // priorityAccess at parameter 31.
                    mask0 = mask0 and Int.MAX_VALUE
                }
                32 -> {
                    airPass = booleanAdapter.fromJson(reader)
                    if (airPass == null) {
                        throw Util.unexpectedNull(
                            "airPass",
                            "airPass",
                            reader
                        )
                    }
                    // Parameter 32 does not fit in the first Int, so airPass uses bit 0 of the
                    // second mask.
                    mask1 = mask1 and 1.inv()
                }
            }
        }
        // endObject makes sure the object is fully consumed, leaving the reader on whatever
        // follows it in an enclosing array or object.
        reader.endObject()
        // Cleared mask bits mark defaulted parameters that were present in the JSON;
        // any other combination goes through the synthetic defaults constructor.
        if (mask0 == 0x0FEFFFFD && mask1 == 0xFFFFFFFE.toInt()) {
            // Taken only when all seven Booleans were read, since each cleared exactly its bit.
            // Every `!!` here is therefore on a value already checked non-null.
            return BoardingPassCompleteCheckinDetail(
                groupNumber,
                selectee!!,
                seatNumber,
                departureGate,
                departTime,
                boardingTime,
                checkInStatus,
                origin,
                destination,
                originCity,
                destinationCity,
                checkinError,
                errRootCause,
                flightNumber,
                cabinClass,
                checkInSequenceNumber,
                carrier,
                boardingPassUrl,
                boardingPassMsg,
                flightStatus,
                wifiCarrier!!,
                departureTerminal,
                serialNumber,
                flightKey,
                duration,
                line2,
                line1,
                line3,
                tsaKnownPax!!,
                exitRowSeat!!,
                desiredUpgrade!!,
                priorityAccess!!,
                airPass!!
            )
        } else {
            // Reads the volatile field once into a local, so the null test and the later use see
            // the same reference.
            val localConstructorRef = constructorRef
            val localConstructor: Constructor<BoardingPassCompleteCheckinDetail>
            if (localConstructorRef == null) {
                // The parameter types must match the constructor in count and order: 33 property
                // types, then two Int masks, then the marker class. Adding or moving a property in
                // the data class means changing this list, options, the masks and the newInstance
                // arguments together.
                localConstructor = BoardingPassCompleteCheckinDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CabinClass::class.java,
                    String::class.java,
                    Carrier::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached so later reads with missing Booleans skip the reflective lookup.
                constructorRef = localConstructor
            } else {
                localConstructor = localConstructorRef
            }
            // Each set bit in mask0 and mask1 makes the constructor use that parameter's default
            // and ignore the argument passed. In the selectee-and-airPass example, bits 20 and 28
            // to 31 are still set, so those five Booleans take their declared defaults. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                groupNumber,
                selectee,
                seatNumber,
                departureGate,
                departTime,
                boardingTime,
                checkInStatus,
                origin,
                destination,
                originCity,
                destinationCity,
                checkinError,
                errRootCause,
                flightNumber,
                cabinClass,
                checkInSequenceNumber,
                carrier,
                boardingPassUrl,
                boardingPassMsg,
                flightStatus,
                wifiCarrier,
                departureTerminal,
                serialNumber,
                flightKey,
                duration,
                line2,
                line1,
                line3,
                tsaKnownPax,
                exitRowSeat,
                desiredUpgrade,
                priorityAccess,
                airPass,
                mask0,
                mask1,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Writes every property in the same order as the options table. Whether a null String,
     * CabinClass or Carrier shows up as an explicit JSON null or is left out depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: BoardingPassCompleteCheckinDetail?
    ) {
        // A null top-level value is rejected with the message shown; wrapping this adapter with
        // nullSafe() is what lets null be written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // beginObject and endObject must stay paired around the 33 name/value writes, or the
        // writer is left in an unbalanced state.
        writer.beginObject()
        writer.name("groupNumber")
        // Each name call must come just before its value write, since the writer attaches the next
        // value to the pending name.
        nullableStringAdapter.toJson(writer, value.groupNumber)

        writer.name("selectee")
        booleanAdapter.toJson(writer, value.selectee)

        writer.name("seatNumber")
        nullableStringAdapter.toJson(writer, value.seatNumber)

        writer.name("departureGate")
        nullableStringAdapter.toJson(writer, value.departureGate)

        writer.name("departTime")
        nullableStringAdapter.toJson(writer, value.departTime)

        writer.name("boardingTime")
        nullableStringAdapter.toJson(writer, value.boardingTime)

        writer.name("checkInStatus")
        nullableStringAdapter.toJson(writer, value.checkInStatus)

        writer.name("origin")
        nullableStringAdapter.toJson(writer, value.origin)

        writer.name("destination")
        nullableStringAdapter.toJson(writer, value.destination)

        writer.name("originCity")
        nullableStringAdapter.toJson(writer, value.originCity)

        writer.name("destinationCity")
        nullableStringAdapter.toJson(writer, value.destinationCity)

        writer.name("checkinError")
        nullableStringAdapter.toJson(writer, value.checkinError)

        writer.name("errRootCause")
        nullableStringAdapter.toJson(writer, value.errRootCause)

        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value.flightNumber)

        writer.name("cabinClass")
        nullableCabinClassAdapter.toJson(writer, value.cabinClass)

        writer.name("checkInSequenceNumber")
        nullableStringAdapter.toJson(writer, value.checkInSequenceNumber)

        writer.name("carrier")
        nullableCarrierAdapter.toJson(writer, value.carrier)

        writer.name("boardingPassUrl")
        nullableStringAdapter.toJson(writer, value.boardingPassUrl)

        writer.name("boardingPassMsg")
        nullableStringAdapter.toJson(writer, value.boardingPassMsg)

        writer.name("flightStatus")
        nullableStringAdapter.toJson(writer, value.flightStatus)

        writer.name("wifiCarrier")
        booleanAdapter.toJson(writer, value.wifiCarrier)

        writer.name("departureTerminal")
        nullableStringAdapter.toJson(writer, value.departureTerminal)

        writer.name("serialNumber")
        nullableStringAdapter.toJson(writer, value.serialNumber)

        writer.name("flightKey")
        nullableStringAdapter.toJson(writer, value.flightKey)

        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)

        writer.name("line2")
        nullableStringAdapter.toJson(writer, value.line2)

        writer.name("line1")
        nullableStringAdapter.toJson(writer, value.line1)

        writer.name("line3")
        nullableStringAdapter.toJson(writer, value.line3)

        writer.name("tsaKnownPax")
        booleanAdapter.toJson(writer, value.tsaKnownPax)

        writer.name("exitRowSeat")
        booleanAdapter.toJson(writer, value.exitRowSeat)

        writer.name("desiredUpgrade")
        booleanAdapter.toJson(writer, value.desiredUpgrade)

        writer.name("priorityAccess")
        booleanAdapter.toJson(writer, value.priorityAccess)

        writer.name("airPass")
        booleanAdapter.toJson(writer, value.airPass)
        // Closes the object after airPass, the last entry in options, so every key the reader
        // recognises is also written.
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the handled type. The 53 passed to buildString only presizes the
     * builder and does not limit the length of the text.
     */
    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(")
            append("BoardingPassCompleteCheckinDetail")
            append(')')
        }
    }
}
