/*
 * Defines named constants as public static final fields: string keys and tokens (many named as
 * extras, preference keys or fragment tags), integer ids and codes, HTTP header names, uppercase
 * status and tier tokens, and format patterns for dates, card masking and per-record preference
 * keys. Many string keys are built by prefixing BASE_CONSTANT, while others carry their own prefix
 * such as "aa:" or none, so two keys that look alike by name can differ in text. Every field
 * except INSTANCE is a compile-time constant, so its value is copied into any class compiled
 * against it. A private constructor leaves INSTANCE as the only object.
 */
package com.aa.android.util;

/**
 * Common constants used throughout the app.
 */
public final class AAConstants {
    /**
     * Prefix joined onto many keys below, e.g. SHOW_ON_HOME_SCREEN resolves to
     * "com.aa.android.show_on_home_screen". Each such join is a constant expression folded at
     * compile time, so a change here reaches other classes only once they are recompiled. Java
     * rejects a simple-name forward reference in a static initializer, so this field must stay
     * declared above every field that uses it. Changing it renames every prefixed key at once, so
     * any value already stored under an old key would no longer match.
     */
    public static final String BASE_CONSTANT = "com.aa.android.";

    /**
     * The five LOADER_ ids (5001, 200, 4001, 3002, 3003) are all distinct. If they are handed to a
     * LoaderManager, which tells loaders apart only by id, reusing a value would make two loads
     * share one slot.
     */
    public static final int LOADER_AACONTACT_NUMBERS = 5001;

    public static final int LOADER_REGULAR_EXPRESSIONS = 200;

    public static final int LOADER_PAYMENT_TYPES = 4001;

    public static final int LOADER_MOBILE_CONSTANTS = 3002;

    public static final int LOADER_PUSH_REGISTRATIONS = 3003;

    /**
     * The three widget values 0, 1 and 2 are consecutive and distinct, so they work as switch
     * cases or indexes. A new entry needs a value not already taken.
     */
    public static final int WIDGET_FLIGHT_STATUS = 0;

    public static final int WIDGET_FIND_TRIP = 1;

    public static final int WIDGET_BOOK_FLIGHTS = 2;

    /**
     * Written out as a literal rather than BASE_CONSTANT + "widget". It has the same text today
     * but would not follow a change to BASE_CONSTANT.
     */
    public static final String WIDGET_CLASS = "com.aa.android.widget";

    public static final String SHOW_ON_HOME_SCREEN = BASE_CONSTANT + "show_on_home_screen";

    public static final String CAME_FROM_MY_FLIGHTS = BASE_CONSTANT + "cameFromMyFlights";

    public static final String PROMO_ACTIVE = BASE_CONSTANT + "promo_active";

    /**
     * Unlike the prefixed keys, this and several keys below are bare strings. A bare key and a
     * prefixed key with the same suffix are different keys, as are strings that differ only in
     * case.
     */
    public static final String TESTING_EXTRA = "testing_extra";

    public static final String KEY_LOGOUT_REASON = "reason";

    public static final String DEVICE_NAME_UNKNOWN = "Unknown";

    public static final String VERIFICATION_NEEDED = "verification_needed";

    public static final String HAS_BEEN_WARNED = BASE_CONSTANT + "has_been_warned";

    public static final String RECENT_SEARCH_TYPE = BASE_CONSTANT + "recent_search_type";

    public static final String MULTIPLE_PASSENGERS = BASE_CONSTANT + "multiple_passengers";

    public static final String DISPLAY_FIND_TRIP_APPLINK = BASE_CONSTANT + "display_find_trip_applink";

    public static final String IS_FLIGHT_STATUS = BASE_CONSTANT + "is_flight_status";

    public static final String IS_FLIGHT_SEARCH = BASE_CONSTANT + "is_flight_search";

    public static final String IS_CHECKIN_FLOW = BASE_CONSTANT + "is_checkin_flow";

    public static final String PATH_REQUESTER = BASE_CONSTANT + "path_requester";

    public static final String DO_REFRESH = BASE_CONSTANT + "do_refresh";

    /**
     * Resolves to "com.aa.android.url". URI further down is a separate key, "com.aa.android.uri".
     */
    public static final String URL = BASE_CONSTANT + "url";

    /**
     * Uses its own "aa:" prefix instead of BASE_CONSTANT, as do POSITION, RETURN_DATE, DEPART_DATE
     * and LAST_DEPART_DATE. These keys stay the same if BASE_CONSTANT changes.
     */
    public static final String NUM_TRAVELERS = "aa:num_travelers";

    public static final String POSITION = "aa:position";

    public static final String NEED_REFRESH_ON_HOME = BASE_CONSTANT + "need_refresh_on_home";

    public static final String ITINERARY = BASE_CONSTANT + "itinerary";

    public static final String MOBILE_LINK = BASE_CONSTANT + "mobilelink";

    public static final String FSN = BASE_CONSTANT + "fsn";

    public static final String CAME_FROM_RESERVATION = BASE_CONSTANT + "came_from_reservation";

    public static final String SHOW_CLOSE_BUTTON = BASE_CONSTANT + "showCloseButton";

    public static final String FRAG_TAG = BASE_CONSTANT + "frag_tag";

    public static final String NOTIFICATION_TYPE = BASE_CONSTANT + "notificationType";

    public static final String DISPLAY_WEBVIEW_HEADER = BASE_CONSTANT + "display_webview_header";

    public static final String WEBVIEW_HEADER = BASE_CONSTANT + "webview_header";

    public static final String LOCK_WEBVIEW_HEADER = BASE_CONSTANT + "lock_webview_header";

    public static final String ADMIRALS_WEBVIEW_HEADER = BASE_CONSTANT + "admirals_webview_header";

    public static final String IMAGE_URL = BASE_CONSTANT + "image_url";

    public static final String USER = "User";

    public static final String DATE = BASE_CONSTANT + "date";

    public static final String EXTRA_AIRCRAFT_TYPE = "AircraftType";

    public static final String EXTRA_AIRCRAFT_LIST = "AircraftList";

    public static final String PREFERENCES_MY_FLIGHTS = "myFlights";

    /**
     * The "extra." group adds a dotted segment after the prefix, giving e.g.
     * "com.aa.android.extra.res_lookup_key". EXTRA_TRAVELER_ID uses "extra.traveler.id", with a
     * dot where its neighbours use an underscore, so copy the exact text rather than rebuild it
     * from the field name.
     */
    public static final String EXTRA_RESERVATION_LOOKUP_KEY = BASE_CONSTANT + "extra.res_lookup_key";

    public static final String EXTRA_TRAVELER_MODEL = BASE_CONSTANT + "extra.traveler_model";

