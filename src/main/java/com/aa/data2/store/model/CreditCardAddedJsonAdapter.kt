/*
 * Converts CreditCardAdded objects to and from JSON objects with Moshi, covering the fields
 * nameOnCard, type, number, expiryDate, addToProfile, cardNickName and address. Reading stores
 * each recognised value in a local variable. It then builds the object with the ordinary
 * constructor, or with the reflective defaults constructor cached in constructorRef when
 * cardNickName never appeared. The field adapters are fetched from Moshi once, when the adapter is
 * created, and reused on every call. Writing emits all seven names in a fixed order.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreditCardAddedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditCardAdded>() {
  /**
   * selectName returns a name's position in this list, so the when branches 0 to 6 must keep the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nameOnCard", "type", "number",
      "expiryDate", "addToProfile", "cardNickName", "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nameOnCard")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardNickName")

  private val paymentAddressAdapter: JsonAdapter<PaymentAddress> =
      moshi.adapter(PaymentAddress::class.java, emptySet(), "address")

  /**
   * Holds the constructor after the first reflective lookup. It is volatile so other threads see
   * the stored value, though two threads racing may each do the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<CreditCardAdded>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CreditCardAdded").append(')') }

  override fun fromJson(reader: JsonReader): CreditCardAdded {
    // Bit mask of defaulted parameters that are still unset, one bit per constructor parameter
    // position. Starting at -1 sets every bit, so cardNickName (position 5, bit 0x20) counts as
    // unset until it is read.
    var mask0 = -1
    var nameOnCard: String? = null
    var type: String? = null
    var number: String? = null
    var expiryDate: String? = null
    var addToProfile: String? = null
    var cardNickName: String? = null
    var address: PaymentAddress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A JSON null for a non-null field throws
      // unexpectedNull here, while an absent field is only caught after the loop.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nameOnCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameOnCard",
              "nameOnCard", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
              reader)
        }
        3 -> {
          expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate",
              "expiryDate", reader)
        }
        4 -> {
          addToProfile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addToProfile",
              "addToProfile", reader)
        }
        5 -> {
          // Note: This has a nullable result type, so we don't have to call an unexpectedNull()
          // method.
          cardNickName = nullableStringAdapter.fromJson(reader)
          // Mark the defaulted cardNickName parameter as explicitly set.
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          address = paymentAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
        }
      }
    }
    reader.endObject()

    // Clearing bit 5 from -1 gives 0xffffffdf, so equality means cardNickName was present in the
    // JSON, even as null, and the normal constructor can take it as is.
    return if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CreditCardAdded(
          nameOnCard = nameOnCard ?: throw Util.missingProperty("nameOnCard", "nameOnCard", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          number = number ?: throw Util.missingProperty("number", "number", reader),
          expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
          addToProfile = addToProfile ?: throw Util.missingProperty("addToProfile", "addToProfile",
              reader),
          cardNickName = cardNickName,
          address = address ?: throw Util.missingProperty("address", "address", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so that unset parameters take
      // their default values
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CreditCardAdded::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              PaymentAddress::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 is -1 here, so the synthetic constructor sees bit 5 set and uses the declared
      // default instead of the null cardNickName; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          nameOnCard ?: throw Util.missingProperty("nameOnCard", "nameOnCard", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          number ?: throw Util.missingProperty("number", "number", reader),
          expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
          addToProfile ?: throw Util.missingProperty("addToProfile", "addToProfile", reader),
          cardNickName,
          address ?: throw Util.missingProperty("address", "address", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property, including cardNickName when it is null. A null value_ is rejected, so
   * callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CreditCardAdded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nameOnCard")
    stringAdapter.toJson(writer, value_.nameOnCard)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("expiryDate")
    stringAdapter.toJson(writer, value_.expiryDate)
    writer.name("addToProfile")
    stringAdapter.toJson(writer, value_.addToProfile)
    writer.name("cardNickName")
    nullableStringAdapter.toJson(writer, value_.cardNickName)
    writer.name("address")
    paymentAddressAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
