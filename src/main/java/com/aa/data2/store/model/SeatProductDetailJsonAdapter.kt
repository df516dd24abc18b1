/*
 * Converts SeatProductDetail to and from JSON with Moshi, handing each field to a per-type adapter
 * built once from the given Moshi. fromJson reads keys by their position in options and records in
 * a bit mask which defaulted parameters appeared. It then calls the constructor directly, or, when
 * a default is needed, the Kotlin synthetic defaults constructor found by reflection and cached in
 * constructorRef. toJson writes every property back under the same key names.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatProductDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SeatProductDetail>() {
    /**
     * selectName returns the index of the matching name here, so the when branches in fromJson
     * depend on this order; reordering names means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "quantity",
        "flow",
        "checkedIn",
        "recordLocator",
        "flight",
        "travelerId",
        "multipax",
        "oldSeatNo",
        "newSeatNo",
        "seatPriceGroupId"
    )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so quantity can hold a JSON
     * null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "quantity")

    private val appFlowProductDetailAdapter =
        moshi.adapter<AppFlowProductDetail>(AppFlowProductDetail::class.java, emptySet(), "flow")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "checkedIn")

    /**
     * One adapter serves all five String fields; a JSON null read through it is turned into an
     * error by fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "recordLocator")

    private val flightProductDetailAdapter =
        moshi.adapter<FlightProductDetail>(FlightProductDetail::class.java, emptySet(), "flight")

    @Volatile
    private var constructorRef: Constructor<SeatProductDetail>? = null

    override fun toString(): String {
        // 39 is only the builder's starting capacity; the result reads
        // GeneratedJsonAdapter(SeatProductDetail).
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("SeatProductDetail")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): SeatProductDetail {
        // A null local means the key has not been seen yet; checkedIn starts as false, but the
        // mask decides whether that value or the default is used.
        var quantity: Int? = null
        var flow: AppFlowProductDetail? = null
        var checkedIn: Boolean? = false
        var recordLocator: String? = null
        var flight: FlightProductDetail? = null
        var travelerId: String? = null
        var multipax: Boolean? = null
        var oldSeatNo: String? = null
        var newSeatNo: String? = null
        var priceGroupId: String? = null

        // Starts with all 32 bits set; a bit is cleared when the parameter at that position is
        // read, and only bits 2 (checkedIn) and 9 (seatPriceGroupId) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values so reading can go on.
                    reader.skipName()
                    reader.skipValue()
                }
                // quantity has no null check, so both a JSON null and an absent key leave it null.
                0 -> quantity = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for a non-null field fails here with unexpectedNull, while
                // an absent key fails later with missingProperty.
                1 -> flow = appFlowProductDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flow", "flow", reader)
                2 -> {
                    checkedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "checkedIn", "checkedIn", reader
                    )
                    // Clearing bit 2 tells the defaults constructor that checkedIn was supplied,
                    // so the default false is not applied.
                    mask0 = mask0 and 4.inv()
                }
                3 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recordLocator", "recordLocator", reader
                )
                4 -> flight = flightProductDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flight", "flight", reader)
                5 -> travelerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "travelerId", "travelerId", reader
                )
                6 -> multipax = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "multipax", "multipax", reader
                )
                7 -> oldSeatNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "oldSeatNo", "oldSeatNo", reader
                )
                8 -> newSeatNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "newSeatNo", "newSeatNo", reader
                )
                9 -> {
                    priceGroupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "seatPriceGroupId", "seatPriceGroupId", reader
                        )
                    // Clearing bit 9 (0x200) keeps the value that was read instead of generating a
                    // new random UUID.
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffdfb is -1 with bits 2 and 9 cleared, meaning both defaulted keys were present, so
        // the casts of checkedIn and priceGroupId below hold non-null values.
        if (mask0 == 0xfffffdfb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SeatProductDetail(
                quantity = quantity,
                flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
                checkedIn = checkedIn as Boolean,
                recordLocator = recordLocator
                    ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                flight = flight ?: throw Util.missingProperty("flight", "flight", reader),
                travelerId = travelerId ?: throw Util.missingProperty(
                    "travelerId",
                    "travelerId",
                    reader
                ),
                multipax = multipax ?: throw Util.missingProperty("multipax", "multipax", reader),
                oldSeatNo = oldSeatNo
                    ?: throw Util.missingProperty("oldSeatNo", "oldSeatNo", reader),
                newSeatNo = newSeatNo
                    ?: throw Util.missingProperty("newSeatNo", "newSeatNo", reader),
                seatPriceGroupId = priceGroupId as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SeatProductDetail> =
                this.constructorRef ?: SeatProductDetail::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    AppFlowProductDetail::class.java,
                    Boolean::class.java,
                    String::class.java,
                    FlightProductDetail::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 tells the constructor which defaults to apply; for example, with checkedIn
            // present and seatPriceGroupId absent, mask0 is 0xfffffffb, bit 9 stays set, the null
            // priceGroupId is ignored and a random UUID is generated; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                quantity,
                flow ?: throw Util.missingProperty("flow", "flow", reader),
                checkedIn,
                recordLocator
                    ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                flight ?: throw Util.missingProperty("flight", "flight", reader),
                travelerId ?: throw Util.missingProperty("travelerId", "travelerId", reader),
                multipax ?: throw Util.missingProperty("multipax", "multipax", reader),
                oldSeatNo ?: throw Util.missingProperty("oldSeatNo", "oldSeatNo", reader),
                newSeatNo ?: throw Util.missingProperty("newSeatNo", "newSeatNo", reader),
                priceGroupId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SeatProductDetail?) {
        // A null value is rejected rather than written; to write a JSON null, the adapter must be
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten properties are written, including seatPriceGroupId, so reading the output back
        // keeps the same UUID instead of creating a new one.
        writer.beginObject()
        writer.name("quantity")
        // A null quantity is passed to the nullable adapter rather than skipped.
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value_.flow)
        writer.name("checkedIn")
        booleanAdapter.toJson(writer, value_.checkedIn)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("flight")
        flightProductDetailAdapter.toJson(writer, value_.flight)
        writer.name("travelerId")
        stringAdapter.toJson(writer, value_.travelerId)
        writer.name("multipax")
        booleanAdapter.toJson(writer, value_.multipax)
        writer.name("oldSeatNo")
        stringAdapter.toJson(writer, value_.oldSeatNo)
        writer.name("newSeatNo")
        stringAdapter.toJson(writer, value_.newSeatNo)
        writer.name("seatPriceGroupId")
        stringAdapter.toJson(writer, value_.seatPriceGroupId)
        writer.endObject()
    }
}