    public static final String EXTRA_TRAVELER_MODELS = BASE_CONSTANT + "extra.traveler_models";

    public static final String EXTRA_TRAVELER_ID = BASE_CONSTANT + "extra.traveler.id";

    public static final String EXTRA_TRAVELER_IDS = BASE_CONSTANT + "extra.traveler_ids";

    public static final String EXTRA_REQUESTED_TRAVELER_ID = BASE_CONSTANT + "extra.requested_traveler.id";

    public static final String EXTRA_FLIGHT_DATA = BASE_CONSTANT + "extra.flight_data";

    public static final String EXTRA_SEGMENT_FLIGHT_KEYS = BASE_CONSTANT + "extra.segment_flight_keys";

    public static final String EXTRA_CAN_REFRESH = BASE_CONSTANT + "extra.can_refresh";

    public static final String EXTRA_IS_EU_ORIGIN = BASE_CONSTANT + "extra.is_eu_origin";

    public static final String EXTRA_FLIGHT_KEY = BASE_CONSTANT + "extra.flight_key";

    public static final String EXTRA_COBRAND_CITI_AD = BASE_CONSTANT + "extra.cobrand_citi_ad";

    public static final String EXTRA_FREE_BAGS_PURCHASED = BASE_CONSTANT + "extra.free_bags_purchased";

    public static final String EXTRA_FREE_SEAT_CHANGE_MADE = BASE_CONSTANT + "extra.free_seat_change_made";

    public static final String EXTRA_SEAT_PURCHASE_MADE = BASE_CONSTANT + "extra.seat_purchase_made";

    public static final String EXTRA_AUCTION_ELIGIBILITY = BASE_CONSTANT + "extra.auction_eligibility_response";

    /**
     * Sits in the "extra." group by value ("com.aa.android.extra.upgrade_cabin") even though its
     * name lacks the EXTRA_ prefix. The field name alone does not show which group a key belongs
     * to.
     */
    public static final String UPGRADE_CABIN = BASE_CONSTANT + "extra.upgrade_cabin";

    public static final String EXTRA_SHOW_CHANGED_FIELDS = BASE_CONSTANT + "extra.show_changed_fields";

    public static final String SYSTEMWIDE_UPGRADES = BASE_CONSTANT + "systemwide_upgrades";

    /**
     * Status tokens such as EXEMPT, USED, INCOMPLETE, PENDING, PURCHASED, EARNED and EXCHG are
     * uppercase. String.equals is case-sensitive, so a lowercase value will not match.
     */
    public static final String EXEMPT = "EXEMPT";

    public static final String STR_USED = "USED";

    public static final String RETURN_DATE = "aa:return_date";
    /**
     * Short four-letter tier code. The STR_TIER_ group (REGU, PLAT, PPRO, EXEC, CKEY, GOLD) holds
     * short codes, while STR_PLATINUM and its neighbours hold spelled-out words. A code and a word
     * with the same tier in their names are therefore different strings.
     */
    public static final String STR_TIER_REGULAR = "REGU";
    /**
     * Declared as final static rather than static final. Modifier order has no effect in Java, and
     * the field is still a compile-time constant.
     */
    public final static String EXTRA_COBRAND_APPLICATION_STATUS = BASE_CONSTANT + "extra.cobrand_application_status";

    public static final String DRINK_ID = BASE_CONSTANT + "drink";
    public static final String EXTRA_TRAVELERS = BASE_CONSTANT + "extra.travelers";

    public static final String INCOMPLETE = "INCOMPLETE";

    public static final String SELECTED_TRAVELER = BASE_CONSTANT + "selected_travelers";

    public static final String PROXY_ACTION = BASE_CONSTANT + "proxy_action";

    public static final String ACTION_DRAWER_SELECTION = BASE_CONSTANT + "action_drawer_selection";

    public static final String ALL_BACKEND_FAILS = BASE_CONSTANT + "all_backend_fails";

    public static final String TITLE = BASE_CONSTANT + "title";

    public static final String ALERT_ACTION_SELECTED = BASE_CONSTANT + "alert.action";

    /**
     * Colon separator. STR_ERROR + DELIMITER gives "Error:", the same text as
     * STR_ERROR_FIELD_START.
     */
    public static final String DELIMITER = ":";

    public static final String LOGIN_SESSION_TOKEN = BASE_CONSTANT + "login_session_token";

    public static final String CAN_CONTINUE_CHECK_IN = BASE_CONSTANT + "can_continue_check_in";

    public static final String SHOW_LOADING_SPINNER = BASE_CONSTANT + "show_loading_spinner";

    public static final String STARTED_AUTO_PROGRESS_FLOW = BASE_CONSTANT + "started_auto_progress_flow";

    /**
     * These share the hyphenated, capitalised form of HTTP_HEADER_APP_TOKEN and
     * REQUEST_HEADER_AUTHORIZATION. HTTP treats header names case-insensitively, but Java String
     * and map lookups on them do not.
     */
    public static final String TIER_LEVEL = "Tier-Level";

    public static final String DEVICEID = "Device-ID";

    public static final String DEVICE_ORIENTATION = "Device-Orientation";

    public static final String SESSIONID = "Session-ID";

    public static final String CONCUR_ACCOUNT_FLAG = "Concur";

    public static final String SMB_ACCOUNT_FLAG = "Aadvb";

    public static final String PNR_TYPE = BASE_CONSTANT + "pnr_type";

    public static final String AUTO_CHECKIN = BASE_CONSTANT + "autoCheckin";

    public static final String STR_BAGS_ELIGIBILITY = "bagseligibility";

    /**
     * Same value "napp" as URL_ANALYTICS_PARAMETER_KEY, so the two names are interchangeable at
     * runtime. Changing only one of them would make them differ.
     */
    public static final String STR_MOBILE_SITE_ANAYTICS_PARAM = "napp";

    public static final String STR_CHECKIN_ELIGIBILITY = "checkineligibility";

    public static final String STR_TRACK_BAGS_MORE = "trackbagsmore";

    public static final String CORRELATION_ID = BASE_CONSTANT + "correlation_id";

    /**
     * Holds a bare host name with no scheme or path. It fits a comparison with a parsed host, such
     * as the result of Uri.getHost(), not with a full URL string.
     */
    public static final String STR_TWITTER_HOSTNAME = "api.twitter.com";

    public static final String RESERVATION = BASE_CONSTANT + "reservation";

    /**
     * Lowercase "android", while REQUEST_HEADER_X_CLIENT_ID_VALUE_ANDROID is uppercase "ANDROID".
     * The two are not equal under equals.
     */
    public static final String AIRSHIP_OS_TYPE = "android";

