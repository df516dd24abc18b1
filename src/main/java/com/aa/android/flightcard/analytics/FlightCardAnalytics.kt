/*
 * Sends flight-card screen analytics and the lap-infant tap event. sendAnalytics picks the screen
 * name, then gathers context data and tracks the state on the background handler. Providers are
 * read only for the reservation card, so the flight-status card is tracked with an empty map.
 */
package com.aa.android.flightcard.analytics

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.analytics.util.AABaseContextDataInterface
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.util.AAExecutors

object FlightCardAnalytics {

    val RES_FLIGHT_CARD = "Reservation:Flight Card"
    val FLIGHT_STATUS_FLIGHT_CARD = "Flight Status:Flight Card"

    @JvmStatic
    fun sendAnalytics(isFlightStatus: Boolean, providers: List<AABaseContextDataInterface>) {
        val analyticsName = if (isFlightStatus) FLIGHT_STATUS_FLIGHT_CARD else RES_FLIGHT_CARD
        // Provider data is gathered inside the posted task, on the background handler rather than
        // on the caller's thread.
        AAExecutors.BACKGROUND_HANDLER.post({
            AAnalytics.trackState(AALibUtils.get().context, analyticsName, getDataFromProviders(isFlightStatus, providers))
        })
    }

    /** The flight card's "add infant in lap" action was tapped. */
    @JvmStatic
    fun sendAnalyticsForLapInfantClick() {
        val eventData = hashMapOf<String, Any?>(
            "amr.event_name" to "special service request",
            "amr.event_action" to "click",
            "amr.page_name" to RES_FLIGHT_CARD,
            "amr.event_label" to "add infant in lap"
        )
        EventUtils.trackEvent(Event.UserAction(UserActionType.ADD_LAP_INFANT_ACTION, eventData))
    }

    private fun getDataFromProviders(isFlightStatus: Boolean, providers: List<AABaseContextDataInterface>): Map<String, Any> {
        val data = HashMap<String, Any>()
        if (!isFlightStatus) {
            // Later providers overwrite earlier ones on duplicate keys.
            providers.forEach { data.putAll(it.getDefaultContextData()) }
        }
        return data
    }
}
