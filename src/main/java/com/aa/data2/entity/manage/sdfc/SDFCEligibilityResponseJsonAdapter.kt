/*
 * Reads and writes SDFCEligibilityResponse as a JSON object with a single key. Because
 * eligibleOffers is nullable, fromJson has no missing-property or null checks. A missing key, an
 * explicit null or an empty object all produce a response whose eligibleOffers is null, and
 * unknown keys are skipped.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SDFCEligibilityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SDFCEligibilityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eligibleOffers")

  private val nullableEligibleOffersAdapter: JsonAdapter<EligibleOffers?> =
      moshi.adapter(EligibleOffers::class.java, emptySet(), "eligibleOffers")

  override fun toString(): String = "GeneratedJsonAdapter(SDFCEligibilityResponse)"

  override fun fromJson(reader: JsonReader): SDFCEligibilityResponse {
    var eligibleOffers: EligibleOffers? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key keeps the last value read, even if that value is null.
        0 -> eligibleOffers = nullableEligibleOffersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SDFCEligibilityResponse(
        eligibleOffers = eligibleOffers
    )
  }

  override fun toJson(writer: JsonWriter, response: SDFCEligibilityResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    response.let {
      writer.beginObject()
      writer.name("eligibleOffers")
      // The key is always named, and a null eligibleOffers is passed to the nullable adapter
      // rather than skipped.
      nullableEligibleOffersAdapter.toJson(writer, it.eligibleOffers)
      writer.endObject()
    }
  }
}
