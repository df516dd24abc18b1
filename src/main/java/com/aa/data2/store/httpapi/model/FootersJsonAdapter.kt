/*
 * Converts Footers to and from JSON objects for Moshi. fromJson reads standardFooters and sections
 * through two list adapters and skips names it does not know. It builds Footers only after the
 * object is closed. toJson writes both names in a fixed order and hands the sections list, null or
 * not, to its nullable adapter.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FootersJsonAdapter(moshi: Moshi) : JsonAdapter<Footers>() {
    /**
     * Index 0 selects the standardFooters branch in fromJson and index 1 selects sections.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("standardFooters", "sections")
    private val listOfFooterItemAdapter: JsonAdapter<List<FooterItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FooterItem::class.java),
                    emptySet(), "standardFooters")
    private val nullableListOfFooterSectionAdapter: JsonAdapter<List<FooterSection>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FooterSection::class.java),
                    emptySet(), "sections")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Footers").append(')')
    }

    override fun fromJson(reader: JsonReader): Footers {
        reader.beginObject()
        var standardFooters: List<FooterItem>? = null
        var sections: List<FooterSection>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // standardFooters is required, so a JSON null throws at once.
                0 -> standardFooters = listOfFooterItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("standardFooters", "standardFooters", reader)
                // sections is optional: a JSON null and an absent name both leave it null, so
                // nothing throws for this field.
                1 -> sections = nullableListOfFooterSectionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated name keeps its last value, since each branch overwrites its local. Only a
        // missing standardFooters throws here.
        return Footers(
                standardFooters = standardFooters ?: throw Util.missingProperty("standardFooters",
                        "standardFooters", reader),
                sections = sections
        )
    }

    override fun toJson(writer: JsonWriter, value_: Footers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("standardFooters")
        listOfFooterItemAdapter.toJson(writer, value_.standardFooters)
        writer.name("sections")
        nullableListOfFooterSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
