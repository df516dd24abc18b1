package com.aa.data2.serveraction.entity

import com.squareup.moshi.JsonClass

/**
 * A button of a server alert; tapping it runs its actions.
 */
@JsonClass(generateAdapter = true)
data class ServerButton(
    val title: String,
    val style: String,
    val actions: List<ServerAction>
)
