/*
 * Reads and writes the per-slice pricing model as a JSON object: origin and destination airport
 * locations plus a per-passenger points string. fromJson walks the object's keys and routes each
 * matched key, by its index in the name table, to a delegate adapter, skipping unknown keys
 * together with their values. toJson writes all three names back in table order. A missing key
 * leaves its property null.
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
public class SummaryResponse_CostSummary_SummarySlicePricingJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryResponse.CostSummary.SummarySlicePricing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("destination", "origin",
      "perPassengerAwardPoints")

  /**
   * One adapter serves both origin and destination, because they share the AirportLocation type.
   */
  private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
      moshi.adapter(AirportLocation::class.java, emptySet(), "destination")

  /**
   * Built with the name of the only String property it serves, which is used in lookup error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "perPassengerAwardPoints")

  public override fun fromJson(reader: JsonReader): SummaryResponse.CostSummary.SummarySlicePricing {
    var destination: AirportLocation? = null
    var origin: AirportLocation? = null
    var perPassengerAwardPoints: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Branches 0 to 2 follow the order in options, and -1 covers any name outside it.
      when (reader.selectName(options)) {
        0 -> destination = nullableAirportLocationAdapter.fromJson(reader)
        1 -> origin = nullableAirportLocationAdapter.fromJson(reader)
        2 -> perPassengerAwardPoints = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which is reached only once hasNext reports no more names.
    reader.endObject()
    return SummaryResponse.CostSummary.SummarySlicePricing(
        destination = destination,
        origin = origin,
        perPassengerAwardPoints = perPassengerAwardPoints
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SummaryResponse.CostSummary.SummarySlicePricing?) {
    if (value_ == null) {
      // A null model is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("destination")
    nullableAirportLocationAdapter.toJson(writer, value_.destination)
    writer.name("origin")
    nullableAirportLocationAdapter.toJson(writer, value_.origin)
    writer.name("perPassengerAwardPoints")
    nullableStringAdapter.toJson(writer, value_.perPassengerAwardPoints)
    writer.endObject()
  }

  /**
   * The 61 is only the builder's starting capacity, so longer text still fits.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.CostSummary.SummarySlicePricing").append(')') }
}
