/*
 * Maps MobileLinks to and from a JSON object keyed mobileLinksList, although the Kotlin property
 * is named resourceList; the inner value goes through a ResourceList adapter obtained from Moshi
 * when this adapter is constructed. Reading skips keys it does not know and fails if the key is
 * missing or null.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileLinksJsonAdapter(moshi: Moshi) : JsonAdapter<MobileLinks>() {

    private val options =
        JsonReader.Options.of(
            "mobileLinksList"
        )
    private val resourceListAdapter: JsonAdapter<ResourceList> =
        moshi.adapter(ResourceList::class.java, emptySet(), "resourceList")

    override fun fromJson(reader: JsonReader): MobileLinks {
        var resourceList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the property, resourceList, and the JSON key, mobileLinksList,
                // so either name in a message points to this field.
                0 -> resourceList = resourceListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resourceList", "mobileLinksList", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (resourceList == null) {
            throw Util.missingProperty("resourceList", "mobileLinksList", reader)
        }
        return MobileLinks(
            resourceList
        )
    }

    override fun toJson(writer: JsonWriter, value: MobileLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The written key matches the one fromJson expects, so output read back yields an equal
        // MobileLinks.
        writer.name("mobileLinksList")
        resourceListAdapter.toJson(writer, value.resourceList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MobileLinks)"
    }

}
