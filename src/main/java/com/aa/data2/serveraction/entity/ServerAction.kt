package com.aa.data2.serveraction.entity

/**
 * One server action. actionType says what it is (alert, embedded UI, analytics, open url, save to
 * disk, custom); the other fields are read by the kinds that need them.
 */
data class ServerAction(
    val actionType: String? = null,
    val actionName: String? = null,
    val uiType: String? = null,
    val alertType: String? = null,
    val alertTitle: String? = null,
    val alertList: List<String>? = null,
    val message: String? = null,
    val image: String? = null,
    val backgroundColor: String? = null,
    val foregroundColor: String? = null,
    val content: List<ServerContent>? = null,
    val buttons: List<ServerButton>? = null,
    val actions: List<ServerAction>? = null,
    val analyticsEventName: String? = null,
    val analyticsEventData: Map<String, String>? = null,
    val url: String? = null,
    val key: String? = null
)