    public static final String AIRSHIP_SCREEN_NAME = BASE_CONSTANT + "airship_screen_name";

    public static final String EXTRA_DO_NOTHING = "doNothing";

    public static final String EXTRA_ENTRY_IN_CHECKIN_FLOW = "entryInCheckinFlow";

    public static final String EXTRA_HAS_BAGS = "hasBags";

    public static final String EXTRA_GO_TO_LOGIN = "goToLogin";

    public static final String EXTRA_MOBILE_ID_TYPE = "mobileIdType";

    public static final String EXTRA_MOBILE_ID_TYPE_COMBINED = "combined";

    public static final String FRESH_FROM_DEEP_LINK = BASE_CONSTANT + "fresh_from_deep_link";

    public static final String DEEP_LINK_HIT = BASE_CONSTANT + "deep_link_hit";

    public static final String RECORD_LOCATOR = BASE_CONSTANT + "recordLocator";

    public static final String CONFIRMATION_ID = BASE_CONSTANT + "confirmationId";

    public static final String TRANSACTION_ID = BASE_CONSTANT + "transactionId";

    public static final String SERVER_NAME_PHONE = "phone";

    public static final String SERVER_NAME_PHONE2X = "phone@2x";

    public static final String SERVER_NAME_PHONE3X = "phone@3x";

    public static final String SERVER_NAME_TABLET = "tablet";

    public static final String SERVER_NAME_TABLET2X = "tablet@2x";

    public static final String PUSH_REGISTRATION_TYPE = BASE_CONSTANT + "push_reg_type";

    public static final String PUSH_REGISTRATION_STATE = BASE_CONSTANT + "push_reg_state";

    public static final String PUSH_MESSAGE = BASE_CONSTANT + "push_message";

    public static final String PUSH_REGISTRATION_STALE_ID = BASE_CONSTANT + "push_reg_stale_id";

    public static final String DIALOG_TITLE = BASE_CONSTANT + "dialog_title";

    public static final String DIALOG_MESSAGE = BASE_CONSTANT + "dialog_message";

    public static final String REQUEST_CODE = BASE_CONSTANT + "request_code";

    /**
     * The prefixed key "com.aa.android.aadvantage_number" differs from STR_AADVANTAGE_NUMBER on
     * the next line, the bare "aadvantageNumber". That bare text is also embedded in
     * STR_UN_FORM_POST_LIST_VALUE.
     */
    public static final String AADVANTAGE_NUMBER =  BASE_CONSTANT + "aadvantage_number";

    public static final String STR_AADVANTAGE_NUMBER = "aadvantageNumber";

    public static final String QM_SESSION_COOKIE = "qm_session_cookie";

    public static final String QM_USER_COOKIE = "qm_user_cookie";

    public static final String AIRPORT_CODE = BASE_CONSTANT + "airport_code";

    public static final String URI = BASE_CONSTANT + "uri";

    /**
     * The value ends in "bundle_action", and SECONDARY_ACTION in "bundle_secondary_action".
     * STR_ACTION is the bare "action", a different key.
     */
    public static final String ACTION = BASE_CONSTANT + "bundle_action";

    public static final String SECONDARY_ACTION = BASE_CONSTANT + "bundle_secondary_action";

    public static final String TRAVELERS = BASE_CONSTANT + "travelers_list";

    public static final String TRAVELER = BASE_CONSTANT + "traveler";

    public static final String SEGMENTS = BASE_CONSTANT + "segments_list";

    public static final String SEGMENTS_IDS = BASE_CONSTANT + "segments_list_ids";

    public static final String STR_APP_MODE = "appMode";

    public static final String POST_DATA = BASE_CONSTANT+"postdata";

    public static final String STANDBY_SEGMENT = BASE_CONSTANT+ "standby_segment";

    public static final String FLIGHT_DATA = BASE_CONSTANT+ "flight_data";

    public static final String FLIGHT_DATA_LIST = BASE_CONSTANT + "flight_data_list";

    public static final String FLIGHT_DATA_SEGMENT_DATA = BASE_CONSTANT + "flight_data_segment_data";

    public static final String CHECKED_MESSAGES = BASE_CONSTANT + "checked_messages";

    public static final String PAYMENT = BASE_CONSTANT + "payment";

    public static final String CARD_VIEW_TYPE = BASE_CONSTANT + "card_view_type";

    public static final String PURCHASE_DETAIL = BASE_CONSTANT + "purchase_detail";

    public static final String SDFC_OFFER_DATA = BASE_CONSTANT + "sdfc_offer_data";

    public static final String SDFC_OFFER_SLICE = BASE_CONSTANT + "sdfc_offer_slice";

    /**
     * Uses a dotted "sdfc." segment with a camel-case tail, unlike SDFC_OFFER_DATA and
     * SDFC_OFFER_SLICE, which use underscores after the prefix.
     */
    public static final String SELECTED_SDFC_OFFER_PRICE = BASE_CONSTANT + "sdfc.selectedSdfcOfferPrice";

    public static final String PAYMENT_TYPE_INFO_LIST = BASE_CONSTANT + "payment_type_info_list";

    public static final String SELECTED_SEGMENT = BASE_CONSTANT + "selected_segment";

    public static final String IN_FLIGHT_NETWORK_REACHABLE = BASE_CONSTANT + "in_flight_network_reachable";

    public static final String UPDATE_FLIGHT_DATA = BASE_CONSTANT + "update_flight_data";

    public static final String PAYMENT_EDIT_MODE = BASE_CONSTANT + "payment_edit_mode";

    public static final String TRAVELERS_CHECKED_BOOLS = BASE_CONSTANT + "travelers_checked_bools";

    public static final String CHECKIN_RESPONSE_LIST = BASE_CONSTANT + "checkin_response_list";

    public static final String PURCHASE_INDEX = BASE_CONSTANT + "purchase_index";

    public static final String OFFER_INDEX = BASE_CONSTANT + "offerIndex";

    public static final String OFFER_PRODUCT_TYPE = BASE_CONSTANT + "offer_product_type";

    public static final String FLIGHT_SCHEDULE_TYPE = BASE_CONSTANT + "flight_schedule_type";

    public static final String HAS_DONE_BUTTON = BASE_CONSTANT + "has_done_button";

    /**
     * Error codes in uppercase snake case with no prefix. They match only against the exact same
     * text.
     */
    public static final String ERROR_PAX_NOT_LOGGED_IN = "PAX_NOT_LOGGED_IN";

    public static final String ERROR_AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN = "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN";

    public static final String SEGMENT = BASE_CONSTANT + "segment";

    public static final String CANCEL_TRIP_SUCCESS = BASE_CONSTANT + "cancel_trip_success";

