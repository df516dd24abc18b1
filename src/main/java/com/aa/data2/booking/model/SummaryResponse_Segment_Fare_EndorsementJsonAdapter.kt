/*
 * Converts SummaryResponse.Segment.Fare.Endorsement, an object with the two string keys boxes and
 * value, to and from JSON using one nullable String adapter from Moshi. Unknown keys are skipped
 * on read, and both keys are always written.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SummaryResponse_Segment_Fare_EndorsementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SummaryResponse.Segment.Fare.Endorsement>() {
    /**
     * boxes maps to branch 0 and value maps to branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boxes",
        "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "boxes")

    override fun fromJson(reader: JsonReader): SummaryResponse.Segment.Fare.Endorsement {
        var boxes: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> boxes = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // An unmatched name is still pending in the reader, which is why skipName
                    // comes before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // boxes comes first, matching the constructor's parameter order.
        return SummaryResponse.Segment.Fare.Endorsement(
            boxes,
            value
        )
    }

    override fun toJson(writer: JsonWriter, endorsement: SummaryResponse.Segment.Fare.Endorsement?) {
        // A null Endorsement fails here with NullPointerException; wrap the adapter in nullSafe()
        // to write a JSON null instead.
        Objects.requireNonNull(endorsement,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("boxes")
        nullableStringAdapter.toJson(writer, endorsement!!.boxes)

        writer.name("value")
        nullableStringAdapter.toJson(writer, endorsement.value)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SummaryResponse.Segment.Fare.Endorsement)"
    }
}
