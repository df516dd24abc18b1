package com.dorvomex.sdk.llprivate

/**
 * One lane of a queue type, e.g. general or priority; default marks the lane used until the user
 * picks others.
 */
data class QueueSubtype(val id: String, val displayText: String, val default: Boolean)
