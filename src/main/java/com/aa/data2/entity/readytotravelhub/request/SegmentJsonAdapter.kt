/*
 * Converts a Segment to and from a JSON object with one required "legs" array, handing the array
 * itself to a List<Leg> adapter that Moshi resolves once, in the constructor.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Segment].
 */
@Suppress("unused")
class SegmentJsonAdapter(moshi: Moshi) : JsonAdapter<Segment>() {

    /**
     * selectName returns 0 for "legs" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("legs")

    private val listOfLegAdapter: JsonAdapter<List<Leg>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Leg::class.java), emptySet(), "legs")

    override fun fromJson(reader: JsonReader): Segment {
        var legs: List<Leg>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "legs" value fails at once; if the key repeats, the last value wins.
                0 -> legs = listOfLegAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legs", "legs", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value alike, instead of rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "legs" never appeared, the error is raised only after the whole object has been
        // consumed.
        return Segment(legs = legs ?: throw Util.missingProperty("legs", "legs", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Segment?) {
        // Null is refused here; wrapping with nullSafe() is how null gets written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("legs")
        listOfLegAdapter.toJson(writer, value_.legs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Segment)"
}
