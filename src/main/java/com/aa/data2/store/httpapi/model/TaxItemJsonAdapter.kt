/*
 * Converts TaxItem to and from JSON objects with Moshi. fromJson reads the keys in whatever order
 * they arrive, keeps each value in a local, and builds the TaxItem only after the object closes.
 * toJson writes all four keys in a fixed order, using one shared adapter for the text fields and a
 * separate adapter for the price.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxItemJsonAdapter(moshi: Moshi) : JsonAdapter<TaxItem>() {

    /**
     * Each name's position here is the branch number it matches in fromJson, so reordering this
     * list changes which field receives each value.
     */
    private val options = JsonReader.Options.of(
        "code",
        "name",
        "title",
        "netPrice"
    )

    /**
     * One String adapter serves all three text fields: code, name and title.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val priceDetailAdapter = moshi.adapter<PriceDetail>(PriceDetail::class.java, emptySet(), "netPrice")

    override fun fromJson(reader: JsonReader): TaxItem {
        var code: String? = null
        var name: String? = null
        var title: String? = null
        var netPrice: PriceDetail? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                // A JSON null for netPrice fails here at once, before the missing-key check at the
                // end.
                3 -> netPrice = priceDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netPrice", "netPrice", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only a missing netPrice throws, as with {"code":"X"}. Absent text fields stay null.
        return TaxItem(code, name, title, netPrice ?: throw Util.missingProperty("netPrice", "netPrice", reader))
    }

    override fun toJson(writer: JsonWriter, value: TaxItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Each key is always named. Whether a null value actually appears depends on the writer's
        // null setting.
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("netPrice")
        priceDetailAdapter.toJson(writer, value.netPrice)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaxItem)"
}
