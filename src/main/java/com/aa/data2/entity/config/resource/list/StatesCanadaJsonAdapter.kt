/*
 * Reads and writes StatesCanada as a JSON object with one key, canadaStatesList, and passes that
 * value to Moshi's ResourceList adapter in both directions. fromJson collects the value while
 * scanning keys. It constructs StatesCanada only once the object is closed, so a missing key fails
 * at the end rather than midway.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatesCanadaJsonAdapter(moshi: Moshi) : JsonAdapter<StatesCanada>() {

    private val options = JsonReader.Options.of("canadaStatesList")
    /**
     * The third argument is the field name Moshi reports if it cannot find an adapter for
     * ResourceList.
     */
    private val resourceListAdapter =
        moshi.adapter<ResourceList>(
            ResourceList::class.java,
            emptySet(),
            "canadaStatesList",
        )

    override fun toString(): String = "GeneratedJsonAdapter(StatesCanada)"

    override fun fromJson(reader: JsonReader): StatesCanada {
        var canadaStatesList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    canadaStatesList =
                        this.resourceListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "canadaStatesList",
                                "canadaStatesList",
                                reader,
                            )
                -1 -> {
                    // An unknown key needs both calls: skipName drops the name and skipValue drops
                    // its whole value, nested objects included, so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatesCanada(
            canadaStatesList = canadaStatesList ?: throw Util.missingProperty(
                "canadaStatesList",
                "canadaStatesList",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: StatesCanada?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canadaStatesList")
        this.resourceListAdapter.toJson(writer, value.canadaStatesList)
        writer.endObject()
    }
}
