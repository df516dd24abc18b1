/*
 * Converts StoredCard to and from JSON for Moshi. Reading walks the object once and matches each
 * key to an index in options. Each value is held in a nullable local, and the card is built at the
 * end, failing if a required key never appeared. Writing emits all six keys in a fixed order. The
 * delegate adapters are taken from the Moshi instance once, at construction.
 */
package com.aa.data2.payment.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredCardJsonAdapter(moshi: Moshi) : JsonAdapter<StoredCard>() {
  /**
   * Key order sets the indexes matched in fromJson. Reordering keys without changing the branches
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "last4", "nickname", "type", "isPrimary",
    "isCVVRequired"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(),
    "id"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(),
    "nickname"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType,
    emptySet(), "isPrimary"
  )

  override fun fromJson(reader: JsonReader): StoredCard {
    // Null here means the key has not been seen yet, which lets the end check tell a missing key
    // from a present one.
    var id: String? = null
    var last4: String? = null
    var nickname: String? = null
    var type: String? = null
    var isPrimary: Boolean? = null
    var isCvvRequired: Boolean? = null

    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once, naming the Kotlin property and
        // the JSON key.
        0 -> id = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "id", "id", reader
          )

        1 -> last4 = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "last4", "last4", reader
          )

        // An explicit null and an absent key both leave nickname null.
        2 -> nickname = nullableStringAdapter.fromJson(reader)

        3 -> type = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "type", "type", reader
          )

        4 -> isPrimary = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "isPrimary", "isPrimary", reader
          )

        // The property and key names differ only in case, so both are passed for the error
        // message.
        5 -> isCvvRequired = booleanAdapter.fromJson(
          reader
        )
                    ?: throw Util.unexpectedNull(
                        "isCvvRequired", "isCVVRequired", reader
                    )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are consumed, so extra keys never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key that never appeared throws missingProperty. The first one missing, in this
    // order, is reported.
    return StoredCard(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      last4 = last4
        ?: throw Util.missingProperty("last4", "last4", reader),
      nickname = nickname,
      type = type
        ?: throw Util.missingProperty("type", "type", reader),
      isPrimary = isPrimary
        ?: throw Util.missingProperty("isPrimary", "isPrimary", reader),
      isCvvRequired = isCvvRequired
        ?: throw Util.missingProperty(
          "isCvvRequired", "isCVVRequired", reader
        )
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: StoredCard?
  ) {
    // Null is rejected here. Callers that need null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("last4")
    stringAdapter.toJson(writer, value_.last4)
    writer.name("nickname")
    // A null nickname goes through the writer's null handling rather than being skipped here.
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    // Writes the same key that fromJson reads, so the output reads back into an equal card.
    writer.name("isCVVRequired")
    booleanAdapter.toJson(
      writer, value_.isCvvRequired
    )
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter("+ "StoredCard"+ ")"
  }
}
