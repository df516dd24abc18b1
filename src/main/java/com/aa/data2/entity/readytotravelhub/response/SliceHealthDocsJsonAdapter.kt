/*
 * Reads and writes SliceHealthDocs as a JSON object with keys sliceIndex and passengerHealthDocs,
 * the second stored in the property list. Both values are optional, so fromJson needs no mask or
 * missing-property checks: an absent key and a JSON null both end as null.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SliceHealthDocsJsonAdapter(moshi: Moshi) : JsonAdapter<SliceHealthDocs>() {
    /**
     * Index 0 and 1 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sliceIndex", "passengerHealthDocs")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sliceIndex")
    private val nullableListOfRtthPassengerStatusAdapter: JsonAdapter<List<RtthPassengerStatus>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RtthPassengerStatus::class.java
            ), emptySet(), "list"
        )

    /**
     * A repeated key overwrites the earlier value, and unknown keys are skipped together with
     * their values.
     */
    override fun fromJson(reader: JsonReader): SliceHealthDocs {
        var sliceIndex: String? = null
        var list: List<RtthPassengerStatus>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sliceIndex = nullableStringAdapter.fromJson(reader)
                1 -> list = nullableListOfRtthPassengerStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SliceHealthDocs(
            sliceIndex = sliceIndex,
            list = list
        )
    }

    /**
     * A null value throws; otherwise both keys are always written, with null fields passed on to
     * the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: SliceHealthDocs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sliceIndex")
        nullableStringAdapter.toJson(writer, value.sliceIndex)
        writer.name("passengerHealthDocs")
        nullableListOfRtthPassengerStatusAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SliceHealthDocs)"
    }
}
