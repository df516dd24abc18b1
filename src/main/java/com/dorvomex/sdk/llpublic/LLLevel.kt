/*
 * Exposes a Level through read-only properties that forward to it on each access.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Level

class LLLevel(private val level: Level) {
    /**
     * Builds a new LLBuilding wrapper on every read, so two reads give distinct objects.
     */
    val building: LLBuilding get() = LLBuilding(level.building)
    val details: String get() = level.details
    val id: String get() = level.id
    val name: String get() = level.name
    val ordinal: Int get() = level.ordinal

    override fun toString(): String {
        return id
    }
}
