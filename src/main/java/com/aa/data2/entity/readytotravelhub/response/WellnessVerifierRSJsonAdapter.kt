/*
 * Converts WellnessVerifierRS to and from a JSON object with two required string keys, result and
 * token. fromJson collects both into nullable locals while it scans the keys, then builds the
 * object only if both were seen; toJson writes them back in the same order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WellnessVerifierRSJsonAdapter(moshi: Moshi) :
    JsonAdapter<WellnessVerifierRS>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "result", "token"
    )

    /**
     * The one String adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): WellnessVerifierRS {
        // Null here means the key has not been read yet, since a null JSON value throws at once.
        var result: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> result = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                1 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, which differs from the unexpectedNull
        // thrown for an explicit JSON null; e.g. {"result":"PASS"} fails on token.
        return WellnessVerifierRS(
            result = result ?: throw Util.missingProperty(
                "result", "result", reader
            ),
            token = token ?: throw Util.missingProperty(
                "token", "token", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: WellnessVerifierRS?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value_.result)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WellnessVerifierRS)"
    }}
