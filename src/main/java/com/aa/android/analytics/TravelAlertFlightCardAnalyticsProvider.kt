package com.aa.android.analytics

import com.aa.android.analytics.util.AABaseContextDataInterface
import com.aa.android.model.reservation.FlightData

/**
 * Context data of the flight card for its travel alert banner: "amr.banner_type" is "travel alert"
 * while the flight has a travel alert, and absent otherwise (as the schedule change provider does
 * for its banner).
 */
class TravelAlertFlightCardAnalyticsProvider(val flightData: FlightData?) : AABaseContextDataInterface {

    override fun getDefaultContextData(): Map<String, Any> =
        HashMap<String, Any>().apply {
            if (flightData?.hasTravelAlert() == true) {
                this["amr.banner_type"] = "travel alert"
            }
        }
}
