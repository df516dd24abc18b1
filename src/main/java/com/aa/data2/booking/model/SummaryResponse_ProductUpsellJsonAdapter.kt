/*
 * Encodes and decodes the product upsell model, a flat set of fourteen optional properties: text
 * fields, three flags, a nested benefits object and a string-to-string map. Construction obtains
 * four delegate adapters, one per distinct property type, and both directions route every property
 * through the delegate for its type. fromJson maps each key to its index in the name table and
 * fills a local, so the table and the when branches must keep the same order. toJson writes the
 * fourteen names back in that order. Absent keys stay null and unknown keys are dropped.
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
public class SummaryResponse_ProductUpsellJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryResponse.ProductUpsell>() {
  /**
   * Fourteen names with indices 0 through 13; for example, available is index 8, which is why
   * branch 8 assigns available.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "fareDifference",
      "message", "footer", "productType", "sessionId", "solutionSet", "solutionId", "available",
      "flagship", "flexible", "productBenefits", "analytics", "deepLinkAnalytics")

  /**
   * Serves all nine String properties, from title through analytics; the name argument only labels
   * errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Uses the boxed Boolean type so that available, flagship and flexible can each decode a JSON
   * null to null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available")

  private val nullableProductBenefitsAdapter: JsonAdapter<ProductBenefits?> =
      moshi.adapter(ProductBenefits::class.java, emptySet(), "productBenefits")

  /**
   * Decodes a JSON object whose values are read as strings; a nested object or array as a value
   * makes decoding fail.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "deepLinkAnalytics")

  public override fun fromJson(reader: JsonReader): SummaryResponse.ProductUpsell {
    var title: String? = null
    var fareDifference: String? = null
    var message: String? = null
    var footer: String? = null
    var productType: String? = null
    var sessionId: String? = null
    var solutionSet: String? = null
    var solutionId: String? = null
    var available: Boolean? = null
    var flagship: Boolean? = null
    var flexible: Boolean? = null
    var productBenefits: ProductBenefits? = null
    var analytics: String? = null
    var deepLinkAnalytics: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices line up with options, and -1 marks a name outside the table. A key repeated in the
      // input keeps its last value.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> fareDifference = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> footer = nullableStringAdapter.fromJson(reader)
        4 -> productType = nullableStringAdapter.fromJson(reader)
        5 -> sessionId = nullableStringAdapter.fromJson(reader)
        6 -> solutionSet = nullableStringAdapter.fromJson(reader)
        7 -> solutionId = nullableStringAdapter.fromJson(reader)
        8 -> available = nullableBooleanAdapter.fromJson(reader)
        9 -> flagship = nullableBooleanAdapter.fromJson(reader)
        10 -> flexible = nullableBooleanAdapter.fromJson(reader)
        11 -> productBenefits = nullableProductBenefitsAdapter.fromJson(reader)
        12 -> analytics = nullableStringAdapter.fromJson(reader)
        13 -> deepLinkAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the value after its name so that the next loop pass starts on a key.
          reader.skipValue()
        }
      }
    }
    // Any local whose key never appeared is still null here, so the model receives null for every
    // missing property.
    reader.endObject()
    return SummaryResponse.ProductUpsell(
        title = title,
        fareDifference = fareDifference,
        message = message,
        footer = footer,
        productType = productType,
        sessionId = sessionId,
        solutionSet = solutionSet,
        solutionId = solutionId,
        available = available,
        flagship = flagship,
        flexible = flexible,
        productBenefits = productBenefits,
        analytics = analytics,
        deepLinkAnalytics = deepLinkAnalytics
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SummaryResponse.ProductUpsell?) {
    // A null model throws; wrap with nullSafe to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Null properties are written or omitted according to the writer's serializeNulls setting, so
    // the output may hold fewer than fourteen names.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("fareDifference")
    nullableStringAdapter.toJson(writer, value_.fareDifference)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value_.footer)
    writer.name("productType")
    nullableStringAdapter.toJson(writer, value_.productType)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("solutionSet")
    nullableStringAdapter.toJson(writer, value_.solutionSet)
    writer.name("solutionId")
    nullableStringAdapter.toJson(writer, value_.solutionId)
    writer.name("available")
    nullableBooleanAdapter.toJson(writer, value_.available)
    writer.name("flagship")
    nullableBooleanAdapter.toJson(writer, value_.flagship)
    writer.name("flexible")
    nullableBooleanAdapter.toJson(writer, value_.flexible)
    writer.name("productBenefits")
    nullableProductBenefitsAdapter.toJson(writer, value_.productBenefits)
    writer.name("analytics")
    nullableStringAdapter.toJson(writer, value_.analytics)
    writer.name("deepLinkAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.deepLinkAnalytics)
    writer.endObject()
  }

  /**
   * Returns a label naming the model type; 49 is only the starting buffer capacity.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.ProductUpsell").append(')') }
}
