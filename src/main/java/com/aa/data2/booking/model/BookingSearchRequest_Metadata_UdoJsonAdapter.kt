/*
 * Converts BookingSearchRequest.Metadata.Udo to and from a JSON object whose only recognised key,
 * search_method, holds the searchMethod string. Reading stores the value in a local as the key
 * arrives and builds the Udo after the closing brace is consumed; writing emits that one key.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingSearchRequest_Metadata_UdoJsonAdapter(moshi: Moshi)
    : JsonAdapter<BookingSearchRequest.Metadata.Udo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("search_method")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchMethod")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BookingSearchRequest.Metadata.Udo").append(')') }

  override fun fromJson(reader: JsonReader): BookingSearchRequest.Metadata.Udo {
    var searchMethod: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If search_method repeats, the later value overwrites the earlier one; if the key is
        // absent or its value is JSON null, searchMethod stays null.
        0 -> searchMethod = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookingSearchRequest.Metadata.Udo(
        searchMethod = searchMethod
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.Metadata.Udo?) {
    // Only non-null values can be written; callers that need to write a null Udo wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_method")
    nullableStringAdapter.toJson(writer, value_.searchMethod)
    writer.endObject()
  }
}
