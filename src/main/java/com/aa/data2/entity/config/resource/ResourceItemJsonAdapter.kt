/*
 * Reads and writes a ResourceItem as a JSON object with keys key, value and isSecuredLink. Fields
 * are collected in a single pass over the object and checked only after it closes: value and
 * isSecuredLink must be present and non-null, while key may be absent or null. Output always lists
 * the three keys in the same order.
 */
package com.aa.data2.entity.config.resource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceItemJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceItem>() {

    private val options = JsonReader.Options.of("key", "value", "isSecuredLink")
    /**
     * Both string adapters come from the same lookup; only the checks on their results differ.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSecuredLink")

    override fun fromJson(reader: JsonReader): ResourceItem {
        var key: String? = null
        var value: String? = null
        var isSecuredLink: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check: a missing or null key leaves key as null.
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> value =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> isSecuredLink =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSecuredLink", "isSecuredLink", reader)
                -1 -> {
                    // selectName leaves an unrecognised name unread, so the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"value":"v","isSecuredLink":false} gives ResourceItem(null, "v", false);
        // leaving out value throws instead.
        return ResourceItem(
            key = key,
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            isSecuredLink = isSecuredLink ?: throw Util.missingProperty("isSecuredLink", "isSecuredLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResourceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("isSecuredLink")
        booleanAdapter.toJson(writer, value_.isSecuredLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResourceItem)"
}
