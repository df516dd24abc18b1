/*
 * Converts a Notification to and from a JSON object with the two keys "code" and "params", through
 * Moshi adapters for String and List<String>. Reading accepts the keys in any order and skips
 * unknown keys. It throws if either key is absent or null. Writing emits both keys, "code" first.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.ItineraryResponse.ResponseMetadata.Notification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ItineraryResponse_ResponseMetadata_NotificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notification>() {
  /**
   * selectName returns an index into this list, so "code" is 0 and "params" is 1, matching the
   * when branches in fromJson; reordering these names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "params")

  override fun toString(): String {
    // The capacity equals the length of the result: 21 characters of prefix, 47 of the class name,
    // and 1 for the closing parenthesis, making 69.
    return StringBuilder(69)
        .append("GeneratedJsonAdapter(").append("ItineraryResponse.ResponseMetadata.Notification").append(')')
        .toString()
  }

  override fun fromJson(reader: JsonReader): Notification {
    var code: String? = null
    var params: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, naming the key, rather than being stored; a repeated
        // key keeps the last value read.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> params = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is consumed, so a missing key fails even when
    // the other key was valid.
    return Notification(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Notification?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("params")
    listOfStringAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
