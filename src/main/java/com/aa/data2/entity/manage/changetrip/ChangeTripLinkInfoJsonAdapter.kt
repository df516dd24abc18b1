/*
 * Reads and writes ChangeTripLinkInfo JSON with Moshi, using one shared String adapter for title,
 * linkText and url. fromJson collects the three strings while scanning keys and throws as soon as
 * any present value is JSON null. After the object closes, it throws for any key that never
 * appeared. toJson writes all three keys in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Supports [ChangeTripLinkInfo] moshi serialization
 */
class ChangeTripLinkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripLinkInfo>() {

    /**
     * Indices 0, 1 and 2 of this table map to the title, linkText and url branches in fromJson, so
     * reordering the names breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "linkText", "url")

    /**
     * A single String adapter is reused for all three fields because they share one type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "title"
        )

    override fun fromJson(reader: JsonReader): ChangeTripLinkInfo {
        // The locals stay nullable so that a missing key can be told apart from a present one
        // until the object ends.
        var title: String? = null
        var linkText: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, for example "title": null, fails here with unexpectedNull
                // rather than later as a missing property.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                1 -> linkText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "linkText", "linkText", reader
                    )
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null after the loop was never seen. missingProperty is then thrown for
        // the first absent field, checking title before linkText before url.
        return ChangeTripLinkInfo(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            linkText = linkText
                ?: throw Util.missingProperty("linkText", "linkText", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripLinkInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("linkText")
        stringAdapter.toJson(writer, value_.linkText)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripLinkInfo)"
    }

}
