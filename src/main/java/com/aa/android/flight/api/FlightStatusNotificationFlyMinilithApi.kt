package com.aa.android.flight.api

/**
 * The flight status notification service as the app's Dagger module and repository name it: the
 * Retrofit interface [FlightStatusNotificationApi] (served by the BFF network client).
 */
typealias FlightStatusNotificationFlyMinilithApi = FlightStatusNotificationApi
