/*
 * Converts between JSON and PpbFlightInfo, all ten of whose properties are nullable. fromJson
 * walks the object once, matching each name against options and decoding it with one of three
 * shared adapters: strings, PpbProduct lists, or string lists. No property is required and none
 * gets a default here, so an absent key and an explicit null both yield null, and the constructor
 * is called directly. toJson writes the properties back in the same fixed order.
 */
package com.aa.data2.entity.ppb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [PpbFlightInfo].
 */
@Suppress("unused")
public class PpbFlightInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PpbFlightInfo>() {
  /**
   * Positions here are the indices that selectName returns and that the when branches below match
   * on, so adding or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("carrierCode", "departDateTime", "segmentId", "sliceId", "flightNumber",
      "destinationAirportCode", "originAirportCode", "eligibleProducts", "purchasedProducts",
      "failedRules")

  /**
   * A single string adapter is shared by all seven string properties, even though it is requested
   * under the name carrierCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "carrierCode")

  /**
   * Shared by eligibleProducts and purchasedProducts; each element is decoded by the PpbProduct
   * adapter that Moshi resolves.
   */
  private val nullableListOfPpbProductAdapter: JsonAdapter<List<PpbProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PpbProduct::class.java),
          emptySet(), "eligibleProducts")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "failedRules")

  public override fun fromJson(reader: JsonReader): PpbFlightInfo {
    var carrierCode: String? = null
    var departDateTime: String? = null
    var segmentId: String? = null
    var sliceId: String? = null
    var flightNumber: String? = null
    var destinationAirportCode: String? = null
    var originAirportCode: String? = null
    var eligibleProducts: List<PpbProduct>? = null
    var purchasedProducts: List<PpbProduct>? = null
    var failedRules: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped, and when a key repeats, the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        0 -> carrierCode = nullableStringAdapter.fromJson(reader)
        1 -> departDateTime = nullableStringAdapter.fromJson(reader)
        2 -> segmentId = nullableStringAdapter.fromJson(reader)
        3 -> sliceId = nullableStringAdapter.fromJson(reader)
        4 -> flightNumber = nullableStringAdapter.fromJson(reader)
        5 -> destinationAirportCode = nullableStringAdapter.fromJson(reader)
        6 -> originAirportCode = nullableStringAdapter.fromJson(reader)
        7 -> eligibleProducts = nullableListOfPpbProductAdapter.fromJson(reader)
        8 -> purchasedProducts = nullableListOfPpbProductAdapter.fromJson(reader)
        9 -> failedRules = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject expects the reader to be at the closing brace, which holds because the loop
    // consumes or skips every name.
    reader.endObject()
    return PpbFlightInfo(
        carrierCode = carrierCode,
        departDateTime = departDateTime,
        segmentId = segmentId,
        sliceId = sliceId,
        flightNumber = flightNumber,
        destinationAirportCode = destinationAirportCode,
        originAirportCode = originAirportCode,
        eligibleProducts = eligibleProducts,
        purchasedProducts = purchasedProducts,
        failedRules = failedRules
    )
  }

  /**
   * A null value_ is rejected rather than written; callers that need to emit null wrap the adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: PpbFlightInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null; whether such pairs reach the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("carrierCode")
    nullableStringAdapter.toJson(writer, value_.carrierCode)
    writer.name("departDateTime")
    nullableStringAdapter.toJson(writer, value_.departDateTime)
    writer.name("segmentId")
    nullableStringAdapter.toJson(writer, value_.segmentId)
    writer.name("sliceId")
    nullableStringAdapter.toJson(writer, value_.sliceId)
    writer.name("flightNumber")
    nullableStringAdapter.toJson(writer, value_.flightNumber)
    writer.name("destinationAirportCode")
    nullableStringAdapter.toJson(writer, value_.destinationAirportCode)
    writer.name("originAirportCode")
    nullableStringAdapter.toJson(writer, value_.originAirportCode)
    writer.name("eligibleProducts")
    nullableListOfPpbProductAdapter.toJson(writer, value_.eligibleProducts)
    writer.name("purchasedProducts")
    nullableListOfPpbProductAdapter.toJson(writer, value_.purchasedProducts)
    writer.name("failedRules")
    nullableListOfStringAdapter.toJson(writer, value_.failedRules)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PpbFlightInfo").append(')') }
}
