/*
 * Converts LFBUProductDetails to and from JSON, passing the flow object and the record locator
 * string to adapters taken from the given Moshi once, at construction. Reading accepts the two
 * names in any order, skips unknown names, and throws on a null or missing field. Writing always
 * emits flow, then recordLocator.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LFBUProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<LFBUProductDetails>() {

    /**
     * The order here fixes what selectName returns below: 0 for flow, 1 for recordLocator, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flow", "recordLocator")

    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> =
        moshi.adapter(AppFlowProductDetail::class.java,
                emptySet(), "flow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "recordLocator")

    override fun fromJson(reader: JsonReader): LFBUProductDetails {
        var flow: AppFlowProductDetail? = null
        var recordLocator: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> flow = appFlowProductDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
                        reader)
                1 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator",
                        "recordLocator", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after the whole object is read, so a repeated name
        // overwrites its earlier value instead of failing.
        return LFBUProductDetails(
                flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
                recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LFBUProductDetails?) {
        // A null top-level value is refused, so callers that need null must wrap this adapter with
        // nullSafe.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value.flow)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LFBUProductDetails)"
}
