/*
 * Reads and writes ApprovedVaccinesList as a JSON object with the keys vaccineName and
 * hasSecondDose. fromJson collects each known key into a nullable local and skips unknown keys. It
 * builds the object only after the whole JSON object is consumed, so a missing key raises a
 * missing-property error instead of taking a default. toJson writes both keys in a fixed order
 * through the same delegate adapters.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ApprovedVaccinesListJsonAdapter(moshi: Moshi) : JsonAdapter<ApprovedVaccinesList>() {
  /**
   * selectName returns 0 or 1 in this key order, and those indexes must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vaccineName",
      "hasSecondDose")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "vaccineName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(), "hasSecondDose")

  override fun fromJson(reader: JsonReader): ApprovedVaccinesList {
    var vaccineName: String? = null
    var hasSecondDose: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once, because both properties are non-null.
        0 -> vaccineName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaccineName",
            "vaccineName", reader)
        1 -> hasSecondDose = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSecondDose",
            "hasSecondDose", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApprovedVaccinesList(
        vaccineName = vaccineName ?: throw Util.missingProperty("vaccineName", "vaccineName",
            reader),
        hasSecondDose = hasSecondDose ?: throw Util.missingProperty("hasSecondDose",
            "hasSecondDose", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApprovedVaccinesList?) {
    // A null top-level value is rejected here, so callers writing nullable values need the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaccineName")
    stringAdapter.toJson(writer, value.vaccineName)
    writer.name("hasSecondDose")
    booleanAdapter.toJson(writer, value.hasSecondDose)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApprovedVaccinesList)"
}
