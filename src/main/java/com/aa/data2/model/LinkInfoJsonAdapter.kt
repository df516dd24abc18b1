/*
 * Converts LinkInfo to and from a JSON object, matching names against a fixed option list and
 * skipping unknown ones. The three string keys are mandatory: a JSON null fails at once, while a
 * missing key fails only after the whole object is read. The two untyped keys go through Moshi's
 * Any adapter.
 */
package com.aa.data2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "text", "url", "type", "errType")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Moshi's Any adapter yields maps, lists, strings, doubles, booleans or null, so a JSON 3 reads
   * back as 3.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): LinkInfo {
    // These locals start as null so that an absent required key can be detected after the loop.
    var title: String? = null
    var text: String? = null
    var url: String? = null
    var type: Any? = null
    var errType: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)

        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)

        3 -> type = nullableAnyAdapter.fromJson(reader)

        4 -> errType = nullableAnyAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key missing from the input throws here and names the property. For example,
    // {"title":"a","text":"b"} fails on url.
    return LinkInfo(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        type = type,
        errType = errType,
    )
  }

  override fun toJson(writer: JsonWriter, value: LinkInfo?) {
    // A null LinkInfo is rejected. Wrap the adapter in nullSafe() to write a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("text")
    stringAdapter.toJson(writer, value.text)

    writer.name("url")
    stringAdapter.toJson(writer, value.url)

    writer.name("type")
    nullableAnyAdapter.toJson(writer, value.type)

    writer.name("errType")
    nullableAnyAdapter.toJson(writer, value.errType)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LinkInfo)"
}
