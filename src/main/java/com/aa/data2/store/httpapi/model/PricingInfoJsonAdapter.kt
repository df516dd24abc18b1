/*
 * Reads and writes PricingInfo as a JSON object, handing each field to a nested adapter that is
 * fetched from the Moshi instance once, at construction. fromJson reads the object's keys into
 * locals and builds the data class only after endObject. Because of that order, a missing
 * lineItems can be detected once the whole object has been read. toJson does the reverse and
 * writes the four names in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PricingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PricingInfo>() {
    /**
     * The order of the keys here sets the indexes that selectName returns in fromJson: 0 is
     * totalHeaderInfo, 1 creditHeaderInfo, 2 lineItems and 3 taxAndFeeInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("totalHeaderInfo", "creditHeaderInfo", "lineItems", "taxAndFeeInfo")

    /**
     * Both header fields share this adapter because they have the same type.
     */
    private val nullablePricingHeaderInfoAdapter: JsonAdapter<PricingHeaderInfo?> =
        moshi.adapter(PricingHeaderInfo::class.java, emptySet(), "totalHeaderInfo")

    private val listOfPricingLineItemAdapter: JsonAdapter<List<PricingLineItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PricingLineItem::class.java),
            emptySet(), "lineItems")

    private val nullableTaxAndFeeInfoAdapter: JsonAdapter<TaxAndFeeInfo?> =
        moshi.adapter(TaxAndFeeInfo::class.java, emptySet(), "taxAndFeeInfo")

    override fun toString(): String = "GeneratedJsonAdapter(PricingInfo)"

    override fun fromJson(reader: JsonReader): PricingInfo {
        var totalHeaderInfo: PricingHeaderInfo? = null
        var creditHeaderInfo: PricingHeaderInfo? = null
        // The local is nullable only to mark "not seen yet". If it is still null after the loop,
        // the key was absent.
        var lineItems: List<PricingLineItem>? = null
        var taxAndFeeInfo: TaxAndFeeInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears more than once, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> totalHeaderInfo = nullablePricingHeaderInfoAdapter.fromJson(reader)
                1 -> creditHeaderInfo = nullablePricingHeaderInfoAdapter.fromJson(reader)
                // An explicit JSON null is rejected here, while the three nullable fields accept
                // it.
                2 -> lineItems = listOfPricingLineItemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lineItems", "lineItems", reader)
                3 -> taxAndFeeInfo = nullableTaxAndFeeInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields that were absent stay null. An absent lineItems fails with the
        // missing-property error, which is separate from the unexpected-null error raised inside
        // the loop.
        return PricingInfo(
            totalHeaderInfo,
            creditHeaderInfo,
            lineItems ?: throw Util.missingProperty("lineItems", "lineItems", reader),
            taxAndFeeInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricingInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("totalHeaderInfo")
        nullablePricingHeaderInfoAdapter.toJson(writer, value_.totalHeaderInfo)
        writer.name("creditHeaderInfo")
        nullablePricingHeaderInfoAdapter.toJson(writer, value_.creditHeaderInfo)
        writer.name("lineItems")
        listOfPricingLineItemAdapter.toJson(writer, value_.lineItems)
        writer.name("taxAndFeeInfo")
        nullableTaxAndFeeInfoAdapter.toJson(writer, value_.taxAndFeeInfo)
        writer.endObject()
    }
}
