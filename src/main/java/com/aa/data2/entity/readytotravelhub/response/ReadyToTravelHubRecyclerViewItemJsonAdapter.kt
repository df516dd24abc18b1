/*
 * Reads and writes ReadyToTravelHubRecyclerViewItem through its single isLast flag. fromJson
 * creates the item with its no-argument constructor and overwrites isLast only when the key was
 * read. An absent key therefore keeps the class's own value.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadyToTravelHubRecyclerViewItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReadyToTravelHubRecyclerViewItem>() {
    private val options = JsonReader.Options
            .of("isLast")
    /**
     * The primitive boolean adapter does not accept JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLast")
    override fun toString(): String = "GeneratedJsonAdapter(ReadyToTravelHubRecyclerViewItem)"
    override fun fromJson(reader: JsonReader): ReadyToTravelHubRecyclerViewItem {
        reader.beginObject()
        var isLast: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for isLast throws here. This differs from a missing key, which
                // is allowed.
                0 -> isLast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLast",
                        "isLast", reader)
                -1 -> {
                    // Unknown name, skip it. 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReadyToTravelHubRecyclerViewItem().apply {
            // For example, {} leaves isLast at whatever the constructor set, while {"isLast":true}
            // sets it to true.
            this.isLast = isLast ?: this.isLast
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadyToTravelHubRecyclerViewItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLast")
        booleanAdapter.toJson(writer, value.isLast)
        writer.endObject()
    }
}
