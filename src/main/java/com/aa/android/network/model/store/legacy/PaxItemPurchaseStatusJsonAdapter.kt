/*
 * Reads and writes a PaxItemPurchaseStatus as a JSON object of seven keys. Four adapters cover the
 * field types: one string adapter shared by the four required string fields, a nullable string
 * adapter for passengerId, a nullable Double adapter for totalAmount and an int adapter for
 * segmentId. fromJson keeps each value in a nullable local and checks presence once the object
 * closes. toJson writes all seven keys in the options order.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaxItemPurchaseStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PaxItemPurchaseStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seatId", "passengerId",
      "totalAmount", "segmentId", "legOriginAirportCode", "errorMessage", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "seatId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "passengerId")

  /**
   * Double::class.javaObjectType asks Moshi for the boxed Double, whose adapter reads a JSON null
   * as a Kotlin null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "totalAmount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "segmentId")

  override fun toString(): String = "GeneratedJsonAdapter(PaxItemPurchaseStatus)"

  override fun fromJson(reader: JsonReader): PaxItemPurchaseStatus {
    reader.beginObject()
    var seatId: String? = null
    var passengerId: String? = null
    var totalAmount: Double? = null
    // A nullable local lets a segmentId that has not been seen be told apart from any real number,
    // including 0.
    var segmentId: Int? = null
    var legOriginAirportCode: String? = null
    var errorMessage: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatId",
            "seatId", reader)
        // passengerId and totalAmount have no null check, so an explicit null and an absent key
        // both leave them null and neither fails the parse.
        1 -> passengerId = nullableStringAdapter.fromJson(reader)
        2 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
        3 -> segmentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId",
            "segmentId", reader)
        4 -> legOriginAirportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "legOriginAirportCode", "legOriginAirportCode", reader)
        5 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        6 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The five required fields are checked in argument order, so {"seatId":"1A","segmentId":2}
    // throws on legOriginAirportCode, the first one missing.
    return PaxItemPurchaseStatus(
        seatId = seatId ?: throw Util.missingProperty("seatId", "seatId", reader),
        passengerId = passengerId,
        totalAmount = totalAmount,
        segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
        legOriginAirportCode = legOriginAirportCode ?: throw Util.missingProperty("legOriginAirportCode",
            "legOriginAirportCode", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaxItemPurchaseStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seatId")
    stringAdapter.toJson(writer, value_.seatId)
    writer.name("passengerId")
    // A null passengerId or totalAmount is handed to the nullable adapters as it is, and this
    // method skips no key.
    nullableStringAdapter.toJson(writer, value_.passengerId)
    writer.name("totalAmount")
    nullableDoubleAdapter.toJson(writer, value_.totalAmount)
    writer.name("segmentId")
    intAdapter.toJson(writer, value_.segmentId)
    writer.name("legOriginAirportCode")
    stringAdapter.toJson(writer, value_.legOriginAirportCode)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
