package com.aa.data2.checkin.entity

/**
 * Answer of the check-in service.
 */
data class CheckinResponse(
    val checkin: Checkin
)
