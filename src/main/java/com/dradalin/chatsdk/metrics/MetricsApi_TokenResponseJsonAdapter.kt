/*
 * Moshi JSON adapter for MetricsApi.TokenResponse, mapping the single JSON key access_token to the
 * token field. Reading skips every other key in the object and fails when access_token is missing
 * or null. Writing emits only access_token.
 */
package com.dradalin.chatsdk.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MetricsApi_TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetricsApi.TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "token")

    override fun fromJson(reader: JsonReader): MetricsApi.TokenResponse {
        reader.beginObject()

        var token: String? = null

        accessors@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // A reply such as {"access_token": null} fails here with an unexpected-null
                    // error naming both the field and the JSON key.
                    if (token == null) throw Util.unexpectedNull("token", "access_token", reader)
                    continue@accessors
                }
                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                    continue@accessors
                }
                else -> continue@accessors
            }
        }

        reader.endObject()

        // An empty or token-less object fails here, after endObject, so the reader has already
        // consumed the whole object.
        return MetricsApi.TokenResponse(
            token = token ?: throw Util.missingProperty("token", "access_token", reader)
        )
    }

    /**
     * Throws on a null value; writing null requires the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: MetricsApi.TokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("access_token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricsApi.TokenResponse)"
}
