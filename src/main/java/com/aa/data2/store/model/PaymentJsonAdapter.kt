/*
 * Converts Payment to and from JSON with Moshi, handing each field to an adapter for its type.
 * fromJson reads known fields into locals and clears one bit of mask0 for each field it sees. If
 * all five arrived, it calls the constructor directly; otherwise it reflectively calls Kotlin's
 * synthetic default-arguments constructor so absent fields take their declared defaults. toJson
 * writes all five fields in a fixed order.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Payment").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("email", "aadvantageNumber",
        "creditCard", "storedCard", "wallet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableCreditCardAddedAdapter: JsonAdapter<CreditCardAdded?> =
      moshi.adapter(CreditCardAdded::class.java, emptySet(), "creditCard")

  private val nullableStoredCardSelectedAdapter: JsonAdapter<StoredCardSelected?> =
      moshi.adapter(StoredCardSelected::class.java, emptySet(), "storedCard")

  private val nullableGooglePaymentAdapter: JsonAdapter<GooglePayment?> =
      moshi.adapter(GooglePayment::class.java, emptySet(), "wallet")

  /**
   * The default-arguments constructor, cached after the first lookup; it is volatile so other
   * threads see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Payment>? = null

  override fun fromJson(reader: JsonReader): Payment {
    var email: String? = null
    var aadvantageNumber: String? = null
    var creditCard: CreditCardAdded? = null
    var storedCard: StoredCardSelected? = null
    var wallet: GooglePayment? = null
    // All 32 bits start set; bit i (0 to 4) is cleared when option i is read, so any bit still set
    // marks a parameter that was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // email
          email = nullableStringAdapter.fromJson(reader)
          // Clears bit 0, so after email alone mask0 is 0xfffffffe; a repeated key clears the same
          // bit again, and the last value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // aadvantageNumber
          aadvantageNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // creditCard
          creditCard = nullableCreditCardAddedAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // storedCard
          storedCard = nullableStoredCardSelectedAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // wallet
          wallet = nullableGooglePaymentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 clear, meaning all five keys appeared, even if some held JSON
    // null.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Payment(
          email = email,
          aadvantageNumber = aadvantageNumber,
          creditCard = creditCard,
          storedCard = storedCard,
          wallet = wallet
      )
    } else {
      // Reuse the same reflective constructor and just mask out the unspecified ones
      val localConstructor: Constructor<Payment> = this.constructorRef ?:
          Payment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          CreditCardAdded::class.java, StoredCardSelected::class.java, GooglePayment::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Example: JSON with only email gives mask0 0xfffffffe, so bits 1 to 4 make Kotlin apply the
      // null defaults for the other four parameters; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          email,
          aadvantageNumber,
          creditCard,
          storedCard,
          wallet,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    // Null properties are written as JSON null, which the writer omits along with the name unless
    // serializeNulls is on.
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("aadvantageNumber")
    nullableStringAdapter.toJson(writer, value_.aadvantageNumber)
    writer.name("creditCard")
    nullableCreditCardAddedAdapter.toJson(writer, value_.creditCard)
    writer.name("storedCard")
    nullableStoredCardSelectedAdapter.toJson(writer, value_.storedCard)
    writer.name("wallet")
    nullableGooglePaymentAdapter.toJson(writer, value_.wallet)
    writer.endObject()
  }
}
