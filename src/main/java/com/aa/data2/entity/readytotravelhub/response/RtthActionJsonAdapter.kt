/*
 * Converts an RtthAction to and from a JSON object with four optional string keys. A single
 * nullable string adapter serves all four fields. fromJson accepts any subset of the keys in any
 * order, skips unknown keys, and leaves absent or null keys as null. toJson writes all four keys
 * in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
public class RtthActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RtthAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "navigationType",
      "destinationTitle", "destinationBody")

  /**
   * A single adapter is reused for every field because all four have the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  public override fun toString(): String = "GeneratedJsonAdapter(RtthAction)"

  public override fun fromJson(reader: JsonReader): RtthAction {
    var action: String? = null
    var navigationType: String? = null
    var destinationTitle: String? = null
    var destinationBody: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made, so {"action":null} yields the same result as omitting the key.
        0 -> action = nullableStringAdapter.fromJson(reader)
        1 -> navigationType = nullableStringAdapter.fromJson(reader)
        2 -> destinationTitle = nullableStringAdapter.fromJson(reader)
        3 -> destinationBody = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is consumed in full, nested content included, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required, so an empty object {} gives an RtthAction whose four fields are all
    // null.
    return RtthAction(
        action = action,
        navigationType = navigationType,
        destinationTitle = destinationTitle,
        destinationBody = destinationBody
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RtthAction?) {
    // toJson rejects a null top-level value even though every field is nullable; wrap the adapter
    // with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("navigationType")
    nullableStringAdapter.toJson(writer, value_.navigationType)
    writer.name("destinationTitle")
    nullableStringAdapter.toJson(writer, value_.destinationTitle)
    writer.name("destinationBody")
    nullableStringAdapter.toJson(writer, value_.destinationBody)
    writer.endObject()
  }
}
