/*
 * Builds display forms of a traveler's name: first name plus last initial, with or without case
 * normalization, or a full name from a shared utility.
 */
package com.aa.android.seats.ui.model

import com.aa.android.aabase.util.AATextUtils
import org.apache.commons.lang3.text.WordUtils

data class TravelerName(
    val travelerId: String,
    val firstName: String,
    val lastName: String,
) {
    val formattedName: String?
        get() {
            // capitalizeFully normalizes the first name only; "JOHN" with last name "doe" gives
            // "John d.", since the initial keeps its case.
            var name = WordUtils.capitalizeFully(firstName)
            if (lastName.isNotEmpty() && lastName.length >= 1) {
                name = "$name ${lastName.substring(0, 1)}."
            }
            return name
        }

    val displayName: String
        get() {
            var name = ""
            // An empty first name gives an empty string even when a last name exists, unlike
            // formattedName.
            if (firstName.isNotEmpty()) {
                name = firstName
                if (lastName.isNotEmpty() && lastName.length >= 1) {
                    name = "$name ${lastName.substring(0, 1)}."
                }
            }
            return name
        }

    val fullName: String
        get() = AATextUtils.buildFullName(firstName, lastName)
}
