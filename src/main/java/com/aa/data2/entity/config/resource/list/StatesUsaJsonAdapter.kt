/*
 * Maps StatesUsa to and from a JSON object whose only recognized key is usaStatesList; the
 * ResourceList adapter from Moshi handles that key's value. Reading accepts extra keys in any
 * order, and writing emits exactly the one key.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatesUsaJsonAdapter(moshi: Moshi) : JsonAdapter<StatesUsa>() {

    private val options = JsonReader.Options.of("usaStatesList")
    private val resourceListAdapter =
        moshi.adapter<ResourceList>(
            ResourceList::class.java,
            emptySet(),
            "usaStatesList",
        )

    override fun toString(): String = "GeneratedJsonAdapter(StatesUsa)"

    override fun fromJson(reader: JsonReader): StatesUsa {
        var usaStatesList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    usaStatesList =
                        this.resourceListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "usaStatesList",
                                "usaStatesList",
                                reader,
                            )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before returning, so the caller's reader sits just past this
        // object.
        reader.endObject()
        // For example, {"other":1} skips other and leaves usaStatesList null, so missingProperty
        // throws here. {"usaStatesList":null} throws earlier, via unexpectedNull.
        return StatesUsa(
            usaStatesList = usaStatesList ?: throw Util.missingProperty(
                "usaStatesList",
                "usaStatesList",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: StatesUsa?) {
        // Null is refused here. Callers that need null output use the nullSafe() wrapper, which
        // handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usaStatesList")
        this.resourceListAdapter.toJson(writer, value.usaStatesList)
        writer.endObject()
    }
}
