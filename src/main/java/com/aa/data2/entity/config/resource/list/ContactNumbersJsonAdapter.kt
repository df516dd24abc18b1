/*
 * Reads and writes ContactNumbers, handing the ResourceList value to an adapter taken from Moshi.
 * fromJson walks the object's keys, skips names not in options, and builds the result only after
 * endObject. A missing key and an explicit null both fail, each with its own error. toJson refuses
 * a null value and writes the one key.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactNumbersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactNumbers>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("aaContactNumbersList")

    private val resourceListAdapter: JsonAdapter<ResourceList> =
        moshi.adapter(ResourceList::class.java, emptySet(), "aaContactNumbersList")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContactNumbers").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactNumbers {
        var aaContactNumbersList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, each occurrence is parsed and the last one wins.
                0 -> aaContactNumbersList = resourceListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aaContactNumbersList", "aaContactNumbersList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This elvis throw covers a key that never appears, since the null check inside the loop
        // runs only when the key is present.
        return ContactNumbers(
            aaContactNumbersList = aaContactNumbersList ?: throw Util.missingProperty("aaContactNumbersList", "aaContactNumbersList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactNumbers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aaContactNumbersList")
        resourceListAdapter.toJson(writer, value_.aaContactNumbersList)
        writer.endObject()
    }
}
