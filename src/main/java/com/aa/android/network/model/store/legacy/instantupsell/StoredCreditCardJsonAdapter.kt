/*
 * Converts StoredCreditCard to and from a JSON object with the keys "storedCardId" and
 * "paymentType". It delegates the string to Moshi's String adapter and the nested object to the
 * adapter Moshi supplies for PaymentType. fromJson accepts the keys in any order, skips unknown
 * keys, and requires both; toJson writes both keys in a fixed order.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredCreditCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredCreditCard>() {
  /**
   * selectName returns the key's index in this table: 0 for storedCardId, 1 for paymentType, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storedCardId", "paymentType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "storedCardId")

  private val paymentTypeAdapter: JsonAdapter<PaymentType> = moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

  override fun fromJson(reader: JsonReader): StoredCreditCard {
    var storedCardId: String? = null
    var paymentType: PaymentType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails later as a missing property.
        0 -> storedCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storedCardId", "storedCardId", reader)
        1 -> paymentType = paymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType", "paymentType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither field has a default, so an absent key throws; if a key repeats, the last value read
    // is kept.
    return StoredCreditCard(
        storedCardId = storedCardId ?: throw Util.missingProperty("storedCardId", "storedCardId", reader),
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StoredCreditCard?) {
    // Null is rejected here, so callers that need to write nullable values must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storedCardId")
    stringAdapter.toJson(writer, value.storedCardId)
    writer.name("paymentType")
    paymentTypeAdapter.toJson(writer, value.paymentType)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StoredCreditCard").append(')') }
}
