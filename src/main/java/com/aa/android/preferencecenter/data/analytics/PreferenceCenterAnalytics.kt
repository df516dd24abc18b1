/*
 * Builds analytics payloads for the communication preferences screen as string-keyed maps of
 * "amr." fields, and sends one kind of them through EventUtils. Fixed maps cover the banner, error
 * modal and tap events, while functions fill in toggle events from labels the caller passes in.
 * getLabel's on/off suffix feeds the flight information toggle event. sendDialogEvent wraps the
 * private modal-choice map in a UserAction before tracking it.
 */
package com.aa.android.preferencecenter.data.analytics

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType

object PreferenceCenterAnalytics {
    const val AADV_UPDATE_LABEL = "aadv account updates"
    const val AADV_PROMO_LABEL = "aadv promo"
    const val FLIGHT_INFO_LABEL = "flight info"
    const val OFFERS_AND_NEWS_LABEL = "aa offers"
    const val WARNING_CODE = "ERRCODE85"
    const val COMMUNICATION_PREFERENCES_VALUE = "communication preferences"

    /**
     * Appends " on" or " off" by the flag, so ("flight info", true) gives "flight info on".
     */
    val getLabel: (String, Boolean) -> String = { label, enabled ->
        if (enabled) "$label on" else "$label off"
    }

    val TAP_HERE_EVENT_DATA: Map<String, Any> = mapOf(
        "amr.event_category" to "dynamic content",
        "amr.event_name" to "notification settings",
        "amr.event_action" to "click"
    )
    val USER_VIEW_BANNER_EVENT: Map<String, Any> = mapOf(
        "amr.event_category" to "banner",
        "amr.event_name" to "connection error",
        "amr.event_action" to "view",
        "amr.page_name" to COMMUNICATION_PREFERENCES_VALUE,
        "amr.error_code" to "WRNCODE"
    )
    val USER_TAPS_TOGGLES_SETTING_OPTION: Map<String, Any> = mapOf(
        "amr.event_category" to "modal",
        "amr.event_name" to "our system is having trouble",
        "amr.event_action" to "view",
        "amr.event_label" to "error",
        "amr.page_name" to COMMUNICATION_PREFERENCES_VALUE,
        "amr.error_code" to "ERRCODE858"
    )

    /**
     * Reached only through sendDialogEvent; the option the user picked becomes the event label.
     */
    private fun getUserSelectsOptionFromModalEvent(selectedOption: String): Map<String, Any> =
        mapOf(
            "amr.event_category" to "modal",
            "amr.event_name" to "turn off notifications",
            "amr.event_action" to "click",
            "amr.event_label" to selectedOption,
            "amr.page_name" to COMMUNICATION_PREFERENCES_VALUE,
            "amr.error_code" to "WRNCODE"
        )

    /**
     * The triple's components go in order to event_label, event_label2 and event_label3, with no
     * on/off suffix added, unlike the flight information variant.
     */
    fun getEventFromSelectedToggleAadvantage(triple: Triple<String, String, String>): Map<String, Any> = mapOf(
        "amr.event_category" to "dynamic content",
        "amr.event_name" to COMMUNICATION_PREFERENCES_VALUE,
        "amr.event_action" to "toggle",
        "amr.event_label" to triple.first,
        "amr.event_label2" to triple.second,
        "amr.event_label3" to triple.third
    )

    fun getEventFromSelectedToggleFlightInformation(selectedToggle: String, enabled: Boolean): Map<String, Any> = mapOf(
        "amr.event_category" to "dynamic content",
        "amr.event_name" to COMMUNICATION_PREFERENCES_VALUE,
        "amr.event_action" to "toggle",
        "amr.event_label" to getLabel(selectedToggle, enabled)
    )

    fun sendDialogEvent(optionSelected: String) {
        // Tracked under COMMUNICATION_PREFERENCES_ACTION; nothing is returned to the caller.
        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.COMMUNICATION_PREFERENCES_ACTION,
                getUserSelectsOptionFromModalEvent(optionSelected)
            )
        )
    }
}
