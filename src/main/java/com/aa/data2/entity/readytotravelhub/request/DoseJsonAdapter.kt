/*
 * Converts Dose to and from a JSON object using Moshi's streaming API. fromJson reads the keys in
 * any order into nullable locals and ignores keys it does not know. It constructs the Dose only
 * after endObject, so every one of the four keys must appear with a non-null value. toJson emits
 * date, vaccineBrand, vaccinationSite and lotNumber in that order and refuses a null Dose.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class DoseJsonAdapter(moshi: Moshi) : JsonAdapter<Dose>() {
  /**
   * Option indices 0 to 3 must stay in step with the when branches below; reordering one without
   * the other would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "vaccineBrand", "vaccinationSite", "lotNumber")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "date")

  override fun fromJson(reader: JsonReader): Dose {
    var date: String? = null
    var vaccineBrand: String? = null
    var vaccinationSite: String? = null
    var lotNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, so a present but null key reports unexpected
        // null rather than missing.
        0 -> date = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("date", "date", reader)
        1 -> vaccineBrand = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vaccineBrand", "vaccineBrand", reader)
        2 -> vaccinationSite = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vaccinationSite", "vaccinationSite", reader)
        3 -> lotNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lotNumber", "lotNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is skipped whole, including any nested object or array, so
          // parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys never seen leaves its local null and throws a missing-property error; a
    // repeated key keeps its last value.
    return Dose(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        vaccineBrand = vaccineBrand ?: throw Util.missingProperty("vaccineBrand", "vaccineBrand",
            reader),
        vaccinationSite = vaccinationSite ?: throw Util.missingProperty("vaccinationSite",
            "vaccinationSite", reader),
        lotNumber = lotNumber ?: throw Util.missingProperty("lotNumber", "lotNumber", reader)
    )
  }

  /**
   * Only a non-null Dose is written; callers needing nulls must wrap this adapter with nullSafe,
   * as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: Dose?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("vaccineBrand")
    stringAdapter.toJson(writer, value_.vaccineBrand)
    writer.name("vaccinationSite")
    stringAdapter.toJson(writer, value_.vaccinationSite)
    writer.name("lotNumber")
    stringAdapter.toJson(writer, value_.lotNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Dose)"
}
