/*
 * Converts ChangeTripInfo objects to and from JSON with Moshi. fromJson scans the object and holds
 * each known key in a nullable local, then builds the value once the object closes. toJson writes
 * keyAction, eligible and linkInfo in that fixed order. Both booleans share one adapter, and
 * linkInfo is handed to the LinkInfo adapter obtained from the same Moshi instance.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeTripInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the 0, 1 and 2 branches in fromJson. Reordering the names would put values into the
     * wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyAction", "eligible",
            "linkInfo")

    /**
     * This single adapter reads and writes both keyAction and eligible.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "keyAction")

    private val linkInfoAdapter: JsonAdapter<LinkInfo> = moshi.adapter(LinkInfo::class.java,
        emptySet(), "linkInfo")

    public override fun fromJson(reader: JsonReader): ChangeTripInfo {
        var keyAction: Boolean? = null
        var eligible: Boolean? = null
        var linkInfo: LinkInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, at the key. An absent key is caught only
                // later, when the object is built.
                0 -> keyAction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyAction", "keyAction", reader)
                1 -> eligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligible", "eligible", reader)
                2 -> linkInfo = linkInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkInfo", "linkInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws a missing-property error naming that key. For example,
        // {"eligible":true,"linkInfo":{}} fails on keyAction. If a key repeats, the last value
        // read wins.
        return ChangeTripInfo(
            keyAction = keyAction ?: throw Util.missingProperty("keyAction", "keyAction", reader),
            eligible = eligible ?: throw Util.missingProperty("eligible", "eligible", reader),
            linkInfo = linkInfo ?: throw Util.missingProperty("linkInfo", "linkInfo", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangeTripInfo?) {
        // A null value is rejected outright. Callers that need to write nulls wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyAction")
        booleanAdapter.toJson(writer, value_.keyAction)
        writer.name("eligible")
        booleanAdapter.toJson(writer, value_.eligible)
        writer.name("linkInfo")
        linkInfoAdapter.toJson(writer, value_.linkInfo)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ChangeTripInfo").append(')')
        }
}
