/*
 * Defines the intent action strings that name the app's screens, services and flows, each built
 * from a shared prefix plus a snake_case suffix. Fields declared in an interface are implicitly
 * public, static and final, and each one here is a compile-time constant that the compiler folds
 * into one interned string. Such constants are copied into the classes that use them, so a changed
 * value only reaches a caller once that caller is rebuilt. The first group builds each value from
 * BASE_ACTION, while a later group writes the same prefix out in full.
 */
package com.aa.android.util;

/**
 * This interface defines the action strings used for the default set of Fragments and Activities
 * used throughout the AA App.  Unless you are certain you wish to override
 * default behavior for one of these actions, a developer should make a NEW action string.
 */
public interface ActionConstants
{
    /**
     * The trailing dot is part of the prefix, so suffixes appended to it are written without a
     * leading dot; changing this value moves every constant built from it but not the ones that
     * spell the prefix out literally.
     */
    String BASE_ACTION = "com.aa.android.action.";
    /**
     * Concatenation of two constants is done at compile time, for example BASE_ACTION +
     * "aadvantage_card" becomes "com.aa.android.action.aadvantage_card".
     */
    String ACTION_ACCOUNT_CARD = BASE_ACTION + "aadvantage_card";
    String ACTION_ADMIRALS_CLUB_LIST = BASE_ACTION+ "admirals_club_list";
    String ACTION_AFTER_CHECK_IN = BASE_ACTION + "after_check_in";
    String ACTION_AIRCRAFT_VIEW = BASE_ACTION + "aircraft_view";
    String ACTION_AIRPORT_SEARCH = BASE_ACTION + "airport_search";
    String ACTION_DEBUG_OPTIONS = BASE_ACTION + "debug_options";
    /**
     * Names and suffixes need not match word for word: this one's suffix is "push_refresh_token",
     * so search for the full value rather than the field name when tracing a string.
     */
    String ACTION_REFRESH_PUSH_TOKEN = BASE_ACTION + "push_refresh_token";
    String ACTION_SYNC_PUSH_DEVICE_REGISTRATION = BASE_ACTION + "sync_push_device";
    String ACTION_SUPPRESS_MARKET_FILTERS = BASE_ACTION + "suppress_market_filters";
    String ACTION_WEBVIEW = BASE_ACTION + "webview";
    String ACTION_BOARDING_PASS = BASE_ACTION + "boarding_pass";
    String ACTION_BOARDING_PASS_PROGRESS = BASE_ACTION + "boarding_pass_progress";
    String ACTION_BOARDING_PASS_LIST = BASE_ACTION + "boarding_pass_list";
    String ACTION_BRIDGED_WEBVIEW = BASE_ACTION + "bridged_webview";
    String ACTION_BOOKING_BRIDGED_WEBVIEW = BASE_ACTION + "booking_bridged_webview";
    String ACTION_BOOK_FLIGHTS = BASE_ACTION + "book_flights";
    /**
     * Resolves to "com.aa.android.action.home"; RELOAD_HOME below is a separate value,
     * "com.aa.android.action.reload_home", so code matching one string does not match the other.
     */
    String ACTION_HOME = BASE_ACTION + "home";
    /**
     * Kept under this name as it stands, without the ACTION_ prefix the others carry; renaming it
     * changes every reference to it.
     */
    String RELOAD_HOME = BASE_ACTION + "reload_home";
    String ACTION_SLIDER = BASE_ACTION + "slider";
    String ACTION_NOTIFICATION_CENTER = BASE_ACTION + "notification_center";
    String ACTION_LEGAL_NOTICE = BASE_ACTION + "legal_notice";
    String ACTION_DOWNLOAD_SERVICE = BASE_ACTION + "download_service";
    String ACTION_DOWNLOAD_BOARDING_PASSES = BASE_ACTION + "download_boarding_passes";
    /**
     * The suffix is the lowercase form of the field name, giving "com.aa.android.action.lfbu".
     */
    String ACTION_LFBU = BASE_ACTION + "lfbu";
    String ACTION_ALERT = BASE_ACTION + "alert";
    String ACTION_HAZMAT = BASE_ACTION + "hazmat";
    String ACTION_FLIGHT_ALERTS = BASE_ACTION + "flight_alerts";
    String ACTION_SEND_NOTIFICATIONS_DEBUG = BASE_ACTION + "send_notifications_debug";
    String ACTION_ABOUT = BASE_ACTION + "about";
    String ACTION_TERMINAL_MAPS = BASE_ACTION + "terminal_maps";
    String ACTION_TERMINAL_MAPS_LIST = BASE_ACTION + "terminal_maps_list";
    String ACTION_AADVANTAGE_ENROLL = BASE_ACTION + "aadvantage_enroll";
    String ACTION_CHECKIN = BASE_ACTION + "checkin";
    String ACTION_AUCTION_OFFERS = BASE_ACTION + "auction_offers";
    String ACTION_FLIGHT_CARD = BASE_ACTION + "flight_card";
    String ACTION_FLIGHT_STATUS_FLIGHT_CARD = BASE_ACTION + "flight_status_flight_card";
    String ACTION_RESERVATION = BASE_ACTION + "reservation";
    String ACTION_SCHEDULE_CHANGE = BASE_ACTION + "schedule_change";
    String ACTION_CALENDAR = BASE_ACTION + "calendar";
    String ACTION_BENEFITS = BASE_ACTION + "benefits";
    String ACTION_TRACK_YOUR_BAGS = BASE_ACTION + "track_your_bags";
    String ACTION_INFLIGHT_ENTERTAINMENT_INFO = BASE_ACTION + "inflight_entertainment_info";
    String ACTION_CONTACT_AA = BASE_ACTION + "contact_aa";
    String ACTION_PASSPORT_DETAIL = BASE_ACTION + "passport_detail";
    String ACTION_PASSPORT_SCAN = BASE_ACTION + "passport_scan";
    String ACTION_BOARDING_PASS_WIDGET = BASE_ACTION + "boarding_pass_widget";
    String ACTION_FLIGHT_SEARCH_BY_NUMBER = BASE_ACTION + "flight_search_by_number";
    String ACTION_FLIGHT_SCHEDULE_LIST = BASE_ACTION + "flight_schedule_list";
    String ACTION_PUSH_DEBUG_VIEW = BASE_ACTION + "push_debug";
    String ACTION_SHOW_FLIGHT_CARD_FROM_PUSH = BASE_ACTION + "show_flight_card_from_push";
    /**
     * Distinct from ACTION_SYNC_PUSH_DEVICE_REGISTRATION, which ends in "sync_push_device"; the
     * two must keep different values because an action string is only useful if no two names share
     * it.
     */
    String ACTION_SYNC_PUSH_REGISTRATIONS = BASE_ACTION + "sync_push";
    String ACTION_PREPAID_BAGS_SELECTION = BASE_ACTION + "prepaid_bags_selection";
    /**
     * From here the prefix is typed in full instead of using BASE_ACTION, so these values stay
     * fixed even if BASE_ACTION is edited; they currently produce the same form, for example
     * "com.aa.android.action.seat_upgrade".
     */
    String ACTION_SEAT_UPGRADE ="com.aa.android.action.seat_upgrade";
    String ACTION_INSTANT_UPSELL ="com.aa.android.action.instant_upsell";
    String ACTION_UPGRADE = "com.aa.android.action.upgrade";
    String ACTION_FLIGHT_SCHEDULE_PICKER = "com.aa.android.action.flight_schedule_picker";
    String ACTION_PASSPORT_CONFIRM = "com.aa.android.action.passport_confirm";
    String ACTION_PAYMENT_REVIEW = "com.aa.android.action.payment_review";
    String ACTION_PURCHASE = "com.aa.android.action.purchase";
    String ACTION_CHOOSE_COUPONS = "com.aa.android.action.choose_coupons";
    String ACTION_CONFIRMATION = "com.aa.android.action.confirmation";
    String ACTION_CARD_IO = "com.aa.android.action.card_io";
    String ACTION_LOGIN = "com.aa.android.action.login";
    String ACTION_NOTIFICATION_PROMPT = "com.aa.android.action.notification_prompt";
    String ACTION_CHANGE_SEATS = "com.aa.android.action.change_seats";
    String ACTION_CHANGE_SEATS_PURCHASE = "com.aa.android.action.change_seats_purchase";
    String ACTION_PASSENGER_DETAIL = "com.aa.android.action.passenger_detail";
    String ACTION_PASSENGER_STATUS = "com.aa.android.action.passenger_status";
    String ACTION_APPLY_SEAT_COUPONS= "com.aa.android.action.apply_seat_coupons";
    String ACTION_RESERVATION_SEARCH = "com.aa.android.action.reservation_search";

