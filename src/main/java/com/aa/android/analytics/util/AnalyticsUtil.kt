/*
 * Builds the small key-value maps attached to analytics events. Each enum pairs the string to
 * report with the map key it belongs under, and the default key is shared by every entry of that
 * enum because no entry overrides it. The companion functions turn either an enum entry or a raw
 * string or number into a one-entry map under that key, so describing several fields takes several
 * calls. None of the functions keep state, so they can be called in any order and from any
 * instance or none.
 */
package com.aa.android.analytics.util

open class AnalyticsUtil : AnalyticsConstants {

    /**
     * The value is what gets reported and key defaults to "amr.channel", so getAnalyticsChannel
     * always emits that key with one of these four strings.
     */
    enum class AmrChannel(val value: String, val key: String = "amr.channel") {
        BOOKING("Booking"),
        CHECK_IN("Check In"),
        VIEW_RES("View Res"),
        CHANGE_RES("Change Res")
    }

    /**
     * Values are sent verbatim and differ in case and prefix, for example TRIP_SUMMARY gives "trip
     * summary" while BE_TRIP_SUMMARY gives "BE:Trip Summary", so renaming or recasing a value
     * changes the reported page.
     */
    enum class AmrPageName(val value: String, val key: String = "amr.page_name") {
        BOARDING_PASS("Boarding Pass"),
        BOARDING_PASS_SELECT_PASSENGERS("Boarding Pass:Select Passengers"),
        CONFIRMATION("Confirmation"),
        CI_VALIDATE_PASSENGER("CI:Validate Passenger"),
        BE_TRIP_SUMMARY("BE:Trip Summary"),
        BE_TRIP_CONFIRMATION("BE:Confirmation"),
        CHANGE_TRIP("Change Trip"),
        UPDATE_TRIP_DETAILS("Update Trip"),
        CHOOSE_DEPART("Choose Depart"),
        CHOOSE_RETURN("Choose Return"),
        CHOOSE_MULTI_CITY("Choose Multi City"),
        CHOOSE_CLASS_DEPART("Choose Class - Depart"),
        CHOOSE_CLASS_RETURN("Choose Class - Return"),
        ENTER_PASSENGER_INFO("Enter Passenger Information"),
        HAZMAT("HazMat Screen"),
        HOME("Home"),
        IU_SELECTION("IU Selection"),
        LFBU_OFFER("LFBU Offer"),
        PRODUCT_FULL_TEASER("product full teaser"),
        PUSH_NOTIFICATION("TBD"),
        RESERVATION_FLIGHT_CARD("Reservation:Flight Card"),
        REVIEW_AND_PAY("Review and Pay"),
        TRIP_SUMMARY("trip summary"),
        SELECT_SEATS("Select Seats")
    }

    /**
     * getAnalyticsEventAction maps an entry to "amr.event_action"; the two chat entries report
     * "chat with us" and "call" rather than their constant names.
     */
    enum class AmrEventAction(val value: String, val key: String = "amr.event_action") {
        CAROUSEL("carousel"),
        CHAT_INSTEAD_CHAT_CLICK("chat with us"),
        CHAT_INSTEAD_CALL_CLICK("call"),
        CLICK("click"),
        CONTINUE("continue"),
        LOAD("load"),
        SUBMIT("submit"),
        VERIFY("verify"),
        VIEW("view"),
        NO("no"),
        YES("yes")
    }

    /**
     * Only getAnalyticsRouteType reads these, choosing between them from a boolean.
     */
    enum class RouteType(val value: String, val key: String = "amr.route_type") {
        ROUTE_TYPE_DOMESTIC("D"),
        ROUTE_TYPE_INTERNATIONAL("I")
    }

    /**
     * getAnalyticsTripType(Int) maps its integer input onto these three letters.
     */
    enum class TripType(val value: String, val key: String = "amr.trip_type") {
        TRIP_TYPE_ONE_WAY("O"),
        TRIP_TYPE_ROUND_TRIP("R"),
        TRIP_TYPE_MULTI_CITY("M")
    }

