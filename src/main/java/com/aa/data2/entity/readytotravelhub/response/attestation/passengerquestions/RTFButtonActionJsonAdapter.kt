/*
 * Converts RTFButtonAction to and from JSON objects with Moshi. fromJson matches each key against
 * a fixed option list, reads the value through one shared nullable string adapter, and builds the
 * object only after the closing brace. toJson writes all three keys in a fixed order, writing null
 * for empty fields.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RTFButtonActionJsonAdapter(moshi: Moshi) : JsonAdapter<RTFButtonAction>() {
  /**
   * Position in this list is the index selectName returns, so 0 is name, 1 action and 2
   * navigationType in the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "action", "navigationType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): RTFButtonAction {
    var name: String? = null
    var action: String? = null
    var navigationType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key absent from the JSON leaves its field null, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> action = nullableStringAdapter.fromJson(reader)
        2 -> navigationType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RTFButtonAction(
        name = name,
        action = action,
        navigationType = navigationType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RTFButtonAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("navigationType")
    nullableStringAdapter.toJson(writer, value_.navigationType)
    writer.endObject()
  }

  /**
   * The capacity is only a starting size, and the result is always
   * GeneratedJsonAdapter(RTFButtonAction).
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RTFButtonAction").append(')') }
}
