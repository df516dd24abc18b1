/*
 * Converts Ribbons to and from a two-key JSON object. It reads type and text through one shared
 * string adapter and skips any other key. An absent key leaves its field null, and toJson writes
 * both names in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The generated Moshi JsonAdapter for [Ribbons].
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSuspendModifier", "DEPRECATION", "USELESS_CAST", "REDUNDANT_PROJECTION", "RedundantRequireNotNullCall")
public class RibbonsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Ribbons>() {
  /**
   * selectName returns 0 for type and 1 for text, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  public override fun toString(): String = "GeneratedJsonAdapter(Ribbons)"

  public override fun fromJson(reader: JsonReader): Ribbons {
    var type: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"type":"a","text":"b","x":1}, the first two keys fill type and text, and x is
      // skipped along with its value.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Ribbons(
        type = type,
        text = text
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Ribbons?) {
    // A null Ribbons is rejected here. Wrapping this adapter with nullSafe lets null be written as
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