    /**
     * CAROUSEL here reports "carousel container", distinct from AmrEventAction.CAROUSEL's
     * "carousel", since the two go under different keys.
     */
    enum class AmrEventCategory(val value: String, val key: String = "amr.event_category") {
        AIRSHIP("airship"),
        BANNER("banner"),
        CAMERA_SCAN("camera scan"),
        CAROUSEL("carousel container"),
        CHAT_BOT("Chatbot"),
        CHAT_HOME_SCREEN("Chatbot Home Screen"),
        DRAWER("drawer"),
        DYNAMIC_CONTENT("dynamic content"),
        FIND_TRIP("find trip"),
        GATE_LABEL("gate label"),
        MODAL("modal"),
        MODIFY_SEARCH("modify_search"),
        PASSPORT_VERIFICATION("Passport S1 verification"),
        PROMOTION("promotion"),
        REDIRECT("redirect"),
        SORT("sort"),
        SSR_REQUEST("request SSR"),
        WEB_SPECIAL_SELECTED("web_special_selected")
    }

    /**
     * No function in this class takes an AmrEventName; getAnalyticsEventName accepts a String and
     * writes it under the literal "amr.event_name", which matches this enum's default key.
     */
    enum class AmrEventName(val value: String, val key: String = "amr.event_name") {
        ADMIRALS_CLUB_EVENT("admirals club locations"),
        APPLY_COUPONS("apply coupons"),
        ARE_YOU_SURE("are you sure"),
        CANCEL_TRIP("cancel trip"),
        CDC_CONFIRM_AND_SUBMIT("cdc confirm and submit"),
        CDC_CONFIRM_AND_SUBMIT_2("cdc confirm and submit 2"),
        CDC_TEST_RESULT_INFO("cdc test result info"),
        CDC_VACCINATION_INFO("cdc vaccination info"),
        CDC_UPLOAD_FILES("cdc upload files"),
        CDC_UPLOAD_FILES2("cdc upload files 2"),
        CDC_PASSENGER_INFO("cdc passenger info"),
        CHAT_HOME_SCREEN("Chat Button Home Screen"),
        CHOOSE_COUPONS("choose coupons"),
        CHOOSE_DEPART("Choose Depart"),
        CHOOSE_RETURN("Choose Return"),
        CHAT_BUTTON("Chat Button"),
        CONNECTION_EXPERIENCE("connection experience"),
        EXPRESS_BAG_CHECK("express bag check"),
        GATE_FOCUS("gate focus"),
        HOME_BUTTON("home button"),
        INACTIVE_ACCOUNT("inactive account"),
        IN_APP_AUTOMATION("in-app automation"),
        INVALID_CREDENTIALS("invalid credentials"),
        INVALID_GRANT("invalid grant"),
        IU_OFFER_BANNER("IU Offer-Banner"),
        LOCKED_ACCOUNT("locked account"),
        LOGIN_SERVICE_ERROR("login service error"),
        NEED_HELP("need help?"),
        PAYMENT_SUCCESS("payment successful"),
        READY_TO_FLY("ready to fly"),
        SEAT_PURCHASE_SUCCESSFUL("seat purchase successful"),
        SSR_LAP_INFANT_CLICK_EVENT_NAME("add infant in lap"),
        SSR_SPECIAL_SERVICE_REQUEST("special service request"),
        SYSTEM_TROUBLE("system trouble"),
        TERMINAL_MAPS("terminal maps"),
        TRAVEL_DOCUMENTS_PAX_SELECT("travel documents pax select"),
        UNABLE_TO_LOCATE_RESERVATION("unable to locate reservation"),
        VIEW_DETAILS("view details"),
        VIEW_SEATS("view seats"),
        WEB_SPECIALS("web specials")
    }

    /**
     * Single-entry enum whose key must stay equal to the literal used by the String overload of
     * getAnalyticsEventLabel2.
     */
    enum class AmrEventLabel2(val value: String, val key: String = "amr.event_label2") {
        CHECK_IN_DISABLED("check in disabled")
    }

