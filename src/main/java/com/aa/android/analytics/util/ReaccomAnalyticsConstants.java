/*
 * Adds the keys and values used when tracking reaccommodation of delayed or canceled trips: event
 * type, check-in and process status, reshop and alternate-flight counts, chosen-flight details and
 * flown status. Extending AnalyticsConstants makes the general keys available to implementers as
 * well.
 */
package com.aa.android.analytics.util;

public interface ReaccomAnalyticsConstants extends AnalyticsConstants {

    String ANALYTICS_DR_EVENT_TYPE_KEY = "amr.reaccom_event_type";
    String ANALYTICS_DR_EVENT_TYPE_DELAYED = "DELAYED";
    String ANALYTICS_DR_EVENT_TYPE_CANCELED = "CANCELED";
    String ANALYTICS_DR_EVENT_TYPE_UNKNOWN = "UNKNOWN";

    String ANALYTICS_DR_TRANSACTION_ID = "amr.transaction_id";
    /**
     * Same text as the inherited ANALYTICS_PNR_INFO_KEY, so both names write the same key.
     */
    String ANALYTICS_DR_PNR_INFO_KEY = "amr.pnr_info";
    String ANALYTICS_DR_BOOKING_SOURCE = "amr.booking_source";

    String ANALYTICS_DR_CHECKIN_STATUS_KEY = "amr.reaccom_checkin_status";
    /**
     * Same text as the inherited ELIGIBLE constant.
     */
    String ANALYTICS_DR_CHECKIN_STATUS_ELIGIBLE = "Eligible";
    String ANALYTICS_DR_CHECKIN_STATUS_INELIGIBLE = "Ineligible";
    String ANALYTICS_DR_CHECKIN_STATUS_CHECKED_IN = "Checked-in";
    String ANALYTICS_DR_PROCESS_STATUS_ACCOMODATED = "Accommodated";
    String ANALYTICS_DR_PROCESS_STATUS_UNACCOMODATED = "UnaccommUnprocess";
    String ANALYTICS_DR_PROCESS_STATUS_KEY = "amr.reaccom_process_status";

    String ANALYTICS_DR_RESHOP_COUNT_KEY = "amr.reaccom_reshops";
    String ANALYTICS_DR_FLIGHT_CHOSEN_KEY = "amr.reaccom_flight_chosen";
    String ANALYTICS_DR_ALERT_MESSAGE = "amr.reaccom_alert_message";
    String ANALYTICS_DR_ALT_FLIGHT_COUNT = "amr.reaccom_alternate_flights_count";
    String ANALYTICS_DR_FLIGHT_INFO = "amr.reaccom_flight_info";
    String ANALYTICS_DR_FLIGHT_SELECTED_LEG_INFO = "amr.flight_selected_leg_info";

    String ANALYTICS_DR_FLOWN_STATUS = "amr.flown_status";
    /**
     * Same value as the inherited ANALYTICS_TICKET_TYPE, so both names write the same key.
     */
    String ANALYTICS_DR_TICKET_TYPE = "amr.ticket_type";
}
