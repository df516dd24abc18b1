/*
 * Converts SDFCOfferPrice to and from a JSON object with Moshi, using a String adapter and a
 * BigDecimal adapter that are looked up once when the adapter is built. fromJson matches each key
 * to an index and stores the value in a local variable. It then builds the object from the eight
 * required string fields and sets flightChangeCost afterwards, only if the key was present. toJson
 * writes all nine keys in a fixed order, including flightChangeCost.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SDFCOfferPriceJsonAdapter(moshi: Moshi) : JsonAdapter<SDFCOfferPrice>() {
    /**
     * The position of each name here must match the index branches in fromJson; reordering this
     * list without changing those branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "priceGroupId", "priceType", "total", "amount", "currency", "displayPrice", "tax", "refunds",
        "flightChangeCost")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "priceGroupId")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "flightChangeCost")

    override fun fromJson(reader: JsonReader): SDFCOfferPrice {
        reader.beginObject()
        var priceGroupId: String? = null
        var priceType: String? = null
        var total: String? = null
        var amount: String? = null
        var currency: String? = null
        var displayPrice: String? = null
        var tax: String? = null
        var refunds: String? = null
        // Unlike the other fields, this one can be left out of the JSON, so it stays null when the
        // key is absent.
        var flightChangeCost: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both their name and value consumed so the reader is
                    // positioned on the next key; skipping only the name would leave the value
                    // unread.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // which is a different error from the missingProperty thrown later when the key is
                // absent altogether.
                0 -> priceGroupId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("priceGroupId", "priceGroupId", reader)
                1 -> priceType = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("priceType", "priceType", reader)
                2 -> total = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("total", "total", reader)
                3 -> amount = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("amount", "amount", reader)
                4 -> currency = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("currency", "currency", reader)
                5 -> displayPrice = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("displayPrice", "displayPrice", reader)
                6 -> tax = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tax", "tax", reader)
                7 -> refunds = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("refunds", "refunds", reader)
                // An explicit null is rejected even though omitting the key is allowed; for
                // example, "flightChangeCost": null throws, while leaving the key out keeps the
                // default value.
                8 -> flightChangeCost = bigDecimalAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("flightChangeCost", "flightChangeCost", reader)
            }
        }
        reader.endObject()
        // If any of the eight string keys never appeared, missingProperty is thrown naming that
        // key, and no object is returned.
        return SDFCOfferPrice(
            priceGroupId = priceGroupId ?: throw Util.missingProperty("priceGroupId",
                "priceGroupId", reader),
            priceType = priceType ?: throw Util.missingProperty("priceType", "priceType",
                reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            displayPrice = displayPrice ?: throw Util.missingProperty("displayPrice",
                "displayPrice", reader),
            tax = tax ?: throw Util.missingProperty("tax", "tax", reader),
            refunds = refunds ?: throw Util.missingProperty("refunds", "refunds", reader)
        ).apply {
            // The value is assigned after construction, so flightChangeCost has to be a mutable
            // property outside the constructor; when it is absent, the property reassigns its own
            // initial value.
            this.flightChangeCost = flightChangeCost ?: this.flightChangeCost
        }
    }

    override fun toJson(writer: JsonWriter, value_: SDFCOfferPrice?) {
        // A null value throws; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priceGroupId")
        stringAdapter.toJson(writer, value_.priceGroupId)
        writer.name("priceType")
        stringAdapter.toJson(writer, value_.priceType)
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("displayPrice")
        stringAdapter.toJson(writer, value_.displayPrice)
        writer.name("tax")
        stringAdapter.toJson(writer, value_.tax)
        writer.name("refunds")
        stringAdapter.toJson(writer, value_.refunds)
        writer.name("flightChangeCost")
        // This key is always written, even when the value was never read from JSON and is still
        // the class's initial value.
        bigDecimalAdapter.toJson(writer, value_.flightChangeCost)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SDFCOfferPrice)"
    }
}
