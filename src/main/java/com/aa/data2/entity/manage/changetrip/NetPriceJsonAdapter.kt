/*
 * Converts NetPrice values to and from JSON objects using Moshi's streaming reader and writer. The
 * constructor asks Moshi once for a boolean, a string and a double adapter, and fromJson and
 * toJson share these for all seven properties. fromJson accepts names in any order and matches
 * each one by its index in options. It builds a NetPrice only after every property has been seen.
 * toJson writes all seven properties in one fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class NetPriceJsonAdapter(moshi: Moshi) : JsonAdapter<NetPrice>() {
    private val options: JsonReader.Options =                                                 //JSON names of the properties, in index order

        JsonReader.Options.of(
            "zero",
            "currencySymbol",
            "currencyCode",
            "amount",
            "currencyText",
            "positiveValue",
            "roundedCurrencyText"
        )

    /**
     * This adapter is for the primitive boolean type, so one instance serves both zero and
     * positiveValue.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "zero"
    )



    /**
     * One string adapter is shared by currencySymbol, currencyCode, currencyText and
     * roundedCurrencyText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "currencySymbol"
    )



    /**
     * This adapter is for the primitive double type and is used only for amount.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType, emptySet(),
        "amount"
    )


    /**
     * Values are held in nullable locals so an absent property can be told apart from a present
     * one. If a name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): NetPrice {
        var zero: Boolean? = null
        var currencySymbol: String? = null
        var currencyCode: String? = null
        var amount: Double? = null
        var currencyText: String? = null
        var positiveValue: Boolean? = null
        var roundedCurrencyText: String? = null                           //null until the property is read
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 if the name is not one of the
            // seven; for example, "currencyCode" gives 2.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // extra properties in the input are ignored rather than causing a failure.
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws at once, naming the property and the reader's
                    // path, instead of being treated as an absent property.
                    zero = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zero", "zero",
                        reader
                    )
                }

                1 -> currencySymbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currencySymbol", "currencySymbol",
                    reader
                )

                2 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currencyCode", "currencyCode",
                    reader
                )

                3 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount", "amount",
                    reader
                )

                4 -> currencyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currencyText", "currencyText",
                    reader
                )
                5 -> positiveValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "positiveValue", "positiveValue",
                    reader
                )

                6 -> roundedCurrencyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "roundedCurrencyText", "roundedCurrencyText",
                    reader
                )
            }
        }
        reader.endObject()                                                                  //every property is required
        // The checks run in declaration order, so when several properties are absent the error
        // names only the first, starting with zero.
        if (zero == null) {
            throw Util.missingProperty("zero", "zero", reader)
        }
        if (currencySymbol == null) {
            throw Util.missingProperty("currencySymbol", "currencySymbol", reader)
        }
        if (currencyCode == null) {
            throw Util.missingProperty("currencyCode", "currencyCode", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        if (currencyText == null) {
            throw Util.missingProperty("currencyText", "currencyText", reader)
        }
        if (positiveValue == null) {
            throw Util.missingProperty("positiveValue", "positiveValue", reader)
        }
        if (roundedCurrencyText == null) {
            throw Util.missingProperty("roundedCurrencyText", "roundedCurrencyText", reader)
        }
        // Every local is known to be non-null here, so the constructor receives plain values.
        return NetPrice(
            zero,
            currencySymbol,
            currencyCode,
            amount,
            currencyText,
            positiveValue,
            roundedCurrencyText
        )

    }



    /**
     * A null value is rejected with the message below, so callers that need to write null must use
     * the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: NetPrice?) {
        Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // The names written here must match the strings in options so that the output can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("zero")
        // The !! only restates the requireNonNull check above for the compiler.
        booleanAdapter.toJson(writer, value_!!.zero)
        writer.name("currencySymbol")
        stringAdapter.toJson(writer, value_.currencySymbol)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currencyText")
        stringAdapter.toJson(writer, value_.currencyText)
        writer.name("positiveValue")
        booleanAdapter.toJson(writer, value_.positiveValue)
        writer.name("roundedCurrencyText")
        stringAdapter.toJson(writer, value_.roundedCurrencyText)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names NetPrice.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(NetPrice)"
    }
}
