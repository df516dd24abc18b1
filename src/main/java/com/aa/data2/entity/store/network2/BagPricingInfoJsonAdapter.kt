/*
 * Converts BagPricingInfo to and from a JSON object using Moshi's streaming reader and writer.
 * Reading walks the object's keys and matches each against a fixed options table by position. The
 * matching value goes to a string adapter or a string-list adapter, and unknown keys are skipped.
 * Both fields must end up non-null, or reading fails with an error naming the field and the
 * reader's path. Writing emits the two fields in a fixed order.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BagPricingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BagPricingInfo>() {
    /**
     * Position in this table is what selectName returns, so 0 means product and 1 means prices in
     * the when below.
     */
    private val options = JsonReader.Options.of("product", "prices")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "product")

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "prices"
    )

    override fun fromJson(reader: JsonReader): BagPricingInfo {
        var product: String? = null
        var prices: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys missing from options give -1, so an extra key such as "currency" is consumed
            // along with its value and parsing goes on.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once; an absent key is only caught after
                    // the loop.
                    product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "product",
                        "product",
                        reader
                    )
                }

                1 -> {
                    prices = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prices",
                        "prices",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A duplicate key just overwrites the earlier value, because the object is fully consumed
        // before any field is checked.
        reader.endObject()
        return BagPricingInfo(
            product = product ?: throw Util.missingProperty("product", "product", reader),
            prices = prices ?: throw Util.missingProperty("prices", "prices", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; a caller that needs null output has to
     * wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: BagPricingInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.name("prices")
        listOfStringAdapter.toJson(writer, value.prices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BagPricingInfo)"
}
