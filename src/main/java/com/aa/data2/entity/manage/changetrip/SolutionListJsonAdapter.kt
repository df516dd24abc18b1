/*
 * Converts SolutionList values to and from JSON objects, handing each field's value to a nested
 * adapter taken from the Moshi instance at construction. fromJson matches each key against the
 * options table and collects values into local nullables. It builds SolutionList only after the
 * object closes, so all three keys must appear with non-null values. toJson writes the same keys
 * in a fixed order and rejects a null root.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest.CabinSolution
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SolutionListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolutionList>() {
    /**
     * selectName returns a matched key's position in this table, so 0 is sliceHash, 1 sliceInfo
     * and 2 solutionIndexList, and the when branches in fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sliceHash",
        "sliceInfo",
        "solutionIndexList"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sliceHash")

    private val sliceInfoAdapter: JsonAdapter<SliceInfo> =
        moshi.adapter(SliceInfo::class.java, emptySet(), "sliceInfo")

    /**
     * The parameterized type lets Moshi resolve an element adapter for CabinSolution.
     */
    private val listOfCabinSolutionAdapter: JsonAdapter<List<CabinSolution>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CabinSolution::class.java), emptySet(), "solutionIndexList")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SolutionList").append(')') }

    override fun fromJson(reader: JsonReader): SolutionList {
        var sliceHash: String? = null
        var sliceInfo: SliceInfo? = null
        var solutionIndexList: List<CabinSolution>? = null
        reader.beginObject()
        // A key seen twice is read twice and the later value wins; an explicit JSON null throws at
        // once instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sliceHash = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sliceHash", "sliceHash", reader)
                1 -> sliceInfo = sliceInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sliceInfo", "sliceInfo", reader)
                2 -> solutionIndexList = listOfCabinSolutionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("solutionIndexList",
                            "solutionIndexList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after endObject, so input holding just sliceHash
        // fails on sliceInfo.
        return SolutionList(
            sliceHash = sliceHash ?: throw Util.missingProperty("sliceHash", "sliceHash", reader),
            sliceInfo = sliceInfo ?: throw Util.missingProperty("sliceInfo", "sliceInfo", reader),
            solutionIndexList = solutionIndexList
                    ?: throw Util.missingProperty("solutionIndexList", "solutionIndexList", reader)
        )
    }

    /**
     * Keys are always written in this order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: SolutionList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sliceHash")
        stringAdapter.toJson(writer, value_.sliceHash)
        writer.name("sliceInfo")
        sliceInfoAdapter.toJson(writer, value_.sliceInfo)
        writer.name("solutionIndexList")
        listOfCabinSolutionAdapter.toJson(writer, value_.solutionIndexList)
        writer.endObject()
    }
}
