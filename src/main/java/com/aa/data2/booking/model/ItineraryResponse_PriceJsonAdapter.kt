/*
 * Converts ItineraryResponse.Price to and from a JSON object with seventeen optional fields. The
 * field adapters are resolved once from the Moshi instance at construction and reused on every
 * call. fromJson matches each incoming name against options by position, hands the value to the
 * matching field adapter, and builds the Price from the collected locals. toJson writes the same
 * names back in the same order. No state changes after construction, so one instance can serve
 * repeated reads and writes.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ItineraryResponse_PriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItineraryResponse.Price>() {
  /**
   * Position in this list is the index selectName returns, so each name's index must stay in step
   * with the branch numbers in fromJson; inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("perPassengerAwardPoints",
      "perPassengerPrice", "tripType", "perPassengerTaxesAndFees", "productType", "productTitle",
      "tripTitle", "solutionID", "webSpecial", "productBenefits", "cabinTitle", "seatsRemaining",
      "productAvailable", "flexible", "flagshipRiskyConnection", "flagship", "refundableProducts")

  /**
   * One instance serves all eight String fields, not only the field named here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "perPassengerAwardPoints")

  private val nullableTripTypeAdapter: JsonAdapter<ItineraryResponse.TripType?> =
      moshi.adapter(ItineraryResponse.TripType::class.java, emptySet(), "tripType")

  private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java,
      emptySet(), "perPassengerTaxesAndFees")

  /**
   * Booleans and ints use the boxed Java types so that an absent or null value can be held as null
   * rather than false or 0.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "webSpecial")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seatsRemaining")

  /**
   * Built from a parameterized List type so that each element is decoded by the adapter Moshi
   * supplies for RefundableProducts.
   */
  private val nullableListOfRefundableProductsAdapter:
      JsonAdapter<List<ItineraryResponse.Price.RefundableProducts>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ItineraryResponse.Price.RefundableProducts::class.java), emptySet(), "refundableProducts")

  /**
   * A name missing from the JSON and a name with a JSON null both leave its local at null, so the
   * result cannot tell them apart. No field is required, and if a name repeats, the last value
   * read is kept.
   */
  override fun fromJson(reader: JsonReader): ItineraryResponse.Price {
    var perPassengerAwardPoints: String? = null
    var perPassengerPrice: String? = null
    var tripType: ItineraryResponse.TripType? = null
    var perPassengerTaxesAndFees: Amount? = null
    var productType: String? = null
    var productTitle: String? = null
    var tripTitle: String? = null
    var solutionID: String? = null
    var webSpecial: Boolean? = null
    var productBenefits: String? = null
    var cabinTitle: String? = null
    var seatsRemaining: Int? = null
    var productAvailable: Boolean? = null
    var flexible: Boolean? = null
    var flagshipRiskyConnection: Boolean? = null
    var flagship: Boolean? = null
    var refundableProducts: List<ItineraryResponse.Price.RefundableProducts>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the name "seatsRemaining" sits at index 11 in options, so its value is read
      // with the Int adapter.
      when (reader.selectName(options)) {
        0 -> perPassengerAwardPoints = nullableStringAdapter.fromJson(reader)
        1 -> perPassengerPrice = nullableStringAdapter.fromJson(reader)
        2 -> tripType = nullableTripTypeAdapter.fromJson(reader)
        3 -> perPassengerTaxesAndFees = nullableAmountAdapter.fromJson(reader)
        4 -> productType = nullableStringAdapter.fromJson(reader)
        5 -> productTitle = nullableStringAdapter.fromJson(reader)
        6 -> tripTitle = nullableStringAdapter.fromJson(reader)
        7 -> solutionID = nullableStringAdapter.fromJson(reader)
        8 -> webSpecial = nullableBooleanAdapter.fromJson(reader)
        9 -> productBenefits = nullableStringAdapter.fromJson(reader)
        10 -> cabinTitle = nullableStringAdapter.fromJson(reader)
        11 -> seatsRemaining = nullableIntAdapter.fromJson(reader)
        12 -> productAvailable = nullableBooleanAdapter.fromJson(reader)
        13 -> flexible = nullableBooleanAdapter.fromJson(reader)
        14 -> flagshipRiskyConnection = nullableBooleanAdapter.fromJson(reader)
        15 -> flagship = nullableBooleanAdapter.fromJson(reader)
        16 -> refundableProducts = nullableListOfRefundableProductsAdapter.fromJson(reader)
        else -> {
          // selectName returns -1 without consuming an unrecognized name, so the name and then its
          // whole value, nested objects included, must be skipped to keep the reader on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ItineraryResponse.Price(
        perPassengerAwardPoints = perPassengerAwardPoints,
        perPassengerPrice = perPassengerPrice,
        tripType = tripType,
        perPassengerTaxesAndFees = perPassengerTaxesAndFees,
        productType = productType,
        productTitle = productTitle,
        tripTitle = tripTitle,
        solutionID = solutionID,
        webSpecial = webSpecial,
        productBenefits = productBenefits,
        cabinTitle = cabinTitle,
        seatsRemaining = seatsRemaining,
        productAvailable = productAvailable,
        flexible = flexible,
        flagshipRiskyConnection = flagshipRiskyConnection,
        flagship = flagship,
        refundableProducts = refundableProducts
    )
  }

  /**
   * Every field is written, including null ones; whether a null-valued name actually appears in
   * the output depends on the writer's serializeNulls setting. A null Price itself is rejected, so
   * callers that may hold null must use the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value: ItineraryResponse.Price?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("perPassengerAwardPoints")
    nullableStringAdapter.toJson(writer, value.perPassengerAwardPoints)
    writer.name("perPassengerPrice")
    nullableStringAdapter.toJson(writer, value.perPassengerPrice)
    writer.name("tripType")
    nullableTripTypeAdapter.toJson(writer, value.tripType)
    writer.name("perPassengerTaxesAndFees")
    nullableAmountAdapter.toJson(writer, value.perPassengerTaxesAndFees)
    writer.name("productType")
    nullableStringAdapter.toJson(writer, value.productType)
    writer.name("productTitle")
    nullableStringAdapter.toJson(writer, value.productTitle)
    writer.name("tripTitle")
    nullableStringAdapter.toJson(writer, value.tripTitle)
    writer.name("solutionID")
    nullableStringAdapter.toJson(writer, value.solutionID)
    writer.name("webSpecial")
    nullableBooleanAdapter.toJson(writer, value.webSpecial)
    writer.name("productBenefits")
    nullableStringAdapter.toJson(writer, value.productBenefits)
    writer.name("cabinTitle")
    nullableStringAdapter.toJson(writer, value.cabinTitle)
    writer.name("seatsRemaining")
    nullableIntAdapter.toJson(writer, value.seatsRemaining)
    writer.name("productAvailable")
    nullableBooleanAdapter.toJson(writer, value.productAvailable)
    writer.name("flexible")
    nullableBooleanAdapter.toJson(writer, value.flexible)
    writer.name("flagshipRiskyConnection")
    nullableBooleanAdapter.toJson(writer, value.flagshipRiskyConnection)
    writer.name("flagship")
    nullableBooleanAdapter.toJson(writer, value.flagship)
    writer.name("refundableProducts")
    nullableListOfRefundableProductsAdapter.toJson(writer, value.refundableProducts)
    writer.endObject()
  }

  /**
   * Only labels the adapter for debugging; 50 is just the builder's starting capacity.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ItineraryResponse.Price").append(')')
  }
}
