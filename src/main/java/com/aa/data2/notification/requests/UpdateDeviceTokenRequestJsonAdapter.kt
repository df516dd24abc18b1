/*
 * Converts an UpdateDeviceTokenRequest to and from a JSON object with two string fields,
 * oldDeviceToken and newDeviceToken, using one shared Moshi String adapter for both. fromJson
 * accepts the keys in any order and drops unknown keys. It fails if either token is an explicit
 * null or is absent. toJson always writes both keys in a fixed order and rejects a null request.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateDeviceTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDeviceTokenRequest>() {
    /**
     * The order of these names sets the indexes selectName returns: 0 for oldDeviceToken and 1 for
     * newDeviceToken, which the when branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oldDeviceToken", "newDeviceToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "oldDeviceToken")
    override fun fromJson(reader: JsonReader): UpdateDeviceTokenRequest {
        reader.beginObject()
        var oldDeviceToken: String? = null
        var newDeviceToken: String? = null
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside options gives -1. Both its name and its whole value, even a
                    // nested object, are consumed so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    oldDeviceToken = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull. A key that is simply
                    // absent is caught after the loop with missingProperty instead.
                    if (oldDeviceToken == null) {
                        throw Util.unexpectedNull("oldDeviceToken", "oldDeviceToken", reader)
                    }
                }
                1 -> {
                    newDeviceToken = stringAdapter.fromJson(reader)
                    if (newDeviceToken == null) {
                        throw Util.unexpectedNull("newDeviceToken", "newDeviceToken", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so the error reports a key that never appeared in
        // the object.
        if (oldDeviceToken == null) {
            throw Util.missingProperty("oldDeviceToken", "oldDeviceToken", reader)
        }
        if (newDeviceToken == null) {
            throw Util.missingProperty("newDeviceToken", "newDeviceToken", reader)
        }
        return UpdateDeviceTokenRequest(
                oldDeviceToken,
                newDeviceToken
                )
    }

    override fun toJson(writer: JsonWriter, UpdateDeviceTokenRequest: UpdateDeviceTokenRequest?) {
        if (UpdateDeviceTokenRequest == null) {
            // This adapter does not write JSON null itself. Callers needing null output must use
            // the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldDeviceToken")
        stringAdapter.toJson(writer, UpdateDeviceTokenRequest.oldDeviceToken)
        writer.name("newDeviceToken")
        stringAdapter.toJson(writer, UpdateDeviceTokenRequest.newDeviceToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UpdateDeviceTokenRequest" +
                ")"
    }
}
