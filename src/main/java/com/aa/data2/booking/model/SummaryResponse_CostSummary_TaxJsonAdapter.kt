/*
 * Maps the tax entry model (a code, a display amount, a country code and a name) to and from a
 * JSON object through Moshi delegate adapters. fromJson collects each recognised key into a local
 * by its position in the name table and ignores the rest. It then builds the model with named
 * arguments, and toJson emits the four names in table order. No key is required, so an empty
 * object {} decodes to a Tax with all four properties null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ktlint-disable max-line-length */
/** ktlint-disable no-blank-line-before-rbrace */
/** ktlint-disable no-consecutive-blank-lines */
/** ktlint-disable no-multi-spaces */
@Suppress("DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "RedundantVisibilityModifier", "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RegExpRedundantEscape", "UNCHECKED_CAST", "JSON_FORMAT_REDUNDANT", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class SummaryResponse_CostSummary_TaxJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryResponse.CostSummary.Tax>() {
  /**
   * A name's position here equals its branch number in fromJson: code 0, displayPrice 1,
   * countryCode 2, name 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "displayPrice",
      "countryCode", "name")

  /**
   * Reused for code, countryCode and name; the third argument names a property only for error
   * text.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java,
      emptySet(), "displayPrice")

  public override fun fromJson(reader: JsonReader): SummaryResponse.CostSummary.Tax {
    var code: String? = null
    var displayPrice: Amount? = null
    var countryCode: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch just assigns.
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> displayPrice = nullableAmountAdapter.fromJson(reader)
        2 -> countryCode = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SummaryResponse.CostSummary.Tax(
        code = code,
        displayPrice = displayPrice,
        countryCode = countryCode,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SummaryResponse.CostSummary.Tax?) {
    // Input must be non-null here; wrap the adapter with nullSafe to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("displayPrice")
    nullableAmountAdapter.toJson(writer, value_.displayPrice)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.CostSummary.Tax").append(')') }
}
