/*
 * Converts a tax entry between JSON and ChangeTripSummaryInfo.Tax with Moshi's streaming reader
 * and writer. fromJson collects the three fields, in any order, into nullable locals and builds
 * the Tax only after the object is closed. It fails if any field was null or absent. toJson writes
 * the same three keys in a fixed order, using the child adapters that the Moshi instance supplies
 * once, at construction.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ChangeTripSummaryInfo.Tax].
 */
class ChangeTripSummaryInfo_TaxJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSummaryInfo.Tax>() {
    /**
     * selectName returns a key's position in this list, so "code" maps to 0 and "netPrice" to 2,
     * and any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name",
            "netPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    private val netPriceAdapter: JsonAdapter<NetPrice> = moshi.adapter(NetPrice::class.java,
            emptySet(), "netPrice")

    override fun fromJson(reader: JsonReader): ChangeTripSummaryInfo.Tax {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var netPrice: NetPrice? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys such as "discount" are dropped along with their whole value,
                    // which keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here with a JsonDataException, so it is
                    // not mistaken for a missing key.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                2 -> {
                    netPrice = netPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netPrice",
                            "netPrice", reader)
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, and a key that never appeared fails here.
        return ChangeTripSummaryInfo.Tax(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                netPrice = netPrice ?: throw Util.missingProperty("netPrice", "netPrice",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryInfo.Tax?) {
        // Null is refused here, so callers who need it must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("netPrice")
        netPriceAdapter.toJson(writer, value_.netPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryInfo.Tax)"
}
