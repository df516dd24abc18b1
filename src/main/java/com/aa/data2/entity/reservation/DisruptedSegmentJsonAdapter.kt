/*
 * Reads and writes a DisruptedSegment as a JSON object with origin and destination keys. Both
 * values go through the DisruptedInfo adapter, so each endpoint's own airport and scheduled checks
 * apply inside. A segment is returned only when both endpoints are present and non-null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisruptedSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<DisruptedSegment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "destination")

    /**
     * One DisruptedInfo adapter serves both origin and destination.
     */
    private val disruptedInfoAdapter: JsonAdapter<DisruptedInfo> =
        moshi.adapter(DisruptedInfo::class.java, emptySet(), "origin")

    override fun toString(): String = "GeneratedJsonAdapter(DisruptedSegment)"

    override fun fromJson(reader: JsonReader): DisruptedSegment {
        var origin: DisruptedInfo? = null
        var destination: DisruptedInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A nested error thrown by the DisruptedInfo adapter passes straight up and stops
                // this parse.
                0 -> origin = disruptedInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> destination = disruptedInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                -1 -> {
                    // Unknown keys, including whole nested objects, are skipped so parsing
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty if either endpoint key never appeared, even when the other one
        // parsed.
        return DisruptedSegment(
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination = destination
                        ?: throw Util.missingProperty("destination", "destination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DisruptedSegment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        disruptedInfoAdapter.toJson(writer, value.origin)
        writer.name("destination")
        disruptedInfoAdapter.toJson(writer, value.destination)
        writer.endObject()
    }
}