    /**
     * Follows the same literal form as the group above, with the prefix written out rather than
     * concatenated.
     */
    String ACTION_VIEW_REQUEST_UPGRADES = "com.aa.android.action.view_request_upgrades";
    String ACTION_BASIC_ECONOMY_RESTRICTIONS = "com.aa.android.action.basic_economy_restrictions";

    //controller actions
    String ACTION_CONTROLLER = "com.aa.android.action.controller";
    /**
     * Belongs to the controller group under the comment above, with its value written out in full
     * like ACTION_CONTROLLER itself.
     */
    String ACTION_STANDBY_UPGRADE_LIST = "com.aa.android.action.standby_upgrade_list";
    String ACTION_CONFIRM_REQ_UPGRADES = "com.aa.android.action.confirm_req_upgrades";
    /**
     * Each shortcut action has its own value separate from the matching screen action, so
     * "shortcut_checkin" and "checkin" are different strings.
     */
    String ACTION_SHORTCUT_BOARDING_PASS = "com.aa.android.action.shortcut_boarding_pass";
    String ACTION_SHORTCUT_NEXT_FLIGHT = "com.aa.android.action.shortcut_next_flight";
    String ACTION_SHORTCUT_CHECKIN = "com.aa.android.action.shortcut_checkin";
    String ACTION_SHORTCUT_CHANGE_SEATS = "com.aa.android.action.shortcut_change_seats";
    String ACTION_SHORTCUT_TERMINAL_MAPS = "com.aa.android.action.shortcut_terminal_maps";

    /**
     * Written in full like the group above, so it is not affected by BASE_ACTION.
     */
    String ACTION_REACCOM_FLIGHT_OPTIONS = "com.aa.android.action.reaccom_flight_options";

    /**
     * Back to building from BASE_ACTION, so this value and those after it do follow any change to
     * the prefix.
     */
    String ACTION_CHECKIN_PURCHASE_UPGRADES = BASE_ACTION + "checkin_purchase_upgrades";
    String ACTION_PURCHASE_REVIEW_UPGRADES = BASE_ACTION + "purchase_review_upgrades";
    String ACTION_SAME_DAY_FLIGHT_CHANGE = BASE_ACTION + "same_day_flight_change";
    /**
     * A new action added here should use a suffix no other constant has, since the full string is
     * the only thing that sets it apart.
     */
    String ACTION_BOARDING_PASS_PASSENGER_SELECTION = BASE_ACTION + "boarding_pass_passenger_selection";
}
