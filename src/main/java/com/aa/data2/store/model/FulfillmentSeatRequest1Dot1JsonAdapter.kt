/*
 * Converts FulfillmentSeatRequest1Dot1 to and from a JSON object with "products" and "payment"
 * keys, passing each value to a nested adapter obtained from the Moshi instance. Reading accepts
 * the keys in any order, skips unknown keys, and throws if either key is missing or holds null.
 * Writing emits both keys, products first.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [FulfillmentSeatRequest1Dot1]
 */
@Suppress("DEPRECATION")
internal class FulfillmentSeatRequest1Dot1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FulfillmentSeatRequest1Dot1>() {
  /**
   * Index positions must match the when branches in fromJson: 0 is products and 1 is payment.
   */
  private val options = JsonReader.Options.of("products", "payment")

  private val listOfSeatProduct1Dot1Adapter =
      moshi.adapter<List<SeatProduct1Dot1>>(Types.newParameterizedType(List::class.java,
      SeatProduct1Dot1::class.java), emptySet(), "products")

  private val paymentAdapter: JsonAdapter<Payment> =
      moshi.adapter<Payment>(Payment::class.java, emptySet(), "payment")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("FulfillmentSeatRequest1Dot1").append(')') }

  override fun fromJson(reader: JsonReader): FulfillmentSeatRequest1Dot1 {
    var products: List<SeatProduct1Dot1>? = null
    var payment: Payment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, while a key that never appears is caught after
          // the loop by missingProperty.
          products = listOfSeatProduct1Dot1Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("products", "products", reader)
        }
        1 -> {
          payment = paymentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payment", "payment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key was absent from the object.
    return FulfillmentSeatRequest1Dot1(
        products = products ?: throw Util.missingProperty("products", "products", reader),
        payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FulfillmentSeatRequest1Dot1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    // The list adapter writes each SeatProduct1Dot1 element using the element adapter Moshi
    // resolved for that type.
    listOfSeatProduct1Dot1Adapter.toJson(writer, value_.products)
    writer.name("payment")
    paymentAdapter.toJson(writer, value_.payment)
    writer.endObject()
  }
}
