/*
 * Converts SummaryResponse to and from JSON with Moshi, handing each of its eleven properties to a
 * child adapter that is resolved once from the Moshi instance at construction. fromJson reads one
 * JSON object, matches each key by its position in the options table, sends the value to the
 * matching adapter, and then builds the response from whatever it collected. toJson writes the
 * same properties in the same order as one object. The options order, the when branches and the
 * constructor argument order are linked only by position, so all three must stay aligned.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
public class SummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryResponse>() {
  /**
   * selectName returns the key's index here, 0 for "responseMetadata", 1 for "costSummary" and so
   * on up to 10, and -1 for any key not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseMetadata",
      "costSummary", "slices", "boomboxDeepLinkData", "data", "upsellData", "utag", "callouts",
      "error", "tripRefundable", "continueAction")

  /**
   * Each child adapter is looked up once and reused for every read and write, so parsing never
   * goes back to the Moshi instance.
   */
  private val responseMetadataAdapter: JsonAdapter<ResponseMetadata> =
      moshi.adapter(ResponseMetadata::class.java, emptySet(), "responseMetadata")

  private val costSummaryAdapter: JsonAdapter<SummaryResponse.CostSummary> =
      moshi.adapter(SummaryResponse.CostSummary::class.java, emptySet(), "costSummary")

  private val slicesAdapter: JsonAdapter<List<Slice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Slice::class.java), emptySet(),
      "slices")

  private val boomboxDeepLinkDataAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "boomboxDeepLinkData")

  private val dataAdapter: JsonAdapter<SummaryResponse.Data> =
      moshi.adapter(SummaryResponse.Data::class.java, emptySet(), "data")

  private val upsellDataAdapter: JsonAdapter<List<SummaryResponse.ProductUpsell>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummaryResponse.ProductUpsell::class.java), emptySet(), "upsellData")

  private val utagAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "utag")

  private val calloutsAdapter: JsonAdapter<List<Callout>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Callout::class.java), emptySet(),
      "callouts")

  private val errorAdapter: JsonAdapter<BookingError?> =
      moshi.adapter(BookingError::class.java, emptySet(), "error")

  private val tripRefundableAdapter: JsonAdapter<SummaryResponse.ProductUpsell?> =
      moshi.adapter(SummaryResponse.ProductUpsell::class.java, emptySet(), "tripRefundable")

  private val continueActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "continueAction")

  /**
   * The 39 is only an initial buffer capacity, and the 37-character result
   * "GeneratedJsonAdapter(SummaryResponse)" fits without regrowth.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SummaryResponse").append(')')}

  override fun fromJson(reader: JsonReader): SummaryResponse {
    // A slot stays null unless its key appears, so a missing key reaches the constructor as null,
    // and a repeated key overwrites the earlier value.
    var responseMetadata: ResponseMetadata? = null
    var costSummary: SummaryResponse.CostSummary? = null
    var slices: List<Slice>? = null
    var boomboxDeepLinkData: String? = null
    var data: SummaryResponse.Data? = null
    var upsellData: List<SummaryResponse.ProductUpsell>? = null
    var utag: Map<String, Any>? = null
    var callouts: List<Callout>? = null
    var error: BookingError? = null
    var tripRefundable: SummaryResponse.ProductUpsell? = null
    var continueAction: Action? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in options yields -1; the name and its whole value, nested objects
      // included, are then skipped so that reading resumes at the next key.
      when (reader.selectName(options)) {
        0 -> responseMetadata = responseMetadataAdapter.fromJson(reader)
        1 -> costSummary = costSummaryAdapter.fromJson(reader)
        2 -> slices = slicesAdapter.fromJson(reader)
        3 -> boomboxDeepLinkData = boomboxDeepLinkDataAdapter.fromJson(reader)
        4 -> data = dataAdapter.fromJson(reader)
        5 -> upsellData = upsellDataAdapter.fromJson(reader)
        6 -> utag = utagAdapter.fromJson(reader)
        7 -> callouts = calloutsAdapter.fromJson(reader)
        8 -> error = errorAdapter.fromJson(reader)
        9 -> tripRefundable = tripRefundableAdapter.fromJson(reader)
        10 -> continueAction = continueActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, so their order must match the SummaryResponse constructor's
    // parameters, and because every parameter is passed, no constructor default ever applies.
    return SummaryResponse(
        responseMetadata, costSummary, slices, boomboxDeepLinkData, data, upsellData, utag, callouts,
        error, tripRefundable, continueAction)
  }

  override fun toJson(writer: JsonWriter, value_: SummaryResponse?) {
    // A null top-level value is refused here; wrapping this adapter with nullSafe() writes JSON
    // null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written whatever its value, and whether a null property keeps its key in the
    // output depends on the writer's serializeNulls setting.
    writer.name("responseMetadata")
    responseMetadataAdapter.toJson(writer, value_.responseMetadata)
    writer.name("costSummary")
    costSummaryAdapter.toJson(writer, value_.costSummary)
    writer.name("slices")
    slicesAdapter.toJson(writer, value_.slices)
    writer.name("boomboxDeepLinkData")
    boomboxDeepLinkDataAdapter.toJson(writer, value_.boomboxDeepLinkData)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("upsellData")
    upsellDataAdapter.toJson(writer, value_.upsellData)
    writer.name("utag")
    utagAdapter.toJson(writer, value_.utag)
    writer.name("callouts")
    calloutsAdapter.toJson(writer, value_.callouts)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("tripRefundable")
    tripRefundableAdapter.toJson(writer, value_.tripRefundable)
    writer.name("continueAction")
    continueActionAdapter.toJson(writer, value_.continueAction)
    writer.endObject()
  }
}
