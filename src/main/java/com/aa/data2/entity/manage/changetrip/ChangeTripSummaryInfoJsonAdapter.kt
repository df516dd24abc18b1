/*
 * Converts ChangeTripSummaryInfo to and from JSON objects with Moshi, handing each of its four
 * properties to a child adapter that the constructor gets once from the Moshi instance. Reading
 * walks the object's keys and matches them against a fixed name table. Each decoded value is held
 * in a local variable, and the object is built only after the whole JSON object is consumed, so
 * required properties can be checked at the end. Writing emits the same four keys in a fixed order
 * through the same child adapters.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeTripSummaryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSummaryInfo>() {
    /**
     * Positions in this table are the indices that selectName returns, so the when branches in
     * fromJson depend on this exact order. Adding or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bookingDetailsKey", "selectionSolutionInfo", "pricingInfo", "callouts"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet<Annotation>(),
            "bookingDetailsKey"
        )
    private val listOfSelectionSolutionInfoAdapter:
            JsonAdapter<List<ChangeTripSummaryInfo.SelectionSolutionInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChangeTripSummaryInfo.SelectionSolutionInfo::class.java
            ),
            emptySet<Annotation>(), "selectionSolutionInfo"
        )
    private val pricingInfoAdapter: JsonAdapter<ChangeTripSummaryInfo.PricingInfo> =
        moshi.adapter(
            ChangeTripSummaryInfo.PricingInfo::class.java,
            emptySet<Annotation>(), "pricingInfo"
        )
    /**
     * Callouts is the only optional property here: its decoded value is stored without a null
     * check and may stay null in the built object.
     */
    private val nullableListOfCalloutAdapter: JsonAdapter<List<Callout>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Callout::class.java
            ),
            emptySet<Annotation>(), "callouts"
        )

    override fun fromJson(reader: JsonReader): ChangeTripSummaryInfo {
        reader.beginObject()
        var bookingDetailsKey: String? = null
        var selectionSolutionInfo: List<ChangeTripSummaryInfo.SelectionSolutionInfo>? = null
        var pricingInfo: ChangeTripSummaryInfo.PricingInfo? = null
        var callouts: List<Callout>? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, since each branch simply
            // reassigns. A result of -1 means the name is not in the table; both the name and its
            // whole value, nested or not, are skipped so the reader stays positioned on the next
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> bookingDetailsKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookingDetailsKey", "bookingDetailsKey", reader)

                1 -> selectionSolutionInfo = listOfSelectionSolutionInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selectionSolutionInfo", "selectionSolutionInfo", reader)

                2 -> pricingInfo = pricingInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pricingInfo", "pricingInfo", reader)

                3 -> callouts = nullableListOfCalloutAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // An explicit JSON null for a required key has already failed above through
        // unexpectedNull. Here, a required key that never appeared fails through missingProperty,
        // while a missing callouts simply stays null.
        return ChangeTripSummaryInfo(
                bookingDetailsKey ?: throw Util.missingProperty(
                    "bookingDetailsKey", "bookingDetailsKey", reader
                ),
                selectionSolutionInfo ?: throw Util.missingProperty(
                    "selectionSolutionInfo", "selectionSolutionInfo", reader
                ),
                pricingInfo ?: throw Util.missingProperty("pricingInfo", "pricingInfo", reader),
                callouts
            )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookingDetailsKey")
        stringAdapter.toJson(writer, value_.bookingDetailsKey)
        writer.name("selectionSolutionInfo")
        listOfSelectionSolutionInfoAdapter.toJson(writer, value_.selectionSolutionInfo)
        writer.name("pricingInfo")
        pricingInfoAdapter.toJson(writer, value_.pricingInfo)
        writer.name("callouts")
        nullableListOfCalloutAdapter.toJson(writer, value_.callouts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryInfo)"
}
