/*
 * Converts ProductPricing to and from a JSON object with three optional price keys. Reading walks
 * the object's names once and matches each against a fixed option list. It hands every known value
 * to one price adapter, which is taken from the Moshi instance when the adapter is constructed.
 * Writing emits the same three names in a fixed order through that adapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The generated Moshi JsonAdapter for [ProductPricing].
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSuspendModifier", "DEPRECATION", "USELESS_CAST", "REDUNDANT_PROJECTION", "RedundantRequireNotNullCall")
public class ProductPricingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductPricing>() {
  /**
   * selectName returns 0, 1 and 2 in this order, so the branches in fromJson must stay in step
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("regularPrice",
      "webSpecialPrice",
      "cheapestPrice")

  private val nullablePriceAdapter: JsonAdapter<ItineraryResponse.Price?> =
      moshi.adapter(ItineraryResponse.Price::class.java, emptySet(), "regularPrice")

  public override fun toString(): String = "GeneratedJsonAdapter(ProductPricing)"

  public override fun fromJson(reader: JsonReader): ProductPricing {
    // A key missing from the input leaves its variable null. If a key appears twice, the later
    // value wins because each match reassigns the variable.
    var regularPrice: ItineraryResponse.Price? = null
    var webSpecialPrice: ItineraryResponse.Price? = null
    var cheapestPrice: ItineraryResponse.Price? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> regularPrice = nullablePriceAdapter.fromJson(reader)
        1 -> webSpecialPrice = nullablePriceAdapter.fromJson(reader)
        2 -> cheapestPrice = nullablePriceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductPricing(
        regularPrice = regularPrice,
        webSpecialPrice = webSpecialPrice,
        cheapestPrice = cheapestPrice
    )
  }

  /**
   * All three names are written even when a price is null. A null ProductPricing itself is
   * rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ProductPricing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regularPrice")
    nullablePriceAdapter.toJson(writer, value_.regularPrice)
    writer.name("webSpecialPrice")
    nullablePriceAdapter.toJson(writer, value_.webSpecialPrice)
    writer.name("cheapestPrice")
    nullablePriceAdapter.toJson(writer, value_.cheapestPrice)
    writer.endObject()
  }
}
