/*
 * Converts a Configuration to and from a JSON object of eight keys, with one string adapter for
 * the four text fields and one double adapter for the four numeric ones. fromJson reads the object
 * in one pass, matches keys by their index in options, keeps values in nullable locals and checks
 * that all eight were seen only after endObject. toJson writes every key in a fixed order, so its
 * output carries each key fromJson requires.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configuration>() {
    /**
     * The order here is the contract with the when in fromJson: selectName returns the matched
     * position, so 2 means defaultVMargin and 7 means sizingImageKey, and reordering one without
     * the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url",
        "spriteUrl",
        "defaultVMargin",
        "defaultHMargin",
        "imageScale",
        "minimumDisplayWidth",
        "lastUpdateTime",
        "sizingImageKey")

    /**
     * Shared by url, spriteUrl, lastUpdateTime and sizingImageKey, just as the double adapter
     * below serves the other four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "defaultVMargin")

    override fun fromJson(reader: JsonReader): Configuration {
        // Null here means the key has not been read yet; a repeated key simply overwrites the
        // earlier value.
        var url: String? = null
        var spriteUrl: String? = null
        var defaultVMargin: Double? = null
        var defaultHMargin: Double? = null
        var imageScale: Double? = null
        var minimumDisplayWidth: Double? = null
        var lastUpdateTime: String? = null
        var sizingImageKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once, naming the field, instead of counting
                // as absent.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                1 -> spriteUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spriteUrl", "spriteUrl", reader)
                2 -> defaultVMargin = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultVMargin", "defaultVMargin", reader)
                3 -> defaultHMargin = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultHMargin", "defaultHMargin", reader)
                4 -> imageScale = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageScale", "imageScale", reader)
                5 -> minimumDisplayWidth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumDisplayWidth", "minimumDisplayWidth", reader)
                6 -> lastUpdateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdateTime", "lastUpdateTime", reader)
                7 -> sizingImageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizingImageKey", "sizingImageKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue its
                    // whole value, nested content included, so the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after the object is consumed, so absent keys are reported here in argument
        // order; for {"url":"a"} the spriteUrl check throws first.
        return Configuration(url = url ?: throw Util.missingProperty("url", "url", reader),
            spriteUrl = spriteUrl ?: throw Util.missingProperty("spriteUrl", "spriteUrl", reader),
            defaultVMargin = defaultVMargin ?: throw Util.missingProperty("defaultVMargin", "defaultVMargin", reader),
            defaultHMargin = defaultHMargin ?: throw Util.missingProperty("defaultHMargin", "defaultHMargin", reader),
            imageScale = imageScale ?: throw Util.missingProperty("imageScale", "imageScale", reader),
            minimumDisplayWidth = minimumDisplayWidth ?: throw Util.missingProperty("minimumDisplayWidth", "minimumDisplayWidth", reader),
            lastUpdateTime = lastUpdateTime ?: throw Util.missingProperty("lastUpdateTime", "lastUpdateTime", reader),
            sizingImageKey = sizingImageKey ?: throw Util.missingProperty("sizingImageKey", "sizingImageKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Configuration?) {
        // This adapter never writes JSON null itself, so callers that may hold a null
        // Configuration must wrap it with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("spriteUrl")
        stringAdapter.toJson(writer, value.spriteUrl)
        writer.name("defaultVMargin")
        doubleAdapter.toJson(writer, value.defaultVMargin)
        writer.name("defaultHMargin")
        doubleAdapter.toJson(writer, value.defaultHMargin)
        writer.name("imageScale")
        doubleAdapter.toJson(writer, value.imageScale)
        writer.name("minimumDisplayWidth")
        doubleAdapter.toJson(writer, value.minimumDisplayWidth)
        writer.name("lastUpdateTime")
        stringAdapter.toJson(writer, value.lastUpdateTime)
        writer.name("sizingImageKey")
        stringAdapter.toJson(writer, value.sizingImageKey)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the label: 21 characters of prefix, 13 of Configuration and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Configuration").append(')')
    }
}
