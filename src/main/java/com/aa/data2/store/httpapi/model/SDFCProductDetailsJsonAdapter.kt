/*
 * Converts SDFCProductDetails to and from a JSON object with the keys "flow" and "recordLocator".
 * Reading stores each key's value in a nullable local as it arrives, in any order, and builds the
 * object only after the closing brace. Writing emits both keys in a fixed order. The nested flow
 * value goes through whatever adapter the Moshi instance supplies for AppFlowProductDetail at
 * construction, so that adapter decides the flow's own format.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class SDFCProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<SDFCProductDetails>() {

    /**
     * selectName returns 0 for "flow", 1 for "recordLocator", or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flow", "recordLocator")
    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> = moshi.adapter<AppFlowProductDetail>(AppFlowProductDetail::class.java, emptySet(), "flow")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "recordLocator")

    override fun fromJson(reader: JsonReader): SDFCProductDetails {
        var flow: AppFlowProductDetail? = null
        var recordLocator: String? = null
        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; a key that appears twice keeps its
                // last value.
                0 -> flow = appFlowProductDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flow", "flow", reader)

                1 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // A key that is absent fails only here, after the whole object has been consumed.
        return SDFCProductDetails(flow ?: throw Util.missingProperty("flow", "flow", reader), recordLocator
            ?: throw Util.missingProperty("recordLocator", "recordLocator", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, details: SDFCProductDetails?) {
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, details.flow)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, details.recordLocator)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SDFCProductDetails)"
}
