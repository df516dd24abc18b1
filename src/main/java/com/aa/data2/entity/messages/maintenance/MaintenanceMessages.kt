/*
 * Wraps a required MessagesContainer that is read from the JSON key maintenanceMessages.
 */
package com.aa.data2.entity.messages.maintenance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceMessages(
        @Json(name = "maintenanceMessages")
        val messagesContainer: MessagesContainer
)
