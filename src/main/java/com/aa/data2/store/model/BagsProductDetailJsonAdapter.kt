/*
 * Converts BagsProductDetail to and from a JSON object with Moshi, handing each field to an
 * adapter obtained once from the Moshi instance at construction. Reading walks the object's names
 * and matches each against a fixed option list by index. Decoded values are held in local
 * variables, and the object is built only after the closing brace, so absent required fields are
 * caught at that point. Writing emits all five names in a fixed order.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [BagsProductDetail].
 */
class BagsProductDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BagsProductDetail>() {
  /**
   * Order matters: selectName returns the position in this list, so index 0 is quantity and index
   * 4 is multipax in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quantity",
      "flow", "recordLocator", "paxId", "multipax")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  private val appFlowProductDetailAdapter: JsonAdapter<AppFlowProductDetail>
      = moshi.adapter(AppFlowProductDetail::class.java, emptySet(), "flow")

  /**
   * Shared by recordLocator and paxId, which are both non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recordLocator")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "multipax")

  /**
   * Capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BagsProductDetail").append(')')
  }

  override fun fromJson(reader: JsonReader): BagsProductDetail {
    var quantity: Int? = null
    var flow: AppFlowProductDetail? = null
    var recordLocator: String? = null
    var paxId: String? = null
    var multipax: Boolean? = null
    reader.beginObject()

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when (index) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Unlike the other fields, quantity stays null without error whether the JSON holds an
        // explicit null or omits the key.
        0 -> quantity = nullableIntAdapter.fromJson(reader)
        1 -> flow = appFlowProductDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow",
            "flow", reader)
        2 -> recordLocator = stringAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("recordLocator", "recordLocator", reader)
        3 -> paxId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paxId", "paxId",
            reader)
        4 -> multipax = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multipax",
            "multipax", reader)
      }
    }

    reader.endObject()
    // Any required field still null here was never present, so missingProperty is thrown rather
    // than unexpectedNull.
    return BagsProductDetail(
        quantity = quantity,
        flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
        recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
        paxId = paxId ?: throw Util.missingProperty("paxId", "paxId", reader),
        multipax = multipax ?: throw Util.missingProperty("multipax", "multipax", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BagsProductDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("flow")
    appFlowProductDetailAdapter.toJson(writer, value_.flow)
    writer.name("recordLocator")
    stringAdapter.toJson(writer, value_.recordLocator)
    writer.name("paxId")
    stringAdapter.toJson(writer, value_.paxId)
    writer.name("multipax")
    booleanAdapter.toJson(writer, value_.multipax)
    writer.endObject()
  }
}
