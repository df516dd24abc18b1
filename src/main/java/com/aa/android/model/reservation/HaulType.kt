/*
 * Parcelable haul-length category, parsed leniently from free-form text.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class HaulType : Parcelable {
    LONG,
    SHORT,
    UNKNOWN;

    companion object {
        fun fromString(haulTypeString: String?): HaulType {
            if (haulTypeString != null) {
                HaulType.entries.forEach{
                    // This is a case-sensitive substring match, checked in declaration order, so
                    // "LONG_HAUL" gives LONG, while null, lowercase or unmatched text gives
                    // UNKNOWN.
                    if (haulTypeString.contains(it.name)) {
                        return it
                    }
                }
            }
            return UNKNOWN
        }
    }
}
