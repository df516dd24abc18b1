/*
 * Converts SummaryResponse.CostSummary to and from JSON with Moshi, covering its twenty-two
 * properties with eight child adapters that are resolved once at construction. Properties of the
 * same type share one adapter, so nine String properties go through stringAdapter and six Amount
 * properties through amountAdapter, while each list type has its own adapter. fromJson reads one
 * object, matches each key by its position in the options table, stores the decoded value in a
 * local slot, and finally builds the CostSummary with named arguments. toJson writes all
 * twenty-two keys back in the same fixed order as the options table.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SummaryResponse_CostSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<SummaryResponse.CostSummary>() {
  /**
   * The positions here drive the when in fromJson; for example, "webSpecial" is index 10 and
   * "passengerCount" is index 14, so inserting a key anywhere but the end shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("perPassengerAwardPoints",
      "allPassengerAwardPoints", "costTitle", "costSubtitle", "priceTitle", "priceSubTitle",
      "perPassengerTaxesAndFees", "allPassengerTaxesAndFees", "summarySlicePricing", "taxes",
      "webSpecial", "webSpecialRestrictionsTitle", "webSpecialRestrictionsMessage", "saleFareTotal",
      "passengerCount", "pricingPerPassengerType", "containsBasicEconomyPlus",
      "flexibleOfferFareCap", "allPassengerDisplayTotal", "perPassengerDisplayTotal", "costDetails",
      "taxesAndFeesTotal")

  /**
   * This adapter is shared by all nine String properties; the name passed is that of the first
   * property using it and does not tie the adapter to that key.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "perPassengerAwardPoints")

  /**
   * This adapter is shared by the six Amount properties, from the per-passenger taxes through to
   * the display totals.
   */
  private val amountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java, emptySet(),
      "perPassengerTaxesAndFees")

  private val summarySlicePricingAdapter:
      JsonAdapter<List<SummaryResponse.CostSummary.SummarySlicePricing>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.CostSummary.SummarySlicePricing::class.java), emptySet(), "summarySlicePricing")

  private val taxesAdapter:
      JsonAdapter<List<SummaryResponse.CostSummary.Tax>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.CostSummary.Tax::class.java), emptySet(), "taxes")

  /**
   * javaObjectType asks for the boxed Boolean rather than the primitive, so a JSON null can decode
   * to null instead of failing; both webSpecial and containsBasicEconomyPlus use this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "webSpecial")

  /**
   * This is the same boxed lookup for Int, used only by passengerCount; Moshi's int reading
   * rejects numbers that are not whole or that fall outside the Int range.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "passengerCount")

  private val pricingPerPassengerTypeAdapter:
      JsonAdapter<List<SummaryResponse.CostSummary.PricingPerPassengerType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.CostSummary.PricingPerPassengerType::class.java), emptySet(),
      "pricingPerPassengerType")

  private val costDetailsAdapter:
      JsonAdapter<List<SummaryResponse.CostSummary.CostDetail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.CostSummary.CostDetail::class.java), emptySet(), "costDetails")

  /**
   * The 54 is only an initial capacity, and the 49-character result
   * "GeneratedJsonAdapter(SummaryResponse.CostSummary)" fits without regrowth.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.CostSummary").append(')')}

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): SummaryResponse.CostSummary {
    // All slots start null and a key missing from the input leaves its slot null; because every
    // property is then passed explicitly, constructor defaults never fill in a missing key.
    var perPassengerAwardPoints: String? = null
    var allPassengerAwardPoints: String? = null
    var costTitle: String? = null
    var costSubtitle: String? = null
    var priceTitle: String? = null
    var priceSubTitle: String? = null
    var perPassengerTaxesAndFees: Amount? = null
    var allPassengerTaxesAndFees: Amount? = null
    var summarySlicePricing: List<SummaryResponse.CostSummary.SummarySlicePricing>? = null
    var taxes: List<SummaryResponse.CostSummary.Tax>? = null
    var webSpecial: Boolean? = null
    var webSpecialRestrictionsTitle: String? = null
    var webSpecialRestrictionsMessage: String? = null
    var saleFareTotal: Amount? = null
    var passengerCount: Int? = null
    var pricingPerPassengerType: List<SummaryResponse.CostSummary.PricingPerPassengerType>? = null
    var containsBasicEconomyPlus: Boolean? = null
    var flexibleOfferFareCap: Amount? = null
    var allPassengerDisplayTotal: Amount? = null
    var perPassengerDisplayTotal: Amount? = null
    var costDetails: List<SummaryResponse.CostSummary.CostDetail>? = null
    var taxesAndFeesTotal: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so with two "costTitle" entries the second
      // one wins, while a -1 result skips the key together with its whole value, nested arrays or
      // objects included.
      when (reader.selectName(options)) {
        0 -> perPassengerAwardPoints = stringAdapter.fromJson(reader)
        1 -> allPassengerAwardPoints = stringAdapter.fromJson(reader)
        2 -> costTitle = stringAdapter.fromJson(reader)
        3 -> costSubtitle = stringAdapter.fromJson(reader)
        4 -> priceTitle = stringAdapter.fromJson(reader)
        5 -> priceSubTitle = stringAdapter.fromJson(reader)
        6 -> perPassengerTaxesAndFees = amountAdapter.fromJson(reader)
        7 -> allPassengerTaxesAndFees = amountAdapter.fromJson(reader)
        // The list adapters decode a whole JSON array and hand each element to the element type's
        // adapter; a JSON null leaves the list null rather than empty.
        8 -> summarySlicePricing = summarySlicePricingAdapter.fromJson(reader)
        9 -> taxes = taxesAdapter.fromJson(reader)
        10 -> webSpecial = booleanAdapter.fromJson(reader)
        11 -> webSpecialRestrictionsTitle = stringAdapter.fromJson(reader)
        12 -> webSpecialRestrictionsMessage = stringAdapter.fromJson(reader)
        13 -> saleFareTotal = amountAdapter.fromJson(reader)
        14 -> passengerCount = intAdapter.fromJson(reader)
        15 -> pricingPerPassengerType = pricingPerPassengerTypeAdapter.fromJson(reader)
        16 -> containsBasicEconomyPlus = booleanAdapter.fromJson(reader)
        17 -> flexibleOfferFareCap = amountAdapter.fromJson(reader)
        18 -> allPassengerDisplayTotal = amountAdapter.fromJson(reader)
        19 -> perPassengerDisplayTotal = amountAdapter.fromJson(reader)
        20 -> costDetails = costDetailsAdapter.fromJson(reader)
        21 -> taxesAndFeesTotal = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments bind each local to its parameter by name, so the constructor's parameter
    // order can change without breaking this call.
    return SummaryResponse.CostSummary(
        perPassengerAwardPoints = perPassengerAwardPoints,
        allPassengerAwardPoints = allPassengerAwardPoints,
        costTitle = costTitle,
        costSubtitle = costSubtitle,
        priceTitle = priceTitle,
        priceSubTitle = priceSubTitle,
        perPassengerTaxesAndFees = perPassengerTaxesAndFees,
        allPassengerTaxesAndFees = allPassengerTaxesAndFees,
        summarySlicePricing = summarySlicePricing,
        taxes = taxes,
        webSpecial = webSpecial,
        webSpecialRestrictionsTitle = webSpecialRestrictionsTitle,
        webSpecialRestrictionsMessage = webSpecialRestrictionsMessage,
        saleFareTotal = saleFareTotal,
        passengerCount = passengerCount,
        pricingPerPassengerType = pricingPerPassengerType,
        containsBasicEconomyPlus = containsBasicEconomyPlus,
        flexibleOfferFareCap = flexibleOfferFareCap,
        allPassengerDisplayTotal = allPassengerDisplayTotal,
        perPassengerDisplayTotal = perPassengerDisplayTotal,
        costDetails = costDetails,
        taxesAndFeesTotal = taxesAndFeesTotal
    )
  }

  override fun toJson(writer: JsonWriter, value_: SummaryResponse.CostSummary?) {
    // Null is refused at the top level; callers that may pass null wrap this adapter with
    // nullSafe(), which writes JSON null itself and never calls this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twenty-two keys are written even when a property is null, and whether such a key stays
    // in the output is decided by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("perPassengerAwardPoints")
    stringAdapter.toJson(writer, value_.perPassengerAwardPoints)
    writer.name("allPassengerAwardPoints")
    stringAdapter.toJson(writer, value_.allPassengerAwardPoints)
    writer.name("costTitle")
    stringAdapter.toJson(writer, value_.costTitle)
    writer.name("costSubtitle")
    stringAdapter.toJson(writer, value_.costSubtitle)
    writer.name("priceTitle")
    stringAdapter.toJson(writer, value_.priceTitle)
    writer.name("priceSubTitle")
    stringAdapter.toJson(writer, value_.priceSubTitle)
    writer.name("perPassengerTaxesAndFees")
    amountAdapter.toJson(writer, value_.perPassengerTaxesAndFees)
    writer.name("allPassengerTaxesAndFees")
    amountAdapter.toJson(writer, value_.allPassengerTaxesAndFees)
    writer.name("summarySlicePricing")
    summarySlicePricingAdapter.toJson(writer, value_.summarySlicePricing)
    writer.name("taxes")
    taxesAdapter.toJson(writer, value_.taxes)
    writer.name("webSpecial")
    booleanAdapter.toJson(writer, value_.webSpecial)
    writer.name("webSpecialRestrictionsTitle")
    stringAdapter.toJson(writer, value_.webSpecialRestrictionsTitle)
    writer.name("webSpecialRestrictionsMessage")
    stringAdapter.toJson(writer, value_.webSpecialRestrictionsMessage)
    writer.name("saleFareTotal")
    amountAdapter.toJson(writer, value_.saleFareTotal)
    writer.name("passengerCount")
    intAdapter.toJson(writer, value_.passengerCount)
    writer.name("pricingPerPassengerType")
    pricingPerPassengerTypeAdapter.toJson(writer, value_.pricingPerPassengerType)
    writer.name("containsBasicEconomyPlus")
    booleanAdapter.toJson(writer, value_.containsBasicEconomyPlus)
    writer.name("flexibleOfferFareCap")
    amountAdapter.toJson(writer, value_.flexibleOfferFareCap)
    writer.name("allPassengerDisplayTotal")
    amountAdapter.toJson(writer, value_.allPassengerDisplayTotal)
    writer.name("perPassengerDisplayTotal")
    amountAdapter.toJson(writer, value_.perPassengerDisplayTotal)
    writer.name("costDetails")
    costDetailsAdapter.toJson(writer, value_.costDetails)
    writer.name("taxesAndFeesTotal")
    stringAdapter.toJson(writer, value_.taxesAndFeesTotal)
    writer.endObject()
  }
}
