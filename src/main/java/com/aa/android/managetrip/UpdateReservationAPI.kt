package com.aa.android.managetrip

/**
 * Reservation update service on the MWS network client, as the app's Dagger module provides it.
 * No caller uses a call of it yet; reservation updates go through [UpdateReservationAPICloud].
 */
interface UpdateReservationAPI
