/*
 * Converts PaymentType to and from a JSON object with the keys "typeCode" and "typeName". fromJson
 * accepts the keys in any order, skips unknown keys, and records in a bit mask which of the two
 * keys it read. When both keys are present, it calls the ordinary constructor. Otherwise it passes
 * the mask to a defaults-aware constructor, which it finds by reflection once and then caches.
 * toJson always writes both keys in a fixed order, using the two delegate adapters that are built
 * from the given Moshi instance.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentType>() {
  public override fun fromJson(reader: JsonReader): PaymentType {
    var typeCode: Int? = 0
    var typeName: String? = null
    // A set bit means that parameter was not read: bit 0 is typeCode and bit 1 is typeName, and -1
    // starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // typeCode
          typeCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeCode",
              "typeCode", reader)
          // Clears bit 0, so -1 becomes 0xfffffffe; an explicit JSON null throws instead of
          // clearing the bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // typeName
          typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
              "typeName", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits turns -1 into -4, which is 0xfffffffc, so both values were read and the
    // casts below cannot fail.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All defaulted parameters were read, invoke the constructor directly
      PaymentType(
          typeCode = typeCode as Int,
          typeName = typeName as String
      )
    } else {
      // If two threads race here, both repeat the lookup, and the volatile field publishes
      // whichever constructor is stored.
      val localConstructor: Constructor<PaymentType> = this.constructorRef ?: PaymentType::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For each bit still set in mask0, the constructor uses its own default and ignores the
      // value passed.
      localConstructor.newInstance(
          typeCode,
          typeName,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: PaymentType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("typeCode")
    intAdapter.toJson(writer, value.typeCode)
    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentType").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("typeCode", "typeName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "typeCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeName")

  @Volatile
  private var constructorRef: Constructor<PaymentType>? = null
}
