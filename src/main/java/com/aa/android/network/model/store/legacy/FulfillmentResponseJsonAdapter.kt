/*
 * Reads and writes FulfillmentResponse JSON through Moshi and hands the single offersFulfillment
 * value to Moshi's FulfillmentResponseStatus adapter. fromJson scans one object, keeps the
 * matching key and discards the others. toJson writes the object back with that one key.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FulfillmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FulfillmentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offersFulfillment")

    /**
     * Built once at construction, so each read and write reuses the same nested adapter.
     */
    private val fulfillmentResponseStatusAdapter: JsonAdapter<FulfillmentResponseStatus> =
        moshi.adapter(FulfillmentResponseStatus::class.java, emptySet(), "offersFulfillment")

    override fun fromJson(reader: JsonReader): FulfillmentResponse {
        var _offersFulfillment: FulfillmentResponseStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _offersFulfillment =
                        fulfillmentResponseStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "offersFulfillment",
                            "offersFulfillment", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the reader positioned at the value, so skipValue
                    // must follow to consume it, including nested objects or arrays, before the
                    // next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null and an absent key both fail: {"offersFulfillment": null} throws
        // unexpectedNull above, and {} throws missingProperty here.
        return FulfillmentResponse(
            offersFulfillment = _offersFulfillment ?: throw Util.missingProperty(
                "offersFulfillment",
                "offersFulfillment", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offersFulfillment")
        fulfillmentResponseStatusAdapter.toJson(writer, value_.offersFulfillment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FulfillmentResponse)"
}
