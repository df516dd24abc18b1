/*
 * Maps LinkInfo to and from a JSON object. title, text and url are required non-null strings,
 * while button, type, errType and urlPostParams are optional and may be null. Reading fills one
 * local per field before building LinkInfo, and writing emits all seven names in table order. The
 * JSON name urlPostParams corresponds to the postParams property in both directions.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfo>() {
    /**
     * These indices 0 to 6 select the when branches in fromJson; index 6, urlPostParams, fills the
     * postParams local.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "text",
            "url",
            "button",
            "type",
            "errType",
            "urlPostParams",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableLinkInfoButtonAdapter: JsonAdapter<LinkInfoButton?> =
        moshi.adapter(LinkInfoButton::class.java, emptySet(), "button")
    /**
     * type and errType share this adapter, so both come back in Moshi's untyped form, such as
     * maps, lists, strings, doubles or booleans, rather than as a specific class.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "type")
    private val nullablePostParamsAdapter: JsonAdapter<PostParams?> =
        moshi.adapter(PostParams::class.java, emptySet(), "postParams")

    override fun fromJson(reader: JsonReader): LinkInfo {
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var button: LinkInfoButton? = null
        // The optional locals stay null both when their name is absent and when the JSON holds an
        // explicit null, so the two cases cannot be told apart after reading.
        var type: Any? = null
        var errType: Any? = null
        var postParams: PostParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                0 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                1 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)

                2 ->
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)

                // The nullable adapter accepts an explicit JSON null here without throwing.
                3 -> button = nullableLinkInfoButtonAdapter.fromJson(reader)
                4 -> type = nullableAnyAdapter.fromJson(reader)
                5 -> errType = nullableAnyAdapter.fromJson(reader)
                6 -> postParams = nullablePostParamsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required string that never appeared fails with missingProperty; for example,
        // {"title":"A","text":"B"} reaches this point and fails on url.
        return LinkInfo(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            button = button,
            type = type,
            errType = errType,
            postParams = postParams,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LinkInfo?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        // Optional fields are written even when null, and whether the name then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("button")
        nullableLinkInfoButtonAdapter.toJson(writer, value.button)
        writer.name("type")
        nullableAnyAdapter.toJson(writer, value.type)
        writer.name("errType")
        nullableAnyAdapter.toJson(writer, value.errType)
        // Writing under urlPostParams keeps the output readable by fromJson's index 6 branch.
        writer.name("urlPostParams")
        nullablePostParamsAdapter.toJson(writer, value.postParams)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkInfo)"
}
