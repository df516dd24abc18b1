/*
 * Reads and writes MobileConstants as a JSON object with the single key mobileConstantsList,
 * passing that key's value through a ResourceList adapter taken from Moshi at construction.
 * fromJson walks the object once, keeping the last matching value and discarding other keys, then
 * builds the data class; toJson emits the one key and delegates its value.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileConstantsJsonAdapter(moshi: Moshi) : JsonAdapter<MobileConstants>() {

    private val options =
        JsonReader.Options.of(
            "mobileConstantsList"
        )
    private val resourceListAdapter: JsonAdapter<ResourceList> =
        moshi.adapter(ResourceList::class.java, emptySet(), "mobileConstantsList")

    override fun fromJson(reader: JsonReader): MobileConstants {
        var mobileConstantsList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobileConstantsList = resourceListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobileConstantsList", "mobileConstantsList", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when the object had no mobileConstantsList key at all; an explicit JSON null was
        // already rejected inside the loop, so both cases end in an exception from Util rather
        // than a null field.
        if (mobileConstantsList == null) {
            throw Util.missingProperty("mobileConstantsList", "mobileConstantsList", reader)
        }
        return MobileConstants(
            mobileConstantsList
        )
    }

    override fun toJson(writer: JsonWriter, value: MobileConstants?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobileConstantsList")
        resourceListAdapter.toJson(writer, value.mobileConstantsList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MobileConstants)"
    }

}
