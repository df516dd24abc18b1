/*
 * Converts AwardMiles to and from JSON objects field by field, without reflection. At
 * construction, the Moshi instance supplies one Int adapter and one nullable String adapter, and
 * both directions reuse them. fromJson first gathers each recognised key into a local. It then
 * checks that both counts arrived before it builds the object. toJson writes all four names in a
 * fixed order.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * ```
 * // JsonAdapter to serialize/deserialize com.aa.authentication2.entity.AwardMiles and manage JSON mapping with property names
 * ```
 */
class AwardMilesJsonAdapter(moshi: Moshi) : JsonAdapter<AwardMiles>() {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches in fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "miles", "balance", "expirationDate", "lastActivityDate"
    )

    /**
     * miles and balance both use this one adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
    "miles"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "expirationDate"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AwardMiles)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AwardMiles {
        // These locals start as null so that a field never seen can be told apart from one that
        // was read. A repeated key overwrites the earlier value.
        var miles: Int? = null
        var balance: Int? = null
        var expirationDate: String? = null
        var lastActivityDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known name, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    miles = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "miles", "miles", reader
                        )
                }
                1 -> {
                    balance = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "balance", "balance",
                            reader
                        )
                }
                2 -> expirationDate = nullableStringAdapter.fromJson(reader)
                3 -> lastActivityDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested or not, so
                    // extra fields in the input do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // miles and balance have no defaults, so if either is missing the decode throws. The two
        // dates stay null when they are absent.
        return AwardMiles(
            miles = miles ?: throw Util.missingProperty(
                "miles",
                "miles", reader
            ),
            balance = balance
                ?: throw Util.missingProperty("balance", "balance", reader),
            expirationDate = expirationDate,
            lastActivityDate = lastActivityDate
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AwardMiles?) {
        // This adapter refuses a null value; a caller that needs nullable output wraps it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("miles")
        intAdapter.toJson(writer, value.miles)
        writer.name("balance")
        intAdapter.toJson(writer, value.balance)
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, value.expirationDate)
        writer.name("lastActivityDate")
        nullableStringAdapter.toJson(writer, value.lastActivityDate)
        writer.endObject()
    }
}
