/*
 * Reads and writes BaggageInfo as a JSON object using Moshi's streaming API. fromJson loops over
 * the object's keys and finds each one's index in the options table. It sends the title to a
 * string adapter and the sections array to a list adapter that Moshi builds for Section.
 * Unrecognised keys are skipped along with their values. Explicit nulls fail at the key, and
 * absent keys fail only once the whole object has been read. toJson writes the title before the
 * sections.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BaggageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaggageInfo>() {
    /**
     * The order here sets the indices used in fromJson: 0 is collapsibleTitleText and 1 is
     * sections.
     */
    private val options = JsonReader.Options.of("collapsibleTitleText", "sections")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "collapsibleTitleText")

    /**
     * Each Section element is handled by whatever adapter Moshi resolves for that type, so its
     * parsing rules come from there.
     */
    private val listOfSectionAdapter = moshi.adapter<List<Section>>(
        Types.newParameterizedType(List::class.java, Section::class.java),
        emptySet(),
        "sections"
    )

    override fun fromJson(reader: JsonReader): BaggageInfo {
        var collapsibleTitleText: String? = null
        var sections: List<Section>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null title fails right away with the field name and the JSON path.
                    collapsibleTitleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "collapsibleTitleText",
                        "collapsibleTitleText",
                        reader
                    )
                }

                1 -> {
                    sections = listOfSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sections",
                        "sections",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Only after endObject can missing keys be known; for example, {"sections":[]} reaches
        // here with a null title and throws missingProperty.
        reader.endObject()
        return BaggageInfo(
            collapsibleTitleText = collapsibleTitleText ?: throw Util.missingProperty("collapsibleTitleText", "collapsibleTitleText", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    /**
     * A null argument throws, so nullable fields of this type need a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BaggageInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("collapsibleTitleText")
        stringAdapter.toJson(writer, value.collapsibleTitleText)
        writer.name("sections")
        listOfSectionAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaggageInfo)"
}
