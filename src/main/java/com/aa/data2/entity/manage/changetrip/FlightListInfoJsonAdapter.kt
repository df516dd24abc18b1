/*
 * Reads and writes FlightListInfo as a JSON object. fromJson collects each field into a nullable
 * local as names are matched by options index. It throws at once when a required field is an
 * explicit null, and after endObject when a required field never appeared. Only callouts may be
 * absent or null. toJson writes the five keys in declaration order and uses the JSON name
 * solutionList for the solutions property. Adapters for nested types are obtained once from Moshi
 * at construction.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FlightListInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightListInfo>() {
    /**
     * Positions 0 to 4 are the when branches in fromJson. A new key must be appended here and
     * given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cacheKey", "previousTripHeader",
            "changeFeeHeader", "solutionList", "callouts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "cacheKey")

    /**
     * One TripHeader adapter is shared by previousTripHeader and changeFeeHeader.
     */
    private val tripHeaderAdapter: JsonAdapter<TripHeader> =
            moshi.adapter(TripHeader::class.java, emptySet(), "previousTripHeader")

    /**
     * Types.newParameterizedType builds the List<SolutionList> type, so Moshi resolves a list
     * adapter for that element type.
     */
    private val listOfSolutionListAdapter: JsonAdapter<List<SolutionList>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SolutionList::class.java), emptySet(), "solutions")

    private val nullableListOfCalloutAdapter: JsonAdapter<List<Callout>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Callout::class.java), emptySet(), "callouts")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FlightListInfo").append(')') }

    override fun fromJson(reader: JsonReader): FlightListInfo {
        var cacheKey: String? = null
        var previousTripHeader: TripHeader? = null
        var changeFeeHeader: TripHeader? = null
        var solutions: List<SolutionList>? = null
        var callouts: List<Callout>? = null
                reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            0 -> {
                cacheKey = this.stringAdapter.fromJson(reader)
                // A key that is present but null, such as "cacheKey": null, fails here with
                // unexpectedNull naming the property and its JSON key.
                if (cacheKey == null) {
                    throw Util.unexpectedNull("cacheKey", "cacheKey", reader)
                }
            }
            1 -> {
                previousTripHeader = this.tripHeaderAdapter.fromJson(reader)
                if (previousTripHeader == null) {
                    throw Util.unexpectedNull("previousTripHeader", "previousTripHeader", reader)
                }
            }
            2 -> {
                changeFeeHeader = this.tripHeaderAdapter.fromJson(reader)
                if (changeFeeHeader == null) {
                    throw Util.unexpectedNull("changeFeeHeader", "changeFeeHeader", reader)
                }
            }
            3 -> {
                solutions = this.listOfSolutionListAdapter.fromJson(reader)
                if (solutions == null) {
                    // The error names both the property solutions and its JSON key solutionList.
                    throw Util.unexpectedNull("solutions", "solutionList", reader)
                }
            }
            // callouts has no null check, so a JSON null and a missing key both leave it null.
            4 -> callouts = this.nullableListOfCalloutAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }         }
        }
                reader.endObject()
        // Each ?: throw catches a required key that never appeared. For example, {"cacheKey":"k"}
        // fails with missingProperty for previousTripHeader, the first missing argument evaluated.
        var result = FlightListInfo(
            cacheKey = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
            previousTripHeader = previousTripHeader ?: throw Util.missingProperty("previousTripHeader", "previousTripHeader", reader),
            changeFeeHeader = changeFeeHeader ?: throw Util.missingProperty("changeFeeHeader", "changeFeeHeader", reader),
            solutions = solutions ?: throw Util.missingProperty("solutions", "solutionList", reader),
            callouts = callouts
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: FlightListInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cacheKey")
        this.stringAdapter.toJson(writer, value_.cacheKey)
        writer.name("previousTripHeader")
        this.tripHeaderAdapter.toJson(writer, value_.previousTripHeader)
        writer.name("changeFeeHeader")
        this.tripHeaderAdapter.toJson(writer, value_.changeFeeHeader)
        // The key written is solutionList, matching the read side, not the property name
        // solutions.
        writer.name("solutionList")
        this.listOfSolutionListAdapter.toJson(writer, value_.solutions)
        writer.name("callouts")
        this.nullableListOfCalloutAdapter.toJson(writer, value_.callouts)
                writer.endObject()
    }
}
