/*
 * Maps ItemDetail to and from a JSON object with the string keys "type", "title" and "message",
 * using one shared string adapter. fromJson accepts the keys in any order and skips unknown ones.
 * It throws if any of the three is absent or is an explicit null. toJson writes all three keys in
 * declaration order.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [ItemDetail]
 */
@Suppress("DEPRECATION")
internal class ItemDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemDetail>() {
  /**
   * Positions 0, 1 and 2 line up with the when branches in fromJson.
   */
  private val options = JsonReader.Options.of("type", "title", "message")

  /**
   * One adapter serves all three fields because each is a non-null String, although only "type" is
   * passed as the field name.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "type")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ItemDetail").append(')') }

  override fun fromJson(reader: JsonReader): ItemDetail {
    var type: String? = null
    var title: String? = null
    var message: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("message", "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each null local at this point means that key never appeared, and missingProperty reports it.
    return ItemDetail(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ItemDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
