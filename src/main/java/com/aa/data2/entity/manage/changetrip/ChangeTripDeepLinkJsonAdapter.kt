/*
 * Converts ChangeTripDeepLink to and from JSON with one optional key and one required key.
 * fromJson accepts a missing or null changeTripDeepLinkPostParams but throws if url is null or
 * never appears. Unknown keys are skipped. toJson writes both keys in a fixed order, using
 * adapters resolved from Moshi when this adapter is constructed.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PostParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeTripDeepLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripDeepLink>() {

    /**
     * Index 0 maps to changeTripDeepLinkPostParams and 1 to url, and the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "changeTripDeepLinkPostParams",
        "url",
    )

    /**
     * The list adapter is nullable, so a missing or null params entry stays null and is not
     * replaced with an empty list.
     */
    private val nullableListOfPostParamAdapter: JsonAdapter<List<PostParam>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PostParam::class.java),
        emptySet(),
        "changeTripDeepLinkPostParams",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChangeTripDeepLink").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangeTripDeepLink {
        var changeTripDeepLinkPostParams: List<PostParam>? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> changeTripDeepLinkPostParams = nullableListOfPostParamAdapter.fromJson(reader)
                // A JSON null for url fails immediately via unexpectedNull, while a missing url
                // fails only after the whole object has been read.
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"u","x":1} skips x and returns null params with url "u", while {} throws
        // missingProperty for url.
        return ChangeTripDeepLink(
            changeTripDeepLinkPostParams = changeTripDeepLinkPostParams,
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripDeepLink?) {
        // A null top-level value is refused, so a caller must wrap this adapter with nullSafe() to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changeTripDeepLinkPostParams")
        nullableListOfPostParamAdapter.toJson(writer, value_.changeTripDeepLinkPostParams)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
