/*
 * Converts TierLevel to and from a JSON object with "code" and "description" keys via Moshi.
 * Reading collects the fields in any order and skips unknown names. Code must be present and
 * non-null. Description may be absent or null and then stays null. Writing emits code first and
 * then description.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TierLevelJsonAdapter(moshi: Moshi) : JsonAdapter<TierLevel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * A separate nullable adapter lets description carry null both ways, without the null checks
   * that code gets.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TierLevel").append(')')
  }

  override fun fromJson(reader: JsonReader): TierLevel {
    var code: String? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        // There is no null check here: a JSON null for description is stored as-is, the same
        // result as an absent key.
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TierLevel(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: TierLevel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
