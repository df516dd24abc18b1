/*
 * Pairs a Presence value with the time after which it expires.
 */
package com.aa.android.location

data class CachedPresence(val presence: Presence, val expiresAt: Long)
