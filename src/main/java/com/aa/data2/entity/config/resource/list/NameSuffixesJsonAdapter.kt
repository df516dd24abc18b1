/*
 * Converts NameSuffixes to and from a JSON object carrying one key, nameSuffixesList, whose value
 * a Moshi-supplied ResourceList adapter handles. Both adapter fields are set at construction and
 * never reassigned, so no state carries over between calls to fromJson and toJson.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NameSuffixesJsonAdapter(moshi: Moshi) : JsonAdapter<NameSuffixes>() {

    private val options =
        JsonReader.Options.of(
            "nameSuffixesList"
        )
    private val resourceListAdapter: JsonAdapter<ResourceList> =
        moshi.adapter(ResourceList::class.java, emptySet(), "nameSuffixesList")

    override fun fromJson(reader: JsonReader): NameSuffixes {
        var nameSuffixesList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, each occurrence is parsed and the last one wins; a
                // null value throws at once instead of leaving the variable unset.
                0 -> nameSuffixesList = resourceListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nameSuffixesList", "nameSuffixesList", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (nameSuffixesList == null) {
            throw Util.missingProperty("nameSuffixesList", "nameSuffixesList", reader)
        }
        return NameSuffixes(
            nameSuffixesList
        )
    }

    override fun toJson(writer: JsonWriter, value: NameSuffixes?) {
        // A null NameSuffixes is refused with NullPointerException rather than written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nameSuffixesList")
        resourceListAdapter.toJson(writer, value.nameSuffixesList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NameSuffixes)"
    }

}
