/*
 * Converts between JSON and PpbProduct, where productType is nullable and quantity defaults to 0.
 * fromJson uses mask0 to track whether quantity appeared. If it did, the constructor is called
 * directly. Otherwise, Kotlin's default-argument constructor is found by reflection, cached in
 * constructorRef, and told through the mask to apply the default.
 */
package com.aa.data2.entity.ppb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PpbProduct].
 */
@Suppress("unused")
public class PpbProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PpbProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productType", "quantity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "quantity")

  @Volatile
  private var constructorRef: Constructor<PpbProduct>? = null

  public override fun fromJson(reader: JsonReader): PpbProduct {
    var productType: String? = null
    // This value is only a placeholder: when quantity is absent, bit 1 of the mask stays set and
    // the synthetic constructor uses the default instead.
    var quantity: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productType = nullableStringAdapter.fromJson(reader)
        1 -> {
          // A JSON null for quantity throws, because the property is a non-null Int; only an
          // absent key falls back to the default.
          quantity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("quantity", "quantity", reader)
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
    // Bit 1 tracks quantity, while bit 0, for productType, is never cleared. Example:
    // {"productType":"A"} leaves mask0 at -1, so decoding takes the reflective path and quantity
    // defaults to 0.
    return if (mask0 == 0xfffffffd.toInt()) {
      PpbProduct(
          productType = productType,
          quantity = quantity!!
      )
    } else {
      val localConstructor = constructorRef ?: PpbProduct::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          productType,
          quantity,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PpbProduct?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productType")
    nullableStringAdapter.toJson(writer, value_.productType)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PpbProduct").append(')') }
}
