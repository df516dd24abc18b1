/*
 * Reads and writes PricingHeaderInfo as a JSON object with title, subtitle and netPrice. The
 * nested netPrice object is handled by whatever PriceDetail adapter Moshi supplies. fromJson
 * accepts the keys in any order and skips unknown ones. Required keys are checked only after the
 * object closes, so a missing title or netPrice fails with missingProperty, while an explicit null
 * fails earlier with unexpectedNull. subtitle is optional: an absent key and a JSON null both read
 * as null.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingHeaderInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingHeaderInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "netPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Unlike stringAdapter, this adapter accepts JSON null, which is why subtitle is never
     * checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val priceDetailAdapter: JsonAdapter<PriceDetail> = moshi.adapter(PriceDetail::class.java, emptySet(), "netPrice")
    
    override fun fromJson(reader: JsonReader): PricingHeaderInfo {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var netPrice: PriceDetail? = null

        while (reader.hasNext()) {
            // The indices follow the key order in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = nullableStringAdapter.fromJson(reader)
                2 -> netPrice = priceDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netPrice", "netPrice", reader)
            }
        }
        reader.endObject()
        // Rejects a missing title or netPrice, and passes subtitle through as read.
        return PricingHeaderInfo(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            netPrice = netPrice ?: throw Util.missingProperty("netPrice", "netPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricingHeaderInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        // A null subtitle is passed on rather than skipped, so the writer's null setting decides
        // whether the key appears in the output.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("netPrice")
        priceDetailAdapter.toJson(writer, value_.netPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PricingHeaderInfo)"
}
