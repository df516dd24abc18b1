/*
 * Turns a JSON object with the integer keys promotions, wallet and total into Badges and back.
 * fromJson tracks each key in its own nullable local variable, with null meaning not yet seen.
 * After the object ends, it checks that all three are present, since Badges has no defaults.
 * toJson writes the three counts in the same fixed order.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Badges>() {
    /**
     * The branch numbers 0, 1 and 2 in fromJson are positions in this list, so the two must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promotions", "wallet", "total")

    /**
     * One integer adapter serves all three fields. The name "promotions" is only the label given
     * at lookup time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "promotions"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Badges)"
    }

    override fun fromJson(reader: JsonReader): Badges {
        var promotions: Int? = null
        var wallet: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null value throws unexpectedNull right away. A key that appears twice
                // keeps its last value.
                0 -> promotions = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promotions", "promotions", reader)

                1 -> wallet = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "wallet", "wallet",
                    reader
                )

                2 -> total = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "total", "total",
                    reader
                )
            }
        }
        reader.endObject()
        // These checks run in the order listed, so if several keys are missing, the error names
        // promotions first, then wallet, then total.
        return Badges(
            promotions = promotions ?: throw Util.missingProperty("promotions", "promotions", reader),
            wallet = wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Badges?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotions")
        this.intAdapter.toJson(writer, value_.promotions)
        writer.name("wallet")
        this.intAdapter.toJson(writer, value_.wallet)
        writer.name("total")
        this.intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
