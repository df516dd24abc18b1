/*
 * Converts between JSON objects with camelCase keys and SummaryResponse.ResponseMetadata values,
 * using Moshi's streaming reader and writer. The constructor obtains six delegate adapters from
 * the given Moshi: a nested Account, boxed Int and Boolean, String, SearchType, and an untyped
 * List<Any>. fromJson resolves each key to an index in a fixed options table, reads its value
 * through the matching delegate and builds the result after the object ends. Keys the table lacks
 * are skipped, and missing ones leave nulls. toJson writes all 15 fields back in the same table
 * order.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.SummaryResponse.ResponseMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SummaryResponse_ResponseMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseMetadata>() {
  /**
   * selectName returns each name's position here, and fromJson's branches rely on it. For example,
   * "notifications" is 9 and "pricedSlice" is 14, so the list and the when branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "duration",
      "international", "resultId", "roundTrip", "multiCity", "searchType", "sessionId",
      "solutionSet", "notifications", "sliceCount", "pricedSliceIndex", "selectedProductChanged",
      "longHaulMarket", "pricedSlice")

  /**
   * The nested Account object is parsed by whatever adapter Moshi provides for
   * ResponseMetadata.Account. A failure there propagates out of fromJson.
   */
  private val nullableAccountAdapter: JsonAdapter<ResponseMetadata.Account?> =
      moshi.adapter(ResponseMetadata.Account::class.java, emptySet(), "account")

  /**
   * javaObjectType asks Moshi for boxed Integer rather than primitive int, so the adapter's type
   * can hold null. It is shared by duration, sliceCount, pricedSliceIndex and pricedSlice.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  /**
   * A boxed Boolean delegate is used for the same reason. It serves international, roundTrip,
   * multiCity, selectedProductChanged and longHaulMarket.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "international")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resultId")

  private val nullableSearchTypeAdapter: JsonAdapter<ResponseMetadata.SearchType?> =
      moshi.adapter(ResponseMetadata.SearchType::class.java, emptySet(), "searchType")

  /**
   * With Any as the element type, Moshi builds notifications from its generic value adapter.
   * Elements come back as maps, lists, strings, booleans or doubles, so a JSON 3 becomes 3.0.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "notifications")

  /**
   * The capacity of 54 matches the output length: 21 characters for "GeneratedJsonAdapter(", 32
   * for "SummaryResponse.ResponseMetadata" and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.ResponseMetadata").append(')') }

  /**
   * Each local stays null unless its key appears. A repeated key overwrites the earlier value, so
   * the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): ResponseMetadata {
    var account: ResponseMetadata.Account? = null
    var duration: Int? = null
    var international: Boolean? = null
    var resultId: String? = null
    var roundTrip: Boolean? = null
    var multiCity: Boolean? = null
    var searchType: ResponseMetadata.SearchType? = null
    var sessionId: String? = null
    var solutionSet: String? = null
    var notifications: List<Any>? = null
    var sliceCount: Int? = null
    var pricedSliceIndex: Int? = null
    var selectedProductChanged: Boolean? = null
    var longHaulMarket: Boolean? = null
    var pricedSlice: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names outside the table, including case variants such as "SessionId", yield -1.
      when (reader.selectName(options)) {
        0 -> account = nullableAccountAdapter.fromJson(reader)
        1 -> duration = nullableIntAdapter.fromJson(reader)
        2 -> international = nullableBooleanAdapter.fromJson(reader)
        3 -> resultId = nullableStringAdapter.fromJson(reader)
        4 -> roundTrip = nullableBooleanAdapter.fromJson(reader)
        5 -> multiCity = nullableBooleanAdapter.fromJson(reader)
        6 -> searchType = nullableSearchTypeAdapter.fromJson(reader)
        7 -> sessionId = nullableStringAdapter.fromJson(reader)
        8 -> solutionSet = nullableStringAdapter.fromJson(reader)
        9 -> notifications = nullableListOfAnyAdapter.fromJson(reader)
        10 -> sliceCount = nullableIntAdapter.fromJson(reader)
        11 -> pricedSliceIndex = nullableIntAdapter.fromJson(reader)
        12 -> selectedProductChanged = nullableBooleanAdapter.fromJson(reader)
        13 -> longHaulMarket = nullableBooleanAdapter.fromJson(reader)
        14 -> pricedSlice = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value whole, including nested structures, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before construction, which leaves the reader just past this
    // object.
    reader.endObject()
    return ResponseMetadata(
        account = account,
        duration = duration,
        international = international,
        resultId = resultId,
        roundTrip = roundTrip,
        multiCity = multiCity,
        searchType = searchType,
        sessionId = sessionId,
        solutionSet = solutionSet,
        notifications = notifications,
        sliceCount = sliceCount,
        pricedSliceIndex = pricedSliceIndex,
        selectedProductChanged = selectedProductChanged,
        longHaulMarket = longHaulMarket,
        pricedSlice = pricedSlice
    )
  }

  /**
   * A null ResponseMetadata is rejected here, while null fields inside it are passed to their
   * delegates.
   */
  public override fun toJson(writer: JsonWriter, value_: ResponseMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing follows the options order, so the keys produced here are exactly the ones fromJson
    // recognises.
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("international")
    nullableBooleanAdapter.toJson(writer, value_.international)
    writer.name("resultId")
    nullableStringAdapter.toJson(writer, value_.resultId)
    writer.name("roundTrip")
    nullableBooleanAdapter.toJson(writer, value_.roundTrip)
    writer.name("multiCity")
    nullableBooleanAdapter.toJson(writer, value_.multiCity)
    writer.name("searchType")
    nullableSearchTypeAdapter.toJson(writer, value_.searchType)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("solutionSet")
    nullableStringAdapter.toJson(writer, value_.solutionSet)
    writer.name("notifications")
    nullableListOfAnyAdapter.toJson(writer, value_.notifications)
    writer.name("sliceCount")
    nullableIntAdapter.toJson(writer, value_.sliceCount)
    writer.name("pricedSliceIndex")
    nullableIntAdapter.toJson(writer, value_.pricedSliceIndex)
    writer.name("selectedProductChanged")
    nullableBooleanAdapter.toJson(writer, value_.selectedProductChanged)
    writer.name("longHaulMarket")
    nullableBooleanAdapter.toJson(writer, value_.longHaulMarket)
    writer.name("pricedSlice")
    nullableIntAdapter.toJson(writer, value_.pricedSlice)
    writer.endObject()
  }
}
