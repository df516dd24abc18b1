/*
 * Sends analytics events for the DR_FLIGHT user-action type. Each function puts its arguments into
 * a map under "amr."-prefixed keys and passes the map to EventUtils.trackEvent as an
 * Event.UserAction. The object holds no state and needs no call order. The functions differ only
 * in which keys they fill and which arguments have defaults.
 */
package com.aa.android.drv2

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType

object DynamicReaccomAnalytics {

    /**
     * eventAction falls back to "view" when omitted, and all six values go into the map as given,
     * with no checks for empty strings.
     */
    fun flightCardModalAndHome(errorCode : String, bookingSource : String, flownStatus : String, eventCategory : String,
                                          eventName : String, eventAction: String = "view" ){
        // A new mutable map is built on every call, so no map is shared between events.
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.error_code" to errorCode,
                    "amr.booking_source" to bookingSource,
                    "amr.flown_status" to flownStatus,
                    "amr.event_category" to eventCategory,
                    "amr.event_name" to eventName,
                    "amr.event_action" to eventAction
                ))

        )
    }

    /**
     * Sends the same six keys as onError; the only difference is that pageName defaults to "Choose
     * Flights".
     */
    fun onClickOASuccessModal(eventCategory : String,eventName : String,eventAction : String, errorCode : String,
                              channel : String , pageName : String = "Choose Flights"){
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.event_category" to eventCategory,
                    "amr.event_name" to eventName,
                    "amr.event_action" to eventAction,
                    "amr.error_code" to errorCode,
                    "amr.channel" to channel,
                    "amr.page_name" to pageName
                ))
        )
    }

    /**
     * Every argument is required here, so callers must supply pageName themselves.
     */
    fun onError(eventCategory : String,eventName : String,eventAction : String, errorCode : String,
                              channel : String,pageName: String){
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.event_category" to eventCategory,
                    "amr.event_name" to eventName,
                    "amr.event_action" to eventAction,
                    "amr.error_code" to errorCode,
                    "amr.channel" to channel,
                    "amr.page_name" to pageName
                ))
        )
    }

    /**
     * reshops is an Int while the other values are Strings, so the map's value type is inferred as
     * Any and the count goes out as a number rather than text.
     */
    fun rebookedFlight(pageName : String, processStatus: String,eventType : String,cabinType : String,routeType : String,reshops: Int){
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.page_name" to pageName,
                    "amr.reaccom_event_type" to eventType,
                    "amr.reaccom_process_status" to processStatus,
                    "amr.cabin_type" to cabinType,
                    "amr.route_type" to routeType,
                    "amr.reaccom_reshops" to reshops
                ))
        )
    }


    /**
     * The defaulted pageName comes first, so a caller that omits it must name the rest. For
     * example, rebookedFlightList(processStatus = a, eventType = b) sends "Flight Options" as the
     * page name.
     */
    fun rebookedFlightList(pageName : String="Flight Options",processStatus: String,eventType : String){
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.reaccom_event_type" to eventType,
                    "amr.reaccom_process_status" to processStatus,
                    "amr.page_name" to pageName
                ))
        )
    }

    /**
     * The four leading parameters default to a "modal" view on the "View Res" channel. Required
     * parameters follow them, so callers that rely on those defaults must pass pageName,
     * errorCode, reshops, carrierCodes and eventLabel by name. Nine keys are sent, with reshops as
     * an Int.
     */
    fun successfullyModal(eventCategory : String ="modal",eventName : String = "Your flight was changed", eventAction : String ="view",
                          channel : String = "View Res", pageName : String, errorCode : String, reshops: Int, carrierCodes: String, eventLabel: String){
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.page_name" to pageName,
                    "amr.event_category" to eventCategory,
                    "amr.event_name" to eventName,
                    "amr.event_action" to eventAction,
                    "amr.channel" to channel,
                    "amr.error_code" to errorCode,
                    "amr.reaccom_reshops" to reshops,
                    "amr.operating_carrier_codes" to carrierCodes,
                    "amr.event_label" to eventLabel

                ))
        )
    }

    /**
     * Sends four keys: page name, event type, process status, and carrierCodes under the operating
     * carrier key.
     */
    fun tripSummary(pageName : String, processStatus: String,eventType : String,carrierCodes : String,marketingCarrierCodes : String){
        EventUtils.trackEvent(
            Event.UserAction(UserActionType.DR_FLIGHT,
                mutableMapOf(
                    "amr.page_name" to pageName,
                    "amr.reaccom_event_type" to eventType,
                    "amr.reaccom_process_status" to processStatus,
                    "amr.operating_carrier_codes" to carrierCodes
                ))
        )
    }
}
