/*
 * Maps ImportantInfo to and from a JSON object with a required string title and a required string
 * list infoItems. fromJson reads the keys in any order and drops unknown ones. It rejects both an
 * explicit null and a missing key, naming the key. toJson writes title and then infoItems, and
 * refuses a null value.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImportantInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImportantInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "infoItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The parameterized List type lets Moshi build a list adapter whose elements are read as
   * strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "infoItems")

  override fun fromJson(reader: JsonReader): ImportantInfo {
    var title: String? = null
    var infoItems: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated title key overwrites the earlier value, since each match just reassigns the
        // variable.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> {
          infoItems = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoItems", "infoItems", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty infoItems array passes and gives an empty list; only an absent key fails here.
    return ImportantInfo(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        infoItems = infoItems ?: throw Util.missingProperty("infoItems", "infoItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ImportantInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("infoItems")
    listOfStringAdapter.toJson(writer, value.infoItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ImportantInfo").append(')') }
}