    public static final String CANCEL_RESERVATION_DETAILS = BASE_CONSTANT + "cancel_reservation_details";

    public static final String MADE_ANY_CHANGES = BASE_CONSTANT + "made_any_changes";

    /**
     * JSESSIONID is the usual Java servlet session cookie name. Cookie names are compared
     * case-sensitively, so the capitals matter.
     */
    public static final String JSESSIONID = "JSESSIONID";

    public static final String PAYMENT_INFO = BASE_CONSTANT + "paymentInfo";

    public static final String PNR_ID = BASE_CONSTANT + "pnr";

    public static final String BOARDING_PASS = BASE_CONSTANT + "boardingPass";

    public static final String BOARDING_PASS_ID = BASE_CONSTANT + "bpid";

    public static final String BOARDING_PASS_URL = BASE_CONSTANT + "boardingPassUrl";

    public static final String BAGS_RECORD_LOCATOR = BASE_CONSTANT + "bagsRecordLocator";

    public static final String SHOW_ADMIRALS_CLUB_PINS = BASE_CONSTANT + "showAdmiralsClubPins";

    /**
     * ADMIRALS_LIST and AIRPORT_MAP_LIST are bare uppercase keys whose text equals their field
     * names.
     */
    public static final String ADMIRALS_LIST = "ADMIRALS_LIST";

    public static final String AIRPORT_MAP_LIST = "AIRPORT_MAP_LIST";

    public static final String REQUIRE_ALL_PASS = BASE_CONSTANT + "required_all_pass";

    public static final String LAST_FLIGHT_SEARCH_LIST = BASE_CONSTANT + "last_flight_search_list";

    public static final String LAST_FLIGHT_SEARCH_RESULT = BASE_CONSTANT + "last_flight_search_result";

    /**
     * Format pattern with one indexed argument: String.format(BEARER_TOKEN, "abc") gives "Bearer
     * abc", the value form that goes with the REQUEST_HEADER_AUTHORIZATION header name. A null
     * argument formats as "Bearer null", not as an error.
     */
    public static final String BEARER_TOKEN = "Bearer %1$s";

    public static final String EXTRA_ACTION_EXTRAS = BASE_CONSTANT + "extra.action_extras";

    public static final String RESERVATIONS = BASE_CONSTANT + "reservations";

    public static final String CAME_FROM_ACTIVITY = BASE_CONSTANT + "came_from_activity";

    public static final String BAGS_PAX = "BagsPax";

    public static final String BAGS_BUNDLE = "BagsBundle";

    public static final String CHECKIN_ELIGIBLE_PAX = "CheckinEligiblePax";

    public static final String CHECKIN_RESPONSE_DATA = BASE_CONSTANT + "checkin_response_data";

    public static final String LAST_RES_REFRESH_TIME = BASE_CONSTANT + "last_res_refresh_time";

    public static final String PURCHASE_SESSION_ID = BASE_CONSTANT + "purchase_session_id";

    public static final String LEFT_JUSTIFY_BUTTON = BASE_CONSTANT + "left_justify_button";

    public static final String SHOW_STATUS = BASE_CONSTANT + "showStatus";

    public static final String IS_INSTANTUPSELL_FLOW = BASE_CONSTANT + "is_instant_upsell";

    public static final String UI_TITLE = BASE_CONSTANT + "ui_title";

    public static final String MESSAGE_KEY = "MKEY";

    public static final String INFO_MESSAGE = BASE_CONSTANT + "infoMessage";

    public static final String DEPARTURE_CODE = BASE_CONSTANT + "departure_code";

    public static final String ARRIVAL_CODE = BASE_CONSTANT + "arrival_code";

    public static final String FROM_AIRPORT_CODE = BASE_CONSTANT + "from_airport_code";

    public static final String TO_AIRPORT_CODE = BASE_CONSTANT + "to_airport_code";

    public static final String IS_CANCEL_TRIP_FLOW = BASE_CONSTANT + "is_cancel_trip_flow";

    public static final String IS_CHANGE_TRIP_FLOW = BASE_CONSTANT + "is_change_trip_flow";

    public static final String IS_DEPARTURE_GATE = BASE_CONSTANT + "is_departure_gate";

    /**
     * Date keys here use the "aa:" prefix, while DEPART_TIME uses BASE_CONSTANT, so a depart date
     * and a depart time sit under differently shaped keys.
     */
    public static final String DEPART_DATE = "aa:depart_date";

    public static final String LAST_DEPART_DATE = "aa:last_depart_date";

    public static final String RESERVATION_FIRST_NAME = BASE_CONSTANT + "resFirstName";

    public static final String RESERVATION_LAST_NAME = BASE_CONSTANT + "resLastName";

    public static final String AIRCRAFT_LIST = BASE_CONSTANT + "aircraft_list";

    public static final String RESERVATION_GUEST = BASE_CONSTANT + "guestReservation";

    public static final String TRAVELER_INDEX = BASE_CONSTANT + "traveler_index";

    public static final String UPGRADE_MODEL = BASE_CONSTANT + "upgrademodel";

    /**
     * The value keeps a space ("com.aa.android.upsell offer"). Bundle and SharedPreferences keys
     * are arbitrary strings, so spaces and capitals, as in AVAILABLE_SLICES_FOR_UPSELL and
     * SELECTED_CABIN, are valid but must match exactly.
     */
    public static final String UPSELL_OFFER = BASE_CONSTANT + "upsell offer";

    public static final String STR_RECORDLOCATOR = "recordLocator";

    public static final String STR_MESSAGE_ID = "messageId";

    public static final String MESSAGE_URL = BASE_CONSTANT + "message_url";

    public static final String AIRPORT_CODES = BASE_CONSTANT + "airport_codes";

    public static final String SEGMENT_DATA = BASE_CONSTANT + "segment_data";

    /**
     * Shares the "hazmat." segment with HAZMAT_AGREED and INTERNATIONAL_INFANT_IN_LAP. The three
     * are separate keys in one dotted namespace.
     */
    public static final String TRAVELER_INTL_CONFIRMED = BASE_CONSTANT + "hazmat.traveler.intl.confirmed";

    public static final String HTML = BASE_CONSTANT + "html";

    public static final String POST = BASE_CONSTANT + "post";

    public static final String POST_WITH_AUTH = BASE_CONSTANT + "postWithAuth";

