/*
 * Returns a new list of venue entries ordered by airport code, comparing in upper case so that
 * letter case is ignored.
 */
package com.aa.android.travelinfo.util

import com.dorvomex.sdk.llpublic.LLVenueListEntry

fun List<LLVenueListEntry>.sortAlphabetically(): List<LLVenueListEntry> {
    return sortedWith { o1, o2 ->
        val name1 = o1.airportCode.uppercase()
        val name2 = o2.airportCode.uppercase()
        compareValues(name1, name2)
    }
}
