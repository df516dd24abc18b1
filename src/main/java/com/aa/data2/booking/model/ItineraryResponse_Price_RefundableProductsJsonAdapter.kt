/*
 * Reads and writes ItineraryResponse.Price.RefundableProducts as a JSON object of five optional
 * string fields, using one shared nullable String adapter for all of them. fromJson matches names
 * by their index in options, and toJson writes the five names back in the same order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItineraryResponse_Price_RefundableProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItineraryResponse.Price.RefundableProducts>() {
  /**
   * Index order here must match the branch numbers 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("indicator", "productType",
      "solutionID", "refundTitle", "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "indicator")

  /**
   * Absent names and JSON nulls both leave a field null, and when a name repeats, the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): ItineraryResponse.Price.RefundableProducts {
    var indicator: String? = null
    var productType: String? = null
    var solutionID: String? = null
    var refundTitle: String? = null
    var amount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> indicator = nullableStringAdapter.fromJson(reader)
        1 -> productType = nullableStringAdapter.fromJson(reader)
        2 -> solutionID = nullableStringAdapter.fromJson(reader)
        3 -> refundTitle = nullableStringAdapter.fromJson(reader)
        4 -> amount = nullableStringAdapter.fromJson(reader)
        else -> {
          // The unmatched name is not consumed by selectName, so it and its value are skipped
          // explicitly.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ItineraryResponse.Price.RefundableProducts(
        indicator = indicator,
        productType = productType,
        solutionID = solutionID,
        refundTitle = refundTitle,
        amount = amount
    )
  }

  /**
   * Throws for a null object; null fields are still handed to the String adapter and left to the
   * writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: ItineraryResponse.Price.RefundableProducts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("indicator")
    nullableStringAdapter.toJson(writer, value.indicator)
    writer.name("productType")
    nullableStringAdapter.toJson(writer, value.productType)
    writer.name("solutionID")
    nullableStringAdapter.toJson(writer, value.solutionID)
    writer.name("refundTitle")
    nullableStringAdapter.toJson(writer, value.refundTitle)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ItineraryResponse.Price.RefundableProducts")
      append(')')
  }
}
