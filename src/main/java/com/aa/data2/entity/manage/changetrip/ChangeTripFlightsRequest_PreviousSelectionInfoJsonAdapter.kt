/*
 * Reads and writes the three-field PreviousSelectionInfo object with Moshi's streaming API, and
 * makes every field required. fromJson gathers the values into nullable locals while it walks the
 * keys, then turns any absent field into a missingProperty error after the object closes. toJson
 * writes the same three names in a fixed order. Adapters for Int and String are obtained from
 * Moshi once, at construction.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChangeTripFlightsRequest_PreviousSelectionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangeTripFlightsRequest.PreviousSelectionInfo>() {
    /**
     * The listed order sets the indexes 0 to 2 that the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "selectedSolutionIndex",
            "selectedSliceHash",
            "cacheKey"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "selectedSolutionIndex"
        )

    /**
     * Shared by selectedSliceHash and cacheKey.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "selectedSliceHash"
        )

    /**
     * A key given as JSON null fails at once, while a key that never appears fails only after
     * endObject; unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ChangeTripFlightsRequest.PreviousSelectionInfo {
        var selectedSolutionIndex: Int? = null
        var selectedSliceHash: String? = null
        var cacheKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the key and skipValue consumes its
                    // value, whether scalar or nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw makes a null result fail here instead of later being
                    // reported as a missing property.
                    selectedSolutionIndex =
                        this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "selectedSolutionIndex",
                                "selectedSolutionIndex",
                                reader,
                            )
                }
                1 -> {
                    selectedSliceHash =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "selectedSliceHash",
                                "selectedSliceHash",
                                reader,
                            )
                }
                2 -> {
                    cacheKey =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "cacheKey",
                                "cacheKey",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // Converts each local to non-null; the first absent field, checked in this order, is the
        // one reported.
        val solutionIndex = selectedSolutionIndex ?: throw Util.missingProperty("selectedSolutionIndex", "selectedSolutionIndex", reader)
        val sliceHash = selectedSliceHash ?: throw Util.missingProperty("selectedSliceHash", "selectedSliceHash", reader)
        val cache = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader)
        return ChangeTripFlightsRequest.PreviousSelectionInfo(
            solutionIndex, sliceHash,
            cache
        )
    }

    override fun toJson(
        writer: JsonWriter,
        info: ChangeTripFlightsRequest.PreviousSelectionInfo?,
    ) {
        // A null value is rejected because this adapter writes nothing for null; nullSafe() is the
        // wrapper that handles it.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedSolutionIndex")
        // Writes the index as a plain JSON number, followed by the two strings in options order.
        this.intAdapter.toJson(writer, info.selectedSolutionIndex)
        writer.name("selectedSliceHash")
        this.stringAdapter.toJson(writer, info.selectedSliceHash)
        writer.name("cacheKey")
        this.stringAdapter.toJson(writer, info.cacheKey)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripFlightsRequest.PreviousSelectionInfo)"
    }
}