    /**
     * The first three fragment tags are literals written in the BASE_CONSTANT form but spelled
     * out, so they would not follow a change to it. The FRAG_TAG_ values from
     * FRAG_TAG_MODAL_DIALOG on are built from BASE_CONSTANT. All eight tags are distinct, which
     * keeps a FragmentManager lookup by tag unambiguous.
     */
    public static final String FRAG_TAG_UPGRADE_REQUEST_VIEW = "com.aa.android.fragment.upgrade_request_view";
    public static final String FRAG_TAG_REACCOM_ALERT = "com.aa.android.fragment.reacomm";

    public static final String FRAG_TAG_UPGRADE_STATUS_CONFIRMATION = "com.aa.android.fragment.upgrade_status_confirmation";

    public static final String FRAG_TAG_MODAL_DIALOG = BASE_CONSTANT + "fragment.modal_dialog";
    public static final String FRAG_TAG_ADD_PAYMENT = BASE_CONSTANT + "fragment.add_payment";
    public static final String FRAG_TAG_EDIT_PURCHASE = BASE_CONSTANT + "fragment.edit_purchase";
    public static final String FRAG_TAG_PAYMENT_REVIEW = BASE_CONSTANT + "fragment.payment_review";
    public static final String FRAG_TAG_PROGRESS_DIALOG = BASE_CONSTANT + "fragment.progress_dialog";

    public static final String ELIGIBLE_FOR_UPGRADE = BASE_CONSTANT + "eligible_for_upgrade";

    public static final String ELIGIBLE_FOR_STANDBY = BASE_CONSTANT + "eligible_for_standby";

    public static final String OPERATED_BY = BASE_CONSTANT + "operatedBy";

    public static final String FLIGHT = BASE_CONSTANT + "flight";

    public static final String FROM_AIRPORT = BASE_CONSTANT + "from_airport";

    public static final String NOTIFY_WHEN = BASE_CONSTANT + "notifyWhen";

    public static final String OTHER_INFO_REQUIRED = BASE_CONSTANT + "other_info_required";

    public static final String CONTACT_INFO_UPDATED = BASE_CONSTANT + "contact_info_updated";

    public static final String CONTACT_INFO_REQUIRED = BASE_CONSTANT + "contact_info_required";

    public static final String DIRTY_FLAG = BASE_CONSTANT + "dirty_flag";

    public static final String HISTORY = BASE_CONSTANT + "history";

    public static final String SEAT_INVENTORIES = BASE_CONSTANT + "seat_inventories";

    public static final String SHOULD_SHOW_SEATS_BEFORE_CHECKIN = BASE_CONSTANT + "should_show_seats_before_checkin";

    public static final String SHOULD_PROMPT_USER_TO_CONTINUE_CHECKIN = BASE_CONSTANT + "should_prompt_user_to_continue_checkin";

    public static final String SHOULD_CONTINUE_CHECKIN = BASE_CONSTANT + "should_continue_checkin";

    public static final String MULTI_CITY_BOOKING_SEARCH_POSITION = BASE_CONSTANT + "multi_city_booking_position";

    public static final String AIRPORT_COUNTRY_CODE = BASE_CONSTANT + "airport_country_code";

    public static final String AIRPORT_TERMINAL = BASE_CONSTANT + "airport_terminal";

    public static final String AIRPORT_GATE = BASE_CONSTANT + "airport_gate";

    public static final String DEPART_TIME = BASE_CONSTANT + "depart_time";

    /**
     * None of the PREFERENCES_ keys carry BASE_CONSTANT; they are bare uppercase, camel-case or
     * snake-case strings, so a change to the prefix leaves them alone.
     */
    public static final String PREFERENCES_STOP_DEPRECATION_MSG = "STOP_DEPRECATION_MSG";

    public static final String PREFERENCES_TIRED_OF_SEEING_POPUPS = "TIRED_OF_SEEING_POPUPS";

    /**
     * Underscore form, as Locale.toString() produces for US English. It is not the hyphenated tag
     * that Locale.toLanguageTag() returns ("en-US"), and a comparison against the other form never
     * matches.
     */
    public static final String LOCALE_ENGLISH_US = "en_US";

    public static final String STR_OTHER = "OTHER";

    public static final String NOTIFY_GATE_CHANGES = "NotifyGateChanges";

    public static final String CONTACT_TYPE = "ContactType";

    public static final String SUCCESSFUL_CHECKEDIN_PAX = "SuccessfulCheckedInPax";

    public static final String MAIN_CABIN_CODE="Y";

    public static final String ENROLLMENT = BASE_CONSTANT + "enrollment";

    public static final String FIRSTNAME = BASE_CONSTANT + "firstName";

    public static final String LASTNAME = BASE_CONSTANT + "lastName";

    public static final String FULLNAME = BASE_CONSTANT + "fullName";

    public static final String CONTACT = BASE_CONSTANT + "contact";

    public static final String SCAN_REFERENCE = "ScanReference";

    public static final String STR_DELAYED_BAGS_PHONE = "delayedBag";

    public static final String AA_DATA = "requestAAData";

    public static final String STR_CONCIERGEKEY = "CONCIERGEKEY";

    public static final String PREFERENCES_KEY_STAY_LOGGED_IN = "stay_logged_in";

    public static final String RESERVATION_SOURCE = BASE_CONSTANT + "reservationSource";

    public static final String RESOURCE_SETS = BASE_CONSTANT + "resource_sets";

    public static final String DEPART_CITY = BASE_CONSTANT + "departCity";

    public static final String ARRIVE_CITY = BASE_CONSTANT + "arriveCity";

    public static final String FINISH_ACTIVITY = "Finish_Activity";

    public static final String SSR_CODES = BASE_CONSTANT + "ssrCodes";

    /**
     * Holds 401, the standard HTTP status code for Unauthorized, so it can be compared directly
     * with a response's status code.
     */
    public static final int SSO_TOKEN_ERROR_STATUS_CODE = 401;

    public static final String NOTIFICATION_REMINDER_KEY = "reminderId";

    public static final String NOTIFICATION_ORIGIN_AIRPORT_KEY = "originAirport";

    public static final String NOTIFICATION_DESTINATION_AIRPORT_KEY = "destinationAirport";

    public static final String NOTIFICATION_PNR_KEY = "notificationPnr";

    public static final String NOTIFICATION_FIRST_NAME_KEY = "notificationFirstName";

    public static final String NOTIFICATION_LAST_NAME_KEY = "notificationLastName";

    public static final String NOTIFICATION_OPEN_FLIGHT_CARD_KEY = "notificationShouldOpenFlightCard";

    public static final String NOTIFICATION_COACHING_SCREEN_SHOWN = "Notification_Coaching_Screen_Shown";

    public static final String IS_PREPAIDBAGS_ELIGIBLE = BASE_CONSTANT + "is_prepaidbags_eligible";

    public static final String SEAT_PURCHASES = BASE_CONSTANT + "seat_purchases";

