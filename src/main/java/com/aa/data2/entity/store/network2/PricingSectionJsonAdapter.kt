/*
 * Converts PricingSection to and from a JSON object through Moshi. An adapter for each list and
 * one for the heading string are looked up once from the Moshi instance when the adapter is built.
 * fromJson matches each key to its index in the options table, stores values in nullable locals
 * and builds the object only after the whole object is read. toJson writes the four keys in a
 * fixed order. All four properties are required and non-null in both directions.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PricingSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingSection>() {

    /**
     * The order of these keys sets the indices that selectName returns: 0 footers, 1 pricingInfo,
     * 2 pricingTypes, 3 sectionHeading. Any reordering must also be made to the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of(
        "footers", "pricingInfo", "pricingTypes", "sectionHeading"
    )

    /**
     * The parameterized List<Footer> type lets Moshi resolve the element adapter; the last
     * argument is the property name that goes with this lookup.
     */
    private val listOfFooterAdapter = moshi.adapter<List<Footer>>(
        Types.newParameterizedType(
            List::class.java, Footer::class.java
        ), emptySet(), "footers"
    )

    private val listOfBagPricingInfoAdapter = moshi.adapter<List<BagPricingInfo>>(
        Types.newParameterizedType(
            List::class.java, BagPricingInfo::class.java
        ), emptySet(), "pricingInfo"
    )

    private val listOfPricingTypeAdapter = moshi.adapter<List<PricingType>>(
        Types.newParameterizedType(
            List::class.java, PricingType::class.java
        ), emptySet(), "pricingTypes"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "sectionHeading"
    )


    override fun fromJson(reader: JsonReader): PricingSection {
        // The locals start as null so a key that never appears can be told apart from one that was
        // read. If a key appears twice, the later value overwrites the earlier one.
        var footers: List<Footer>? = null
        var pricingInfo: List<BagPricingInfo>? = null
        var pricingTypes: List<PricingType>? = null
        var sectionHeading: String? = null

        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once with unexpectedNull, rather than at
                    // the missing-property check after the loop.
                    footers = listOfFooterAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "footers", "footers", reader
                        )
                }

                1 -> {
                    pricingInfo = listOfBagPricingInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pricingInfo", "pricingInfo", reader
                        )
                }

                2 -> {
                    pricingTypes = listOfPricingTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pricingTypes", "pricingTypes", reader
                        )
                }

                3 -> {
                    sectionHeading = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sectionHeading", "sectionHeading", reader
                        )
                }

                -1 -> {
                    // A key that is not in options returns -1; it is skipped with its value, so
                    // extra fields in the payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // A key never seen throws missingProperty. For example,
        // {"footers":[],"pricingInfo":[],"pricingTypes":[]} fails on sectionHeading, while empty
        // lists are accepted.
        return PricingSection(
            footers = footers ?: throw Util.missingProperty(
                "footers", "footers", reader
            ),
            pricingInfo = pricingInfo ?: throw Util.missingProperty(
                "pricingInfo", "pricingInfo", reader
            ),
            pricingTypes = pricingTypes ?: throw Util.missingProperty(
                "pricingTypes", "pricingTypes", reader
            ),
            sectionHeading = sectionHeading ?: throw Util.missingProperty(
                "sectionHeading", "sectionHeading", reader
            )
        )
    }


    override fun toJson(writer: JsonWriter, value: PricingSection?) {
        if (value == null) {
            // Null values are rejected; a caller that must write null has to wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key order in the output is fixed here, whatever the order was in the input.
        writer.beginObject()
        writer.name("footers")
        listOfFooterAdapter.toJson(writer, value.footers)
        writer.name("pricingInfo")
        listOfBagPricingInfoAdapter.toJson(writer, value.pricingInfo)
        writer.name("pricingTypes")
        listOfPricingTypeAdapter.toJson(writer, value.pricingTypes)
        writer.name("sectionHeading")
        stringAdapter.toJson(writer, value.sectionHeading)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(PricingSection)"
}
