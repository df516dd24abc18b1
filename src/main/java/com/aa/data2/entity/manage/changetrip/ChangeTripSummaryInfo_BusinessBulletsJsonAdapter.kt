/*
 * Converts ChangeTripSummaryInfo.BusinessBullets to and from JSON with Moshi, using child adapters
 * built once in the constructor for a string list, a ProductBullet list and a string. All three
 * properties are optional: fromJson stores whatever its adapters return, including null, and never
 * throws for a missing or null key. An empty object {} therefore yields BusinessBullets(null,
 * null, null).
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.ProductBenefits
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChangeTripSummaryInfo_BusinessBulletsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSummaryInfo.BusinessBullets>() {
    /**
     * The indices 0, 1 and 2 that selectName returns for these names select the when branches
     * below, so this order must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("disclosures", "productBullets", "productType")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet<Annotation>(), "disclosures"
        )
    private val nullableListOfProductBulletAdapter:
            JsonAdapter<List<ProductBenefits.ProductBullet>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductBenefits.ProductBullet::class.java
            ),
            emptySet<Annotation>(), "productBullets"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet<Annotation>(),
            "productType"
        )

    override fun fromJson(reader: JsonReader): ChangeTripSummaryInfo.BusinessBullets {
        reader.beginObject()
        var disclosures: List<String>? = null
        var productBullets: List<ProductBenefits.ProductBullet>? = null
        var productType: String? = null
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values, and a repeated key keeps
            // the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> disclosures = nullableListOfStringAdapter.fromJson(reader)

                1 -> productBullets = nullableListOfProductBulletAdapter.fromJson(reader)

                2 -> productType = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // Arguments are passed by position, so this order must follow the BusinessBullets
        // constructor's parameter order.
        return ChangeTripSummaryInfo.BusinessBullets(disclosures, productBullets, productType)
    }

    /**
     * Keys are written in the same order as the name table. All three are emitted even when their
     * values are null, which leaves null handling to the child adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryInfo.BusinessBullets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disclosures")
        nullableListOfStringAdapter.toJson(writer, value_.disclosures)
        writer.name("productBullets")
        nullableListOfProductBulletAdapter.toJson(writer, value_.productBullets)
        writer.name("productType")
        nullableStringAdapter.toJson(writer, value_.productType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryInfo.BusinessBullets)"
}
