/*
 * Converts BagsShoppingCartData, an object with one field, to and from JSON. fromJson reads only
 * cartId, through a nullable String adapter, and skips any other name. Nothing is required: an
 * empty object and a null cartId both give data whose cartId is null. toJson writes the cartId
 * name and its value inside an object.
 */
package com.aa.data2.ppb.entity

import com.aa.data2.ppb.entity.BagsShoppingCartResponse.BagsShoppingCartData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BagsShoppingCartResponse_BagsShoppingCartDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BagsShoppingCartResponse.BagsShoppingCartData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cartId")

  /**
   * Nullable, so a JSON null cartId is accepted instead of raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cartId")

  public override fun fromJson(reader: JsonReader): BagsShoppingCartData {
    var cartId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cartId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BagsShoppingCartData(
        cartId = cartId
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: BagsShoppingCartData?) {
    // A null data object itself is refused here, so the adapter must be wrapped with nullSafe to
    // write one.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, `value`.cartId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("BagsShoppingCartResponse.BagsShoppingCartData").append(')') }
}
