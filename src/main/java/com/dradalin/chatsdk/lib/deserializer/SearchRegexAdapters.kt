/*
 * Gson adapters for redaction search patterns, a tree whose leaves are single regexes and whose
 * inner nodes are recursive lists. Both directions walk the tree by calling themselves on each
 * child and share the key and type constants below, so written JSON reads back to the same shape.
 */
package com.dradalin.chatsdk.lib.deserializer

import com.dradalin.chatsdk.models.RecursiveSearchRegex
import com.dradalin.chatsdk.models.SearchRegex
import com.dradalin.chatsdk.models.SingleSearchRegex
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

private const val KEY_TYPE = "Type"
private const val KEY_VALUE = "Value"
private const val TYPE_REGEX = "regex"
private const val TYPE_RECURSIVE = "recursive"

/**
 * Reads a redaction search: `{"Type":"regex","Value":"..."}`, or `{"Type":"recursive","Value":[
 * ...searches ]}` whose searches narrow each other in turn.
 */
internal class SearchRegexDeserializer : JsonDeserializer<SearchRegex> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SearchRegex? {
        // A JSON null child yields null, which mapNotNull then drops from a recursive list.
        if (json.isJsonNull) return null
        // A bare string or array here makes asJsonObject throw IllegalStateException.
        val obj = json.asJsonObject
        val value = obj.get(KEY_VALUE)
        // Type matching is case-sensitive; a missing or non-string Type reaches the else branch
        // and throws JsonParseException.
        return when (obj.get(KEY_TYPE)?.takeIf { it.isJsonPrimitive }?.asString) {
            // A missing or non-primitive Value gives a SingleSearchRegex with a null pattern
            // rather than an error.
            TYPE_REGEX -> SingleSearchRegex(value?.takeIf { it.isJsonPrimitive }?.asString)
            TYPE_RECURSIVE -> RecursiveSearchRegex(
                (value as? JsonArray)?.mapNotNull { deserialize(it, typeOfT, context) } ?: emptyList()
            )
            else -> throw JsonParseException("Unknown search type: $json")
        }
    }
}

internal class SearchRegexSerializer : JsonSerializer<SearchRegex> {
    override fun serialize(src: SearchRegex?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Null writes JSON null, matching the deserializer's null result.
        src ?: return JsonNull.INSTANCE
        return JsonObject().apply {
            // For the output to read back, src.type must be one of the two strings the
            // deserializer accepts.
            add(KEY_TYPE, JsonPrimitive(src.type))
            when (src) {
                is SingleSearchRegex -> add(KEY_VALUE, src.value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
                is RecursiveSearchRegex -> add(
                    KEY_VALUE,
                    JsonArray().apply { src.value.forEach { add(serialize(it, typeOfSrc, context)) } },
                )
            }
        }
    }
}
