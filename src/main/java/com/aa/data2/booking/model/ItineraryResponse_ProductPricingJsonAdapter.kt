/*
 * Maps a pricing JSON object holding three optional prices to and from
 * ItineraryResponse.ProductPricing. The same Price adapter reads and writes all three fields.
 * fromJson collects matched keys into locals, skips unknown keys and builds the result after
 * endObject. toJson always writes the keys in the order regularPrice, webSpecialPrice,
 * cheapestPrice, and it throws on a null ProductPricing unless wrapped in nullSafe().
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItineraryResponse_ProductPricingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItineraryResponse.ProductPricing>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "regularPrice",
            "webSpecialPrice",
            "cheapestPrice"
    )

    /**
     * All three keys share one Price adapter. The "regularPrice" label only names the property
     * this lookup was made for and does not limit its use.
     */
    private val nullablePriceAdapter: JsonAdapter<ItineraryResponse.Price?> = moshi
        .adapter<ItineraryResponse.Price?>(ItineraryResponse.Price::class.java, emptySet(), "regularPrice")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ItineraryResponse.ProductPricing"})"

    /**
     * For example, {"cheapestPrice":{…},"x":1} matches index 2 and fills cheapestPrice. "x" gets
     * -1 and is skipped, and regularPrice and webSpecialPrice stay null.
     */
    override fun fromJson(reader: JsonReader): ItineraryResponse.ProductPricing {
        reader.beginObject()
        var regularPrice: ItineraryResponse.Price? = null
        var webSpecialPrice: ItineraryResponse.Price? = null
        var cheapestPrice: ItineraryResponse.Price? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> regularPrice = this.nullablePriceAdapter.fromJson(reader)
                1 -> webSpecialPrice = this.nullablePriceAdapter.fromJson(reader)
                2 -> cheapestPrice = this.nullablePriceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItineraryResponse.ProductPricing(
                regularPrice = regularPrice,
                webSpecialPrice = webSpecialPrice,
                cheapestPrice = cheapestPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItineraryResponse.ProductPricing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regularPrice")
        this.nullablePriceAdapter.toJson(writer, value_.regularPrice)
        writer.name("webSpecialPrice")
        this.nullablePriceAdapter.toJson(writer, value_.webSpecialPrice)
        writer.name("cheapestPrice")
        this.nullablePriceAdapter.toJson(writer, value_.cheapestPrice)
        writer.endObject()
    }
}
