/*
 * Converts SeatProductDetails to and from JSON with Moshi's streaming reader and writer, one
 * object per call. Child adapters for each property type are fetched once when the adapter is
 * built and reused by both directions. fromJson reads keys in any order into local variables and
 * tracks in a bit mask which defaulted properties appeared. It then builds the object through
 * either the primary constructor or Kotlin's synthetic defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all eleven properties in declaration
 * order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// Code Gen Adapter Warning Suppression
@Suppress(
    "UncheckedCast",
    "SpreadOperator",
    "UseExpressionBody",
    "RedundantNullableReturnType",
    "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST"
)
/**
 * All child adapters come from the given Moshi instance during construction; stringAdapter serves
 * all five non-null String properties, and booleanAdapter serves both multipax and checkedIn.
 */
class SeatProductDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatProductDetails>() {

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flow", "seatPriceGroupId", "recordLocator", "flight", "travelerId",
        "multipax", "newSeatNo", "newSeatType", "oldSeatNo", "checkedIn", "quantity"
    )

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> =
        moshi.adapter(AppFlowProductDetail::class.java, emptySet(), "flow")

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "seatPriceGroupId")

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val flightProductDetailAdapter: JsonAdapter<FlightProductDetail> =
        moshi.adapter(FlightProductDetail::class.java, emptySet(), "flight")

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "multipax")

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<SeatProductDetails>? = null

    // Code Gen Adapter Warning Suppression
    @Suppress("kotlin:S3776")
    override fun fromJson(reader: JsonReader): SeatProductDetails {
        // Each property starts empty so that, after the loop, a null shows its key never arrived;
        // if a key repeats, the later value overwrites the earlier one.
        var flow: AppFlowProductDetail? = null
        var seatPriceGroupId: String? = null
        var recordLocator: String? = null
        var flight: FlightProductDetail? = null
        var travelerId: String? = null
        var multipax: Boolean? = null
        var newSeatNo: String? = null
        var newSeatType: String? = null
        var oldSeatNo: String? = null
        // checkedIn and quantity start non-null so they can be passed to the primitive constructor
        // parameters; when their key is absent, the mask bit stays set and the constructor applies
        // the declared default (false, 1) instead.
        var checkedIn: Boolean? = false
        var quantity: Int? = 0

        reader.beginObject()
        // -1 sets every bit; bit n stands for constructor parameter n, and a set bit tells the
        // defaults constructor to use the declared default for that parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's position in options, from 0 for flow through 10 for
            // quantity, or -1 for an unknown name, so these branch numbers and the mask bits must
            // stay in step with that list.
            when (reader.selectName(options)) {
                // flow
                0 -> {
                    // A required property that is present but JSON null fails at once; an absent
                    // one is only caught after the loop, by missingProperty.
                    flow = appFlowProductDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "flow",
                            "flow",
                            reader
                        )
                }
                // seatPriceGroupId
                1 -> {
                    // Any null is accepted here, and the key's presence alone clears bit 1, even
                    // when the value read is null.
                    seatPriceGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // recordLocator
                2 -> {
                    recordLocator = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recordLocator",
                            "recordLocator",
                            reader
                        )
                }
                // flight
                3 -> {
                    flight = flightProductDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "flight",
                            "flight",
                            reader
                        )
                }
                // travelerId
                4 -> {
                    travelerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "travelerId",
                            "travelerId",
                            reader
                        )
                }
                // multipax
                5 -> {
                    multipax = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "multipax",
                            "multipax",
                            reader
                        )
                }
                // newSeatNo
                6 -> {
                    newSeatNo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "newSeatNo",
                            "newSeatNo",
                            reader
                        )
                }
                // newSeatType
                7 -> {
                    newSeatType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "newSeatType",
                            "newSeatType",
                            reader
                        )
                }
                // oldSeatNo
                8 -> {
                    oldSeatNo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "oldSeatNo",
                            "oldSeatNo",
                            reader
                        )
                    // Clears bit 8 (oldSeatNo, parameter 8) so the value read overrides the ""
                    // default.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // checkedIn
                9 -> {
                    checkedIn = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "checkedIn",
                            "checkedIn",
                            reader
                        )
                    // Clears bit 9 so the decoded checkedIn replaces the false default.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                // quantity
                10 -> {
                    quantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "quantity",
                            "quantity",
                            reader
                        )
                    // Clears bit 10 so the decoded quantity replaces the default of 1.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown keys and their values, including nested objects, are consumed and
                    // dropped, so extra fields in the payload do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing adapter.
        reader.endObject()
        // All properties with defaults were present: call the primary constructor directly
        if (mask0 == 0xfffff8fd.toInt()) {

            // 0xfffff8fd is -1 with bits 1, 8, 9 and 10 cleared, so this path runs only when all
            // four defaulted keys were present. For example, a payload without quantity leaves
            // mask0 at 0xfffffcfd and falls through to the reflective path. Here the cast and both
            // !! operators cannot fail, because each of those branches assigned a non-null value.
            return SeatProductDetails(
                flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
                seatPriceGroupId = seatPriceGroupId,
                recordLocator = recordLocator ?: throw Util.missingProperty(
                    "recordLocator",
                    "recordLocator",
                    reader
                ),
                flight = flight ?: throw Util.missingProperty(
                    "flight",
                    "flight",
                    reader
                ),
                travelerId = travelerId ?: throw Util.missingProperty(
                    "travelerId",
                    "travelerId",
                    reader
                ),
                multipax = multipax ?: throw Util.missingProperty(
                    "multipax",
                    "multipax",
                    reader
                ),
                newSeatNo = newSeatNo ?: throw Util.missingProperty(
                    "newSeatNo",
                    "newSeatNo",
                    reader
                ),
                newSeatType = newSeatType ?: throw Util.missingProperty(
                    "newSeatType",
                    "newSeatType",
                    reader
                ),
                oldSeatNo = oldSeatNo as String,
                checkedIn = checkedIn!!,
                quantity = quantity!!
            )
        }

        // Reflection inlined
        val localConstructor: Constructor<SeatProductDetails> = constructorRef
            ?: SeatProductDetails::class.java.getDeclaredConstructor(
                AppFlowProductDetail::class.java,
                String::class.java,
                String::class.java,
                FlightProductDetail::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Passes the eleven values, then mask0 and a trailing null for the marker parameter. For
        // every set bit, the constructor swaps in the declared default, so an absent oldSeatNo is
        // passed as null but becomes "", and an absent quantity is passed as 0 but becomes 1.
        // Required properties are still checked first and raise missingProperty if their key never
        // appeared.
        return localConstructor.newInstance(
            flow ?: throw Util.missingProperty("flow", "flow", reader),
            seatPriceGroupId,
            recordLocator ?: throw Util.missingProperty(
                "recordLocator",
                "recordLocator",
                reader
            ),
            flight ?: throw Util.missingProperty("flight", "flight", reader),
            travelerId ?: throw Util.missingProperty(
                "travelerId",
                "travelerId",
                reader
            ),
            multipax ?: throw Util.missingProperty("multipax", "multipax", reader),
            newSeatNo ?: throw Util.missingProperty("newSeatNo", "newSeatNo", reader),
            newSeatType ?: throw Util.missingProperty("newSeatType", "newSeatType", reader),
            oldSeatNo,
            checkedIn,
            quantity,
            mask0,
            null
        )
    }

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    override fun toJson(writer: JsonWriter, details: SeatProductDetails?) {
        // Only non-null values are accepted; a caller that may hold null needs the nullSafe()
        // wrapper named in the message.
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, defaulted ones included; seatPriceGroupId goes through the
        // nullable adapter, so a null value is handed to the writer rather than rejected.
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, details.flow)

        writer.name("seatPriceGroupId")
        nullableStringAdapter.toJson(writer, details.seatPriceGroupId)

        writer.name("recordLocator")
        stringAdapter.toJson(writer, details.recordLocator)

        writer.name("flight")
        flightProductDetailAdapter.toJson(writer, details.flight)

        writer.name("travelerId")
        stringAdapter.toJson(writer, details.travelerId)

        writer.name("multipax")
        booleanAdapter.toJson(writer, details.multipax)

        writer.name("newSeatNo")
        stringAdapter.toJson(writer, details.newSeatNo)

        writer.name("newSeatType")
        stringAdapter.toJson(writer, details.newSeatType)

        writer.name("oldSeatNo")
        // oldSeatNo, checkedIn and quantity are always written, so decoding this output again
        // clears bits 8 to 10 of the mask.
        stringAdapter.toJson(writer, details.oldSeatNo)

        writer.name("checkedIn")
        booleanAdapter.toJson(writer, details.checkedIn)

        writer.name("quantity")
        intAdapter.toJson(writer, details.quantity)

        writer.endObject()
    }

    // Code Gen Adapter Warning Suppression
    @Suppress("DuplicatedCode")
    override fun toString(): String = "GeneratedJsonAdapter(SeatProductDetails)"
}