    public static final String FROM_BOOKING_CONFIRMATION = "FROM_BOOKING_CONFIRMATION";

    public static final String STR_CONFIRMATION_EMAIL = "confirmationEmail";

    public static final String SEAT_REVIEW = BASE_CONSTANT + "seat_review";

    public static final String SEAT_REVIEW_CHANGE = BASE_CONSTANT + "seat_review_change";

    public static final String HAZMAT_AGREED = BASE_CONSTANT + "hazmat.agreed";

    public static final String INTERNATIONAL_INFANT_IN_LAP = BASE_CONSTANT + "hazmat.international_infant_in_lap";

    public static final String READY_TO_FLY = "ready to fly";

    public static final String SUCCESSFUL_BOARDING_PASS_LIST = BASE_CONSTANT + "successful_boarding_pass_list";

    public static final String SHOULD_ONLY_SHOW_IF_ENOUGH_SEATS = BASE_CONSTANT + "should_only_show_if_enough_seats";

    public static final String RESERVATION_LOCKED = BASE_CONSTANT + "reservationlocked";

    public static final String BUTTON_INFO = BASE_CONSTANT + "buttonInfo";

    public static final String BUTTON_CATEGORY = BASE_CONSTANT + "buttoncategory";

    public static final String IS_MULTI_CITY_BOOKING_SEARCH = BASE_CONSTANT + "is_multi_city_booking_search";

    /**
     * The field is named COMPLETED but its value is "COMPLETE". Comparisons use the value.
     */
    public static final String COMPLETED = "COMPLETE";

    public static final String PENDING = "PENDING";

    public static final String AVAILABLE_SLICES_FOR_UPSELL = BASE_CONSTANT + "Available slices";

    public static final String STANDBY = BASE_CONSTANT + "standby";

    public static final String IU2_ELIGIBLE = BASE_CONSTANT + "iu2_eligible";

    public static final String IU_TEASER_RESPONSE = BASE_CONSTANT + "teaser_response";

    public static final String SELECTED_CABIN = BASE_CONSTANT + "Selected Cabin";

    public static final String SEAT_COUPON_DIALOG = BASE_CONSTANT + "seat_coupon_dialog";

    /**
     * Per-value preference key template: String.format(PREF_SELECTED_TRAVELER_IDS_ON_PNR, "ABC")
     * gives "selectedTravelerIdsOnPnr|ABC", so each distinct argument gets its own entry. A null
     * argument yields "...|null". The five PREF_ templates here differ only in the text before
     * "|%s".
     */
    public static final String PREF_SELECTED_TRAVELER_IDS_ON_PNR = "selectedTravelerIdsOnPnr|%s";

    public static final String PREF_HAS_SEEN_PASSENGER_SELECTION_SCREEN = "passengerSelectionScreenOnPnr|%s";

    public static final String PREF_SINGLE_PASSENGER_SELECTEE = "singlePassengerSelectee|%s";

    public static final String PREF_USER_PRESSED_VIEW_PASSES_BUTTON = "userPressedViewPassesOnPnr|%s";

    public static final String PREF_ADVANCED_FROM_BOARDING_PASS_PROGRESS_SREEN =
            "boardingPassProgressScreenOnPnr|%s";

    /**
     * Unlike the templates above, this key has no "%s", so it names one entry whatever record is
     * involved.
     */
    public static final String PREF_IS_FIRST_LOGIN_FROM_ENROLLMENT =
            "isFirstLoginFromEnrollment";

    public static final String FROM_LOGIN = BASE_CONSTANT + "enrollFromLogin";

    public static final String STR_STATE = "state";

    public static final String CURRENT_SELECTED_CABIN = BASE_CONSTANT + "current.reservation.cabin";

    public static final String CHANGE_TRIP_POSITION = BASE_CONSTANT + "change_trip_position";

    public static final String EMPTY_STRING = "";

    public static final String EXTRA_SCHEDULE_CHANGE_MODEL = BASE_CONSTANT + "extra.schedule_change_model";

    public static final String FINISH = BASE_CONSTANT + "finish";

    public static final String EXTRA_RECENT_SEARCH = BASE_CONSTANT + "EXTRA_RECENT_SEARCH";

    public static final String REFUND_MESSAGE = BASE_CONSTANT + "refund_message";

    /**
     * The value uses the stem "seat_coupons_", as does CACHE_ID
     * ("com.aa.android.seat_coupons_cache_id"). The field names do not show that shared stem.
     */
    public static final String SEAT_COUPON_IDS = BASE_CONSTANT + "seat_coupons_ids";

    public static final String SHOW_SEATMAP = BASE_CONSTANT + "show_seat_map";

    public static final String SHOW_SEATS_TERMS_LINK = BASE_CONSTANT + "show_seats_terms_link";

    /**
     * Bare keys sharing the "req_upg_" stem: this one, REQUEST_UPGRADE_REQUESTED_NUM,
     * UPGRADE_ELIGIBLE_FOR_UPGRADES and SEGMENT_COUNT. SEGMENT_COUNT's name does not reveal the
     * stem.
     */
    public static final String REQUEST_UPGRADE_REQUESTED_ACTION = "req_upg_requested";

    public static final String REQUEST_UPGRADE_REQUESTED_NUM = "req_upg_segselected";

    public static final String STR_PURCHASED = "PURCHASED";

    public static final String NOTIFICATION_TIMING = "NotificationTiming";

    public static final String NOTIFICATION_EVENT = "NotificationEvent";

    public static final String EXTRA_COBRAND_AD = BASE_CONSTANT + "extra.cobrand_ad";

    public static final String EXTRA_DOUBLE_CHECK_PASSPORT_INFO = BASE_CONSTANT  + "extra.double_check_passport_info";

    /**
     * Separator for joining traveler ids: joining "1" and "2" gives "1,2", and splitting on it
     * gives them back. An id that itself contains a comma would split into two.
     */
    public static final String TRAVELER_ID_DELIMITER = ",";

    public static final String FLIGHT_NUM = BASE_CONSTANT + "flight_num";

    public static final String STR_CITY = "city";

    public static final String STR_COUNTRYCODE = "countryCode";

    public static final String STR_BOOKING_PHONE = "booking";

    public static final String STR_EMAIL = "email";

    public static final String STR_EMAIL_VERIFY = "emailVerify";

    /**
     * Two spellings, "EXEC PLATINUM" and "EXECUTIVE PLATINUM", exist as separate constants and are
     * not equal. STR_TIER_EXECUTIVE_PLATINUM holds the short code "EXEC".
     */
    public static final String STR_EXEC_PLATINUM = "EXEC PLATINUM";

