/*
 * Converts SelecteeSection to and from a JSON object with "title" and "text" keys using Moshi.
 * Reading fills two nullable locals as names arrive in any order and builds the object only after
 * the closing brace. So an explicit null fails at once, while a missing key fails at the end.
 * Writing emits both keys in a fixed order through one shared string adapter.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelecteeSectionJsonAdapter(moshi: Moshi) : JsonAdapter<SelecteeSection>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SelecteeSection").append(')')
  }

  override fun fromJson(reader: JsonReader): SelecteeSection {
    var title: String? = null
    var text: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelecteeSection(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelecteeSection?) {
    if (value_ == null) {
      // Null values need the adapter wrapped with nullSafe(), which handles null before this
      // method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
