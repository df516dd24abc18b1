/*
 * Converts TripHeader values to and from JSON objects with four required keys, passing each value
 * to an adapter obtained once from Moshi at construction. fromJson reads keys in any order into
 * local nullables, skips unknown keys and builds TripHeader after the object closes. A null value
 * fails on its key, while a missing key fails only at the end. toJson writes the four keys in a
 * fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TripHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripHeader>() {
    /**
     * selectName answers with the index into this list, so the when branches in fromJson (0
     * headerText through 3 currencyTotal) depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("headerText",
        "displayText", "linkInfo", "currencyTotal")

    /**
     * The same string adapter serves both headerText and displayText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "headerText")

    /**
     * Built as a parameterized List type so elements are read with the ChangeTripLinkInfo adapter.
     */
    private val listOfChangeTripLinkInfoAdapter: JsonAdapter<List<ChangeTripLinkInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChangeTripLinkInfo::class.java),
            emptySet(), "linkInfo")

    private val currencyTotalAdapter: JsonAdapter<CurrencyTotal> =
        moshi.adapter(CurrencyTotal::class.java, emptySet(), "currencyTotal")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TripHeader").append(')') }

    override fun fromJson(reader: JsonReader): TripHeader {
        var headerText: String? = null
        var displayText: String? = null
        var linkInfo: List<ChangeTripLinkInfo>? = null
        var currencyTotal: CurrencyTotal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, if headerText appears twice, the second value replaces the first;
            // unknown keys return -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> headerText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("headerText", "headerText", reader)
                1 -> displayText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayText", "displayText", reader)
                2 -> linkInfo = listOfChangeTripLinkInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkInfo", "linkInfo", reader)
                3 -> currencyTotal = currencyTotalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyTotal", "currencyTotal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field still null here was never present, so missingProperty names the first absent
        // one in this order, starting with headerText.
        return TripHeader(
            headerText = headerText ?: throw Util.missingProperty("headerText", "headerText",
                reader),
            displayText = displayText ?: throw Util.missingProperty("displayText", "displayText",
                reader),
            linkInfo = linkInfo ?: throw Util.missingProperty("linkInfo", "linkInfo", reader),
            currencyTotal = currencyTotal ?: throw Util.missingProperty("currencyTotal",
                "currencyTotal", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TripHeader?) {
        // A null value is refused here; nullSafe wraps the adapter so that null is written
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headerText")
        stringAdapter.toJson(writer, value_.headerText)
        writer.name("displayText")
        stringAdapter.toJson(writer, value_.displayText)
        writer.name("linkInfo")
        listOfChangeTripLinkInfoAdapter.toJson(writer, value_.linkInfo)
        writer.name("currencyTotal")
        currencyTotalAdapter.toJson(writer, value_.currencyTotal)
        writer.endObject()
    }
}
