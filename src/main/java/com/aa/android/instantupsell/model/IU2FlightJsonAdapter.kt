/*
 * Converts IU2Flight objects to and from JSON objects with Moshi, handing each field to a
 * type-specific adapter fetched once from the Moshi instance when the adapter is built. Reading
 * walks the object's keys and matches each against a fixed name table. It stores the decoded value
 * in a local and clears that field's bit in a mask. The mask then decides whether IU2Flight is
 * built by its normal constructor or by a reflectively found constructor that supplies defaults
 * for fields the JSON omitted. Writing emits all twenty-three keys in one fixed order, and the
 * reflective constructor is looked up on first need and cached on the adapter instance.
 */
package com.aa.android.instantupsell.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for IU2Flight; each instance holds its own delegate adapters and its own cached
 * constructor, so that state is shared by every call on the instance.
 */
@StabilityInferred(parameters = 0)
internal class IU2FlightJsonAdapter(moshi: Moshi) : JsonAdapter<IU2Flight>() {
    /**
     * Key table for selectName: a key's position here is its branch number in fromJson. Positions
     * 0 to 17 are also the mask bits those branches clear, and otherAirline at 22 clears bit 22,
     * so reordering entries breaks both the dispatch and the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "segmentIndex",
        "sliceIndex",
        "segmentId",
        "fareCode",
        "isOtherAirline",
        "upgradeAvailable",
        "upgraded",
        "segmentDescription",
        "originalCabinType",
        "upgradedCabinType",
        "seatNumber",
        "flightNo",
        "seats",
        "departDate",
        "displayTravelDate",
        "cabinType",
        "displayCabinType",
        "cabinClass",
        "travelDate",
        "upsellOffers",
        "origin",
        "destination",
        "otherAirline"
    )

    /**
     * Shared by segmentIndex, sliceIndex and segmentId; the name argument only labels errors from
     * the adapter lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "segmentIndex")

    /**
     * Serves all twelve nullable text fields; its result is stored as is, so a JSON null becomes a
     * null field rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fareCode")

    /**
     * Shared by isOtherAirline, upgradeAvailable, upgraded and otherAirline; the callers turn a
     * null result into unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOtherAirline")

    /**
     * Reads the required travelDate object; its value must be non-null both when the key is read
     * and when the object is constructed.
     */
    private val iU2FlightTravelDateAdapter: JsonAdapter<IU2FlightTravelDate> =
        moshi.adapter(IU2FlightTravelDate::class.java, emptySet(), "travelDate")

