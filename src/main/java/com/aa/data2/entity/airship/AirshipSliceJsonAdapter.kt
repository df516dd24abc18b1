/*
 * Converts AirshipSlice to and from a JSON object with the keys sliceIndex and segments. It uses
 * an Int adapter and a List<AirshipSegment> adapter, both obtained from Moshi once, when the
 * adapter is built. fromJson collects each field into a nullable local while it walks the object,
 * and builds the slice only after endObject. Because of this, a JSON null and an absent key both
 * raise exceptions instead of falling back to defaults. toJson writes both keys in a fixed order.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AirshipSliceJsonAdapter(moshi: Moshi) : JsonAdapter<AirshipSlice>() {
    /**
     * Each name's position here is the index that selectName returns, so reordering these names
     * means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sliceIndex", "segments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sliceIndex")

    private val listOfAirshipSegmentAdapter: JsonAdapter<List<AirshipSegment>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AirshipSegment::class.java),
            emptySet(), "segments"
        )

    override fun fromJson(reader: JsonReader): AirshipSlice {
        reader.beginObject()
        var sliceIndex: Int? = null
        var segments: List<AirshipSegment>? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1 and is left unread, so skipName must come before
                    // skipValue. For example, {"sliceIndex":2,"segments":[],"x":1} drops x and
                    // yields AirshipSlice(2, []).
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sliceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sliceIndex", "sliceIndex", reader)
                }
                1 -> segments = listOfAirshipSegmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("segments", "segments", reader)
            }
        }
        reader.endObject()

        // Absent keys are only detected here, after the whole object has been consumed. An empty
        // segments list is accepted.
        return AirshipSlice(
            sliceIndex ?: throw Util.missingProperty("sliceIndex", "sliceIndex", reader),
            segments ?: throw Util.missingProperty("segments", "segments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AirshipSlice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val mObject: AirshipSlice = value
        writer.beginObject()

        writer.name("sliceIndex")
        intAdapter.toJson(writer, (mObject.sliceIndex as Int))

        writer.name("segments")
        listOfAirshipSegmentAdapter.toJson(writer, (mObject.segments as List<AirshipSegment>))

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AirshipSlice)"
    }
}
