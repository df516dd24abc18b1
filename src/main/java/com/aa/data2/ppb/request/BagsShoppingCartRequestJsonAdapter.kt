/*
 * Reads and writes BagsShoppingCartRequest JSON using four delegate adapters, each fetched once
 * from Moshi at construction. fromJson collects each known key into a local and rejects an
 * explicit null for any of the three required fields as soon as it is read. It skips unknown keys,
 * and after endObject it rejects any required field that never appeared. Only cartId may be null
 * or missing. The passenger selections are decoded by whatever adapter Moshi supplies for
 * PassengerBagSelection, and toJson emits the four keys in declaration order.
 */
package com.aa.data2.ppb.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BagsShoppingCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BagsShoppingCartRequest>() {
    /**
     * Indices 0 to 3 follow this order and must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cartId", "passengerBagSelection", "offerKeys",
        "recordLocator"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf<Annotation?>(), "cartId")

    /**
     * Built for List<PassengerBagSelection>, so each element is decoded by the adapter Moshi
     * resolves for that type.
     */
    private val listOfNullablePassengerBagSelectionAdapter: JsonAdapter<List<BagsShoppingCartRequest.PassengerBagSelection>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BagsShoppingCartRequest.PassengerBagSelection::class.java
            ), setOf<Annotation?>(), "passengerBagSelection"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            setOf<Annotation?>(), "offerKeys"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf<Annotation?>(), "recordLocator")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BagsShoppingCartRequest)"
    }

    override fun fromJson(reader: JsonReader): BagsShoppingCartRequest {
        reader.beginObject()
        var cartId: String? = null
        var passengerBagSelection: List<BagsShoppingCartRequest.PassengerBagSelection>? = null
        var offerKeys: List<String>? = null
        var recordLocator: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // There is no null check here: a JSON null and a missing cartId both leave it
                // null, which the constructor accepts.
                0 -> cartId = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    passengerBagSelection =
                        this.listOfNullablePassengerBagSelectionAdapter.fromJson(reader)
                    if (passengerBagSelection == null) {
                        throw Util.unexpectedNull(
                            "passengerBagSelection",
                            "passengerBagSelection", reader
                        )
                    }
                }

                2 -> {
                    offerKeys = this.listOfStringAdapter.fromJson(reader)
                    if (offerKeys == null) {
                        throw Util.unexpectedNull("offerKeys", "offerKeys", reader)
                    }
                }

                3 -> {
                    recordLocator = this.stringAdapter.fromJson(reader)
                    if (recordLocator == null) {
                        throw Util.unexpectedNull(
                            "recordLocator", "recordLocator",
                            reader
                        )
                    }
                }

                -1 -> {
                    // The unmatched name must be skipped before its value, since selectName leaves
                    // it unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported in this order, so a body with only cartId fails on
        // passengerBagSelection first. An empty list [] passes the check.
        if (passengerBagSelection == null) {
            throw Util.missingProperty("passengerBagSelection", "passengerBagSelection", reader)
        }
        if (offerKeys == null) {
            throw Util.missingProperty("offerKeys", "offerKeys", reader)
        }
        if (recordLocator == null) {
            throw Util.missingProperty("recordLocator", "recordLocator", reader)
        }
        // Reached only when all three required locals are non-null, so they smart-cast to non-null
        // types.
        return BagsShoppingCartRequest(
            cartId, passengerBagSelection, offerKeys,
            recordLocator
        )
    }

    override fun toJson(writer: JsonWriter, value: BagsShoppingCartRequest?) {
        // A null request throws here; callers that need null output must wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartId")
        this.nullableStringAdapter.toJson(writer, value.cartId)
        writer.name("passengerBagSelection")
        this.listOfNullablePassengerBagSelectionAdapter.toJson(
            writer,
            value.passengerBagSelection
        )
        writer.name("offerKeys")
        this.listOfStringAdapter.toJson(writer, value.offerKeys)
        writer.name("recordLocator")
        this.stringAdapter.toJson(writer, value.recordLocator)
        writer.endObject()
    }
}
