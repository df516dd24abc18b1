/*
 * Reads and writes a PaxItem as a JSON object with the two required string keys paxId and itemId,
 * and one string adapter serves both. fromJson accepts the keys in any order, skips unknown keys,
 * and rejects the object if either key is missing or null.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaxItemJsonAdapter(moshi: Moshi) : JsonAdapter<PaxItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paxId", "itemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paxId")

  override fun toString(): String = "GeneratedJsonAdapter(PaxItem)"

  override fun fromJson(reader: JsonReader): PaxItem {
    reader.beginObject()
    var paxId: String? = null
    var itemId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branch numbers follow the options order, and a repeated key overwrites the earlier
        // value.
        0 -> paxId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paxId", "paxId",
            reader)
        1 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
            "itemId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"paxId":"1"} reaches this point with itemId still null and throws instead
    // of returning.
    return PaxItem(
        paxId = paxId ?: throw Util.missingProperty("paxId", "paxId", reader),
        itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaxItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is always paxId then itemId, whatever order the input used.
    writer.beginObject()
    writer.name("paxId")
    stringAdapter.toJson(writer, value_.paxId)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.endObject()
  }
}
