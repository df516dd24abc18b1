package com.aa.data2.serveraction.model

/**
 * The traveler who asks for the actions; only used to key the request, never sent.
 */
data class ServerPassengerRequester(
    val firstName: String? = "",
    val lastName: String? = ""
)
