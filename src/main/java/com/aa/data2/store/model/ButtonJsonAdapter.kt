/*
 * Converts Button to and from JSON through Moshi, with all three fields required and non-null. The
 * nested action object is handed to a ButtonAction adapter taken from the same Moshi instance, so
 * a malformed action fails inside that adapter before this one builds the Button.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [Button].
 */
class ButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Button>() {
  private val options: JsonReader.Options = JsonReader.Options.of("style",
      "title", "action")

  /**
   * Serves both style and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "style")

  private val buttonActionAdapter: JsonAdapter<ButtonAction>
    = moshi.adapter(ButtonAction::class.java, emptySet(), "action")

  /**
   * 28 is the exact length: 21 for the prefix, 6 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Button").append(')')
  }

  override fun fromJson(reader: JsonReader): Button {
    var style: String? = null
    var title: String? = null
    var action: ButtonAction? = null
    reader.beginObject()

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // An explicit null action throws unexpectedNull here; a missing one throws missingProperty
        // only when the Button is built.
        2 -> action = buttonActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
      }
    }

    reader.endObject()
    return Button(
        style = style ?: throw Util.missingProperty("style", "style", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  /**
   * Writes style, title and action in that order, delegating the nested object to the ButtonAction
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Button?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("style")
    stringAdapter.toJson(writer, value_.style)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("action")
    buttonActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
