/*
 * Collects string constants used as analytics keys and values: numbered event and eVar
 * identifiers, amr.-prefixed context keys, trip-type codes, channel names and delimiters. Because
 * it extends AppAnalyticsConstants, any implementer sees both sets. A few constants are built from
 * other constants at compile time, so each prefix always carries the same event number as its
 * source constant.
 */
package com.aa.android.analytics.util;

import com.aa.android.util.AppAnalyticsConstants;

public interface AnalyticsConstants extends AppAnalyticsConstants {
    String ANC_CART_UNITS = "event113";
    String ANC_CART_REVENUE = "event114";
    String ANC_CART_SAVINGS = "event117";
    String ANC_OFFER_SAVINGS = "event116";

    String ANC_ORIG_DEST_EVAR = "eVar89";
    String ANC_OFFER_PRICE = "event39";
    String ANC_OFFER_UNITS = "event26";

    String ANC_PAYMENT_SUCCESS_PRODUCT_ORDERS = "event7";
    String ANC_PAYMENT_SUCCESS_PRODUCT_UNITS = "event8";
    String ANC_PAYMENT_SUCCESS_REVENUE = "event9";
    String ANC_PAYMENT_SUCCESS_SAVINGS = "event119";


    /**
     * Evaluates to "event7=", with the count value to be appended after it.
     */
    String ANC_COUNT = ANC_PAYMENT_SUCCESS_PRODUCT_ORDERS + "=";
    String ANC_UNITS = ANC_PAYMENT_SUCCESS_PRODUCT_UNITS + "=";
    /**
     * One operand is a String, so the char operands are joined as text, giving "|event9="; the
     * leading pipe is the same character as EVENT_SEPARATOR.
     */
    String ANC_REVENUE = '|' + ANC_PAYMENT_SUCCESS_REVENUE + '=';
    /**
     * Same revenue prefix without the leading pipe, giving "event9=".
     */
    String ANC_REVENUE_BAGS = ANC_PAYMENT_SUCCESS_REVENUE + '=';

    /**
     * Format pattern with one %s slot: String.format with "Yes" yields "event60:Yes".
     */
    String ANC_EVENTS_DR_ACCEPT_REACCOM_ACTION_VALUE = "event60:%s";
    String ANC_PRODUCT_REVIEW = "event69";
    String ANC_PRODUCT_REVIEW_REVENUE="event107";
    String ANC_PRODUCT_REVIEW_SAVINGS="event118";
    String ANC_PRODUCT_REVIEW_SELECTED_NAME="event105";

    String ANC_EVENTS_KEY = "&&events";
    String ANC_PRODUCT_KEY = "&&products";

    /**
     * Pipe and semicolon delimiters kept as constants, so code that builds these strings and code
     * that splits them use the same characters.
     */
    String EVENT_SEPARATOR = "|";
    String SEPARATOR = ";";

    String ANALYTICS_PNR_INFO_KEY = "amr.pnr_info";
    String ANALYTICS_TICKET_TYPE = "amr.ticket_type";

    String ANALYTICS_TRIP_TYPE = "amr.trip_type";
    String ANALYTICS_TRIP_TYPE_MULTI_CITY = "M";
    String ANALYTICS_TRIP_TYPE_ONE_WAY = "O";
    String ANALYTICS_TRIP_TYPE_ROUND_TRIP = "R";

    String ANALYTICS_EVENT_NAME = "amr.event_name";
    String ANALYTICS_EVENT_ACTION = "amr.event_action";
    String ANALYTICS_EVENT_LABEL = "amr.event_label";
    String ANALYTICS_EVENT_LABEL2 = "amr.event_label2";
    String ANALYTICS_EVENT_LABEL3 = "amr.event_label3";
    String ANALYTICS_EVENT_ACTION_VIEW = "View";
    String ANALYTICS_EVENT_CATEGORY = "amr.event_category";
    String ANALYTICS_EVENT_CATEGORY_MODAL = "Modal";
    String ANALYTICS_EVENT_NAME_PAYMENT_SUCCESS = "payment successful";
    String ANALYTICS_ALERT_MESSAGE = "amr.alert_message";

    String ANALYTICS_PAGE_NAME = "amr.page_name";
    String ANALYTICS_CHANNEL = "amr.channel";

    String ANALYTICS_ACTION_GLOBAL_EVENT = "amr.global_events";
    String ANALYTICS_TRACK_BAG_SLICE = "amr.flight_card_slice";
    String ANALYTICS_TRACK_BAG_NUMBER = "amr.num_bags";
    String ANALYTICS_ERROR_CODE = "amr.error_code";
    String ANALYTICS_BANNER_TYPE ="amr.banner_type";
    String ANALYTICS_ADD_TO_CART = "amr.add_to_cart";

    String CHANNEL_CHECK_IN = "Check In";
    String CHANNEL_VIEW_RES = "View Res";

    String ELIGIBLE = "Eligible";

}
