/*
 * Reads and writes OnTimePerformance.PerformanceData as a JSON object of four optional strings
 * through Moshi's streaming API. A single nullable String delegate, obtained once from the
 * constructor's Moshi, serves every field in both directions. fromJson maps keys to fields by the
 * options table's indices, and toJson always emits the four names in declaration order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnTimePerformance_PerformanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnTimePerformance.PerformanceData>() {
    /**
     * Positions 0 to 3 must line up with the when branches in fromJson, and a name not listed here
     * yields -1 and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cancelRate", "failureRate", "month", "rate")
    /**
     * Only the cancelRate label is passed, yet this adapter is reused for failureRate, month and
     * rate as well.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "cancelRate"
        )

    override fun toString(): String {
        val logInformation = StringBuilder()
        logInformation.append("GeneratedJsonAdapter(")
        // The finished string, GeneratedJsonAdapter(OnTimePerformance.PerformanceData), is 55
        // characters: 21 + 33 + 1.
        logInformation.append("OnTimePerformance.PerformanceData")
        logInformation.append(')')

        return logInformation.toString()
    }

    override fun fromJson(reader: JsonReader): OnTimePerformance.PerformanceData {
        var cancelRate: String? = null
        var failureRate: String? = null
        var month: String? = null
        var rate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cancelRate = nullableStringAdapter.fromJson(reader)
                1 -> failureRate = nullableStringAdapter.fromJson(reader)
                2 -> month = nullableStringAdapter.fromJson(reader)
                3 -> rate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value are consumed, so the next hasNext and
                    // selectName start at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnTimePerformance.PerformanceData(
            cancelRate = cancelRate,
            failureRate = failureRate,
            month = month,
            rate = rate
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnTimePerformance.PerformanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancelRate")
        nullableStringAdapter.toJson(writer, value_.cancelRate)
        writer.name("failureRate")
        nullableStringAdapter.toJson(writer, value_.failureRate)
        writer.name("month")
        nullableStringAdapter.toJson(writer, value_.month)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }
}
