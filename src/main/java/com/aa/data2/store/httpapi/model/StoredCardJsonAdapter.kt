/*
 * Converts StoredCard to and from a JSON object with Moshi. The field adapters are fetched once
 * from the supplied Moshi in the constructor and shared by fromJson and toJson. fromJson collects
 * each known key into a local, skips unknown keys, and checks the required fields only after the
 * object closes. toJson writes all five keys in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [StoredCard].
 */
public class StoredCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoredCard>() {
  /**
   * selectName returns the position of a key in this list, so the branch numbers in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "last4", "nickname",
      "type", "isPrimary")

  /**
   * Shared by id and type; a JSON null comes back as null and is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "last4")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPrimary")

  public override fun fromJson(reader: JsonReader): StoredCard {
    var id: String? = null
    var last4: String? = null
    var nickname: String? = null
    var type: String? = null
    var isPrimary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit null throws here, while an
        // absent key throws only after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // last4 and nickname accept null, and an absent key also leaves them null.
        1 -> last4 = nullableStringAdapter.fromJson(reader)
        2 -> nickname = nullableStringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
            "isPrimary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoredCard(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        last4 = last4,
        nickname = nickname,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StoredCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value_.last4)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StoredCard)"
}
