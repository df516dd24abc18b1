/*
 * Converts between a JSON object and an Offer, taking adapters for the string field and for the
 * list of PaxItem from the Moshi instance it is given. fromJson walks the object once, holding
 * each field in a nullable local, and builds the Offer only after the object closes. toJson writes
 * both names back in a fixed order.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {
  /**
   * Indices follow this order, so productType matches branch 0 and paxItems matches branch 1;
   * reordering this list without the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productType",
      "paxItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productType")

  private val listOfPaxItemAdapter: JsonAdapter<List<PaxItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaxItem::class.java), emptySet(),
      "paxItems")

  override fun toString(): String = "GeneratedJsonAdapter(Offer)"

  override fun fromJson(reader: JsonReader): Offer {
    reader.beginObject()
    var productType: String? = null
    var paxItems: List<PaxItem>? = null
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and an explicit JSON null for either field throws
      // at once.
      when (reader.selectName(options)) {
        0 -> productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "productType", "productType", reader)
        1 -> paxItems = listOfPaxItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paxItems", "paxItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is caught here, so {"productType":"X"} fails on paxItems while
    // {"productType":"X","paxItems":[]} yields an Offer with an empty list.
    return Offer(
        productType = productType ?: throw Util.missingProperty("productType", "productType",
            reader),
        paxItems = paxItems ?: throw Util.missingProperty("paxItems", "paxItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Offer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productType")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("paxItems")
    listOfPaxItemAdapter.toJson(writer, value_.paxItems)
    writer.endObject()
  }
}
