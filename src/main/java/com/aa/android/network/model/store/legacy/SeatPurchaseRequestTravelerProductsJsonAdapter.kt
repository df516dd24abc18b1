/*
 * Converts SeatPurchaseRequestTravelerProducts to and from JSON, handing each products element to
 * Moshi's adapter for SeatPurchaseRequestProductDetail through a list adapter. Both fields are
 * required and have no defaults, so fromJson needs no mask and calls the constructor directly. A
 * missing key, or an explicit null for either field, ends decoding with an exception from Util.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SeatPurchaseRequestTravelerProductsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeatPurchaseRequestTravelerProducts>() {

  /**
   * selectName returns 0 for travelerId, 1 for products and -1 for anything else, matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("travelerId", "products")

  /**
   * Typed as nullable so a JSON null comes back as null and can be reported as unexpected instead
   * of being passed on.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "travelerId")

  private val listOfSeatPurchaseRequestProductDetailAdapter:
      JsonAdapter<List<SeatPurchaseRequestProductDetail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          SeatPurchaseRequestProductDetail::class.java), emptySet(), "products")

  public override fun fromJson(reader: JsonReader): SeatPurchaseRequestTravelerProducts {
    var travelerId: String? = null
    var products: List<SeatPurchaseRequestProductDetail>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are dropped together with their whole value.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value.
        0 -> travelerId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("travelerId", "travelerId", reader)
        1 -> products = listOfSeatPurchaseRequestProductDetailAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("products", "products", reader)
      }
    }
    reader.endObject()
    return SeatPurchaseRequestTravelerProducts(
        travelerId = travelerId ?: throw Util.missingProperty("travelerId", "travelerId", reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, seatPurchaseRequestTravelerProducts: SeatPurchaseRequestTravelerProducts?) {
    // Callers that need to write null must use nullSafe() on this adapter.
    if (seatPurchaseRequestTravelerProducts == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("travelerId")
    stringAdapter.toJson(writer, seatPurchaseRequestTravelerProducts.travelerId)
    writer.name("products")
    listOfSeatPurchaseRequestProductDetailAdapter.toJson(writer,
        seatPurchaseRequestTravelerProducts.products)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SeatPurchaseRequestTravelerProducts").append(')')
  }
}