    public static final String STR_EXECUTIVE_PLATINUM = "EXECUTIVE PLATINUM";

    public static final String STR_FIRSTNAME = "firstName";

    /**
     * STR_GOLD and STR_TIER_GOLD both hold "GOLD", so for this tier the word and the code
     * coincide. The other tiers each have different texts.
     */
    public static final String STR_GOLD = "GOLD";

    public static final String STR_LASTNAME = "lastName";

    public static final String STR_MIDDLENAME = "middleName";

    public static final String STR_NAMESUFFIX = "nameSuffix";

    public static final String STR_PHONETYPE = "phoneType";

    public static final String STR_PHONENUMBER = "phoneNumber";

    public static final String STR_PLATINUM = "PLATINUM";

    /**
     * "PLATINUM PRO" starts with "PLATINUM", so a startsWith test on STR_PLATINUM also matches
     * this value. Only a whole-string comparison tells the two apart.
     */
    public static final String STR_PLATINUM_PRO = "PLATINUM PRO";

    public static final String STR_STREET = "street";

    public static final String STR_POSTALCODE = "postalCode";

    /**
     * In SimpleDateFormat, the quoted 'T' is literal and SSS is milliseconds. "Z" writes the
     * offset without a colon, so a zone five hours behind UTC appears as -0500. MWS_DATE_FORMAT
     * below uses "XXX", which writes -05:00 and writes Z for a zero offset, so the two patterns
     * produce different text.
     */
    public static final String STR_MWS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static final String MWS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    public static final String STR_BIRTHDATE = "dateOfBirth";

    public static final String STR_COUNTRY_PHONE_CODE = "countryPhoneCode";

    public static final String STR_ADDRESSLINE1 = "addressLine1";

    public static final String STR_ADDRESSLINE2 = "addressLine2";

    public static final String STR_PASSWORD = "password";

    public static final String STR_TIER = "tier";

    public static final String STR_TIER_PLATINUM = "PLAT";

    public static final String STR_TIER_PLATINUM_PRO = "PPRO";

    public static final String STR_TIER_EXECUTIVE_PLATINUM = "EXEC";

    public static final String STR_TIER_CONCIERGEKEY = "CKEY";

    public static final String STR_TIER_GOLD = "GOLD";

    public static final String STR_COPPA_MINIMUM_AGE = "COPPAMinimumAge";

    public static final String STR_COPPA_COUNTRY_MINIMUM_AGE = "COPPACountryMinimumAge";

    public static final String UPGRADE_ELIGIBLE_FOR_UPGRADES = "req_upg_segeligible";

    public static final String SEGMENT_COUNT = "req_upg_seglisted";

    public static final String STR_USERNAME = "username";

    public static final String STR_CODE = "code";

    public static final String STR_TOKEN_ID = "tokenId";

    public static final String STR_CANCEL = "cancel";

    public static final String STR_LOGIN_ID = "loginId";

    /**
     * CALENDAR_MODE is prefixed, while CALENDAR_MAX_DAYS_AHEAD is bare, so the two calendar keys
     * are shaped differently.
     */
    public static final String CALENDAR_MODE = BASE_CONSTANT + "calendar_mode";

    public static final String CALENDAR_MAX_DAYS_AHEAD = "max_days_ahead";

    /**
     * REACCOM_DETAILS and IS_RESHOP use a dotted "reaccom." segment, while REACCOM_OPTION and
     * REACCOM_RECONCILE_KEY append camel-case text straight after the prefix. Use each exact value
     * when reading them back.
     */
    public static final String REACCOM_DETAILS = BASE_CONSTANT + "reaccom.details";

    public static final String REACCOM_OPTION = BASE_CONSTANT + "reacommOption";

    public static final String REACCOM_RECONCILE_KEY = BASE_CONSTANT +"drReconcileFlightData";

    public static final String BRIDGE_MESSAGE_CLOSE_DIALOG = "bridgeWebCloseDialog";

    public static final String BRIDGED_WED_VIEW = "BridgedWebView";

    public static final String STR_500_MILE_UPGRADE = "500 Mile Upgrade";

    public static final String EXTRA_LFBU_OFFER = "lfbu_offer";

    public static final String EXTRA_LFBU_MODEL = "lfbu_model";

    public static final String STR_CONFIRMATION_DIALOG_RECORD_LOCATOR = "confirmationDialog";

    public static final String SCREEN = "screen";

    public static final String STR_FINISH_PAGE_RESERVATION_INFO = "finishPageReservationInfo";

    public static final String CONNECTION_EXP_ORIGIN_POI = BASE_CONSTANT + "connection_exp_origin_poi";

    public static final String CONNECTION_EXP_DESTINATION_POI = BASE_CONSTANT + "connection_exp_destination_poi";

    public static final String STR_IGNORE_COOKIE = "ignoreCookie";

    public static final String STR_UN_FORM_POST_LIST = "un_form_post_list";

    /**
     * Built from two other constants: ":" + "aadvantageNumber" + " :" + "ignoreCookie" gives
     * ":aadvantageNumber :ignoreCookie", with one space before the second colon. Both parts are
     * declared above this field, as Java's forward-reference rule for static initializers
     * requires. Changing either part's value changes this one too.
     */
    public static final String STR_UN_FORM_POST_LIST_VALUE =":" + STR_AADVANTAGE_NUMBER + " :" + STR_IGNORE_COOKIE;

    /**
     * This key and the confirmation-dialog keys around it are bare camel-case strings, unlike the
     * prefixed SDFC_ keys further up.
     */
    public static final String STR_CONFIRMATION_DIALOG_OFFER_PRICE = "sameDayFlightChangeOfferPrice";

    public static final String STR_CONFIRMATION_DIALOG_OFFER_CATEGORY = "confirmationDialogOfferCategory";

    public static final String SAME_DAY_FLIGHT_CHANGE_OFFER_CATEGORY = "sameDayFlightChangeOfferCategory";

    public static final String STR_CONFIRMATION_DIALOG_SLICE = "sdfcCurrentSlice";

    public static final String STR_CONFIRMATION_DIALOG_SEATS_ERROR = "sameDayFlightChangeShowSeatsError";

    /**
     * Written as a full literal in the BASE_CONSTANT form, as is IS_TRAVEL_HUB_DEEPLINK_FLOW.
     * Neither would follow a change to BASE_CONSTANT.
     */
    public static final String READY_TO_TRAVEL_HUB_REQUEST = "com.aa.android.ready_to_travel_hub_request";

    public static final String IS_TRAVEL_HUB_DEEPLINK_FLOW = "com.aa.android.travel_hub_flow";

    public static final String IS_RESHOP = BASE_CONSTANT + "reaccom.is_reshop";

