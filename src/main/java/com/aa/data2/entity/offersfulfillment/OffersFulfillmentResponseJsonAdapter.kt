/*
 * Converts between JSON and OffersFulfillmentResponse, whose single required property is
 * offersFulfillment. fromJson reads one object, passes the matching value to the nested
 * OffersFulfillment adapter that Moshi supplies at construction, and skips any other names. toJson
 * writes the same single-property object back.
 */
package com.aa.data2.entity.offersfulfillment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [OffersFulfillmentResponse].
 */
@Suppress("unused")
public class OffersFulfillmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffersFulfillmentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offersFulfillment")

  private val offersFulfillmentAdapter: JsonAdapter<OffersFulfillment> =
      moshi.adapter(OffersFulfillment::class.java, emptySet(), "offersFulfillment")

  public override fun fromJson(reader: JsonReader): OffersFulfillmentResponse {
    var offersFulfillment: OffersFulfillment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for an unrecognized name; a
      // repeated key is read again and the last value wins.
      when (reader.selectName(options)) {
        0 -> offersFulfillment = offersFulfillmentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("offersFulfillment", "offersFulfillment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves the local null and fails here with missingProperty, while an explicit
    // JSON null has already failed above with unexpectedNull.
    return OffersFulfillmentResponse(
        offersFulfillment = offersFulfillment ?: throw Util.missingProperty("offersFulfillment",
            "offersFulfillment", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OffersFulfillmentResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offersFulfillment")
    offersFulfillmentAdapter.toJson(writer, value_.offersFulfillment)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OffersFulfillmentResponse").append(')') }
}
