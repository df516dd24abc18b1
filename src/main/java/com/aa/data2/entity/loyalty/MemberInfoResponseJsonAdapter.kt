/*
 * Converts MemberInfoResponse to and from a JSON object holding a single memberInfo key, handing
 * the nested value to the MemberInfo adapter resolved from Moshi.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MemberInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("memberInfo")

    private val memberInfoAdapter: JsonAdapter<MemberInfo> = moshi.adapter<MemberInfo>(
        MemberInfo::class.java,
        kotlin.collections.emptySet(), "memberInfo")

    override fun fromJson(reader: JsonReader): MemberInfoResponse {
        var memberInfo: MemberInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is memberInfo. Any other key is skipped along with its value, so extra
            // fields in a response are ignored.
            when (reader.selectName(options)) {
                0 -> memberInfo = memberInfoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("memberInfo", "memberInfo", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so a missing memberInfo is reported once the whole
        // object has been consumed. An explicit null was already rejected inside the loop.
        return MemberInfoResponse(
            memberInfo = memberInfo ?: throw Util.missingProperty("memberInfo", "memberInfo",
                reader)
        )
    }

    /**
     * Writes exactly one key, and a null value throws unless wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: MemberInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("memberInfo")
        memberInfoAdapter.toJson(writer, value.memberInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MemberInfoResponse").append(')')
    }
}
