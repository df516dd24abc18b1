/*
 * Reads and writes ItineraryResponse JSON with Moshi. The constructor resolves one adapter per
 * distinct field type from the Moshi instance. fromJson then sends each of the eight known keys to
 * its adapter, skips unknown keys, and passes every collected value, null if absent, straight to
 * the ItineraryResponse constructor. toJson walks the same eight names in the same order, so
 * output key order is fixed whatever the input order was. Nested types such as Slice, Callout and
 * ProductBenefits are handled by whatever adapters that Moshi instance supplies for them.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ItineraryResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<ItineraryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "responseMetadata",
      "slices", "utag", "callouts", "flagshipRiskyConnectionWarning", "productBenefits",
      "bookAtAirportWarning")

  /**
   * Shared by three keys: error, flagshipRiskyConnectionWarning and bookAtAirportWarning all
   * decode as BookingError.
   */
  private val nullableBookingErrorAdapter: JsonAdapter<BookingError?> =
      moshi.adapter(BookingError::class.java, emptySet(), "error")

  private val nullableResponseMetadataAdapter: JsonAdapter<ResponseMetadata?> =
      moshi.adapter(ResponseMetadata::class.java, emptySet(), "responseMetadata")

  private val nullableListOfSliceAdapter: JsonAdapter<List<Slice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Slice::class.java), emptySet(),
      "slices")

  /**
   * Values typed Any are decoded by Moshi's standard object adapter into maps, lists, strings,
   * booleans, nulls and Double numbers, so an integer such as 5 comes back as 5.0.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "utag")

  private val nullableListOfCalloutAdapter: JsonAdapter<List<Callout>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Callout::class.java), emptySet(),
      "callouts")

  private val nullableListOfProductBenefitsAdapter: JsonAdapter<List<ProductBenefits>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductBenefits::class.java),
      emptySet(), "productBenefits")

  override fun fromJson(reader: JsonReader): ItineraryResponse {
    var error: BookingError? = null
    var responseMetadata: ResponseMetadata? = null
    var slices: List<Slice>? = null
    var utag: Map<String, Any?>? = null
    var callouts: List<Callout>? = null
    var flagshipRiskyConnectionWarning: BookingError? = null
    var productBenefits: List<ProductBenefits>? = null
    var bookAtAirportWarning: BookingError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key has both its name and its value skipped, so a nested object under it is
      // consumed whole and the loop stays aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> error = nullableBookingErrorAdapter.fromJson(reader)
        1 -> responseMetadata = nullableResponseMetadataAdapter.fromJson(reader)
        2 -> slices = nullableListOfSliceAdapter.fromJson(reader)
        3 -> utag = nullableMapOfStringAnyAdapter.fromJson(reader)
        4 -> callouts = nullableListOfCalloutAdapter.fromJson(reader)
        5 -> flagshipRiskyConnectionWarning = nullableBookingErrorAdapter.fromJson(reader)
        6 -> productBenefits = nullableListOfProductBenefitsAdapter.fromJson(reader)
        7 -> bookAtAirportWarning = nullableBookingErrorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // All eight arguments are passed explicitly, so any default values declared on
    // ItineraryResponse are never used here; a missing key becomes null.
    return ItineraryResponse(
        error = error,
        responseMetadata = responseMetadata,
        slices = slices,
        utag = utag,
        callouts = callouts,
        flagshipRiskyConnectionWarning = flagshipRiskyConnectionWarning,
        productBenefits = productBenefits,
        bookAtAirportWarning = bookAtAirportWarning
    )
  }

  override fun toJson(writer: JsonWriter, value_: ItineraryResponse?) {
    // Rejects null; wrap with nullSafe() to write a null response.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableBookingErrorAdapter.toJson(writer, value_.error)
    writer.name("responseMetadata")
    nullableResponseMetadataAdapter.toJson(writer, value_.responseMetadata)
    writer.name("slices")
    nullableListOfSliceAdapter.toJson(writer, value_.slices)
    writer.name("utag")
    // Map values go back out through the same object adapter, so a 5 read from utag is written as
    // 5.0.
    nullableMapOfStringAnyAdapter.toJson(writer, value_.utag)
    writer.name("callouts")
    nullableListOfCalloutAdapter.toJson(writer, value_.callouts)
    writer.name("flagshipRiskyConnectionWarning")
    nullableBookingErrorAdapter.toJson(writer, value_.flagshipRiskyConnectionWarning)
    writer.name("productBenefits")
    nullableListOfProductBenefitsAdapter.toJson(writer, value_.productBenefits)
    writer.name("bookAtAirportWarning")
    nullableBookingErrorAdapter.toJson(writer, value_.bookAtAirportWarning)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ItineraryResponse").append(')') }
}
