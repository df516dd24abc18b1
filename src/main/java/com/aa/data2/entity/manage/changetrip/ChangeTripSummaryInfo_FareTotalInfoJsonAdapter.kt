/*
 * Converts ChangeTripSummaryInfo.FareTotalInfo to and from JSON with Moshi; title and netPrice are
 * required and subtitle is optional. fromJson collects values in local variables while scanning
 * keys, then checks the required ones once the object ends. toJson writes title, subtitle and
 * netPrice in that order through the same child adapters.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeTripSummaryInfo_FareTotalInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSummaryInfo.FareTotalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "netPrice")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet<Annotation>(),
            "title"
        )
    /**
     * This reads the same String type as stringAdapter, but it is typed as nullable so subtitle
     * can hold a JSON null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet<Annotation>(),
            "subtitle"
        )
    private val netPriceAdapter: JsonAdapter<NetPrice> =
        moshi.adapter(
            NetPrice::class.java,
            emptySet<Annotation>(), "netPrice"
        )

    override fun fromJson(reader: JsonReader): ChangeTripSummaryInfo.FareTotalInfo {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var netPrice: NetPrice? = null
        while (reader.hasNext()) {
            // For example, {"title":"T","extra":1} skips extra, leaves netPrice null and so fails
            // with missingProperty after the loop, while {"title":null} fails at once with
            // unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> subtitle = nullableStringAdapter.fromJson(reader)

                2 -> netPrice = netPriceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("netPrice", "netPrice", reader)

            }
        }
        reader.endObject()
        // Subtitle is passed through unchanged, so a missing subtitle and a null subtitle both
        // become null in the result.
        return ChangeTripSummaryInfo.FareTotalInfo(
                title ?: throw Util.missingProperty(
                    "title", "title", reader
                ), subtitle,
                netPrice ?: throw Util.missingProperty("netPrice", "netPrice", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryInfo.FareTotalInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("netPrice")
        netPriceAdapter.toJson(writer, value_.netPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryInfo.FareTotalInfo)"
}
