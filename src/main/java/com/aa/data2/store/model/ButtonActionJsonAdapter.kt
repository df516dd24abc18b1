/*
 * Converts ButtonAction to and from JSON through Moshi. type and action must be present and
 * non-null strings, while destination may be null or absent. Names are matched by index against a
 * fixed list, unknown names are skipped along with their values, and the object is built after the
 * closing brace.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [ButtonAction].
 */
class ButtonActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ButtonAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "action", "destination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "destination")

  /**
   * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ButtonAction").append(')')
  }

  override fun fromJson(reader: JsonReader): ButtonAction {
    var type: String? = null
    var action: String? = null
    var destination: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        // An explicit null and a missing key both leave destination null.
        2 -> destination = nullableStringAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return ButtonAction(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        destination = destination
    )
  }

  /**
   * Throws on a null ButtonAction, which nullSafe wraps around. The destination name is written
   * even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: ButtonAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("destination")
    nullableStringAdapter.toJson(writer, value_.destination)
    writer.endObject()
  }
}
