/*
 * Converts the per-passenger-type pricing model to and from a JSON object with Moshi. Construction
 * looks up one delegate adapter per distinct property type, and both directions pass each
 * property's value to its delegate. fromJson matches keys against a fixed name table by index, so
 * the table order and the when branches must stay aligned, and toJson writes the same six names in
 * that order. Every property is nullable, so no key is required and an absent key leaves a null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** ktlint-disable max-line-length */
/** ktlint-disable no-blank-line-before-rbrace */
/** ktlint-disable no-consecutive-blank-lines */
/** ktlint-disable no-multi-spaces */
@Suppress("DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "RedundantVisibilityModifier", "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RegExpRedundantEscape", "UNCHECKED_CAST", "JSON_FORMAT_REDUNDANT", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class SummaryResponse_CostSummary_PricingPerPassengerTypeJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryResponse.CostSummary.PricingPerPassengerType>() {
  /**
   * The index of each name here is its branch number in fromJson, so adding or reordering a name
   * means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("awardPoints", "displayPrice",
      "displayTaxTotal", "passengerCount", "taxes", "passengerType")

  /**
   * Shared by awardPoints and passengerType; the trailing name only labels lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "awardPoints")

  private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java,
      emptySet(), "displayPrice")

  /**
   * Uses the boxed Integer type so that a JSON null decodes to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "passengerCount")

  /**
   * Decodes a JSON array into a list, reading each element with whatever adapter Moshi has for the
   * tax type.
   */
  private val nullableListOfTaxAdapter: JsonAdapter<List<SummaryResponse.CostSummary.Tax>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SummaryResponse.CostSummary.Tax::class.java),
      emptySet(), "taxes")

  public override fun fromJson(reader: JsonReader): SummaryResponse.CostSummary.PricingPerPassengerType {
    var awardPoints: String? = null
    var displayPrice: Amount? = null
    var displayTaxTotal: Amount? = null
    var passengerCount: Int? = null
    var taxes: List<SummaryResponse.CostSummary.Tax>? = null
    var passengerType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name yields -1. A key that appears twice keeps the later value, because each
      // branch simply reassigns.
      when (reader.selectName(options)) {
        0 -> awardPoints = nullableStringAdapter.fromJson(reader)
        1 -> displayPrice = nullableAmountAdapter.fromJson(reader)
        2 -> displayTaxTotal = nullableAmountAdapter.fromJson(reader)
        3 -> passengerCount = nullableIntAdapter.fromJson(reader)
        4 -> taxes = nullableListOfTaxAdapter.fromJson(reader)
        5 -> passengerType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: after skipping only the name, the reader would sit on a value
          // and the next selectName would fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SummaryResponse.CostSummary.PricingPerPassengerType(
        awardPoints = awardPoints,
        displayPrice = displayPrice,
        displayTaxTotal = displayTaxTotal,
        passengerCount = passengerCount,
        taxes = taxes,
        passengerType = passengerType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SummaryResponse.CostSummary.PricingPerPassengerType?) {
    if (value_ == null) {
      // Throws instead of writing null; a caller that needs null support uses the nullSafe
      // wrapper, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("awardPoints")
    // Whether a null property is emitted or dropped is decided by the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.awardPoints)
    writer.name("displayPrice")
    nullableAmountAdapter.toJson(writer, value_.displayPrice)
    writer.name("displayTaxTotal")
    nullableAmountAdapter.toJson(writer, value_.displayTaxTotal)
    writer.name("passengerCount")
    nullableIntAdapter.toJson(writer, value_.passengerCount)
    writer.name("taxes")
    nullableListOfTaxAdapter.toJson(writer, value_.taxes)
    writer.name("passengerType")
    nullableStringAdapter.toJson(writer, value_.passengerType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.CostSummary.PricingPerPassengerType").append(')') }
}
