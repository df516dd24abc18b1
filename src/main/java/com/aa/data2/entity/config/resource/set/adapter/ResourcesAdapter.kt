/*
 * Converts Resources to and from a one-member JSON object. Its key is the resources name and its
 * value is an array of Resource objects, for example {"icons": [...]}. Each element is read and
 * written through the Resource delegate that Moshi supplies.
 */
package com.aa.data2.entity.config.resource.set.adapter

import com.aa.data2.entity.config.resource.set.Resource
import com.aa.data2.entity.config.resource.set.Resources
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ResourcesAdapter {

    @FromJson
    fun fromJson(reader: JsonReader, resourceAdapter: JsonAdapter<Resource>): Resources {
        reader.beginObject()
        // Only the first member is read, and any further member makes endObject throw.
        val name = reader.nextName()
        val resourceList = if (reader.peek() != JsonReader.Token.NULL) {
            readResourceArray(reader, resourceAdapter)
        } else {
            // Consume the null so the object can be closed.
            reader.nextNull<Any>()
            // A null array reads as an empty list, so it is written back as [] and not as null.
            emptyList()
        }
        reader.endObject()
        return Resources(name, resourceList)
    }

    fun readResourceArray(reader: JsonReader, resourceAdapter: JsonAdapter<Resource>): List<Resource> {
        val list = mutableListOf<Resource>()
        reader.beginArray()
        while (reader.hasNext()) {
            val jsonValue: Any? = reader.readJsonValue()
            // Elements that the delegate turns into null are dropped, so the list can be shorter
            // than the array.
            resourceAdapter.fromJsonValue(jsonValue)?.also { list.add(it) }
        }
        reader.endArray()
        return list
    }

    @ToJson
    fun toJson(writer: JsonWriter, resources: Resources, resourceAdapter: JsonAdapter<Resource>) {
        writer.beginObject()
        writer.name(resources.resourcesName)
        writer.beginArray()
        resources.resourceList.forEach {
            resourceAdapter.toJson(writer, it)
        }
        writer.endArray()
        writer.endObject()
    }
}
