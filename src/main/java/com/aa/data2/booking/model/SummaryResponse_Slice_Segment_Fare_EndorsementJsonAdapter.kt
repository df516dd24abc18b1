/*
 * Converts Endorsement objects, which hold a pair of nullable strings, to and from JSON for Moshi.
 * fromJson maps the keys boxes and value by index into locals and then builds the object; toJson
 * writes both fields back in the same order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SummaryResponse_Slice_Segment_Fare_EndorsementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryResponse.Slice.Segment.Fare.Endorsement>() {
    /**
     * In fromJson, index 0 is boxes and index 1 is value, matching this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boxes", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "boxes")

    /**
     * The capacity of 68 is 21 for the prefix, 46 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(68) { append("GeneratedJsonAdapter(").append("SummaryResponse.Slice.Segment.Fare.Endorsement").append(')') }

    override fun fromJson(reader: JsonReader): SummaryResponse.Slice.Segment.Fare.Endorsement {
        var boxes: String? = null
        // Holds the JSON value key; it becomes the object's value property when the object is
        // built.
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> boxes = nullableStringAdapter.fromJson(reader)
                1 -> value_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SummaryResponse.Slice.Segment.Fare.Endorsement(
                boxes = boxes,
                value = value_
        )
    }

    /**
     * A null Endorsement throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SummaryResponse.Slice.Segment.Fare.Endorsement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boxes")
        nullableStringAdapter.toJson(writer, value_.boxes)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
