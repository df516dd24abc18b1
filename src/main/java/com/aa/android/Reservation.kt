package com.aa.android

/**
 * Check-in rules about what must be asked of the passengers before a reservation is checked in.
 */
object Reservation {

    /**
     * The contact screen is shown when the reservation asks for reaccommodation contact details
     * and the device would not show the app's notifications instead.
     */
    @JvmStatic
    fun requiresPassengerContactInfo(showReaccomContactInfoScreen: Boolean, notificationsEnabled: Boolean): Boolean =
        showReaccomContactInfoScreen && !notificationsEnabled

    /**
     * Passenger details are asked for when there is someone to check in and either several
     * travelers to choose from or opt-in messages to answer.
     */
    @JvmStatic
    fun requiresPassengerDetailOther(checkInTravelersCount: Int, hasAnyEligibleTravelers: Boolean, hasOptInMsgs: Boolean): Boolean =
        hasAnyEligibleTravelers && (checkInTravelersCount > 1 || hasOptInMsgs)
}
