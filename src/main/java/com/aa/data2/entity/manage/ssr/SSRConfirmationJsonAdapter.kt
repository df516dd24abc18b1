/*
 * Converts SSRConfirmation to and from JSON with Moshi, accepting the three keys in any order and
 * writing them in a fixed order. fromJson collects each field into a nullable local and builds the
 * object only after the closing brace. A key whose value is JSON null raises unexpectedNull, while
 * a key that never appears raises missingProperty. The string and button work is delegated to
 * adapters fetched from the Moshi instance once, when the adapter is constructed.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SSRConfirmationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SSRConfirmation>() {
  /**
   * The position of each name here sets the branch numbers in fromJson: 0 is title, 1 is message,
   * 2 is button.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "message",
      "button")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val sSRButtonAdapter: JsonAdapter<SSRButton> =
      moshi.adapter(SSRButton::class.java, emptySet(), "button")

  override fun toString(): String = "GeneratedJsonAdapter(SSRConfirmation)"

  override fun fromJson(reader: JsonReader): SSRConfirmation {
    var title: String? = null
    var message: String? = null
    var button: SSRButton? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice simply overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> button = sSRButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button",
            "button", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so the missingProperty check covers keys absent anywhere in
    // the object, not just before some point.
    return SSRConfirmation(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        button = button ?: throw Util.missingProperty("button", "button", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SSRConfirmation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("button")
    sSRButtonAdapter.toJson(writer, value_.button)
    writer.endObject()
  }
}
