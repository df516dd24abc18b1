package com.aa.data2.waitlist.repository

/**
 * The screen that opened the waitlist; sent to the service as a short referrer code.
 */
enum class WaitlistPathReferrer {
    RESERVATION,
    FLIGHT_STATUS,
    STANDBY_CARD,
    SAME_DAY_FLIGHT_CHANGE
}
