/*
 * Reads and writes AlternateCurrency as a JSON object with five string fields through Moshi.
 * fromJson collects each known field into a nullable local and builds the object only after the
 * whole JSON object is consumed, so every field must be present and non-null. toJson writes all
 * five fields in a fixed order. Both directions share one String adapter.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlternateCurrencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlternateCurrency>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for "amount"
     * through 4 for "roundedPrice", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "tax", "total",
        "currency", "roundedPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "amount")

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AlternateCurrency").append(')')
      }

    public override fun fromJson(reader: JsonReader): AlternateCurrency {
        var amount: String? = null
        var tax: String? = null
        var total: String? = null
        var currency: String? = null
        var roundedPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          when (reader.selectName(options)) {
            // An explicit JSON null fails at once with unexpectedNull, before the missing-property
            // check after the loop is reached.
            0 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                "amount", reader)
            1 -> tax = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tax", "tax",
                reader)
            2 -> total = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                "total", reader)
            3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                "currency", reader)
            4 -> roundedPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "roundedPrice", "roundedPrice", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName alone would leave the value unread. skipValue consumes it, so the next
              // hasNext sees the following name.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject. For example, an object without
        // "tax" throws missingProperty for tax.
        return AlternateCurrency(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            tax = tax ?: throw Util.missingProperty("tax", "tax", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            roundedPrice = roundedPrice ?: throw Util.missingProperty("roundedPrice",
                "roundedPrice", reader)
        )
      }

    public override fun toJson(writer: JsonWriter, value: AlternateCurrency?) {
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("tax")
        stringAdapter.toJson(writer, value.tax)
        writer.name("total")
        stringAdapter.toJson(writer, value.total)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("roundedPrice")
        stringAdapter.toJson(writer, value.roundedPrice)
        writer.endObject()
      }
}
