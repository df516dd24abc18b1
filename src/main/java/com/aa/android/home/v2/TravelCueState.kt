package com.aa.android.home.v2

/**
 * Phase of the relevant trip that the home travel cue shows (see TravelCueUtil.getTravelCueState).
 */
enum class TravelCueState {
    STATE_UNKNOWN,
    STATE_UPCOMING,
    STATE_DEPARTING_OUTSIDE_24_HOURS,
    STATE_DEPARTING_INSIDE_24_HOURS,
    STATE_BOARDING,
    STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED,
    STATE_ARRIVING,
    STATE_BAGS,
    STATE_CANCELED,
    STATE_USE_NEXT_FLIGHT
}
