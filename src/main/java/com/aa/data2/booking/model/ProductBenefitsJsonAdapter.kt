/*
 * Converts ProductBenefits to and from a JSON object through Moshi, handing each field's value to
 * a nested adapter fetched from the Moshi instance when this adapter is built. fromJson reads the
 * names one by one, maps each name to an index in a fixed options table and stores the decoded
 * value in a local. It builds the object only after the closing brace is consumed, so a missing
 * name leaves that field null. toJson writes the seven names in one fixed order and refuses a null
 * root.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductBenefitsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductBenefits>() {
    /**
     * fromJson's when branches match on the index order here: "title" sits at 4, so selectName
     * returns 4 and the value lands in title. Inserting or reordering names shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productType",
        "restricted",
        "productBullets",
        "disclosures",
        "title",
        "values",
        "disclosure"
    )

    /**
     * One String adapter serves productType, title and disclosure, even though it is requested
     * under the productType name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "productType"
    )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can decode to null instead of
     * needing a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "restricted"
    )

    private val nullableListOfNullableProductBulletAdapter:
            JsonAdapter<List<ProductBenefits.ProductBullet>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductBenefits.ProductBullet::class.java
        ), emptySet(), "productBullets"
    )

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "disclosures"
        )

    /**
     * Used for values, with the same list-of-strings type as the disclosures adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "values"
    )

    override fun fromJson(reader: JsonReader): ProductBenefits {
        var productType: String? = null
        var restricted: Boolean? = null
        var productBullets: List<ProductBenefits.ProductBullet>? = null
        var disclosures: List<String>? = null
        var title: String? = null
        var values: List<String>? = null
        var disclosure: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options, which falls to the skip
            // branch. A name seen twice is decoded twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> productType = nullableStringAdapter.fromJson(reader)
                1 -> restricted = nullableBooleanAdapter.fromJson(reader)
                2 -> productBullets = nullableListOfNullableProductBulletAdapter.fromJson(reader)
                3 -> disclosures = nullableListOfNullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> values = nullableListOfStringAdapter.fromJson(reader)
                6 -> disclosure = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested arrays and objects included, so
                    // the reader is back at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductBenefits(
            productType = productType,
            restricted = restricted,
            productBullets = productBullets,
            disclosures = disclosures,
            title = title,
            values = values,
            disclosure = disclosure
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductBenefits?) {
        // Moshi's nullSafe wrapper handles null before delegating here, so reaching this branch
        // with null means the adapter was used unwrapped.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productType")
        nullableStringAdapter.toJson(writer, value.productType)
        writer.name("restricted")
        nullableBooleanAdapter.toJson(writer, value.restricted)
        writer.name("productBullets")
        nullableListOfNullableProductBulletAdapter.toJson(writer, value.productBullets)
        writer.name("disclosures")
        nullableListOfNullableStringAdapter.toJson(writer, value.disclosures)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value.values)
        writer.name("disclosure")
        nullableStringAdapter.toJson(writer, value.disclosure)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductBenefits)"
}
