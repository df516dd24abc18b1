/*
 * Converts FooterSection to and from JSON objects for Moshi. fromJson walks the object's names and
 * gathers title and bullets into nullable locals through two delegate adapters. It skips any other
 * name and builds the class only after the object closes. toJson writes both fields in a fixed
 * order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FooterSectionJsonAdapter(moshi: Moshi) : JsonAdapter<FooterSection>() {
    /**
     * Indexes here match the when branches in fromJson: 0 is title and 1 is bullets.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "bullets")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    private val listOfFooterItemAdapter: JsonAdapter<List<FooterItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FooterItem::class.java),
                    emptySet(), "bullets")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FooterSection").append(')')
    }

    override fun fromJson(reader: JsonReader): FooterSection {
        reader.beginObject()
        var title: String? = null
        var bullets: List<FooterItem>? = null
        while (reader.hasNext()) {
            // A JSON null for either field throws at once. A repeated name keeps its last value
            // because each branch overwrites the local.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> bullets = listOfFooterItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bullets", "bullets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a name that never appeared throws here instead of taking a
        // default.
        return FooterSection(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                bullets = bullets ?: throw Util.missingProperty("bullets", "bullets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FooterSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("bullets")
        listOfFooterItemAdapter.toJson(writer, value_.bullets)
        writer.endObject()
    }
}
