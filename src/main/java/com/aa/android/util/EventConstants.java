/*
 * Names the action strings for the custom event system. Each is built as BASE_EVENT plus a suffix,
 * so every action shares one prefix. The fields are implicitly public static final and are
 * compile-time constants. The compiler therefore copies their values into the classes that use
 * them, and a changed value needs those classes recompiled.
 */
package com.aa.android.util;

/**
 * Holder for all of our custom events we create
 */
public interface EventConstants {
    /**
     * Changing this prefix renames every action below at once.
     */
    public static final String BASE_EVENT = "com.aa.android.event.";

    public static final String EVENT_NEED_REFRESH_ON_HOME = BASE_EVENT + "need_refresh_on_home";
    public static final String EVENT_SET_RESERVATION_DIRTY_FLAG = BASE_EVENT + "set_reservation_dirty_flag";
    public static final String EVENT_DELETE_RESERVATION = BASE_EVENT + "delete_reservation";
    public static final String EVENT_DELETE_RESERVATIONS = BASE_EVENT + "delete_reservations";
    public static final String EVENT_ADD_RESERVATION = BASE_EVENT + "add_reservation";
    public static final String EVENT_CHECKIN_ELIGIBLE = BASE_EVENT + "checkin_eligible";
    public static final String EVENT_DEEP_LINK_HIT = BASE_EVENT + "deep_link_hit";
    public static final String EVENT_CHECKIN_COMPLETE = BASE_EVENT + "checkin_complete";
    public static final String EVENT_LOGIN = BASE_EVENT + "login";
    public static final String EVENT_LOGOUT = BASE_EVENT + "logout";
    public static final String EVENT_HANDLE_REACCOM = BASE_EVENT + "handle_reaccom";
    public static final String EVENT_NEED_REFRESH_ON_FLIGHT_CARD = BASE_EVENT + "need_refresh_on_flight_card";
    public static final String EVENT_CLEAR_COUPON_CACHE = BASE_EVENT + "clear_coupon_cache";
    public static final String EVENT_SHOW_DIALOG = BASE_EVENT + "show_dialog";

}
