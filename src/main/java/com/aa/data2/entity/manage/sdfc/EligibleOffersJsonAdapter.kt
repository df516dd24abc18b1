/*
 * Converts EligibleOffers to and from a JSON object with Moshi. Both fields are nullable, so
 * fromJson never raises a missing-property or unexpected-null error: absent keys and JSON null
 * both give null. The JSON key "flights" fills segmentOffers. toJson writes recordLocator and then
 * flights in that order.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NOTHING_TO_INLINE")
internal class EligibleOffersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EligibleOffers>() {
    /**
     * Index 0 is recordLocator and index 1 is flights, matching the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("recordLocator", "flights")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "recordLocator",
    )

    /**
     * Builds the nested type List<List<SegmentOffer>>, so each inner array becomes one list of
     * offers; "segmentOffers" labels the lookup, while the JSON key stays "flights".
     */
    private val nullableListOfListOfSegmentOfferAdapter: JsonAdapter<List<List<SegmentOffer>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    SegmentOffer::class.java,
                ),
            ),
            emptySet(),
            "segmentOffers",
        )

    /**
     * For example, {"recordLocator":"ABC"} yields segmentOffers null, and {} yields both fields
     * null.
     */
    override fun fromJson(reader: JsonReader): EligibleOffers {
        var recordLocator: String? = null
        var segmentOffers: List<List<SegmentOffer>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recordLocator = nullableStringAdapter.fromJson(reader)
                1 -> segmentOffers = nullableListOfListOfSegmentOfferAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unknown name unread, so skipName must come before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EligibleOffers(
            recordLocator = recordLocator,
            segmentOffers = segmentOffers,
        )
    }

    /**
     * Null is refused here rather than written as JSON null; wrapping with nullSafe() handles it
     * first.
     */
    override fun toJson(writer: JsonWriter, value_: EligibleOffers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value_.recordLocator)
        writer.name("flights")
        nullableListOfListOfSegmentOfferAdapter.toJson(writer, value_.segmentOffers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EligibleOffers)"
}
