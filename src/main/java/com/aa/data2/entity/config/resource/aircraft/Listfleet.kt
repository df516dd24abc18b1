/*
 * Payload of the Listfleet object: three string message fields, two untyped optional fields and
 * the aircraft entries read from the listAllAircrafts key.
 */
package com.aa.data2.entity.config.resource.aircraft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * alertMessage and messageParams are typed Any?, so their JSON may be null or of any shape.
 */
@JsonClass(generateAdapter = true)
data class Listfleet(@Json(name = "fieldErrors")
                     val fieldErrors: String,
                     @Json(name = "presentationErrors")
                     val presentationErrors: String,
                     @Json(name = "infoMessages")
                     val infoMessages: String,
                     @Json(name = "alertMessage")
                     val alertMessage: Any?,
                     @Json(name = "messageParams")
                     val messageParams: Any?,
                     @Json(name = "listAllAircrafts")
                     val aircraftList: List<Aircraft>
)
