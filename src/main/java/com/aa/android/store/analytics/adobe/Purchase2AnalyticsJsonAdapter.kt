/*
 * Reads and writes Purchase2Analytics as a JSON object with "analyticsData" and "purchaseResponse"
 * fields through Moshi. Both field adapters are fetched from Moshi once at construction and
 * reused; fromJson accepts fields in any order and skips unknown names, while toJson always writes
 * both fields in a fixed order.
 */
package com.aa.android.store.analytics.adobe

import com.aa.data2.entity.store.network2.PurchaseResponse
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
public class Purchase2AnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<Purchase2Analytics>() {
  /**
   * The position of each name is the index selectName returns, so branches 0 and 1 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("analyticsData",
      "purchaseResponse")

  /**
   * Resolved once as a map from String to Any; the field name is passed only to label lookup
   * failures.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "analyticsData")

  private val dataResponseOfPurchaseResponseAdapter:
      JsonAdapter<DataResponse<PurchaseResponse>> =
      moshi.adapter(Types.newParameterizedType(DataResponse::class.java,
      PurchaseResponse::class.java), emptySet(), "purchaseResponse")

  public override fun fromJson(reader: JsonReader): Purchase2Analytics {
    var analyticsData: Map<String, Any>? = null
    var purchaseResponse: DataResponse<PurchaseResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent field both leave analyticsData null, which the class accepts.
        0 -> analyticsData = nullableMapOfStringAnyAdapter.fromJson(reader)
        // purchaseResponse is required: an explicit null throws here with the field name, and a
        // missing field throws when constructing below.
        1 -> purchaseResponse = dataResponseOfPurchaseResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseResponse", "purchaseResponse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Purchase2Analytics(
        analyticsData = analyticsData,
        purchaseResponse = purchaseResponse ?:
            throw Util.missingProperty("purchaseResponse", "purchaseResponse", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Purchase2Analytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analyticsData")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.analyticsData)
    writer.name("purchaseResponse")
    dataResponseOfPurchaseResponseAdapter.toJson(writer, value_.purchaseResponse)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Purchase2Analytics)"
}