    /**
     * Several entries share or nearly share text: SUCCESS and SCAN_SUCCESS both report "success",
     * and EDIT_MANUAL_CONTINUE reports "continue", so a receiver reading only the map cannot tell
     * those entries apart.
     */
    @Suppress("EnumEntryName")
    enum class AmrEventLabel(val value: String, val key: String = "amr.event_label") {
        ADD_INFANT_IN_LAP("add infant in lap"),
        HOME_SCREEN_DRAWER("home screen drawer"),

        ERROR("error"),
        SUCCESS("success"),
        MESSAGE_CENTER("message center"),
        NAPP("napp"),

        SCAN_SUCCESS_S1_ADDED("S1 Added"),
        SCAN_SUCCESS_SCAN_MANUAL_EDIT("Manually edited passport info"),

        SCAN_FAILURE_UNABLE_TO_SCAN("Unable to scan"),
        SCAN_FAILURE_INCORRECT_KEY("Unable to scan passport key validation"),
        RES_CALL_FAILURE_GENERIC("Update res call failure system having trouble"),
        RES_CALL_FAILURE_NAME_MISMATCH("Update res call failure name mismatch"),
        SCAN_FAILURE_OTHER("Other error"),
        NFC_UNAVAILABLE("no NFC"),
        COACHING_SCREENS("Coaching screens"),
        SCAN_SUCCESS("success"),

        UNABLE_TO_SCAN_CANCEL("Cancel"),
        UNABLE_TO_SCAN_TIMEOUT("Timeout"),
        UNABLE_TO_SCAN_MOVED_QUICKLY("Moved too quickly"),
        UNABLE_TO_SCAN_OTHER("Other"),

        CAMERA_SCAN_NO_EDITS("no edits"),
        /**
         * Differs from SCAN_SUCCESS_SCAN_MANUAL_EDIT only by the capital M, so the two arrive as
         * separate label strings.
         */
        CAMERA_SCAN_MANUAL_EDIT("manually edited passport info"),
        CAMERA_RES_CALL_FAILURE_GENERIC("update res call failure system having trouble"),
        CAMERA_RES_CALL_FAILURE_NAME_MISMATCH("update res call failure name mismatch"),

        TRY_CAMERA_SCAN_AGAIN("try camera scan again"),
        SCAN_WITH_NFC("scan with nfc reader"),

        EDIT_MANUAL("edit manual"),
        EDIT_MANUAL_CONTINUE("continue"),
        EDIT_MANUAL_SELECT_ANOTHER_METHOD("select another"),
        NONE(""),
    }

