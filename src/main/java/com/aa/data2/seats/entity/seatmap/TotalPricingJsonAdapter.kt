/*
 * Converts TotalPricing to and from a JSON object with Moshi. Both required string fields go
 * through one shared String adapter, and the optional miles field uses a nullable one. fromJson
 * reads keys in any order into local variables and ignores unknown keys. It checks for missing
 * required fields only after the object closes, and toJson writes all three names in a fixed
 * order.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotalPricingJsonAdapter(moshi: Moshi) : JsonAdapter<TotalPricing>() {
    /**
     * The index of each name here is what selectName returns, and it must match the when branches
     * 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "display",
            "displayMiles",
            "seatPriceGroupId")

    /**
     * This adapter is reused for seatPriceGroupId, since that field is also a required String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "display")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "displayMiles")

    override fun fromJson(reader: JsonReader): TotalPricing {
        reader.beginObject()
        var display: String? = null
        var displayMiles: String? = null
        var seatPriceGroupId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis operator turns an explicit JSON null into an unexpectedNull error
                // straight away, with no need to wait for the end of the object.
                0 -> display = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("display", "display", reader)
                // Both null and absence are accepted here and leave displayMiles null.
                1 -> displayMiles = nullableStringAdapter.fromJson(reader)
                2 -> seatPriceGroupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seatPriceGroupId", "seatPriceGroupId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped with their values, so new server fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"displayMiles":"500"} gets through the loop but throws here, because
        // display was never set.
        if (display == null) {
            throw Util.missingProperty("display", "display", reader)
        }
        if (seatPriceGroupId == null) {
            throw Util.missingProperty("seatPriceGroupId", "seatPriceGroupId", reader)
        }
        return TotalPricing(
                display = display,
                displayMiles = displayMiles,
                seatPriceGroupId = seatPriceGroupId
        )
    }

    /**
     * A null argument throws instead of writing JSON null, so nullable use needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: TotalPricing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        stringAdapter.toJson(writer, value.display)
        writer.name("displayMiles")
        nullableStringAdapter.toJson(writer, value.displayMiles)
        writer.name("seatPriceGroupId")
        stringAdapter.toJson(writer, value.seatPriceGroupId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TotalPricing)"
    }
}
