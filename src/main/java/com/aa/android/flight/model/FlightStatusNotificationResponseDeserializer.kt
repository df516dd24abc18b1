/*
 * Lets Gson build a FlightStatusNotificationResponse by handing the element's JSON text to its
 * parse method.
 */
package com.aa.android.flight.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class FlightStatusNotificationResponseDeserializer : JsonDeserializer<FlightStatusNotificationResponse> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): FlightStatusNotificationResponse {
        return try {
             FlightStatusNotificationResponse.parse(element.toString())
        } catch (e: Exception) {
            throw JsonParseException(e)
        }
    }
}
