/*
 * Converts a StoredCard to and from a JSON object with Moshi. fromJson reads each recognised key
 * into a nullable local, then builds the card once the object closes, so keys may arrive in any
 * order. toJson writes all six keys in a fixed order. Reading fails on a JSON null for any
 * non-null field or when a required key is absent; nickname alone may be null or missing.
 */
package com.aa.android.network.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredCardJsonAdapter(moshi: Moshi) : JsonAdapter<StoredCard>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for id
     * through 5 for isCVVRequired, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "last4",
            "nickname", "type", "isPrimary", "isCVVRequired")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * Used only for nickname, so a JSON null there yields a null nickname rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nickname")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPrimary")

    override fun fromJson(reader: JsonReader): StoredCard {
        reader.beginObject()
        var id: String? = null
        var last4: String? = null
        var nickname: String? = null
        var type: String? = null
        var isPrimary: Boolean? = null
        var isCvvRequired: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4",
                        "last4", reader)
                2 -> nickname = nullableStringAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                4 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPrimary", "isPrimary", reader)
                5 -> isCvvRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCvvRequired", "isCVVRequired", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key, so extra
                    // fields sent by the server do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A non-null property still unset here means its key never appeared; missingProperty names
        // both the Kotlin property and the JSON key, e.g. isCvvRequired and isCVVRequired.
        return StoredCard(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
                nickname = nickname,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary", reader),
                isCvvRequired = isCvvRequired ?: throw Util.missingProperty("isCvvRequired",
                        "isCVVRequired", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredCard?) {
        if (value == null) {
            // A null card cannot be written as an object here; a caller that needs null output
            // must use the nullSafe wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("last4")
        stringAdapter.toJson(writer, value.last4)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("isPrimary")
        booleanAdapter.toJson(writer, value.isPrimary)
        writer.name("isCVVRequired")
        booleanAdapter.toJson(writer, value.isCvvRequired)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoredCard)"
}
