/*
 * Converts PersonData to and from a JSON object with the keys firstName, lastName and
 * aadvantageNumber, reading and writing all three through one shared String adapter. fromJson
 * matches each key by its index in a prebuilt options table and keeps the values in locals. It
 * builds the object only after the JSON object closes, so key order does not matter and unknown
 * keys are skipped. A key that is present with a null value, or a key that is missing, throws, so
 * every field of the result is non-null.
 */
package com.aa.android.datacreation.random

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PersonDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonData>() {
  /**
   * selectName returns 0, 1 and 2 in this order, so reordering the names means changing the when
   * branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "aadvantageNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PersonData").append(')')
  }

  public override fun fromJson(reader: JsonReader): PersonData {
    var firstName: String? = null
    var lastName: String? = null
    var aadvantageNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        2 -> {
          aadvantageNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "aadvantageNumber", "aadvantageNumber", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"firstName":"A","lastName":"B"} reaches this point with aadvantageNumber still
    // null and throws missingProperty.
    return PersonData(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        aadvantageNumber = aadvantageNumber ?:
            throw Util.missingProperty("aadvantageNumber", "aadvantageNumber", reader)
    )
  }

  /**
   * A null value is rejected, and a non-null value always writes all three fields in this fixed
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: PersonData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("aadvantageNumber")
    stringAdapter.toJson(writer, value_.aadvantageNumber)
    writer.endObject()
  }
}
