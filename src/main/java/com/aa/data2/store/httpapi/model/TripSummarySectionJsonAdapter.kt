/*
 * Converts TripSummarySection values to and from JSON objects that hold a description string and a
 * products array. Each element of the array is read and written through whatever adapter Moshi
 * resolves for TripSummaryProduct, so a product-level error surfaces from inside this adapter's
 * fromJson. When reading, both fields are required and must be non-null. toJson always writes both
 * keys, in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TripSummarySectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripSummarySection>() {
    /**
     * Index 0 is description and 1 is products, matching the when branches below; any other name
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description", "products",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    /**
     * Types.newParameterizedType builds the runtime type List<TripSummaryProduct>, which a plain
     * class literal cannot express because of erasure. This lets Moshi pick the element adapter.
     */
    private val listOfTripSummaryProductAdapter: JsonAdapter<List<TripSummaryProduct>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TripSummaryProduct::class.java),
            emptySet(), "products")

    override fun fromJson(reader: JsonReader): TripSummarySection {
        var description: String? = null
        var products: List<TripSummaryProduct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                1 -> {
                    // An empty array gives an empty list and passes. Reading stops here only on a
                    // JSON null or on an element that its own adapter rejects.
                    products = listOfTripSummaryProductAdapter.fromJson(reader)
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"description":"d"} throws a missing-property error for products. Unknown
        // keys such as "id" were skipped above and never reach the object.
        return TripSummarySection(
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TripSummarySection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("products")
        // The list is written as a JSON array in list order, with each element passed through the
        // element adapter.
        listOfTripSummaryProductAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * The capacity only presizes the builder; the string identifies the target type in logs.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("TripSummarySection").append(')')
        }
}
