/*
 * Holds the texts for one loyalty tier level, with every field defaulting to empty or null. It
 * derives two display colors from tierColor at construction, choosing a fixed pair per known tier
 * name and a default pair for any other value.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * @property title Title of the tier level.
 * @property tierColor Tier name used to pick [tierBackgroundColor] and [tierTextColor], matched case-insensitively.
 */
@JsonClass(generateAdapter = true)
data class TierLevelInfo(
    val title: String = "",
    val threshold: String = "",
    val pointsTextTop: String = "",
    val pointsNeeded: String = "",
    val pointsTextBottom: String = "",
    val tierLevel: String = "",
    val tierColor: String = "",
    val startingThreshold: String? = null,
    val subtitle: String? = null,
    val message: String? = null
) {

    /**
     * These are assigned only in init and lie outside the primary constructor, so equals and
     * hashCode ignore them, and copy recomputes them from tierColor.
     */
    val tierBackgroundColor: Long
    val tierTextColor: Long

    init {
        // Locale.ROOT keeps the lowercasing independent of the device locale, so "ExecPlat"
        // becomes "execplat" and picks the first pair.
        val tierColorDesc = tierColor.lowercase(Locale.ROOT)

        when (tierColorDesc) {
            "executiveplatinum",
            "execplat",
            "conciergekey" -> {
                // dark
                tierBackgroundColor = 0xFF271F30
                // white
                tierTextColor = -1L
            }
            "gold" -> {
                // gold
                tierBackgroundColor = 0xFFCFB400
                // black
                tierTextColor = -16777216L
            }
            "platinum" -> {
                // light grey
                tierBackgroundColor = 0xFFF2F2F2
                // black
                tierTextColor = -16777216L
            }
            "platinumpro" -> {
                // greyish/silver
                tierBackgroundColor = 0xFFD6D4D9
                // black
                tierTextColor = -16777216L
            }
            else -> {
                // blue
                tierBackgroundColor = 0xFF0061AB
                // white
                tierTextColor = -1L
            }
        }
    }
}
