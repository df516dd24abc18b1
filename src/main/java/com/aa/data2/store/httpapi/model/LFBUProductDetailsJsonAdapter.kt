/*
 * Converts LFBUProductDetails to and from a JSON object with the fields flow and recordLocator,
 * using the AppFlowProductDetail and String adapters from the supplied Moshi. fromJson reads the
 * fields in any order and skips unknown names. It requires both fields to be present and non-null
 * before it calls the constructor. toJson writes flow, then recordLocator.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LFBUProductDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LFBUProductDetails>() {

    /**
     * selectName below returns 0 for flow, 1 for recordLocator, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flow",
        "recordLocator"
    )

    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> =
        moshi.adapter(AppFlowProductDetail::class.java, emptySet(), "flow")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    override fun toString(): String = "GeneratedJsonAdapter(LFBUProductDetails)"

    override fun fromJson(reader: JsonReader): LFBUProductDetails {
        var flow: AppFlowProductDetail? = null
        var recordLocator: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once rather than leaving the local null.
                0 -> flow = appFlowProductDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow", reader)
                1 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recordLocator",
                    "recordLocator",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither property has a default, so a missing field throws missingProperty once the
        // object has been fully read.
        if (flow == null) throw Util.missingProperty("flow", "flow", reader)
        if (recordLocator == null) throw Util.missingProperty("recordLocator", "recordLocator", reader)

        return LFBUProductDetails(flow = flow, recordLocator = recordLocator)
    }

    /**
     * A null value throws; wrap with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LFBUProductDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value_.flow)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.endObject()
    }
}
