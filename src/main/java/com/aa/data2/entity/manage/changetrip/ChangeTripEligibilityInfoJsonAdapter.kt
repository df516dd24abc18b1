/*
 * Converts ChangeTripEligibilityInfo to and from a JSON object with Moshi, passing each of its
 * three nullable properties to a delegate adapter that is obtained once, at construction. Reading
 * matches each key against a fixed option list, so keys may come in any order and unknown keys are
 * skipped. Writing always emits all three keys in the same order and writes null for absent
 * values.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects

class ChangeTripEligibilityInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripEligibilityInfo>() {
    /**
     * selectName returns the position of a name in this list, and those positions must match the
     * 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nativeChangeTripInfo",
        "flightSelectionCallouts",
        "editTripCallouts"
    )

    private val nullableChangeTripNativeFlowInfoAdapter: JsonAdapter<ChangeTripNativeFlowInfo?> =
        moshi.adapter(
            ChangeTripNativeFlowInfo::class.java, emptySet(), "nativeChangeTripInfo"
        )

    /**
     * One list adapter serves both callout keys because both hold a nullable List<Callout>.
     */
    private val nullableListOfCalloutAdapter: JsonAdapter<List<Callout>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Callout::class.java),
        emptySet(),
        "flightSelectionCallouts"
    )

    override fun fromJson(reader: JsonReader): ChangeTripEligibilityInfo {
        var nativeChangeTripInfo: ChangeTripNativeFlowInfo? = null
        var flightSelectionCallouts: List<Callout>? = null
        var editTripCallouts: List<Callout>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the JSON leaves its variable null, and a repeated key keeps the
            // last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means no option matched, so both the name and its value must
                    // be consumed before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> nativeChangeTripInfo = nullableChangeTripNativeFlowInfoAdapter.fromJson(reader)
                1 -> flightSelectionCallouts = nullableListOfCalloutAdapter.fromJson(reader)
                2 -> editTripCallouts = nullableListOfCalloutAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChangeTripEligibilityInfo(
            nativeChangeTripInfo = nativeChangeTripInfo,
            flightSelectionCallouts = flightSelectionCallouts,
            editTripCallouts = editTripCallouts
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripEligibilityInfo?) {
        // A null value throws NullPointerException here, so callers that need null output must
        // wrap the adapter with nullSafe.
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )!!
        writer.beginObject()
        writer.name("nativeChangeTripInfo")
        nullableChangeTripNativeFlowInfoAdapter.toJson(writer, value_.nativeChangeTripInfo)
        writer.name("flightSelectionCallouts")
        nullableListOfCalloutAdapter.toJson(writer, value_.flightSelectionCallouts)
        writer.name("editTripCallouts")
        nullableListOfCalloutAdapter.toJson(writer, value_.editTripCallouts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripEligibilityInfo)"
}
