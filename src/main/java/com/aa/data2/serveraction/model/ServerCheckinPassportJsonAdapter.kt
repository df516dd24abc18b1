/*
 * Converts ServerCheckinPassport to and from JSON with Moshi. All six fields are nullable strings,
 * so fromJson needs no mask or defaults: absent keys and JSON nulls both yield null. toJson writes
 * every field back under the same names.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@kotlin.Suppress("ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class ServerCheckinPassportJsonAdapter(moshi: Moshi) : JsonAdapter<ServerCheckinPassport>() {
  /**
   * selectName maps each name to its index here, matching branches 0 through 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "issuingCountry", "documentNumber", "expirationDate", "dateOfBirth")

  /**
   * One nullable String adapter is reused for all six fields and accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Unknown keys are skipped, and if a key repeats, its last value wins.
   */
  override fun fromJson(reader: JsonReader): ServerCheckinPassport {
    var firstName: String? = null
    var lastName: String? = null
    var issuingCountry: String? = null
    var documentNumber: String? = null
    var expirationDate: String? = null
    var dateOfBirth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> firstName = nullableStringAdapter.fromJson(reader)
        1 -> lastName = nullableStringAdapter.fromJson(reader)
        2 -> issuingCountry = nullableStringAdapter.fromJson(reader)
        3 -> documentNumber = nullableStringAdapter.fromJson(reader)
        4 -> expirationDate = nullableStringAdapter.fromJson(reader)
        5 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing keys are passed as null, so no error is ever raised for an absent field.
    return ServerCheckinPassport(
        firstName = firstName,
        lastName = lastName,
        issuingCountry = issuingCountry,
        documentNumber = documentNumber,
        expirationDate = expirationDate,
        dateOfBirth = dateOfBirth
    )
  }

  /**
   * Each null field is written as a null value; whether its name then appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ServerCheckinPassport?) {
    if (value_ == null) {
      // A null passport is refused; callers must wrap the adapter with nullSafe to write one.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("issuingCountry")
    nullableStringAdapter.toJson(writer, value_.issuingCountry)
    writer.name("documentNumber")
    nullableStringAdapter.toJson(writer, value_.documentNumber)
    writer.name("expirationDate")
    nullableStringAdapter.toJson(writer, value_.expirationDate)
    writer.name("dateOfBirth")
    nullableStringAdapter.toJson(writer, value_.dateOfBirth)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ServerCheckinPassport").append(')')
    }
}
