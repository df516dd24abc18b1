/*
 * Converts SSRSubOption objects to and from JSON objects with Moshi by matching each JSON key to
 * one of six properties. Reading stores each known key in a nullable local and skips unknown keys.
 * It then builds the object and fails if any of the four constructor properties is absent. The two
 * flag properties are set afterwards and keep the object's own values when their keys are missing.
 * Writing emits all six keys in a fixed order, using the same string and boolean adapters as
 * reading.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SSRSubOption].
 */
class SSRSubOptionJsonAdapter(moshi: Moshi) : JsonAdapter<SSRSubOption>() {
    override fun toString(): String = "GeneratedJsonAdapter(${"SSRSubOption"})"

    /**
     * Key order here must match the when branches in fromJson. selectName returns the index of the
     * matched key, so "requested" yields 3, and reordering this list alone would store values in
     * the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ssrName",
        "ssrDescription",
        "ssrCode",
        "requested",
        "isExpanded",
        "isSelected"
    )

    /**
     * One String adapter and one Boolean adapter are resolved once from the given Moshi and shared
     * by the three text properties and the three flag properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ssrName")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "requested")

    override fun fromJson(reader: JsonReader): SSRSubOption {
        var ssrName: String? = null
        var ssrDescription: String? = null
        var ssrCode: String? = null
        var requested: Boolean? = null
        var isExpanded: Boolean? = null
        var isSelected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier local, so the last value wins. An
            // explicit JSON null for a known key fails at once instead of being treated as
            // missing.
            when (reader.selectName(options)) {
                0 ->
                    ssrName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ssrName",
                        "ssrName",
                        reader
                    )

                1 ->
                    ssrDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ssrDescription",
                        "ssrDescription",
                        reader
                    )

                2 ->
                    ssrCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ssrCode",
                        "ssrCode",
                        reader
                    )

                3 ->
                    requested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requested",
                        "requested",
                        reader
                    )

                4 ->
                    isExpanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isExpanded",
                        "isExpanded",
                        reader
                    )

                5 ->
                    isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSelected",
                        "isSelected",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the whole object is consumed, so the error
        // names the first missing one in the order ssrName, ssrDescription, ssrCode, requested.
        reader.endObject()
        return SSRSubOption(
            ssrName = ssrName ?: throw Util.missingProperty("ssrName", "ssrName", reader),
            ssrDescription = ssrDescription ?: throw Util.missingProperty("ssrDescription", "ssrDescription", reader),
            ssrCode = ssrCode ?: throw Util.missingProperty("ssrCode", "ssrCode", reader),
            requested = requested ?: throw Util.missingProperty("requested", "requested", reader)
        ).apply {
            // isExpanded and isSelected are not passed to the constructor. When the JSON omits
            // them, assigning this.isExpanded back to itself keeps whatever value SSRSubOption has
            // after construction.
            this.isExpanded = isExpanded ?: this.isExpanded
            this.isSelected = isSelected ?: this.isSelected
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SSRSubOption?
    ) {
        // Null cannot be written directly; a caller that wants a JSON null must wrap this adapter
        // with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ssrName")
        stringAdapter.toJson(writer, value_.ssrName)
        writer.name("ssrDescription")
        stringAdapter.toJson(writer, value_.ssrDescription)
        writer.name("ssrCode")
        stringAdapter.toJson(writer, value_.ssrCode)
        writer.name("requested")
        booleanAdapter.toJson(writer, value_.requested)
        writer.name("isExpanded")
        booleanAdapter.toJson(writer, value_.isExpanded)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
