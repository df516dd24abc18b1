/*
 * Form field names for a flight alert request, used by FlightStatusNotificationApi.buildParams as
 * keys in the POST body.
 */
package com.aa.android.flight.api;

public interface FlightAlertApiConstants {
    String EMAIL_ADDRESS = "emailAddress";
    String TEXT_ADDRESS = "textAddress";
    String NOTIFICATION_EVENT_TYPE = "notificationEventType";
    String GATE_TIME_CHANGE_TRIGGER = "gateTimeChangeTrigger";
    String NOTIFICATION_TIMING_TRIGGER = "notificationTimingTrigger";
    String CONTACT_TYPE = "contactType";
    String TERM_CONDITION = "termCondition";

}
