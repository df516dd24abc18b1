/*
 * Converts BagProductDetails to and from a JSON object with Moshi, giving each of the five keys
 * its own delegate adapter. Reading loops over the object's names and fills local nullable slots.
 * It builds the data class only after the object closes, so required fields are checked at the
 * end. Writing emits the same five keys in a fixed order. The delegates are looked up once, from
 * the Moshi instance passed to the constructor.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BagProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<BagProductDetails>() {
    /**
     * Key order here sets the indexes that selectName returns and that the when branches in
     * fromJson match, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flow",
        "quantity",
        "recordLocator",
        "paxId",
        "multipax"
    )

    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> =
        moshi.adapter(AppFlowProductDetail::class.java, emptySet(), "flow")

    /**
     * Uses the boxed Int class; quantity is the only field whose read result is not checked for
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Shared by recordLocator and paxId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "multipax")

    override fun fromJson(reader: JsonReader): BagProductDetails {
        var flow: AppFlowProductDetail? = null
        var quantity: Int? = null
        var recordLocator: String? = null
        var paxId: String? = null
        var multipax: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value: {"paxId":"1","paxId":"2"} ends with
            // paxId "2".
            when (reader.selectName(options)) {
                0 -> flow = appFlowProductDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flow", "flow", reader)
                1 -> quantity = nullableIntAdapter.fromJson(reader)
                2 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                3 -> paxId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paxId", "paxId", reader)
                4 -> multipax = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("multipax", "multipax", reader)
                -1 -> {
                    // Unknown keys are ignored; on -1 selectName leaves the name unread, so both
                    // the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null fails at read time with unexpectedNull, while an absent required
        // key fails here with missingProperty; an absent quantity simply stays null.
        return BagProductDetails(
            flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
            quantity = quantity,
            recordLocator = recordLocator
                ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            paxId = paxId ?: throw Util.missingProperty("paxId", "paxId", reader),
            multipax = multipax
                ?: throw Util.missingProperty("multipax", "multipax", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BagProductDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value.flow)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("paxId")
        stringAdapter.toJson(writer, value.paxId)
        writer.name("multipax")
        booleanAdapter.toJson(writer, value.multipax)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(BagProductDetails)"
}
