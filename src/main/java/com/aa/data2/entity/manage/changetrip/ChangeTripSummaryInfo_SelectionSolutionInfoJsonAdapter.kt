/*
 * Reads and writes SelectionSolutionInfo as a JSON object through Moshi, handing its two fields to
 * adapters created once from the Moshi instance. fromJson walks the object's keys, skips unknown
 * ones and gathers the values before it builds the result. toJson emits both keys in a fixed
 * order. solutionCabinInfo is optional and nullable, while tripSummarySliceInfo must appear with a
 * non-null value.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.SelectionSolutionInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.SliceInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo.SolutionCabinInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class ChangeTripSummaryInfo_SelectionSolutionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectionSolutionInfo>() {

    /**
     * Index 0 is solutionCabinInfo and index 1 is tripSummarySliceInfo, which matches the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("solutionCabinInfo",
            "tripSummarySliceInfo")

    private val nullableSolutionCabinInfoAdapter: JsonAdapter<SolutionCabinInfo?> =
        moshi.adapter(SolutionCabinInfo::class.java, emptySet(), "solutionCabinInfo")

    /**
     * This adapter is typed non-null, but it can still return null for a JSON null, and fromJson
     * checks for that.
     */
    private val sliceInfoAdapter: JsonAdapter<SliceInfo> =
        moshi.adapter(SliceInfo::class.java, emptySet(), "tripSummarySliceInfo")

    override fun fromJson(reader: JsonReader): SelectionSolutionInfo {
        reader.beginObject()
        var solutionCabinInfo: SolutionCabinInfo? = null
        var tripSummarySliceInfo: SliceInfo? = null
        while (reader.hasNext()) {
            // For {"tripSummarySliceInfo":{...},"extra":1}, selectName gives 1 and then -1, so the
            // extra pair is skipped and solutionCabinInfo stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> solutionCabinInfo = nullableSolutionCabinInfoAdapter.fromJson(reader)
                // A JSON null for this required key throws at once, naming the key.
                1 -> tripSummarySliceInfo = sliceInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tripSummarySliceInfo", "tripSummarySliceInfo", reader)
            }
        }
        reader.endObject()
        // If the key never appeared, the local is still null and missingProperty throws after
        // endObject.
        return SelectionSolutionInfo(
                solutionCabinInfo = solutionCabinInfo,
                tripSummarySliceInfo = tripSummarySliceInfo ?: throw
                Util.missingProperty("tripSummarySliceInfo", "tripSummarySliceInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectionSolutionInfo?) {
        // Null input is refused in the same way as in the other adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("solutionCabinInfo")
        nullableSolutionCabinInfoAdapter.toJson(writer, value_.solutionCabinInfo)
        writer.name("tripSummarySliceInfo")
        sliceInfoAdapter.toJson(writer, value_.tripSummarySliceInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryInfo.SelectionSolutionInfo)"
}
