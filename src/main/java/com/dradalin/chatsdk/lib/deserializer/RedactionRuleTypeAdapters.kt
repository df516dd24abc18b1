/*
 * Gson adapters that carry a RedactionRuleType as its number in both directions, the serializer
 * writing exactly what the deserializer reads back.
 */
package com.dradalin.chatsdk.lib.deserializer

import com.dradalin.chatsdk.models.RedactionRuleType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Redaction rule types travel as their numbers; unknown numbers read as UNKNOWN.
 */
internal class RedactionRuleTypeDeserializer : JsonDeserializer<RedactionRuleType> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RedactionRuleType {
        // Strings, objects, arrays and JSON null give null here, so they read as UNKNOWN instead
        // of throwing; a fractional number is truncated by asInt, 2.9 reading as 2.
        val value = json.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
        return value?.let { RedactionRuleType.fromValue(it) } ?: RedactionRuleType.UNKNOWN
    }
}

internal class RedactionRuleTypeSerializer : JsonSerializer<RedactionRuleType> {
    /**
     * Always written as a JSON number.
     */
    override fun serialize(src: RedactionRuleType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.value)
}
