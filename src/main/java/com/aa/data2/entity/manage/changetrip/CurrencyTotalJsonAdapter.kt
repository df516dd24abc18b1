/*
 * Parses and writes CurrencyTotal as a JSON object through Moshi, and all four keys are required.
 * fromJson records each field as its key arrives, in any order. It fails at once on an explicit
 * null, and fails on an absent key only after endObject, when the constructor arguments are
 * checked. toJson writes zero, currencySymbol, currencyCode and amount in that order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrencyTotalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrencyTotal>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson, so reordering these names means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zero",
        "currencySymbol", "currencyCode", "amount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "zero")

    /**
     * One String adapter serves both currencySymbol and currencyCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "currencySymbol")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(CurrencyTotal)"

    override fun fromJson(reader: JsonReader): CurrencyTotal {
        // Nullable holders tell a key not yet seen apart from a value that was read. For example,
        // JSON with only zero, currencySymbol and currencyCode leaves amount null, and the
        // constructor call then throws for amount.
        var zero: Boolean? = null
        var currencySymbol: String? = null
        var currencyCode: String? = null
        var amount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    zero = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zero",
                            "zero", reader)
                }
                1 -> {
                    currencySymbol = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("currencySymbol", "currencySymbol",
                            reader)
                }
                2 -> {
                    currencyCode = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                }
                3 -> {
                    // A JSON null for amount is rejected here rather than being read as a number.
                    amount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property checks run in parameter order, so when several keys are absent the
        // error reports the earliest of zero, currencySymbol, currencyCode and amount.
        return CurrencyTotal(
                zero ?: throw Util.missingProperty("zero", "zero", reader),
                currencySymbol ?: throw Util.missingProperty("currencySymbol",
                        "currencySymbol", reader),
                currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode",
                        reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CurrencyTotal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("zero")
            this.booleanAdapter.toJson(writer, value_.zero)
            writer.name("currencySymbol")
            this.stringAdapter.toJson(writer, value_.currencySymbol)
            writer.name("currencyCode")
            this.stringAdapter.toJson(writer, value_.currencyCode)
            writer.name("amount")
            this.doubleAdapter.toJson(writer, value_.amount)
            writer.endObject()
        }
    }
}
