/*
 * Converts BagsFulfillmentResponse to and from JSON with Moshi. fromJson walks the object's names
 * and hands the bagsFulfillment value to a nested adapter. That nested adapter is fetched from the
 * Moshi instance when this adapter is built. Any other name is skipped with its value. toJson
 * writes the single field through the same nested adapter.
 */
package com.aa.data2.ppb.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BagsFulfillmentResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BagsFulfillmentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bagsFulfillment")

  private val bagsFulfillmentAdapter: JsonAdapter<BagsFulfillment> =
      moshi.adapter(BagsFulfillment::class.java, emptySet(), "bagsFulfillment")

  public override fun fromJson(reader: JsonReader): BagsFulfillmentResponse {
    // Stays null until the key is seen, so an absent key can be told apart from a present one
    // after the loop.
    var bagsFulfillment: BagsFulfillment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options: 0 for bagsFulfillment, or -1 for any other
      // name.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value fails here at once, while an absent key only fails at the check
          // after endObject.
          bagsFulfillment = bagsFulfillmentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bagsFulfillment", "bagsFulfillment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BagsFulfillmentResponse(
        bagsFulfillment = bagsFulfillment ?: throw Util.missingProperty("bagsFulfillment",
            "bagsFulfillment", reader)
    )
  }

  /**
   * A null value is refused, so callers that must write null have to wrap this adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, `value`: BagsFulfillmentResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bagsFulfillment")
    bagsFulfillmentAdapter.toJson(writer, `value`.bagsFulfillment)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BagsFulfillmentResponse").append(')') }
}
