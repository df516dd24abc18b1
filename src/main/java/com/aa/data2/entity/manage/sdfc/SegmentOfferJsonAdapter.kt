/*
 * Reads and writes SegmentOffer as a JSON object with required "flightId" and "products" fields,
 * using Moshi's Int adapter and a List<String> adapter. fromJson collects each field into a
 * nullable local as names arrive in any order and skips unknown names. It constructs the offer
 * only after endObject. toJson writes both fields in a fixed order.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SegmentOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SegmentOffer>() {
    /**
     * The index follows this order, so "flightId" is 0 and "products" is 1, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flightId",
            "products")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "flightId")

    /**
     * Types.newParameterizedType keeps the String element type, which a plain List class would
     * lose at runtime.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "products")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SegmentOffer")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SegmentOffer {
        var _v0: Int? = null
        var _v1: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> _v0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flightId",
                        "flightId", reader)
                1 -> _v1 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "products", "products", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the input leaves its local null. For example, {"flightId": 5} leaves
        // _v1 null and throws a missing-property error for "products".
        return SegmentOffer(
            flightId = _v0 ?: throw Util.missingProperty("flightId", "flightId", reader),
            products = _v1 ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SegmentOffer?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("flightId")
        intAdapter.toJson(writer, value_.flightId)
        writer.name("products")
        listOfStringAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
