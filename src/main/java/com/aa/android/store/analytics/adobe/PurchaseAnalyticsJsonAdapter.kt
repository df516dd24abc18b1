/*
 * Reads and writes PurchaseAnalytics as a JSON object holding "productsWithContext" and
 * "purchaseResponse" through Moshi. Field adapters are fetched from Moshi once when this adapter
 * is built; fromJson accepts the fields in any order and skips unknown ones, while toJson writes
 * both in a fixed order. Both fields are required, so the object is only constructed after the
 * whole JSON object has been consumed.
 */
package com.aa.android.store.analytics.adobe

import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "MemberVisibilityCanBePrivate",
    "ConstructorParameterNaming",
    "NON_VARARG_SPREAD_OPERATOR",
    "LocalVariableName"
)
public class PurchaseAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseAnalytics>() {
  /**
   * The index of each name here is what selectName returns, matching branches 0 and 1 below;
   * reordering the list would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productsWithContext",
      "purchaseResponse")

  private val productsWithContextAdapter: JsonAdapter<ProductsWithContext> =
      moshi.adapter(ProductsWithContext::class.java, emptySet(), "productsWithContext")

  private val dataResponseOfPurchaseResponseAdapter:
      JsonAdapter<DataResponse<PurchaseResponse>> =
      moshi.adapter(Types.newParameterizedType(DataResponse::class.java,
      PurchaseResponse::class.java), emptySet(), "purchaseResponse")

  public override fun fromJson(reader: JsonReader): PurchaseAnalytics {
    var productsWithContext: ProductsWithContext? = null
    var purchaseResponse: DataResponse<PurchaseResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with the field name; an absent field is caught only
        // when constructing below.
        0 -> productsWithContext = productsWithContextAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productsWithContext", "productsWithContext", reader)
        1 -> purchaseResponse = dataResponseOfPurchaseResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseResponse", "purchaseResponse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName comes before skipValue because selectName leaves an unmatched name
          // unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructing PurchaseAnalytics also computes isSuccess from the parsed response.
    return PurchaseAnalytics(
        productsWithContext = productsWithContext ?:
            throw Util.missingProperty("productsWithContext", "productsWithContext", reader),
        purchaseResponse = purchaseResponse ?:
            throw Util.missingProperty("purchaseResponse", "purchaseResponse", reader)
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PurchaseAnalytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productsWithContext")
    productsWithContextAdapter.toJson(writer, value_.productsWithContext)
    writer.name("purchaseResponse")
    dataResponseOfPurchaseResponseAdapter.toJson(writer, value_.purchaseResponse)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PurchaseAnalytics)"
}
