/*
 * Converts between RegexList and a JSON object with the single key regularExpressionList, and
 * hands that value to whatever ResourceList adapter Moshi supplies. fromJson walks the object's
 * keys and keeps only the one it knows. It builds RegexList after the closing brace. toJson writes
 * that one key back. Both methods expect the reader or writer to be at an object value.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegexListJsonAdapter(moshi: Moshi) : JsonAdapter<RegexList>() {

    /**
     * Matching against these prepared names makes selectName return 0 for regularExpressionList
     * and -1 for any other key.
     */
    private val options = JsonReader.Options.of("regularExpressionList")
    private val resourceListAdapter =
        moshi.adapter<ResourceList>(
            ResourceList::class.java,
            emptySet(),
            "regularExpressionList",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RegexList)"

    override fun fromJson(reader: JsonReader): RegexList {
        var regularExpressionList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the key repeats, it is read again and the last value wins. An explicit JSON
                // null throws instead of leaving the field unset.
                0 ->
                    regularExpressionList =
                        this.resourceListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "regularExpressionList",
                                "regularExpressionList",
                                reader,
                            )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegexList(
            regularExpressionList = regularExpressionList ?: throw Util.missingProperty(
                "regularExpressionList", "regularExpressionList",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: RegexList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regularExpressionList")
        this.resourceListAdapter.toJson(writer, value.regularExpressionList)
        writer.endObject()
    }
}
