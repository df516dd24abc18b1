package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

data class Level(
    val id: String,
    val ordinal: Int,
    val name: String,
    val details: String
) {
    /**
     * Not a constructor property, so it is left out of equals and hashCode, and it must be
     * assigned before it is read.
     */
    lateinit var building: Building

    // The level name, followed by its details when there are any
    fun getNameWithOptionalDetails() : String {
        // Empty details give the bare name with no separator.
        return if (details.isNotEmpty()) {
            llConfig().requireApplicationContext().getString(R.string.ll_levels_item_floor_hyphen_details, name, details)
        } else {
            name
        }
    }
}
