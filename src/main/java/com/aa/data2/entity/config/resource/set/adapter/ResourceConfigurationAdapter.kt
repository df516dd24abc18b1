/*
 * Converts a ResourceConfiguration to and from a one-member JSON object. Its key is the
 * configuration name and its value is a Configuration object or null, for example {"banner":
 * {...}} or {"banner": null}. Reading passes non-null values to the Configuration delegate that
 * Moshi supplies. Writing emits the eight Configuration fields directly.
 */
package com.aa.data2.entity.config.resource.set.adapter

import com.aa.data2.entity.config.resource.set.Configuration
import com.aa.data2.entity.config.resource.set.ResourceConfiguration
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ResourceConfigurationAdapter {

    @FromJson
    fun fromJson(reader: JsonReader, configurationAdapter: JsonAdapter<Configuration>): ResourceConfiguration {
        reader.beginObject()
        // Only the first member is read. A second member makes endObject throw, and an empty
        // object makes nextName throw.
        val name = reader.nextName()
        val configurationJson = if (reader.peek() != JsonReader.Token.NULL) {
            // The value is first buffered as a Map tree and then converted, instead of being
            // streamed into the delegate.
            val jsonValue: Any? = reader.readJsonValue()
            configurationAdapter.fromJsonValue(jsonValue)
        } else {
            // Consume the null so the object can be closed.
            reader.nextNull<Any>()
            null
        }
        reader.endObject()
        return ResourceConfiguration(name = name, configuration = configurationJson)
    }

    @ToJson
    fun toJson(writer: JsonWriter, resourceConfiguration: ResourceConfiguration) {
        writer.beginObject()
        writer.name(resourceConfiguration.name)
        // A null configuration is written as null. It therefore reads back through the null
        // branch instead of the delegate.
        resourceConfiguration.configuration?.also {
            // The fields are written by hand, so these member names must stay in step with what
            // the Configuration delegate reads back.
            writer.beginObject()
            writer.name("url").value(it.url)
            writer.name("spriteUrl").value(it.spriteUrl)
            writer.name("defaultVMargin").value(it.defaultVMargin)
            writer.name("defaultHMargin").value(it.defaultHMargin)
            writer.name("imageScale").value(it.imageScale)
            writer.name("minimumDisplayWidth").value(it.minimumDisplayWidth)
            writer.name("lastUpdateTime").value(it.lastUpdateTime)
            writer.name("sizingImageKey").value(it.sizingImageKey)
            writer.endObject()
        } ?: run {
            // Without serializeNulls the writer would drop the name along with the null.
            val serializeNulls = writer.serializeNulls
            writer.serializeNulls = true
            writer.nullValue()
            writer.serializeNulls = serializeNulls
        }
        writer.endObject()
    }
}
