/*
 * String constants naming analytics events for the restriction pop-ups, plus one modal-name key;
 * interface fields are implicitly public static final.
 */
package com.aa.android.basiceconomyrestrictions.util;

public interface BasicEconomyAnalytics {
    String ANALYTICS_CHECKIN ="amr.checkin_be_restrictions";
    String ANALYTICS_FLIGHT_CARD_TAB ="amr.flightcard_be_restrictions";
    String ANALYTICS_FLIGHT_CARD_AUTO ="amr.flightcard_auto_be_restrictions";
    String BASIC_ECONOMY_ANALYTICS_MODAL_NAME = "amr.modal_name";
}
