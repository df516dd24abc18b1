/*
 * Reads and writes FulfillmentData as a JSON object through Moshi. fromJson matches each name
 * against options by index and decodes its value with a shared string adapter or the list adapter.
 * It builds the object only after the whole object is read and every required field has been
 * checked. toJson writes all six names in a fixed order with the same delegate adapters, so output
 * order never depends on input order.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FulfillmentDataJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentData>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering this
     * list means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "tax", "total", "refunds", "currency", "alternateCurrencies"
    )
    /**
     * One instance serves all five string fields, not just amount.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "amount"
    )
    /**
     * Decodes a JSON array of AlternateCurrency; unlike the string fields, a JSON null for this
     * key is accepted and kept as null.
     */
    private val nullableListOfAlternateCurrencyAdapter: JsonAdapter<List<AlternateCurrency>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AlternateCurrency::class.java
            ), emptySet(), "alternateCurrencies"
        )

    override fun fromJson(reader: JsonReader): FulfillmentData {
        // Each local stays null until its name is seen, which is how the checks after the loop
        // detect a required key that never appeared.
        var amount: String? = null
        var tax: String? = null
        var total: String? = null
        var refunds: String? = null
        var currency: String? = null
        var alternateCurrencies: List<AlternateCurrency>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; a repeated known name just
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    amount = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, so {"amount": null} throws
                    // unexpectedNull rather than reaching the missing-property checks.
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                1 -> {
                    tax = stringAdapter.fromJson(reader)
                    if (tax == null) {
                        throw Util.unexpectedNull("tax", "tax", reader)
                    }
                }

                2 -> {
                    total = stringAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }

                3 -> {
                    refunds = stringAdapter.fromJson(reader)
                    if (refunds == null) {
                        throw Util.unexpectedNull("refunds", "refunds", reader)
                    }
                }

                4 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }

                // No null check here: both a JSON null and an absent key leave alternateCurrencies
                // null.
                5 -> alternateCurrencies = nullableListOfAlternateCurrencyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name so the reader is positioned at
                    // the next name or the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in field order after endObject, so when several keys are absent the
        // error names the first one in this sequence, e.g. amount before tax.
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        if (tax == null) {
            throw Util.missingProperty("tax", "tax", reader)
        }
        if (total == null) {
            throw Util.missingProperty("total", "total", reader)
        }
        if (refunds == null) {
            throw Util.missingProperty("refunds", "refunds", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        return FulfillmentData(amount, tax, total, refunds, currency, alternateCurrencies)
    }

    /**
     * A null FulfillmentData is refused; callers must wrap the adapter with nullSafe to write one.
     */
    override fun toJson(writer: JsonWriter, data: FulfillmentData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, data.amount)
        writer.name("tax")
        stringAdapter.toJson(writer, data.tax)
        writer.name("total")
        stringAdapter.toJson(writer, data.total)
        writer.name("refunds")
        stringAdapter.toJson(writer, data.refunds)
        writer.name("currency")
        stringAdapter.toJson(writer, data.currency)
        // The name is written even when the list is null; whether a null value then appears
        // depends on the writer's serializeNulls setting.
        writer.name("alternateCurrencies")
        nullableListOfAlternateCurrencyAdapter.toJson(writer, data.alternateCurrencies)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FulfillmentData)"
    }
}
