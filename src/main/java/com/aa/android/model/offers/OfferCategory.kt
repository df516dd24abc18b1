/*
 * Maps a price-type string to an offer category, ignoring case, so "standby" gives STANDBY; null
 * or unmatched input gives UNKNOWN.
 */
package com.aa.android.model.offers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class OfferCategory : Parcelable {
    CONFIRMED,
    STANDBY,
    UNKNOWN;

    companion object {
        fun fromString(category: String?): OfferCategory {
            if (category != null) {
                values().forEach {
                    if (category.equals(it.name, ignoreCase = true)) return it
                }
            }
            return UNKNOWN
        }
    }
}
