package com.aa.android.home.v2

import android.view.View

/**
 * Click callbacks of the travel cue layouts (reservation details and buttons, banners).
 */
interface TravelCueInteractor {
    fun boardingPassClicked()

    fun viewReservation(firstName: String, lastName: String, recordLocator: String, isGuestReservation: Boolean)

    fun upgradeClicked()

    fun basicEconomyClicked()

    fun checkinClicked()

    fun grabClicked(view: View)

    fun trackBagsClicked()

    fun connectionExperienceBannerAction(view: View)
}
