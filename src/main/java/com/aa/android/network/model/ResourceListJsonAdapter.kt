/*
 * Reads and writes a ResourceList as a JSON object holding one retrievedList array, using Moshi's
 * streaming API. The array is handed to an adapter that Moshi resolves for List<ResourceItem>,
 * which converts each element with the adapter found for ResourceItem. This class only walks the
 * enclosing object and requires the field to be present and non-null.
 */
package com.aa.android.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResourceListJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceList>() {
    private val options = JsonReader.Options.of("retrievedList")
    /**
     * The parameterized type is built explicitly because erasure loses List's element type at
     * runtime.
     */
    private val listOfResourceItemAdapter =
            moshi.adapter<List<ResourceItem>>(Types.newParameterizedType(List::class.java,
                    ResourceItem::class.java), emptySet(),
                    "retrievedList")

    override fun fromJson(reader: JsonReader): ResourceList {
        var retrievedList: List<ResourceItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull. An empty array is accepted and gives an empty
                // list.
                0 -> retrievedList =
                        listOfResourceItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "retrievedList", "retrievedList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a retrievedList key throws missingProperty.
        return ResourceList(
                retrievedList = retrievedList ?: throw Util.missingProperty("retrievedList",
                        "retrievedList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResourceList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retrievedList")
        listOfResourceItemAdapter.toJson(writer, value_.retrievedList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResourceList)"
}
