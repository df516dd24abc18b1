/*
 * Reads and writes SSRInfo as a JSON object through Moshi. fromJson collects both fields from
 * their keys in any order, then requires each once the object is closed. toJson writes them back
 * in fixed order using the boolean and List<String> adapters fetched from the Moshi instance at
 * construction.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SSRInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SSRInfo>() {

    /**
     * Index 0 maps to eligibleToHoldLapInfant and 1 to requestedSsrDescriptionList in the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("eligibleToHoldLapInfant", "requestedSsrDescriptionList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(), "eligibleToHoldLapInfant"
        )

    /**
     * Types.newParameterizedType supplies the full List<String> type, since List::class.java alone
     * loses the element type to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "requestedSsrDescriptionList"
        )

    override fun fromJson(reader: JsonReader): SSRInfo {
        // Nullable holders tell an absent key from a read value; the Boolean has no default, so
        // false is never assumed.
        var eligibleToHoldLapInfant: Boolean? = null
        var requestedSsrDescriptionList: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eligibleToHoldLapInfant = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eligibleToHoldLapInfant",
                    "eligibleToHoldLapInfant", reader
                )
                1 -> requestedSsrDescriptionList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requestedSsrDescriptionList",
                    "requestedSsrDescriptionList", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"eligibleToHoldLapInfant":true} leaves the list null, so missingProperty names
        // requestedSsrDescriptionList; an empty array [] is accepted as an empty list.
        return SSRInfo(
            eligibleToHoldLapInfant = eligibleToHoldLapInfant
                ?: throw Util.missingProperty("eligibleToHoldLapInfant", "eligibleToHoldLapInfant", reader),
            requestedSsrDescriptionList = requestedSsrDescriptionList
                ?: throw Util.missingProperty("requestedSsrDescriptionList", "requestedSsrDescriptionList", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null; wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, ssrInfo: SSRInfo?) {
        if (ssrInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligibleToHoldLapInfant")
        booleanAdapter.toJson(writer, ssrInfo.eligibleToHoldLapInfant)
        writer.name("requestedSsrDescriptionList")
        listOfStringAdapter.toJson(writer, ssrInfo.requestedSsrDescriptionList)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SSRInfo)"
}
