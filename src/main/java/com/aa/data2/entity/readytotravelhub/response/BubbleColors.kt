/*
 * Maps a color name from a response to one of five color resource ids, falling back to BLUE.
 */
package com.aa.data2.entity.readytotravelhub.response

import androidx.annotation.ColorInt
import com.aa.data2.R
import java.util.Locale

enum class BubbleColors(@ColorInt val resourceId: Int) {
    ORANGE(R.color.american_orange_light),
    GRAY(R.color.american_medium_grey),
    GREEN(R.color.american_green_light),
    RED(R.color.american_afterburner),
    BLUE(R.color.american_mesosphere);

    companion object {
        fun getResource(colorName: String): Int {
            // Uppercasing with the root locale lets "orange" match ORANGE under any device locale,
            // and an unmatched name returns BLUE's id.
            val colors = values().find {
                it.name == colorName.toUpperCase(Locale.ROOT)
            }
            return colors?.resourceId ?: BLUE.resourceId
        }
    }
}
