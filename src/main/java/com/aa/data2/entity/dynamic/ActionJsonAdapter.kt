/*
 * Converts Action to and from JSON by streaming through Moshi's reader and writer. fromJson
 * gathers each known key into a local, skips unknown ones, and builds Action only after the object
 * closes. toJson writes type, title and action in a fixed order.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
  /**
   * The indices that selectName returns follow this order: 0 is type, 1 is title, 2 is action.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun fromJson(reader: JsonReader): Action {
    var type: String? = null
    var title: String? = null
    var action: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the last value wins, because each match reassigns the local.
      when (reader.selectName(options)) {
        // An explicit JSON null for type fails here, which is a separate error from the key being
        // absent.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without type or action throws, and the error names both the Kotlin
    // property and the JSON key.
    return Action(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Action)"
}