    /**
     * Android returns a permission request's code in onRequestPermissionsResult, where it is
     * matched to tell this request apart from others. It must differ from any other permission
     * request code used by the same component.
     */
    public static final int PERMISSIONS_ACCESS_FINE_LOCATION = 101;

    public final static String IS_SDFC_SEATS = BASE_CONSTANT + "is_sdfc_seats";

    public static final String FROM_CHECKIN_DEEP_LINK = "fromCheckinDeepLink";

    public static final String IS_SSR_INFANT_FLOW = BASE_CONSTANT + "is_ssr_infant_flow";

    public static final String SLICE_DATA = BASE_CONSTANT + "slice";

    public static final String ALERTS_DATA = BASE_CONSTANT + "alerts";

    public static final String INSTANT_UPSELL_ELIGIBILITY = BASE_CONSTANT + "instant.upsell.eligibility";

    public static final  String BENEFITS_MODAL_FOOTER = BASE_CONSTANT + "benefits.modal.footer";

    public static final String PURCHASE_ID = "PurchaseID";

    public static final String FLIGHT_CARD = "FlightCard";

    public static final String NOTIFICATION_CENTER_FRAGMENT_TAG = "notificationcenter";

    public static final String SEGMENT_TAX = BASE_CONSTANT + "extra.segment_tax";

    public static final String TOTAL_CHARGES = BASE_CONSTANT + "extra.total_charges";

    public static final String CACHE_ID = BASE_CONSTANT + "seat_coupons_cache_id";

    public static final String URL_ANALYTICS_PARAMETER_KEY = "napp";

    public static final String REFUND_ELIGIBLE = BASE_CONSTANT + "refund_eligible";

    public static final String WEBVIEW_PAGE_NAME = "WebviewPageName";

    public static final String REISSUE = BASE_CONSTANT + "reissue";

    public static final String STR_CHECK_IN = "checkIn";

    /**
     * Header name only; the value part can come from BEARER_TOKEN. HTTP header names are
     * case-insensitive, but Java map lookups on this string are not.
     */
    public static final String REQUEST_HEADER_AUTHORIZATION = "Authorization";

    public static final String REQUEST_HEADER_X_CLIENT_ID_VALUE_ANDROID = "ANDROID";

    public static final String HTTP_HEADER_APP_TOKEN = "App-Token";

    /**
     * Every Java platform must support UTF-8, so a charset lookup by this name does not throw
     * UnsupportedCharsetException.
     */
    public static final String STR_UTF8 = "UTF-8";

    public static final String STR_EXCHG = "EXCHG";

    /**
     * Twelve asterisks followed by the argument: String.format(CC_NUMBER_MASK_FORMAT, "1234")
     * gives 16 characters ending in "1234". The short form below gives "****1234", 8 characters.
     * The argument is inserted whole, so any digits passed in appear unmasked.
     */
    public static final String CC_NUMBER_MASK_FORMAT ="************%s";

    public static final String CC_NUMBER_SHORT_MASK_FORMAT ="****%s";

    public static final String STR_LAYOUT_RES_ID = "layoutResId";

    public final static String STR_SANS_FONT = "ascender_sans";

    public static final String NOTIFY_GATE = BASE_CONSTANT+ "notifyGate";

    /**
     * Java's "\\/" escape puts a backslash before each slash in the runtime text, the form JSON
     * uses for an escaped slash.
     */
    public static final String SURVEY_URL = "https:\\/\\/survey-host.example\\/";

    public static final String AVAILABLE_UPSELL_OFFERS = BASE_CONSTANT + "available.offers";

    public static final String EXTRA_CHANGE_TRIP_SEAT_INVENTORY_REQUEST = BASE_CONSTANT + "extra.change_trip_seat_inventory_request";

    public static final String EXTRA_HOME_ACTIVITY_WIDGET = BASE_CONSTANT + "extra.home_activity_widget";

    public static final String EXTRA_IU_SELECTIONS = BASE_CONSTANT + "extra.iu_selections";

    /**
     * Bare "record_locator" differs from RECORD_LOCATOR ("com.aa.android.recordLocator"),
     * STR_RECORDLOCATOR ("recordLocator") and BAGS_RECORD_LOCATOR. A value stored under one of
     * these is not found under another.
     */
    public static final String EXTRA_RECORD_LOCATOR = "record_locator";

    public static final String EXTRA_RESTRICTIONS_INFO = BASE_CONSTANT + "extra.restrictions_info";

    public static final String EXTRA_SEATS_INCOMING_SHOPPING_CART_ID = BASE_CONSTANT + "extra.seats_incoming_shopping_cart_id";

    public static final String EXTRA_SERIAL_NUMBER = BASE_CONSTANT + "extra.serial_number";

    /**
     * Resolves to "com.aa.android.successful_boarding_pass_list", the same text as
     * SUCCESSFUL_BOARDING_PASS_LIST, so both names read and write one entry. It lacks the "extra."
     * segment that most other EXTRA_ keys carry.
     */
    public static final String EXTRA_SUCCESSFUL_BOARDING_PASS_LIST = BASE_CONSTANT + "successful_boarding_pass_list";

    public static final String FROM_WIDGET = "fromwidget";

    /**
     * Carries its own "amr." prefix rather than BASE_CONSTANT, so it stays the same if
     * BASE_CONSTANT changes.
     */
    public static final String LOYALTY_ID = "amr.loyalty_id";

    public static final String NEEDS_INVENTORY_REFRESH = BASE_CONSTANT + "needs_inventory_refresh";

    public static final String STR_ACTION = "action";

    public static final String STR_ALERT_BODY = "alertBody";

    public static final String STR_ALERT_CANCEL = "alertCancel";

    public static final String STR_ALERT_CONFIRM = "alertConfirm";

    public static final String STR_ALERT_FOOTER = "alertFooter";

    public static final String STR_EARNED = "EARNED";

    public static final String STR_ERROR = "Error";

    /**
     * Equals STR_ERROR + DELIMITER. A startsWith check with it matches text beginning "Error:" but
     * not "error:", since the comparison is case-sensitive.
     */
    public static final String STR_ERROR_FIELD_START = "Error:";

    public static final String STR_GLOBAL = "global";

    public static final String US_STATES = BASE_CONSTANT + "us_states";

    /**
     * Created during class initialisation, after every constant above. Those constants are
     * compile-time values, so their values do not depend on this order.
     */
    public static final AAConstants INSTANCE = new AAConstants();

    /**
     * Private and empty. Together with the class being final, this stops other classes from
     * creating or subclassing AAConstants, so INSTANCE is the only object of this type.
     */
    private AAConstants() {
    }

}
