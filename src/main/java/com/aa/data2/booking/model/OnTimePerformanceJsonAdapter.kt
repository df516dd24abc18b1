/*
 * Converts OnTimePerformance to and from a JSON object with Moshi's streaming API. The constructor
 * fetches one delegate adapter per property from the given Moshi. fromJson matches keys against a
 * prebuilt options table and hands each value to its delegate. toJson writes both properties in a
 * fixed order through the same delegates.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnTimePerformanceJsonAdapter(moshi: Moshi) : JsonAdapter<OnTimePerformance>() {
    /**
     * Index order here is the contract with the when in fromJson: 0 is performanceData and 1 is
     * warningRequired, so reordering one without the other swaps the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("performanceData", "warningRequired")
    private val nullablePerformanceDataAdapter:
        JsonAdapter<OnTimePerformance.PerformanceData?> =
        moshi.adapter(
            OnTimePerformance.PerformanceData::class.java,
            emptySet(), "performanceData"
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType, emptySet(),
            "warningRequired"
        )

    /**
     * Capacity 39 is exactly the length of GeneratedJsonAdapter(OnTimePerformance): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OnTimePerformance")
        append(')')
    }

    override fun fromJson(reader: JsonReader): OnTimePerformance {
        // Both start null, so a missing key leaves its property null, and a repeated key
        // overwrites the earlier value.
        var performanceData: OnTimePerformance.PerformanceData? = null
        var warningRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> performanceData = nullablePerformanceDataAdapter.fromJson(reader)
                1 -> warningRequired = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnTimePerformance(
            performanceData = performanceData,
            warningRequired = warningRequired
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnTimePerformance?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null, so callers with nullable values
            // need the wrapping named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("performanceData")
        nullablePerformanceDataAdapter.toJson(writer, value_.performanceData)
        writer.name("warningRequired")
        nullableBooleanAdapter.toJson(writer, value_.warningRequired)
        writer.endObject()
    }
}
