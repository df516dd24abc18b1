/*
 * Converts TripSummaryInfo to and from JSON with Moshi. It uses a String adapter for header and
 * list adapters for the two optional collections. fromJson gathers the fields into locals in any
 * key order and builds the object after endObject. toJson writes header, sections and
 * unassociatedProducts in that order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TripSummaryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TripSummaryInfo>() {

    /**
     * Positions here match the branch numbers in fromJson: 0 is header, 1 is sections and 2 is
     * unassociatedProducts.
     */
    private val options = JsonReader.Options.of("header", "sections", "unassociatedProducts")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "header")
    /**
     * Each list is requested as a MutableList parameterized by its element class, so Moshi
     * supplies a list adapter for that element type.
     */
    private val nullableListOfTripSummarySectionAdapter = moshi.adapter<List<TripSummarySection>?>(
        Types.newParameterizedType(MutableList::class.java, TripSummarySection::class.java),
        emptySet(),
        "sections"
    )
    private val nullableListOfUnassociatedProductAdapter = moshi.adapter<List<UnassociatedProduct>?>(
        Types.newParameterizedType(MutableList::class.java, UnassociatedProduct::class.java),
        emptySet(),
        "unassociatedProducts"
    )

    override fun fromJson(reader: JsonReader): TripSummaryInfo {
        var header: String? = null
        var sections: List<TripSummarySection>? = null
        var unassociatedProducts: List<UnassociatedProduct>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // header must be non-null. A JSON null throws here, reporting header_ as the
                // property and header as the JSON key.
                0 -> header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header_",
                    "header",
                    reader
                )

                1 -> sections = nullableListOfTripSummarySectionAdapter.fromJson(reader)
                2 -> unassociatedProducts = nullableListOfUnassociatedProductAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing header key throws, as with {"sections":[]}. Missing lists simply stay null.
        return TripSummaryInfo(
            header ?: throw Util.missingProperty("header_", "header", reader),
            sections,
            unassociatedProducts
        )
    }

    override fun toJson(writer: JsonWriter, value: TripSummaryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("header")
        stringAdapter.toJson(writer, value.header)

        writer.name("sections")
        nullableListOfTripSummarySectionAdapter.toJson(writer, value.sections)

        writer.name("unassociatedProducts")
        nullableListOfUnassociatedProductAdapter.toJson(writer, value.unassociatedProducts)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TripSummaryInfo)"
}
