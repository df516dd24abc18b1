/*
 * Converts between JSON and BagsFulfillmentResponse with Moshi's streaming reader and writer.
 * Reading walks one object, matches the single key bagsFulfillment against a prebuilt options
 * table, passes its value to Moshi's BagsFulfillment adapter and skips any other key. Writing
 * emits that same key with the nested object.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BagsFulfillmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BagsFulfillmentResponse>() {
    /**
     * selectName returns 0 for bagsFulfillment and -1 for any other name, which are the only two
     * cases handled below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bagsFulfillment")

    private val bagsFulfillmentAdapter: JsonAdapter<BagsFulfillment> =
        moshi.adapter(BagsFulfillment::class.java, emptySet(), "bagsFulfillment")

    override fun fromJson(reader: JsonReader): BagsFulfillmentResponse {
        var _bagsFulfillment: BagsFulfillment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws at once, and if the key repeats, the last
                    // value wins.
                    _bagsFulfillment =
                        bagsFulfillmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bagsFulfillment",
                            "bagsFulfillment", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} with no bagsFulfillment key arrives here unset and throws a
        // missing-property error instead of building a response.
        return BagsFulfillmentResponse(
            bagsFulfillment = _bagsFulfillment ?: throw Util.missingProperty(
                "bagsFulfillment",
                "bagsFulfillment", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: BagsFulfillmentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bagsFulfillment")
        bagsFulfillmentAdapter.toJson(writer, value_.bagsFulfillment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BagsFulfillmentResponse)"
}
