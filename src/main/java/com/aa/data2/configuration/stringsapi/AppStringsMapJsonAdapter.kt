/*
 * Converts AppStringsMap to and from a JSON object whose one known field, "stringList", holds a
 * string-to-string map, and gets the adapter for the map itself from Moshi. fromJson walks the
 * object's fields, keeps the last "stringList" value and skips every other field. toJson writes
 * only that field.
 */
package com.aa.data2.configuration.stringsapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppStringsMapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppStringsMap>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stringList")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "stringMap")

  override fun toString(): String = "GeneratedJsonAdapter(AppStringsMap)"

  override fun fromJson(reader: JsonReader): AppStringsMap {
    var stringMap: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // options holds one name, so 0 means "stringList" and -1 means any other field. A JSON null
      // in "stringList" throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> stringMap = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stringMap", "stringList", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object never contained "stringList", this throws instead of building AppStringsMap
    // with a null map.
    return AppStringsMap(
        stringMap = stringMap ?: throw Util.missingProperty("stringMap", "stringList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppStringsMap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stringList")
    mapOfStringStringAdapter.toJson(writer, value_.stringMap)
    writer.endObject()
  }
}
