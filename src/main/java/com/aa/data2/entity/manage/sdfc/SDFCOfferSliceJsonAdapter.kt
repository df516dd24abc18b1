/*
 * Converts SDFCOfferSlice objects to and from a JSON object with four list-valued keys, using
 * Moshi. Construction fetches two delegate adapters: one for string lists, shared by three fields,
 * and one for lists of SDFCOfferFlight. fromJson and toJson both hand element handling to these
 * delegates. Reading accepts keys in any order and skips unknown keys, but every one of the four
 * keys must be present and non-null. Writing always emits all four keys in a fixed order.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(names = ["ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport", "UnnecessaryVariable"])
public class SDFCOfferSliceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SDFCOfferSlice>() {
    /**
     * Index order here is what the when branches in fromJson match on, so 0 is offerCategory and 3
     * is itemIds. The JSON key offerCategory is singular while the Kotlin property is
     * offerCategories.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offerCategory", "flights", "priceGroupIds", "itemIds",
        )

    /**
     * Shared by offerCategories, priceGroupIds and itemIds, since all three are lists of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "offerCategories",
        )

    private val listOfSDFCOfferFlightAdapter: JsonAdapter<List<SDFCOfferFlight>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SDFCOfferFlight::class.java,
            ),
            emptySet(),
            "flights",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${SDFCOfferSlice::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): SDFCOfferSlice {
        reader.beginObject()
        var offerCategories: List<String>? = null
        var flights: List<SDFCOfferFlight>? = null
        var priceGroupIds: List<String>? = null
        var itemIds: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 when the name is not one
            // of the four; a key repeated in the input simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> offerCategories =
                    this.listOfStringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "offerCategories",
                        "offerCategory",
                        reader,
                    )
                1 -> flights =
                    this.listOfSDFCOfferFlightAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "flights",
                        "flights",
                        reader,
                    )
                2 -> priceGroupIds =
                    this.listOfStringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "priceGroupIds",
                        "priceGroupIds",
                        reader,
                    )
                3 -> itemIds =
                    this.listOfStringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemIds",
                        "itemIds",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed because selectName leaves an unmatched name
                    // unconsumed: skipName consumes it, and skipValue then discards its value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and fails here with a
        // JsonDataException; the checks run in argument order, so an empty object reports
        // offerCategories first.
        return SDFCOfferSlice(
            offerCategories =
                offerCategories
                    ?: throw Util.missingProperty("offerCategories", "offerCategory", reader),
            flights =
                flights
                    ?: throw Util.missingProperty("flights", "flights", reader),
            priceGroupIds =
                priceGroupIds
                    ?: throw Util.missingProperty("priceGroupIds", "priceGroupIds", reader),
            itemIds = itemIds ?: throw Util.missingProperty("itemIds", "itemIds", reader),
        )
    }

    /**
     * Keys are written in a fixed order, whatever order they were read in, and a null slice is
     * rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, offerSlice: SDFCOfferSlice?) {
        if (offerSlice == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("offerCategory")
        this.listOfStringAdapter.toJson(writer, offerSlice.offerCategories)
        writer.name("flights")
        this.listOfSDFCOfferFlightAdapter.toJson(
            writer,
            offerSlice.flights,
        )
        writer.name("priceGroupIds")
        this.listOfStringAdapter.toJson(writer, offerSlice.priceGroupIds)
        writer.name("itemIds")
        this.listOfStringAdapter.toJson(writer, offerSlice.itemIds)
        writer.endObject()
    }
}
