/*
 * Converts a seat cart request segment between JSON and its Kotlin object using Moshi. fromJson
 * matches each object name against a prebuilt options table and hands the value to a per-type
 * adapter created once in the constructor. The Segment is built only after the whole object has
 * been read. All four properties are required and non-null: an explicit JSON null fails while
 * reading, and an absent key fails at construction. toJson writes the same four keys in a fixed
 * order.
 */
package com.aa.data2.seats.entity.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeatShoppingCartRequest_SegmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatShoppingCartRequest.Segment>() {
    /**
     * Index order here must match the when branches in fromJson (0 id, 1 origin, 2 destination, 3
     * passengerFulfillmentItems). Reordering these names would route values into the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "origin",
        "destination", "passengerFulfillmentItems")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    /**
     * One String adapter serves both origin and destination. The "origin" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "origin")

    /**
     * A parameterized List<FulfillmentItem> type lets Moshi resolve the element adapter, so each
     * list entry is decoded as a FulfillmentItem.
     */
    private val listOfFulfillmentItemAdapter: JsonAdapter<List<SeatShoppingCartRequest.FulfillmentItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SeatShoppingCartRequest.FulfillmentItem::class.java), emptySet(), "passengerFulfillmentItems")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SeatShoppingCartRequest.Segment {
        // These locals start as null, so after the loop a null means the key never appeared.
        var id: Int? = null
        var origin: String? = null
        var destination: String? = null
        var passengerFulfillmentItems: List<SeatShoppingCartRequest.FulfillmentItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null is rejected here instead of being stored, so {"id":null} fails at
                // once with unexpectedNull.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> origin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin",
                        reader)
                2 -> destination = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination", "destination",
                        reader)
                3 -> passengerFulfillmentItems = listOfFulfillmentItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengerFulfillmentItems", "passengerFulfillmentItems",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs only after hasNext reports no more names, which leaves the reader
        // positioned after this object for the caller.
        reader.endObject()
        // Each absent key throws missingProperty naming that key. A duplicate key keeps its last
        // value, because each read overwrites the local.
        return SeatShoppingCartRequest.Segment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            passengerFulfillmentItems = passengerFulfillmentItems ?: throw Util.missingProperty("passengerFulfillmentItems", "passengerFulfillmentItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatShoppingCartRequest.Segment?) {
        if (value_ == null) {
            // Null values are refused outright. Callers that need null output must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("passengerFulfillmentItems")
        listOfFulfillmentItemAdapter.toJson(writer, value_.passengerFulfillmentItems)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeatShoppingCartRequest.Segment)"
    }
}
