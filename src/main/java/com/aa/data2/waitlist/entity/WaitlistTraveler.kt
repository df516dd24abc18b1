/*
 * Holds one traveler row of a waitlist; compareTo sorts travelers by the order number alone, and
 * status folds the two nullable flags into one of four states.
 */
package com.aa.data2.waitlist.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaitlistTraveler(
    @Json(name = "displayName")
    val displayName: String?,
    @Json(name = "order")
    val order: Int,
    @Json(name = "cleared")
    val cleared: Boolean?,
    @Json(name = "seat")
    val seat: String?,
    @Json(name = "highlighted")
    val highlighted: Boolean?,
) : Comparable<WaitlistTraveler> {
    override fun compareTo(other: WaitlistTraveler): Int {
        return this.order.compareTo(other.order)
    }

    val status: Status
        get() =
            when {
                // A null flag falls through to DEFAULT: highlighted=null with cleared=true gives
                // DEFAULT, not CLEARED, and both false also gives DEFAULT.
                highlighted == true && cleared == true -> Status.CLEARED_HIGHLIGHTED
                highlighted == true && cleared == false -> Status.HIGHLIGHTED
                highlighted == false && cleared == true -> Status.CLEARED
                else -> Status.DEFAULT
            }

    enum class Status { DEFAULT, HIGHLIGHTED, CLEARED, CLEARED_HIGHLIGHTED }
}
