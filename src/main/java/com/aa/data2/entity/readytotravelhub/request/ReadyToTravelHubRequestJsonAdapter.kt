/*
 * Reads and writes a ReadyToTravelHubRequest as a JSON object through Moshi. Each field goes to a
 * per-type adapter obtained once in the constructor, and the nested travelers and slices go to
 * list adapters for Traveler and Slice. fromJson collects fields into local slots in any key order
 * and builds the request after endObject. recordLocator, travelers and slices are required, while
 * both eligibility flags may be absent or null. toJson writes all five keys in declaration order,
 * including flags that are null.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ReadyToTravelHubRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReadyToTravelHubRequest>() {
    /**
     * Positions 0 to 4 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("recordLocator", "isMobileIdEligible", "isTravelDocsEligible",
            "travelers", "slices")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    /**
     * The boxed Boolean type lets a JSON null be read and written as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMobileIdEligible")

    /**
     * The parameterized List<Traveler> type leaves element conversion to whatever adapter Moshi
     * resolves for Traveler.
     */
    private val listOfTravelerAdapter: JsonAdapter<List<Traveler>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Traveler::class.java), emptySet(),
            "travelers")

    private val listOfSliceAdapter: JsonAdapter<List<Slice>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Slice::class.java), emptySet(),
            "slices")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ReadyToTravelHubRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReadyToTravelHubRequest {
        var recordLocator: String? = null
        var isMobileIdEligible: Boolean? = null
        var isTravelDocsEligible: Boolean? = null
        var travelers: List<Traveler>? = null
        var slices: List<Slice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                // There is no null check here: a missing key and an explicit null both leave the
                // flag null.
                1 -> isMobileIdEligible = nullableBooleanAdapter.fromJson(reader)
                2 -> isTravelDocsEligible = nullableBooleanAdapter.fromJson(reader)
                // An empty array is accepted; only a JSON null is rejected.
                3 -> travelers = listOfTravelerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("travelers", "travelers", reader)
                4 -> slices = listOfSliceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slices", "slices", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"recordLocator":"ABC","travelers":[],"slices":[]} yields a request with both
        // flags null, while dropping "slices" throws missingProperty for slices.
        return ReadyToTravelHubRequest(
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
                "recordLocator", reader),
            isMobileIdEligible = isMobileIdEligible,
            isTravelDocsEligible = isTravelDocsEligible,
            travelers = travelers ?: throw Util.missingProperty("travelers", "travelers", reader),
            slices = slices ?: throw Util.missingProperty("slices", "slices", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadyToTravelHubRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("isMobileIdEligible")
        // A null flag is passed to the nullable adapter rather than being skipped here.
        nullableBooleanAdapter.toJson(writer, value.isMobileIdEligible)
        writer.name("isTravelDocsEligible")
        nullableBooleanAdapter.toJson(writer, value.isTravelDocsEligible)
        writer.name("travelers")
        listOfTravelerAdapter.toJson(writer, value.travelers)
        writer.name("slices")
        listOfSliceAdapter.toJson(writer, value.slices)
        writer.endObject()
    }
}
