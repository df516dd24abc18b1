/*
 * Reads and writes a Slice as a JSON object with one required "segments" array; each Segment
 * inside it is in turn handled by the List<Segment> adapter that Moshi supplies when this adapter
 * is built.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Slice].
 */
@Suppress("unused")
class SliceJsonAdapter(moshi: Moshi) : JsonAdapter<Slice>() {

    /**
     * Index 0 from selectName means "segments"; -1 means an unrecognised key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segments")

    private val listOfSegmentAdapter: JsonAdapter<List<Segment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(), "segments")

    override fun fromJson(reader: JsonReader): Slice {
        var segments: List<Segment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "segments" raises an unexpected-null error; duplicates
                // overwrite earlier values.
                0 -> segments = listOfSegmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segments", "segments", reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking "segments" yields a missing-property error instead of an empty list.
        return Slice(segments = segments ?: throw Util.missingProperty("segments", "segments", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Slice?) {
        // Passing null throws; callers wanting null output should use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segments")
        listOfSegmentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Slice)"
}
