/*
 * Converts SDFCProductDetails to and from a JSON object with the keys flow and recordLocator,
 * handing each value to a delegate adapter taken from the Moshi instance at construction. fromJson
 * gathers both fields into nullable locals while reading keys in any order, then builds the object
 * after the reader leaves it; toJson writes flow first, then recordLocator.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SDFCProductDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SDFCProductDetails>() {
    /**
     * The order of keys here sets the indexes matched in fromJson: 0 is flow and 1 is
     * recordLocator.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flow", "recordLocator")

    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> =
        moshi.adapter(AppFlowProductDetail::class.java, emptySet(), "flow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recordLocator")

    override fun fromJson(reader: JsonReader): SDFCProductDetails {
        var flow: AppFlowProductDetail? = null
        var recordLocator: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for either key throws at once, and a key seen twice keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> flow = appFlowProductDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow",
                    "flow", reader)
                1 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator",
                    "recordLocator", reader)
                -1 -> {
                    // Keys not in options come back as -1 and are skipped along with their value,
                    // so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so a key absent from the whole object throws a
        // missing-property error.
        return SDFCProductDetails(
            flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SDFCProductDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value.flow)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SDFCProductDetails)"
}
