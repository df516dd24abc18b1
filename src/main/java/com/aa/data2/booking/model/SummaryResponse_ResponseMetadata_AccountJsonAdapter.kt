/*
 * Converts the account block of a summary response's metadata to and from JSON, carrying a single
 * optional airPassBalance number. fromJson reads one object, keeps a matched value and discards
 * every other key, while toJson always writes the object with that one key.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SummaryResponse_ResponseMetadata_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<SummaryResponse.ResponseMetadata.Account>() {
  /**
   * selectName returns 0 when the next key is airPassBalance and -1 for any other key, which is
   * what the when branches in fromJson test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("airPassBalance")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "airPassBalance")

  /**
   * The capacity 62 equals the result's exact length: 21 characters for the prefix, 40 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.ResponseMetadata.Account")
          .append(')') }

  override
      fun fromJson(reader: JsonReader): SummaryResponse.ResponseMetadata.Account {var
      airPassBalance: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> airPassBalance = nullableIntAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // If airPassBalance was absent or JSON null, the account is built with null; if the key
      // appears twice, the later value wins.
      return SummaryResponse.ResponseMetadata.Account(
          airPassBalance = airPassBalance)
      }

  override
      fun toJson(writer: JsonWriter, value_: SummaryResponse.ResponseMetadata.Account?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("airPassBalance")
      nullableIntAdapter.toJson(writer, value_.airPassBalance)
      writer.endObject()
      }
}
