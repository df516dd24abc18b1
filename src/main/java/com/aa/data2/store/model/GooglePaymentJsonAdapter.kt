/*
 * Converts GooglePayment objects to and from JSON with Moshi for cardNetwork, cardDescription,
 * token and walletType, using one String adapter for all four. Reading gathers values into local
 * variables. It then calls the normal constructor when walletType was present, or else the cached
 * reflective defaults constructor, so a missing walletType becomes "paywithgoogle". The email
 * property is neither read nor written.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GooglePaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GooglePayment>() {
  /**
   * selectName returns positions in this list, matching the when branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardNetwork", "cardDescription",
      "token", "walletType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNetwork")

  @Volatile
  private var constructorRef: Constructor<GooglePayment>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GooglePayment").append(')') }

  override fun fromJson(reader: JsonReader): GooglePayment {
    // Every bit starts set; walletType sits at parameter position 3, so bit 0x8 tracks whether it
    // is still unset.
    var mask0 = -1
    var cardNetwork: String? = null
    var cardDescription: String? = null
    var token: String? = null
    var walletType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated key overwrites the earlier value, and an explicit
      // JSON null for any field throws unexpectedNull.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNetwork",
              "cardNetwork", reader)
        }
        1 -> {
          cardDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardDescription", "cardDescription", reader)
        }
        2 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        3 -> {
          walletType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletType",
              "walletType", reader)
          // Mark the defaulted walletType parameter as explicitly set.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    // Example: once walletType is read, -1 with bit 0x8 cleared equals 0xfffffff7, so the direct
    // path runs. The cast cannot fail, because a null value would already have thrown.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GooglePayment(
          cardNetwork = cardNetwork ?: throw Util.missingProperty("cardNetwork", "cardNetwork",
              reader),
          cardDescription = cardDescription ?: throw Util.missingProperty("cardDescription",
              "cardDescription", reader),
          token = token ?: throw Util.missingProperty("token", "token", reader),
          walletType = walletType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so that unset parameters take
      // their default values
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GooglePayment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Reached only when walletType was absent: walletType is null and mask0 is still -1, so bit
      // 3 makes the synthetic constructor use the default "paywithgoogle".
      localConstructor.newInstance(
          cardNetwork ?: throw Util.missingProperty("cardNetwork", "cardNetwork", reader),
          cardDescription ?: throw Util.missingProperty("cardDescription", "cardDescription",
              reader),
          token ?: throw Util.missingProperty("token", "token", reader),
          walletType,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Always writes all four names in declaration order. A null value_ throws, so nullable output
   * needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GooglePayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNetwork")
    stringAdapter.toJson(writer, value_.cardNetwork)
    writer.name("cardDescription")
    stringAdapter.toJson(writer, value_.cardDescription)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("walletType")
    stringAdapter.toJson(writer, value_.walletType)
    writer.endObject()
  }
}
