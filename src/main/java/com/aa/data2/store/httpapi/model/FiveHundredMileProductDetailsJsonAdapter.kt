/*
 * Reads and writes FiveHundredMileProductDetails as a JSON object with the keys flow and
 * recordLocator. The nested flow object goes to an AppFlowProductDetail adapter and the locator
 * goes to a String adapter. Both fields are required: a null value fails as soon as it is read, an
 * absent key fails after the object closes, and unknown keys are skipped.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [Moshi] [JsonAdapter] for [FiveHundredMileProductDetails].
 */
class FiveHundredMileProductDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FiveHundredMileProductDetails>() {
    /**
     * The indices 0 and 1 that selectName returns follow this order and choose the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flow",
        "recordLocator"
    )

    private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail> = moshi.adapter(
        AppFlowProductDetail::class.java,
        emptySet(), "flow"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "recordLocator"
    )

    override fun toString(): String = "GeneratedJsonAdapter(FiveHundredMileProductDetails)"

    override fun fromJson(reader: JsonReader): FiveHundredMileProductDetails {
        reader.beginObject()
        var flow: AppFlowProductDetail? = null
        var recordLocator: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    flow = appFlowProductDetailAdapter.fromJson(reader)
                    if (flow == null) {
                        throw Util.unexpectedNull("flow", "flow", reader)
                    }
                }

                1 -> {
                    recordLocator = stringAdapter.fromJson(reader)
                    if (recordLocator == null) {
                        throw Util.unexpectedNull(
                            "recordLocator",
                            "recordLocator", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For {"recordLocator":"ABC"} the loop ends with flow still null, so missingProperty fails
        // on flow before the object is built.
        return FiveHundredMileProductDetails(
            flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
            recordLocator = recordLocator ?: throw
                    Util.missingProperty("recordLocator", "recordLocator", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FiveHundredMileProductDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, flow first, each value through the same adapter used
        // for reading.
        writer.beginObject()
        writer.name("flow")
        appFlowProductDetailAdapter.toJson(writer, value_.flow)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.endObject()
    }
}
