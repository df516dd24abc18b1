package com.aa.android.connectionExperience

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType

import java.util.Locale

object ConnectionExperienceAnalytics {
    /**
     * This lets Java call the method without INSTANCE. The other methods lack it, so Java reaches
     * them through INSTANCE.
     */
    @JvmStatic
    fun sendBannerClickedAnalytics(
        pageName: String,
        trueOnd: String,
        flightNumber: String,
        connectingAirport: String,
        bannerType: String,
        quantumEvent: String
    ) {
        // Each click sends two events: first the custom event carrying quantumEvent, then the user
        // action.
        EventUtils.trackEvent(Event.QuantumMetricCustomEvent(963, quantumEvent))
        // The airport is uppercased with Locale.ROOT so the sent value does not depend on the
        // device locale.
        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.CONNECTION_EXPERIENCE_BANNER_CLICKED,
                mutableMapOf<String, Any?>(
                    "amr.event_category" to "banner",
                    "amr.event_name" to "connection experience",
                    "amr.event_action" to "click",
                    "amr.true_ond" to trueOnd,
                    "amr.flight_number" to flightNumber,
                    "amr.page_name" to pageName,
                    "amr.connecting_airport" to connectingAirport.uppercase(Locale.ROOT),
                    "amr.banner_type" to bannerType
                )
            )
        )
    }

    /**
     * Tracks a gate focus click on the flight card.
     *
     * @param trueOnd the true OND of the trip.
     * @param flightNumber the flight number of the trip.
     */
    fun sendFlightCardViewGateEvent(trueOnd: String, flightNumber: String) {
        // The page name is fixed here, unlike the banner event, where the caller supplies it.
        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.FLIGHT_CARD_FOCUS_GATE,
                mutableMapOf<String, Any?>(
                    "amr.event_category" to "gate label",
                    "amr.event_name" to "gate focus",
                    "amr.event_action" to "click",
                    "amr.true_ond" to trueOnd,
                    "amr.flight_number" to flightNumber,
                    "amr.page_name" to "Reservation:Flight Card"
                )
            )
        )
    }

    /**
     * This function sends the user action for the atrius functionality for opening and viewing the map view of the list view.
     *
     * @param eventName - name of the action that's happening in the home screen drawer.
     */
    fun sendMapListEvent(eventName: String) {
        // Only the event name varies. Category, action, label and page stay fixed to the home
        // screen drawer.
        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.ATRIUS_LIST_OPEN_MAP,
                mutableMapOf<String, Any?>(
                    "amr.event_category" to "drawer",
                    "amr.event_name" to eventName,
                    "amr.event_action" to "click",
                    "amr.event_label" to "home screen drawer",
                    "amr.page_name" to "Home"
                )
            )
        )
    }
}
