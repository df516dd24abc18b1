/*
 * Converts Event.WrappedDate to and from a JSON object with a single string key, value, and passes
 * the string itself to Moshi's String adapter.
 */
package com.dradalin.chatsdk.metrics.persistence

import com.dradalin.chatsdk.metrics.persistence.Event.WrappedDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Event_WrappedDateJsonAdapter(moshi: Moshi) : JsonAdapter<WrappedDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): WrappedDate {
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only known key; any other key yields -1 and is skipped along with its
      // value, so extra fields inside event_date are ignored.
      when (reader.selectName(options)) {
         // A JSON null for value fails at once, while an object without the key, such as {}, fails
         // after endObject through missingProperty.
         0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WrappedDate(
        value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Like the Event adapter, this throws on a null WrappedDate instead of writing null; otherwise
   * it writes a one-key object.
   */
  override fun toJson(writer: JsonWriter, value_: WrappedDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Event.WrappedDate").append(')')
    }
}
