package com.aa.data2.serveraction.entity

/**
 * The actions to run, in order.
 */
data class ServerActionResponse(
    val actions: List<ServerAction>? = null
)
