package com.dorvomex.sdk.llprivate

/**
 * A kind of queue at the venue (security lanes, immigration lanes) with its subtypes.
 */
data class QueueType(val id: String, val queueSubtypes: List<QueueSubtype>)