    companion object {
        /**
         * The only two codes getAnalyticsTripType(Int) recognises; every other integer falls to
         * multi-city.
         */
        private const val OW = 1
        private const val RT = 2

        /**
         * Uses the entry's own key, while the String overload below hard-codes "amr.event_label2";
         * changing the enum's default key would make the two overloads report under different
         * keys.
         */
        fun getAnalyticsEventLabel2(eventLabel2: AmrEventLabel2): Map<String, Any> {
            return mapOf(eventLabel2.key to eventLabel2.value)
        }

        fun getAnalyticsEventLabel2(eventLabel2: String): Map<String, Any> {
            return mapOf("amr.event_label2" to eventLabel2)
        }

        /**
         * Add event labels to be sent with a single event
         *
         * @param eventLabel [AmrEventLabel] event label
         *
         * @return Map<String, Any> containing the event label
         */
        fun getAnalyticsEventLabel(eventLabel: AmrEventLabel): Map<String, Any> {
            return mapOf(eventLabel.key to eventLabel.value)
        }

        /**
         * Accepts free text under the same literal key as AmrEventLabel's default, for labels that
         * have no enum entry.
         */
        fun getAnalyticsEventLabel(eventLabel: String): Map<String, Any> {
            return mapOf("amr.event_label" to eventLabel)
        }

        /**
         * Like the other String-taking helpers below, the value is passed through unchanged under
         * a fixed key.
         */
        fun getAnalyticsTrueOriginAndDestination(trueOnd: String): Map<String, Any> {
            return mapOf("amr.true_ond" to trueOnd)
        }

        fun getAnalyticsErrorCode(errorCode: String): Map<String, Any> {
            return mapOf("amr.error_code" to errorCode)
        }

        fun getAnalyticsCabinClassNames(cabinClassNames: String): Map<String, Any> {
            return mapOf("amr.cabin_type" to cabinClassNames)
        }

        /**
         * Returns a bare String rather than a map: 1 gives "O", 2 gives "R", and anything else,
         * including 0 or a negative number, gives "M". Pass the result to the String overload
         * below to get a map under "amr.trip_type".
         */
        fun getAnalyticsTripType(tripType: Int): String {
            return when (tripType) {
                OW -> TripType.TRIP_TYPE_ONE_WAY.value
                RT -> TripType.TRIP_TYPE_ROUND_TRIP.value
                else -> TripType.TRIP_TYPE_MULTI_CITY.value
            }
        }

        /**
         * The literal key matches TripType's default, so both routes report trip type under one
         * key.
         */
        fun getAnalyticsTripType(tripType: String): Map<String, Any> {
            return mapOf("amr.trip_type" to tripType)
        }

        /**
         * The count stays an Int inside the Map<String, Any>; it is not converted to text here.
         */
        fun getAnalyticsCheckInEligiblePaxCount(paxCount: Int): Map<String, Any> {
            return mapOf("amr.checkin_eligible_pax" to paxCount)
        }

        fun getAnalyticsTotalPaxCount(paxCount: Int): Map<String, Any> {
            return mapOf("amr.pnr_totalpax" to paxCount)
        }

        fun getAnalyticsMarketingCarrierCode(codesString: String): Map<String, Any> {
            return mapOf("amr.marketing_carrier_codes" to codesString)
        }

        fun getAnalyticsOperatingCarrierCode(codesString: String): Map<String, Any> {
            return mapOf("amr.operating_carrier_codes" to codesString)
        }

        /**
         * Channel, page name, action and category helpers below all read the key from the enum
         * entry instead of a literal.
         */
        fun getAnalyticsChannel(channel: AmrChannel): Map<String, Any> {
            return mapOf(channel.key to channel.value)
        }

        fun getAnalyticsPageName(pageName: AmrPageName): Map<String, Any> {
            return mapOf(pageName.key to pageName.value)
        }

        fun getAnalyticsCheckInCityPair(checkInCityPair: String): Map<String, Any> {
            return mapOf("amr.checkin_city_pair" to checkInCityPair)
        }

        fun getAnalyticsEventAction(eventAction: AmrEventAction): Map<String, Any> {
            return mapOf(eventAction.key to eventAction.value)
        }

        fun getAnalyticsEventCategory(eventCategory: AmrEventCategory): Map<String, Any> {
            return mapOf(eventCategory.key to eventCategory.value)
        }

        fun getAnalyticsEventName(eventName: String): Map<String, Any> {
            return mapOf("amr.event_name" to eventName)
        }

        /**
         * true selects "I" and false selects "D"; no other route type can be produced.
         */
        fun getAnalyticsRouteType(internationalFlight: Boolean): Map<String, Any> {
            return mapOf(
                "amr.route_type" to
                    if (internationalFlight)
                        RouteType.ROUTE_TYPE_INTERNATIONAL.value
                    else
                        RouteType.ROUTE_TYPE_DOMESTIC.value
            )
        }

        fun getAnalyticsPnrInfo(pnrInfo: String): Map<String, Any> {
            return mapOf("amr.pnr_info" to pnrInfo)
        }

        fun getAnalyticsTicketType(ticketType: String): Map<String, Any> {
            return mapOf("amr.ticket_type" to ticketType)
        }

        fun getAnalyticsTripStatus(status: String): Map<String, Any> {
            return mapOf("amr.trip_status" to status)
        }

        /**
         * Unlike every other helper, this key lacks the "amr." prefix; the events string is stored
         * as given.
         */
        fun getAnalyticsEvents(events: String): Map<String, Any> {
            return mapOf("&&events" to events)
        }
    }
}
