/*
 * Converts Joda DateTime values to and from ISO 8601 JSON strings for Gson, acting as both a
 * deserializer and a serializer.
 */
package com.aa.android.model.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class JodaDateTimeDeserializer : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): DateTime {

        // A null element yields a DateTime for the current instant instead of a parsed value.
        val dateTime: String? = json?.asString ?: return DateTime()

        // withOffsetParsed keeps the offset written in the string, such as +05:00, rather than
        // converting it to the default zone.
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(dateTime)
    }

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        return JsonPrimitive(ISODateTimeFormat.dateTime().print(src))
    }
}