    /**
     * Built for the parameterized type List<AvailableUpsellOffer>, so each element is decoded by
     * that element type's adapter.
     */
    private val nullableListOfAvailableUpsellOfferAdapter: JsonAdapter<List<AvailableUpsellOffer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AvailableUpsellOffer::class.java), emptySet(),
            "upsellOffers")

    /**
     * One adapter serves both origin and destination, since both are IU2Airport.
     */
    private val iU2AirportAdapter: JsonAdapter<IU2Airport> = moshi.adapter(IU2Airport::class.java, emptySet(), "origin")

    @Volatile
    private var constructorRef: Constructor<IU2Flight>? = null

    /**
     * The locals below start at 0, false or null. These are placeholders, not IU2Flight's
     * defaults: they reach the object unchanged only on the direct path, which runs only when
     * every defaultable key was read. On the other path the mask tells the constructor to
     * substitute its own defaults. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): IU2Flight {
        var segmentIndex: Int? = 0
        var sliceIndex: Int? = 0
        var segmentId: Int? = 0
        var fareCode: String? = null
        var isOtherAirline: Boolean? = false
        var upgradeAvailable: Boolean? = false
        var upgraded: Boolean? = false
        var segmentDescription: String? = null
        var originalCabinType: String? = null
        var upgradedCabinType: String? = null
        var seatNumber: String? = null
        var flightNo: String? = null
        var seats: String? = null
        var departDate: String? = null
        var displayTravelDate: String? = null
        var cabinType: String? = null
        var displayCabinType: String? = null
        var cabinClass: String? = null
        var travelDate: IU2FlightTravelDate? = null
        var upsellOffers: List<AvailableUpsellOffer>? = null
        var origin: IU2Airport? = null
        var destination: IU2Airport? = null
        var otherAirline: Boolean? = false
        // Starts with every bit set, meaning "use the default", and each branch clears its field's
        // bit. Bits 18 to 21 (travelDate, upsellOffers, origin, destination) are never cleared,
        // and no field uses bit 23 or above.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null fails with unexpectedNull, naming the field
                    // and the JSON path, instead of keeping the placeholder 0.
                    segmentIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentIndex",
                        "segmentIndex", reader)

                    mask = mask and 0x1.inv()
                }
                1 -> {
                    sliceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sliceIndex", "sliceIndex",
                        reader)

                    mask = mask and 0x2.inv()
                }
                2 -> {
                    segmentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId", "segmentId",
                        reader)

                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // Unlike the required fields, an explicit null is accepted here and still
                    // clears bit 3, so null replaces whatever default the constructor would
                    // supply.
                    fareCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    isOtherAirline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOtherAirline",
                        "isOtherAirline", reader)

                    mask = mask and 0x10.inv()
                }
                5 -> {
                    upgradeAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeAvailable",
                        "upgradeAvailable", reader)

                    mask = mask and 0x20.inv()
                }
                6 -> {
                    upgraded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgraded", "upgraded",
                        reader)

                    mask = mask and 0x40.inv()
                }
                7 -> {
                    segmentDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    originalCabinType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    upgradedCabinType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    seatNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    flightNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    seats = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    departDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    displayTravelDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    cabinType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    displayCabinType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    cabinClass = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    // A null value fails here, and a missing key fails later with missingProperty;
                    // no mask bit is cleared because this field's presence is checked directly.
                    travelDate = iU2FlightTravelDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelDate",
                        "travelDate", reader)

                }
                19 -> {
                    // No mask bit and no null check, so an absent or null list leaves upsellOffers
                    // null on either construction path.
                    upsellOffers = nullableListOfAvailableUpsellOfferAdapter.fromJson(reader)
                }
                20 -> {
                    // Follows the same rule as travelDate, and so does destination below.
                    origin = iU2AirportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)

                }
                21 -> {
                    destination = iU2AirportAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("destination", "destination", reader)

                }
                22 -> {
                    otherAirline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherAirline",
                        "otherAirline", reader)

                    // otherAirline uses bit 22, matching its option index past the four fields
                    // that have no mask bit.
                    mask = mask and 0x400000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffbc0000 has bits 18 to 21 and 23 to 31 set, so equality means bits 0 to 17 and 22
        // were all cleared and all nineteen defaultable keys appeared. For example, JSON lacking
        // only fareCode leaves bit 3 set, so the mask is 0xffbc0008 and the reflective path runs,
        // letting the constructor's fareCode default apply.
        if (mask == 0xffbc0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return IU2Flight(
                segmentIndex = segmentIndex!!.toInt(),
                sliceIndex = sliceIndex!!.toInt(),
                segmentId = segmentId!!.toInt(),
                fareCode = fareCode,
                isOtherAirline = isOtherAirline!!,
                upgradeAvailable = upgradeAvailable!!,
                upgraded = upgraded!!,
                segmentDescription = segmentDescription,
                originalCabinType = originalCabinType,
                upgradedCabinType = upgradedCabinType,
                seatNumber = seatNumber,
                flightNo = flightNo,
                seats = seats,
                departDate = departDate,
                displayTravelDate = displayTravelDate,
                cabinType = cabinType,
                displayCabinType = displayCabinType,
                cabinClass = cabinClass,
                travelDate = travelDate ?: throw Util.missingProperty("travelDate", "travelDate", reader),
                upsellOffers = upsellOffers,
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
                otherAirline = otherAirline!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then the constructor if necessary
            @Suppress("DEPRECATION")
            var localConstructor = constructorRef
            // The parameter list is the synthetic defaults constructor's signature: the 23 field
            // types in IU2Flight's declaration order, then an int mask and the default-constructor
            // marker. It must stay in step with IU2Flight's constructor, or the lookup throws.
            if (localConstructor == null) {
                localConstructor = IU2Flight::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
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
                    IU2FlightTravelDate::class.java,
                    List::class.java,
                    IU2Airport::class.java,
                    IU2Airport::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    // Stores the constructor for later calls, so the reflective lookup normally
                    // happens once per adapter instance.
                    this@IU2FlightJsonAdapter.constructorRef = this
                }
            }
            // Passes the fields in parameter order, then the mask, then null for the marker. For
            // each set bit whose parameter declares a default, the constructor ignores the passed
            // placeholder and applies that default. Missing travelDate, origin or destination
            // throw missingProperty while the arguments are evaluated, before any instance is
            // created.
            return localConstructor.newInstance(
                segmentIndex,
                sliceIndex,
                segmentId,
                fareCode,
                isOtherAirline,
                upgradeAvailable,
                upgraded,
                segmentDescription,
                originalCabinType,
                upgradedCabinType,
                seatNumber,
                flightNo,
                seats,
                departDate,
                displayTravelDate,
                cabinType,
                displayCabinType,
                cabinClass,
                travelDate ?: throw Util.missingProperty("travelDate", "travelDate", reader),
                upsellOffers,
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination ?: throw Util.missingProperty("destination", "destination", reader),
                otherAirline,
                mask,
                null
            )
        }
    }

    /**
     * Writes every key in option order, passing nulls through to the nullable adapters; whether a
     * null value actually appears depends on the writer's serializeNulls setting. A null IU2Flight
     * is rejected here, and wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: IU2Flight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segmentIndex")
        intAdapter.toJson(writer, value_.segmentIndex)

        writer.name("sliceIndex")
        intAdapter.toJson(writer, value_.sliceIndex)

        writer.name("segmentId")
        intAdapter.toJson(writer, value_.segmentId)

        writer.name("fareCode")
        nullableStringAdapter.toJson(writer, value_.fareCode)

        writer.name("isOtherAirline")
        booleanAdapter.toJson(writer, value_.isOtherAirline)

        writer.name("upgradeAvailable")
        booleanAdapter.toJson(writer, value_.upgradeAvailable)

        writer.name("upgraded")
        booleanAdapter.toJson(writer, value_.upgraded)

        writer.name("segmentDescription")
        nullableStringAdapter.toJson(writer, value_.segmentDescription)

        writer.name("originalCabinType")
        nullableStringAdapter.toJson(writer, value_.originalCabinType)

        writer.name("upgradedCabinType")
        nullableStringAdapter.toJson(writer, value_.upgradedCabinType)

        writer.name("seatNumber")
        nullableStringAdapter.toJson(writer, value_.seatNumber)

        writer.name("flightNo")
        nullableStringAdapter.toJson(writer, value_.flightNo)

        writer.name("seats")
        nullableStringAdapter.toJson(writer, value_.seats)

        writer.name("departDate")
        nullableStringAdapter.toJson(writer, value_.departDate)

        writer.name("displayTravelDate")
        nullableStringAdapter.toJson(writer, value_.displayTravelDate)

        writer.name("cabinType")
        nullableStringAdapter.toJson(writer, value_.cabinType)

        writer.name("displayCabinType")
        nullableStringAdapter.toJson(writer, value_.displayCabinType)

        writer.name("cabinClass")
        nullableStringAdapter.toJson(writer, value_.cabinClass)

        writer.name("travelDate")
        iU2FlightTravelDateAdapter.toJson(writer, value_.travelDate)

        writer.name("upsellOffers")
        nullableListOfAvailableUpsellOfferAdapter.toJson(writer, value_.upsellOffers)

        writer.name("origin")
        iU2AirportAdapter.toJson(writer, value_.origin)

        writer.name("destination")
        iU2AirportAdapter.toJson(writer, value_.destination)

        writer.name("otherAirline")
        booleanAdapter.toJson(writer, value_.otherAirline)

        writer.endObject()
    }

    /**
     * Names the adapter and its target type; 41 is only the builder's initial capacity and does
     * not limit the text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("IU2Flight").append(')')
    }
}
