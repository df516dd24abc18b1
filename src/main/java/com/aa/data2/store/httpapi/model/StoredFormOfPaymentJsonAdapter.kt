/*
 * Reads and writes StoredFormOfPayment as a JSON object using Moshi. The constructor fetches one
 * adapter per field type from Moshi, and the card list adapter uses whatever adapter Moshi
 * provides for each StoredCard element. fromJson gathers keys into locals and validates the
 * required ones after endObject. toJson emits storedCards, primaryCardAddress and emailAddress in
 * that order.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.PaymentAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [StoredFormOfPayment].
 */
public class StoredFormOfPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoredFormOfPayment>() {
  /**
   * Branch indices in fromJson follow this order, and the JSON key primaryCardAddress fills the
   * paymentAddress property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storedCards",
      "primaryCardAddress", "emailAddress")

  /**
   * Built from a parameterized List<StoredCard> type so that Moshi resolves an element adapter for
   * StoredCard.
   */
  private val listOfStoredCardAdapter: JsonAdapter<List<StoredCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoredCard::class.java),
      emptySet(), "storedCards")

  private val paymentAddressAdapter: JsonAdapter<PaymentAddress> =
      moshi.adapter(PaymentAddress::class.java, emptySet(), "paymentAddress")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "emailAddress")

  public override fun fromJson(reader: JsonReader): StoredFormOfPayment {
    var storedCards: List<StoredCard>? = null
    var paymentAddress: PaymentAddress? = null
    var emailAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted; only a JSON null or a missing key fails.
        0 -> storedCards = listOfStoredCardAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("storedCards", "storedCards", reader)
        // Error messages name both the property and its JSON key, primaryCardAddress.
        1 -> paymentAddress = paymentAddressAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentAddress", "primaryCardAddress", reader)
        // Null and absent both leave emailAddress null; it is the only optional field.
        2 -> emailAddress = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoredFormOfPayment(
        storedCards = storedCards ?: throw Util.missingProperty("storedCards", "storedCards",
            reader),
        paymentAddress = paymentAddress ?: throw Util.missingProperty("paymentAddress",
            "primaryCardAddress", reader),
        emailAddress = emailAddress
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StoredFormOfPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storedCards")
    listOfStoredCardAdapter.toJson(writer, value_.storedCards)
    writer.name("primaryCardAddress")
    paymentAddressAdapter.toJson(writer, value_.paymentAddress)
    writer.name("emailAddress")
    nullableStringAdapter.toJson(writer, value_.emailAddress)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StoredFormOfPayment)"
}
