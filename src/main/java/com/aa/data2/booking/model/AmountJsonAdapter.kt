/*
 * Converts Amount values to and from a JSON object with optional "amount" and "currency" keys,
 * handing each value to an adapter obtained from the supplied Moshi instance. Reading collects
 * values into locals as keys arrive and builds the Amount only after the object closes, while
 * writing emits both keys in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class AmountJsonAdapter(moshi: Moshi) : JsonAdapter<Amount>() {

    /**
     * Positions in this list are what selectName returns, so the 0 and 1 cases in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "currency",
    )

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Capacity 28 is exactly the result's length: 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Amount").append(')')
    }

    override fun fromJson(reader: JsonReader): Amount {
        var amount: BigDecimal? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, a repeated key overwrites the earlier value, and an
            // absent key stays null, so {} yields Amount(null, null).
            when (reader.selectName(options)) {
                0 -> amount = nullableBigDecimalAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Amount(amount = amount, currency = currency)
    }

    override fun toJson(writer: JsonWriter, value: Amount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount"); nullableBigDecimalAdapter.toJson(writer, value.amount)
        writer.name("currency"); nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
