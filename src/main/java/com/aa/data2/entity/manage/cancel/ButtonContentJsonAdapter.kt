/*
 * Converts ButtonContent to and from a JSON object whose four fields are all optional. Reading
 * fills local variables one field at a time, skips unknown names and builds the object after the
 * closing brace. Writing emits the four names in a fixed order and hands the values to adapters
 * taken from the Moshi instance at construction.
 */
package com.aa.data2.entity.manage.cancel

import com.aa.data2.entity.reservation.PostParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Objects

class ButtonContentJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonContent>() {
    /**
     * The index order here must match the when branches in fromJson: text is 0, url 1,
     * nativeRouting 2 and urlPostParams 3.
     */
    private val options = JsonReader.Options.of(
        "text",
        "url",
        "nativeRouting",
        "urlPostParams"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet<Annotation>(),
        "text"
    )

    private val nullablePostParamsAdapter = moshi.adapter<PostParams?>(
        PostParams::class.java, emptySet<Annotation>(),
        "postParams"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ButtonContent {
        var text: String? = null
        var url: String? = null
        var nativeRouting: String? = null
        var postParams: PostParams? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing or null field leaves its variable null, so {"url":"u"} yields a
            // ButtonContent with only url set, and a repeated name keeps its last value.
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> nativeRouting = nullableStringAdapter.fromJson(reader)
                3 -> postParams = nullablePostParamsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonContent(
            text = text,
            url = url,
            nativeRouting = nativeRouting,
            postParams = postParams
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, content: ButtonContent?) {
        Objects.requireNonNull(content, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, content!!.text)

        writer.name("url")
        nullableStringAdapter.toJson(writer, content.url)

        writer.name("nativeRouting")
        nullableStringAdapter.toJson(writer, content.nativeRouting)

        // The postParams property is written under urlPostParams so that fromJson can read it
        // back. Null fields are passed through as null, and whether their names appear depends on
        // the writer's serializeNulls setting.
        writer.name("urlPostParams")
        nullablePostParamsAdapter.toJson(writer, content.postParams)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonContent)"
}
