/*
 * Converts InstantUpsellProductDetails to and from a JSON object with Moshi, using child adapters
 * taken from the supplied Moshi instance. fromJson reads fields in any order into nullable locals,
 * rejects explicit nulls, skips unknown names, and then requires recordLocator, correlationId and
 * multiPax. A bit mask records whether quantity and flow were read. If both were read, the data
 * class constructor is called directly; otherwise a reflective constructor that takes the mask
 * lets Kotlin apply their declared defaults. toJson writes all five properties in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantUpsellProductDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantUpsellProductDetails>() {

    /**
     * The order here sets the indices that selectName returns below: 0 is recordLocator, 4 is
     * flow, and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recordLocator",
        "correlationId",
        "multiPax",
        "quantity",
        "flow"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "multiPax")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "quantity")

    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> =
        moshi.adapter(AppFlowProductDetail::class.java, emptySet(), "flow")

    @Volatile
    private var constructorRef: Constructor<InstantUpsellProductDetails>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InstantUpsellProductDetails)"

    override fun fromJson(reader: JsonReader): InstantUpsellProductDetails {
        var recordLocator: String? = null
        var correlationId: String? = null
        var multiPax: Boolean? = null
        var quantity: Int? = 0
        var flow: AppFlowProductDetail? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, while an absent property is reported
                // after the loop as missingProperty.
                0 -> recordLocator =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recordLocator",
                        "recordLocator",
                        reader
                    )

                1 -> correlationId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "correlationId",
                        "correlationId",
                        reader
                    )

                2 -> multiPax =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "multiPax",
                        "multiPax",
                        reader
                    )

                3 -> {
                    quantity =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "quantity",
                            "quantity",
                            reader
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    flow =
                        appFlowProductDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "flow",
                            "flow",
                            reader
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown names and their values, nested or not, are consumed so the loop
                    // stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bit 3 (quantity) and bit 4 (flow) cleared. For example, JSON with
        // quantity but no flow leaves mask0 at 0xfffffff7, which fails this test and takes the
        // reflective path below.
        if (mask0 == 0xffffffe7.toInt()) {
            // All defaulted properties were read, so the primary constructor is used
            if (recordLocator == null) throw Util.missingProperty("recordLocator", "recordLocator", reader)
            if (correlationId == null) throw Util.missingProperty("correlationId", "correlationId", reader)
            if (multiPax == null) throw Util.missingProperty("multiPax", "multiPax", reader)

            return InstantUpsellProductDetails(
                recordLocator = recordLocator,
                correlationId = correlationId,
                multiPax = multiPax,
                quantity = quantity ?: 0,
                flow = flow as AppFlowProductDetail
            )
        }
        // The signature matches the Kotlin default-arguments constructor: the five properties,
        // then the Int mask, then the marker parameter, which is passed as null.
        val localConstructor: Constructor<InstantUpsellProductDetails> = this.constructorRef
            ?: InstantUpsellProductDetails::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                AppFlowProductDetail::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Required properties get no mask bit, so they must also be checked on this path before
        // the constructor runs.
        if (recordLocator == null) throw Util.missingProperty("recordLocator", "recordLocator", reader)
        if (correlationId == null) throw Util.missingProperty("correlationId", "correlationId", reader)
        if (multiPax == null) throw Util.missingProperty("multiPax", "multiPax", reader)

        // Bits 3 and 4, if still set in mask0, make the constructor use the declared defaults of
        // quantity and flow instead of the values passed.
        return localConstructor.newInstance(
            recordLocator,
            correlationId,
            multiPax,
            quantity,
            flow,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantUpsellProductDetails?) {
        // A null value cannot be written; wrap this adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.name("multiPax")
        booleanAdapter.toJson(writer, value_.multiPax)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value_.flow)
        writer.endObject()
    }
}
