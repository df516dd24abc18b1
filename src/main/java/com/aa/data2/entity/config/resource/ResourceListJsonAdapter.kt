/*
 * Maps a ResourceList to and from a JSON object whose key retrievedList holds an array of resource
 * items. The list adapter is resolved once from Moshi using the parameterized List<ResourceItem>
 * type, and each element is handled by whatever adapter Moshi supplies for ResourceItem. Reading
 * requires the key with a non-null array; other keys are skipped.
 */
package com.aa.data2.entity.config.resource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResourceListJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceList>() {

    private val options = JsonReader.Options.of("retrievedList")
    private val listOfResourceItemAdapter =
        moshi.adapter<List<ResourceItem>>(
            Types.newParameterizedType(
                List::class.java,
                ResourceItem::class.java,
            ),
            emptySet(),
            "resourceItems",
        )

    override fun fromJson(reader: JsonReader): ResourceList {
        var resourceItems: List<ResourceItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; a JSON null throws.
                0 -> resourceItems =
                    listOfResourceItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resourceItems",
                            "retrievedList",
                            reader,
                        )
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Throws when retrievedList never appeared, e.g. for {}.
        return ResourceList(
            resourceItems = resourceItems ?: throw Util.missingProperty(
                "resourceItems",
                "retrievedList",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResourceList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retrievedList")
        // The Kotlin property resourceItems is written back under its JSON name retrievedList.
        listOfResourceItemAdapter.toJson(writer, value_.resourceItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResourceList)"
}
