/*
 * Reads and writes ProductDetail1Dot1 as a JSON object with an optional integer "quantity".
 * fromJson records in a bit mask whether "quantity" appeared. When it did, the constructor is
 * called directly. Otherwise a synthetic defaults constructor is found by reflection, cached in
 * constructorRef, and invoked so the declared default applies. toJson passes quantity, null or
 * not, to the nullable Int adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [ProductDetail1Dot1]
 */
@Suppress("DEPRECATION")
internal class ProductDetail1Dot1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductDetail1Dot1>() {
  private val options = JsonReader.Options.of("quantity")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "quantity")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProductDetail1Dot1").append(')') }

  /**
   * Volatile makes a constructor cached by one thread visible to other threads. Concurrent first
   * calls may each repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductDetail1Dot1>? = null

  override fun fromJson(reader: JsonReader): ProductDetail1Dot1 {
    // All bits start set, and clearing bit 0 marks quantity as supplied: -1 and 1.inv() gives -2,
    // so -1 means absent and -2 means present.
    var mask0 = -1
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and still counts as supplied, which leaves quantity
          // null.
          quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return ProductDetail1Dot1(
          quantity = quantity,
      )
    }
    val localConstructor = constructorRef
    val constructor: Constructor<ProductDetail1Dot1>
    if (localConstructor == null) {
      constructor =
          ProductDetail1Dot1::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    } else {
      constructor = localConstructor
    }

    // The mask tells the synthetic constructor which parameters to replace with their defaults,
    // and the trailing null fills the marker slot.
    return constructor.newInstance(
          quantity,
          mask0,
          null
        )
  }

  override fun toJson(writer: JsonWriter, value_: ProductDetail1Dot1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
