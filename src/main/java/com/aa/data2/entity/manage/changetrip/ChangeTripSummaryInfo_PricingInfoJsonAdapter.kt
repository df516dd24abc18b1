/*
 * Converts PricingInfo to and from a JSON object with Moshi, handing each of its four fields to a
 * per-type adapter built once from the Moshi instance in the constructor. fromJson matches each
 * key against a prebuilt options table, collects the values into locals, skips unknown keys, and
 * only builds PricingInfo after the whole object is read. toJson writes all four keys in a fixed
 * order. paxDisplayText may be null or absent, but the other three must be present and non-null or
 * reading throws.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.FareTotalInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.PaxPricingDetails
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.PriceAndTaxDetails
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.PricingInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class ChangeTripSummaryInfo_PricingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingInfo>() {

    /**
     * The order of names here sets the indexes 0 to 3 that selectName returns in fromJson, so any
     * reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("paxDisplayText", "fareTotalInfo", "paxPricingDetails",
            "priceAndTaxDetails")

    /**
     * This adapter is nullable, so a JSON null for paxDisplayText reads as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paxDisplayText")

    private val fareTotalInfoAdapter: JsonAdapter<FareTotalInfo> =
        moshi.adapter(FareTotalInfo::class.java, emptySet(), "fareTotalInfo")

    private val paxPricingDetailsAdapter: JsonAdapter<PaxPricingDetails> =
        moshi.adapter(PaxPricingDetails::class.java, emptySet(), "paxPricingDetails")

    private val priceAndTaxDetailsAdapter: JsonAdapter<PriceAndTaxDetails> =
        moshi.adapter(PriceAndTaxDetails::class.java, emptySet(), "priceAndTaxDetails")

    override fun fromJson(reader: JsonReader): PricingInfo {
        reader.beginObject()
        var paxDisplayText: String? = null
        var fareTotalInfo: FareTotalInfo? = null
        var paxPricingDetails: PaxPricingDetails? = null
        var priceAndTaxDetails: PriceAndTaxDetails? = null
        // If a key appears twice, its branch runs again and the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name gives -1, and skipping both the name and its value leaves
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paxDisplayText = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here, naming the key, rather
                // than being treated as a missing key.
                1 -> fareTotalInfo = fareTotalInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fareTotalInfo", "fareTotalInfo", reader)
                2 -> paxPricingDetails = paxPricingDetailsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paxPricingDetails", "paxPricingDetails", reader)
                3 -> priceAndTaxDetails = priceAndTaxDetailsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("priceAndTaxDetails", "priceAndTaxDetails", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty reports it only
        // after the whole object has been consumed.
        return PricingInfo(
                paxDisplayText = paxDisplayText,
                fareTotalInfo = fareTotalInfo ?: throw
                Util.missingProperty("fareTotalInfo", "fareTotalInfo", reader),
                paxPricingDetails = paxPricingDetails ?: throw
                Util.missingProperty("paxPricingDetails", "paxPricingDetails", reader),
                priceAndTaxDetails = priceAndTaxDetails ?: throw
                Util.missingProperty("priceAndTaxDetails", "priceAndTaxDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricingInfo?) {
        // Null input is refused, and the message points callers who need null output to the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paxDisplayText")
        // paxDisplayText is always passed through the nullable adapter, so a null value is handed
        // on as a JSON null instead of being refused.
        nullableStringAdapter.toJson(writer, value_.paxDisplayText)
        writer.name("fareTotalInfo")
        fareTotalInfoAdapter.toJson(writer, value_.fareTotalInfo)
        writer.name("paxPricingDetails")
        paxPricingDetailsAdapter.toJson(writer, value_.paxPricingDetails)
        writer.name("priceAndTaxDetails")
        priceAndTaxDetailsAdapter.toJson(writer, value_.priceAndTaxDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryInfo.PricingInfo)"
}
