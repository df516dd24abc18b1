/*
 * Converts CabinsSelectionInfo to and from a JSON object with two required keys, cacheKey and
 * solutionIndexList. fromJson reads the keys in any order and stores each in a nullable local. It
 * skips unknown keys and builds the object only after endObject. It throws if either key was
 * absent or held JSON null. toJson writes both keys in a fixed order and hands the string and the
 * CabinSolution list to adapters obtained from the Moshi instance at construction.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest.CabinSolution
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest.CabinsSelectionInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeTripCabinsRequest_CabinsSelectionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CabinsSelectionInfo>() {
    /**
     * The order of names here sets the indices that selectName returns: 0 for cacheKey and 1 for
     * solutionIndexList. The when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cacheKey", "solutionIndexList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cacheKey")

    /**
     * The list type is built with Types because List<CabinSolution> cannot be written as a plain
     * Class. Each element is converted by whatever adapter Moshi resolves for CabinSolution.
     */
    private val listOfCabinSolutionAdapter: JsonAdapter<List<CabinSolution>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CabinSolution::class.java),
            emptySet(), "solutionIndexList")

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("ChangeTripCabinsRequest.CabinsSelectionInfo").append(')') }

    override fun fromJson(reader: JsonReader): CabinsSelectionInfo {
        // Locals start as null, so a null after the loop means the key never appeared. A duplicate
        // key overwrites the earlier value.
        var cacheKey: String? = null
        var solutionIndexList: List<CabinSolution>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, separately from a missing key, which
                // fails only when the object is built.
                0 -> cacheKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cacheKey", "cacheKey", reader)
                1 -> solutionIndexList = listOfCabinSolutionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("solutionIndexList", "solutionIndexList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"cacheKey":"k"} leaves solutionIndexList null, so missingProperty throws here
        // instead of returning a partial object.
        return CabinsSelectionInfo(
            cacheKey = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
            solutionIndexList = solutionIndexList ?:
                    throw Util.missingProperty("solutionIndexList", "solutionIndexList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CabinsSelectionInfo?) {
        // A null top-level value is refused, so a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cacheKey")
        stringAdapter.toJson(writer, value_.cacheKey)
        writer.name("solutionIndexList")
        listOfCabinSolutionAdapter.toJson(writer, value_.solutionIndexList)
        writer.endObject()
    }
}
