/*
 * Converts ResourcesForPhone to and from JSON, handing the single resourceSets member to a
 * ResourceSet adapter obtained from the Moshi instance. Reading matches member names against a
 * prebuilt options table and skips unknown members. It throws when the member is absent or null.
 * Writing emits the same one-member object.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourcesForPhoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResourcesForPhone>() {

    /**
     * Index 0 is the branch taken in fromJson, and selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("resourceSets")

    private val resourceSetAdapter: JsonAdapter<ResourceSet> =
        moshi.adapter(ResourceSet::class.java, emptySet(),
            "resourceSet"
        )

    override fun fromJson(reader: JsonReader): ResourcesForPhone {
        var resourceSet: ResourceSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated resourceSets member overwrites the earlier value, so the last one
                // wins.
                0 -> resourceSet = resourceSetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resourceSet",
                            "resourceSets", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // resourceSet is still null here only when no resourceSets member was seen, so input like
        // {} throws missingProperty.
        return ResourcesForPhone(
            resourceSet = resourceSet ?: throw Util.missingProperty(
                "resourceSet",
                "resourceSets", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ResourcesForPhone?
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("resourceSets")
        resourceSetAdapter.toJson(writer, value.resourceSet)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ResourcesForPhone")
            append(')')
        }
}
