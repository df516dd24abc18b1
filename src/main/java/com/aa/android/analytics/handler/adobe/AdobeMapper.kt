/*
 * Converts an Event into a MappedEvent describing a state or an action to report, returning null
 * when nothing matches. The single method switches on the Event subtype and then on its enum
 * field, and nearly every branch wraps one fixed label. Two screens build their result from values
 * in event.data, and one log type returns a TrackMulti that bundles a state and an action. No
 * fields exist, so each call stands alone and call order does not matter.
 */
package com.aa.android.analytics.handler.adobe

import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType

/**
 * Stateless singleton object: callers use AdobeMapper.mapEvent directly, and no instance or
 * initialisation step is needed.
 */
object AdobeMapper {
    /**
     * A null return covers three cases: an enum constant with no branch, a listed screen whose
     * required data is missing, and an Event subtype other than ScreenView, UserAction or Log.
     * Callers must handle null rather than expect a default label.
     */
    fun mapEvent(event: Event): MappedEvent? {
        // Each is-check smart-casts event, so the inner branches can read the subtype's own enum
        // property. The explicit Lifecycle and ApplicationStart cases return null, exactly as the
        // trailing else does.
        return when (event) {
            is Event.ScreenView -> {
                // Matching uses the enum constant, so renaming a label string never changes which
                // branch runs. Because the switch ends in else, a Screen constant added later is
                // unmapped and returns null without a compile error.
                when (event.screenType) {
                    // Every label here is a literal compared by exact text. The same "Home" state
                    // is also produced by two log types below.
                    Screen.LOGIN -> MappedEvent.TrackState("Login")
                    Screen.HOME -> MappedEvent.TrackState("Home")
                    Screen.ACCOUNT -> MappedEvent.TrackState("My Account")
                    Screen.ABOUT_APP -> MappedEvent.TrackState("App Version")
                    Screen.CONACT_AA -> MappedEvent.TrackState("Contact AA")
                    Screen.AADVANTAGE_CARD -> MappedEvent.TrackState("Loyalty Card")
                    Screen.AADVANTAGE_PROGRAM -> MappedEvent.TrackState("AAdvantage Program Information")
                    Screen.ELITE_STATUS_QUALIFICATION_SUMMARY -> MappedEvent.TrackState("Elite Status Qualification Summary")
                    Screen.COACHING -> MappedEvent.TrackState("IFE Coaching Screen")
                    Screen.NOTIFICATION_CENTER -> MappedEvent.TrackState("Notification Center")
                    Screen.ENABLE_NOTIFICATION_PROMPT -> MappedEvent.TrackState("Allow Notifications Info")
                    Screen.CHANGE_SEATS -> MappedEvent.TrackState("Change Seats")
                    // The three change-seats sub-screens embed "Change Seats" as literal text
                    // followed by a colon. Changing the parent label leaves them unchanged.
                    Screen.CHANGE_SEATS_LEGEND -> MappedEvent.TrackState("Change Seats:Seat Legend")
                    Screen.CHANGE_SEATS_REVIEW -> MappedEvent.TrackState("Change Seats:Review")
                    Screen.CHANGE_SEATS_SELECT_SEATS -> MappedEvent.TrackState("Change Seats:Select Seats")
                    Screen.REVIEW_AND_PAY -> MappedEvent.TrackState("Review and Pay")
                    Screen.FARES_TAXES_FEES -> MappedEvent.TrackState("Price and Tax Info")
                    Screen.GOOGLE_PAY_SHEET -> MappedEvent.TrackState("Google Payment Sheet")
                    Screen.AUCTION_VOLUNTEER -> MappedEvent.TrackState("Volunteers Wanted")
                    // The offer variants share "Volunteers Wanted" and add a space plus SingleVal,
                    // MultiVal or NoVal. The same suffixes appear on the related user actions.
                    Screen.AUCTION_OFFER_SINGLE -> MappedEvent.TrackState("Volunteers Wanted SingleVal")
                    Screen.AUCTION_OFFER_MULTI -> MappedEvent.TrackState("Volunteers Wanted MultiVal")
                    Screen.AUCTION_OFFER_NO -> MappedEvent.TrackState("Volunteers Wanted NoVal")
                    // Along with INSTANT_UPSELL_CONFIRMATION and SEAT_COUPON_MODAL, this is one of
                    // the three screen views mapped to TrackAction instead of TrackState.
                    Screen.DBA_COACHING_SCREEN -> MappedEvent.TrackAction("amr.modal_shown DBA Coaching Screen")
                    Screen.BAGS_SELECTION -> MappedEvent.TrackState("Bags Selection")
                    Screen.TRACK_BAGS -> MappedEvent.TrackState("Track your bags")
                    Screen.BASIC_ECONOMY_ALERT -> MappedEvent.TrackState("Basic Economy Pop Up")
                    Screen.BOARDING_PASS -> MappedEvent.TrackState("Boarding Pass")
                    Screen.BOOKING_FINISH -> MappedEvent.TrackState("BE:Confirmation")
                    Screen.HAZMAT -> MappedEvent.TrackState("HazMat")
                    Screen.TRAVELING_WITH_INFANT -> MappedEvent.TrackState("Check In")
                    Screen.CHECK_IN_UPGRADE_OPTIONS -> MappedEvent.TrackState("Check-In:Insufficient Upgrades")
                    Screen.COBRAND_CITI_OFFER -> MappedEvent.TrackState("Citi Platinum AAdvantage Offer")
                    Screen.COBRAND_CITI_CONFIRMATION -> MappedEvent.TrackState("Citi Platinum Application Status")
                    Screen.ENROLL -> MappedEvent.TrackState("Join Aadvantage")
                    Screen.RESERVATION_SEARCH -> MappedEvent.TrackState("Find Reservation")
                    Screen.CREATE_FLIGHT_ALERT -> MappedEvent.TrackState("FSN:Create")
                    Screen.FLIGHT_SEARCH -> MappedEvent.TrackState("Flight Status")
                    Screen.FLIGHT_SEARCH_RESULTS -> MappedEvent.TrackState("Flight Status:Search Results")
                    Screen.FLIGHT_CARD_STATUS -> MappedEvent.TrackState("Flight Status:Flight Card")
                    Screen.FLIGHT_CARD_RESERVATION -> MappedEvent.TrackState("Reservation:Flight Card")
                    // Lower-case labels, in contrast to the title-case flight-card states above.
                    // Casing is part of the string that is passed on.
                    Screen.FLIGHT_CARD_READY_HUB -> MappedEvent.TrackState("flight card")
                    Screen.READY_TO_FLY -> MappedEvent.TrackState("ready to fly")
                    // The confirmation screen yields the bare action "Confirmation", a label with
                    // no flow prefix, while its selection screen below yields a state.
                    Screen.INSTANT_UPSELL_CONFIRMATION -> MappedEvent.TrackAction("Confirmation")
                    Screen.INSTANT_UPSELL -> MappedEvent.TrackState("IU Selection")
                    Screen.NOTIFICATION_CENTER_YOUR_TRIPS -> MappedEvent.TrackState("Your trips")
                    Screen.NOTIFICATION_CENTER_NEWS -> MappedEvent.TrackState("News")
                    Screen.NOTIFICATION_CENTER_OFFERS -> MappedEvent.TrackState("Offers")
                    Screen.PASSENGER_DETAIL -> MappedEvent.TrackState("Enter Passenger Information")
                    Screen.PASSENGER_DETAIL_MULTI_TRAVELER -> MappedEvent.TrackState("Check-In:Select Passengers:Enter Passenger Information")
                    Screen.PASSENGER_DETAIL_SELECT_PASSENGERS -> MappedEvent.TrackState("Check-In:Select Passengers")
                    Screen.PASSPORT_STATUS -> MappedEvent.TrackState("CI:Verify Documents")
                    Screen.PASSPORT_VALIDATION -> MappedEvent.TrackState("CI:Validate Passenger")
                    Screen.PASSPORT_SCAN -> MappedEvent.TrackState("CI:Passport Scan")
                    Screen.PASSPORT_KEY -> MappedEvent.TrackState("Passport Key")
                    Screen.PAYMENT_SCAN_CARD -> MappedEvent.TrackState("Scan Card")
                    // Both labels contain the typographic apostrophe U+2019 rather than ASCII, so
                    // an edit with a straight quote changes the string.
                    Screen.SDFC_CONFIRMED_DIALOG -> MappedEvent.TrackState("You’re confirmed SDFC")
                    Screen.SDFC_STANDBY_DIALOG -> MappedEvent.TrackState("You’re on standby SDFC")
                    Screen.SDFC_NEW_FLIGHT -> MappedEvent.TrackState("SDFC:New flight")
                    Screen.SEATS_REACCOM -> MappedEvent.TrackState("Seats Reaccom")
                    // Shares TrackAction("amr.modal_shown") with the
                    // SEAT_COUPONS_APPLICATION_RESULT log type.
                    Screen.SEAT_COUPON_MODAL -> MappedEvent.TrackAction("amr.modal_shown")
                    Screen.TRAVEL_ALERT -> MappedEvent.TrackState("Travel Alert")
                    Screen.TERMINAL_MAPS -> MappedEvent.TrackState("Terminal Maps")
                    // Unlike most listed screens, TERMINAL_MAP can yield null because its label
                    // needs an airport code from event.data. Elvis checks the value, not key
                    // presence, so a null under the first key also falls through to the second
                    // key.
                    Screen.TERMINAL_MAP -> {
                        // The airport code may be stored under either of two keys;
                        // the first one found is used.
                        val airportCode = event.data?.get("airport_code")
                            ?: event.data?.get("com.aa.android.airport_code")
                        // Example: data with "com.aa.android.airport_code" = "ABC" and no
                        // "airport_code" gives TrackState("Terminal Maps:ABC"). With neither key,
                        // or with null data, the result is null, not a bare "Terminal Maps".
                        // String interpolation renders the value through toString.
                        if (airportCode != null) MappedEvent.TrackState("Terminal Maps:$airportCode") else null
                    }
                    Screen.FIVE_HUNDRED_MILE_UPGRADE_REQUEST -> MappedEvent.TrackState("500Mile Upgrade View/Request")
                    Screen.FIVE_HUNDRED_MILE_UPGRADE_RESERVATION -> MappedEvent.TrackState("500Mile Upgrade Reservation")
                    Screen.FIVE_HUNDRED_MILE_ANYTIME_UPGRADES -> MappedEvent.TrackState("Anytime Buy 500Mile Upgrades")
                    Screen.ALASKA_UPGRADES -> MappedEvent.TrackState("Reservation:review and request upgrades-alaska")
                    Screen.WAITLIST -> {
                        // The safe call makes data null both when the map is absent and when the
                        // waitlistType key is missing. Either way, the else branch below returns
                        // null.
                        val data = event.data?.get("waitlistType")
                        // Codes are compared with ==, case-sensitively and without trimming.
                        // Example: "fs" gives TrackState("Flight Status:Search Results:Waitlist"),
                        // and "FS" or any code not listed gives null.
                        when {
                            data == "rf" -> MappedEvent.TrackState("Reservation:Waitlist")
                            data == "fs" -> MappedEvent.TrackState("Flight Status:Search Results:Waitlist")
                            data == "sb" -> MappedEvent.TrackState("Reservation:Standby Card:Waitlist")
                            data == "sd" -> MappedEvent.TrackState("Same Day Flight Change:Waitlist")
                            else -> null
                        }
                    }
                    Screen.TRAVEL_CREDIT -> MappedEvent.TrackState("Reservation:Travel Credit")
                    Screen.FLIGHT_CREDIT -> MappedEvent.TrackState("Reservation:Flight Credit")
                    Screen.TRIP_CREDIT -> MappedEvent.TrackState("Reservation:Trip Credit")
                    Screen.CANCEL_TRIP -> MappedEvent.TrackState("Reservation:Cancel Trip")
                    Screen.CANCEL_TRIP_SUCCESS -> MappedEvent.TrackState("Reservation:Cancel Trip Success")
                    Screen.SSR_SELECT_PASSENGER -> MappedEvent.TrackState("RequestSSR:SelectPassenger")
                    Screen.SSR_SELECT_SERVICE -> MappedEvent.TrackState("RequestSSR:SelectService")
                    Screen.SSR_CONFIRM -> MappedEvent.TrackState("RequestSSR:Confirm")
                    Screen.SSR_SERVICES_ADDED -> MappedEvent.TrackState("RequestSSR:Servicesadded")
                    else -> null
                }
            }
            is Event.UserAction -> {
                // A user action is not always reported as an action. Seven branches return
                // TrackState: BOOK_FLIGHTS_CLICKED, LEGAL_NOTICES_CLICKED, ADD_NEW_CARD_CLICKED,
                // AUCTION_YES_SINGLE, AUCTION_YES_MULTI, AUCTION_YES_NO and
                // PASSPORT_CAMERA_PERMISSION_DENIED. Any constant not listed maps to null.
                when (event.userActionType) {
                    UserActionType.SAVE_AADVANTAGE_CARD -> MappedEvent.TrackAction("Save AAdvantage Card To Library")
                    // "amr.global_events" is returned for eight user actions here and for several
                    // log types. A receiver cannot tell these events apart from the label alone.
                    UserActionType.MESSAGE_READ -> MappedEvent.TrackAction("amr.global_events")
                    UserActionType.OPEN_HOME_DRAWER -> MappedEvent.TrackAction("amr.ife_home_drawer")
                    UserActionType.OPEN_FLIGHT_CARD_DRAWER -> MappedEvent.TrackAction("amr.ife_fc_drawer")
                    UserActionType.EXPAND_INCOMING_FLIGHT -> MappedEvent.TrackAction("Incoming Flight Info Expanded")
                    UserActionType.RESERVATION_ADDED_TO_HOME -> MappedEvent.TrackAction("amr.ReservationSavedToHomeScreen")
                    UserActionType.RESERVATION_REMOVED_FROM_HOME -> MappedEvent.TrackAction("amr.ReservationRemovedToHomeScreen")
                    UserActionType.ENROLL_CLICKED -> MappedEvent.TrackAction("Enroll AAdvantage")
                    UserActionType.RESET_PASSWORD -> MappedEvent.TrackAction("Reset Password")
                    UserActionType.BOOK_FLIGHTS_CLICKED -> MappedEvent.TrackState("BE:Find Flights")
                    UserActionType.ALLOW_NOTIFICATION -> MappedEvent.TrackAction("amr.select_allow_notification_info_screen")
                    // This action and PASSENGER_DETAILS_PRIVACY_POLICY_CLICKED produce the same
                    // "Privacy Policy" label. The two terms-and-conditions actions pair up the
                    // same way.
                    UserActionType.PRIVACY_POLICY_CLICKED -> MappedEvent.TrackAction("Privacy Policy")
                    UserActionType.LEGAL_NOTICES_CLICKED -> MappedEvent.TrackState("Legal Notices")
                    UserActionType.FLIGHT_STATUS_SHARED_EMAIL -> MappedEvent.TrackAction("FlightStatus: Email Itinerary")
                    UserActionType.FLIGHT_STATUS_SHARED_TEXT -> MappedEvent.TrackAction("FlightStatus: Message Itinerary")
                    UserActionType.FLIGHT_STATUS_ADDED_TO_CALENDAR -> MappedEvent.TrackAction("FlightStatus: Add To Calendar")
                    UserActionType.RESERVATION_SHARED_EMAIL -> MappedEvent.TrackAction("Reservation: Email Itinerary")
                    UserActionType.RESERVATION_SHARED_TEXT -> MappedEvent.TrackAction("Reservation: Message Itinerary")
                    UserActionType.RESERVATION_ADDED_TO_CALENDAR -> MappedEvent.TrackAction("Reservation: Add To Calendar")
                    UserActionType.ADD_NEW_CARD_CLICKED -> MappedEvent.TrackState("Add New Credit Card")
                    UserActionType.PROMO_DIALOG_YES_CLICKED -> MappedEvent.TrackAction("View Promo Message")
                    UserActionType.TWITTER_FEEDBACK -> MappedEvent.TrackAction("Twitter Feedback")
                    UserActionType.CONTACT_CLICKED_FLIGHT_BOOKINGS -> MappedEvent.TrackAction("Contact AA: Flight Bookings")
                    UserActionType.CONTACT_CLICKED_AADVANTAGE_DESK -> MappedEvent.TrackAction("Contact AA: Flight AAdvantage Desk")
                    UserActionType.CONTACT_CLICKED_MORE_NUMBERS -> MappedEvent.TrackAction("Contact AA: More Numbers")
                    UserActionType.CONTACT_CLICKED_MOBILE_APP_ISSUE -> MappedEvent.TrackAction("Contact AA: Mobile App Issue")
                    UserActionType.CONTACT_CHAT_INITIATED -> MappedEvent.TrackAction("amr.global_events")
                    // The volunteer action is a TrackAction, while the AUCTION_YES_* variants
                    // right after it are TrackState values built on the same base text.
                    UserActionType.AUCTION_VOLUNTEERED_YES -> MappedEvent.TrackAction("amr.denied_boarding_volunteer")
                    UserActionType.AUCTION_YES_SINGLE -> MappedEvent.TrackState("amr.denied_boarding_volunteer SingleVal")
                    UserActionType.AUCTION_YES_MULTI -> MappedEvent.TrackState("amr.denied_boarding_volunteer MultiVal")
                    UserActionType.AUCTION_YES_NO -> MappedEvent.TrackState("amr.denied_boarding_volunteer NoVal")
                    // The tutorial actions reuse the "amr.modal_shown" base with a value suffix,
                    // as the DBA coaching screen view does with its own suffix.
                    UserActionType.AUCTION_TUTORIAL_SINGLE -> MappedEvent.TrackAction("amr.modal_shown SingleVal")
                    UserActionType.AUCTION_TUTORIAL_MULTI -> MappedEvent.TrackAction("amr.modal_shown MultiVal")
                    UserActionType.AUCTION_TUTORIAL_NO -> MappedEvent.TrackAction("amr.modal_shown NoVal")
                    UserActionType.APPLIED_FOR_COBRAND_CITI_OFFER -> MappedEvent.TrackAction("amr.credit_card_apply_now")
                    UserActionType.ENROLL_TERMS_AND_CONDITIONS_CLICKED -> MappedEvent.TrackAction("Terms And Conditions")
                    UserActionType.INSTANT_UPSELL_TEASER_EXPANDED -> MappedEvent.TrackAction("product full teaser")
                    UserActionType.INSTANT_UPSELL_UPGRADE_SELECTED -> MappedEvent.TrackAction("amr.ancillary_product_add_to_cart")
                    UserActionType.PASSENGER_DETAILS_TERMS_AND_CONDITIONS_CLICKED -> MappedEvent.TrackAction("Terms And Conditions")
                    UserActionType.PASSENGER_DETAILS_PRIVACY_POLICY_CLICKED -> MappedEvent.TrackAction("Privacy Policy")
                    UserActionType.PASSPORT_MANUAL_ENTRY_CLICKED -> MappedEvent.TrackAction("ci_passport_manual")
                    UserActionType.PASSPORT_CAMERA_PERMISSION_DENIED -> MappedEvent.TrackState("Camera permission denied")
                    // The same "AncillaryProductOffers" action comes from UPGRADE_PURCHASE_INFO
                    // and from the second entry of the SDFC_OFFERS TrackMulti.
                    UserActionType.FIVE_HUNDRED_MILE_UPGRADE_REQUESTED -> MappedEvent.TrackAction("AncillaryProductOffers")
                    UserActionType.CANCEL_TRIP_INELIGIBLE -> MappedEvent.TrackAction("amr.global_events")
                    UserActionType.CANCEL_TRIP_TAPPED -> MappedEvent.TrackAction("amr.global_events")
                    UserActionType.CHAT_INSTEAD_VIEWED -> MappedEvent.TrackAction("amr.global_events")
                    UserActionType.CHAT_INSTEAD_CLICKED -> MappedEvent.TrackAction("amr.global_events")
                    // The READY_TO_FLY screen view returns a TrackState with this same text, and
                    // this user action returns a TrackAction.
                    UserActionType.READY_TO_FLY -> MappedEvent.TrackAction("ready to fly")
                    UserActionType.CAROUSEL_ITEM_VIEWED -> MappedEvent.TrackAction("amr.global_events")
                    UserActionType.CAROUSEL_ITEM_CLICKED -> MappedEvent.TrackAction("amr.global_events")
                    UserActionType.SSR_REQUEST_SUCCESS -> MappedEvent.TrackAction("RequestSSRSuccess")
                    else -> null
                }
            }
            is Event.Log -> {
                // Only logType decides the result; other content of a Log event is not consulted.
                // An unlisted LogType returns null.
                when (event.logType) {
                    // Two LogType constants share one branch through the comma-separated
                    // condition.
                    LogType.CAMPAIGN_DISPLAYED, LogType.CAMPAIGN_RESOLUTION -> MappedEvent.TrackAction("amr.global_events")
                    LogType.REACCOM_SUCCESSFUL -> MappedEvent.TrackAction("amr.reaccom_successful_submit")
                    LogType.REACCOM_OPTIONS -> MappedEvent.TrackState("Dynamic Reaccom:Options")
                    LogType.REACCOM_RECONCILE -> MappedEvent.TrackState("Dynamic Reaccom:Reconcile")
                    LogType.MIGRATED_RESERVATION_DETAIL -> MappedEvent.TrackAction("PnrViewMigratedReservationDetail")
                    LogType.RESERVATION_DETAIL -> MappedEvent.TrackAction("PnrViewReservationDetail")
                    LogType.NO_KEEP_ME_LOGGED_IN -> MappedEvent.TrackAction("Do Not Keep Me Logged In")
                    LogType.KEEP_ME_LOGGED_IN -> MappedEvent.TrackAction("Keep Me Logged In")
                    // Returns the same TrackState("Home") as a HOME screen view and as
                    // AUCTION_ELIGIBILITY_INFO, so these cases cannot be told apart by value.
                    LogType.DYNAMIC_REACCOM_DATA_RESULT -> MappedEvent.TrackState("Home")
                    LogType.PAYMENT_SUCCESS -> MappedEvent.TrackAction("Review and Pay")
                    // Five log types map to "AncillaryProduct": both PAYMENT_SUBMITTED constants
                    // here, plus INSTANT_UPSELL_INFO, FIVE_HUNDRED_MILE_PURCHASE_INFO and
                    // LFBU_INFO.
                    LogType.PAYMENT_SUBMITTED_SDFC, LogType.PAYMENT_SUBMITTED_SEATS -> MappedEvent.TrackAction("AncillaryProduct")
                    LogType.STORED_PAYMENT_INFO -> MappedEvent.TrackAction("amr.payment_option_detail")
                    LogType.INSTANT_UPSELL_INFO -> MappedEvent.TrackAction("AncillaryProduct")
                    LogType.FIVE_HUNDRED_MILE_PURCHASE_INFO -> MappedEvent.TrackAction("AncillaryProduct")
                    LogType.UPGRADE_PURCHASE_INFO -> MappedEvent.TrackAction("AncillaryProductOffers")
                    LogType.LFBU_INFO -> MappedEvent.TrackAction("AncillaryProduct")
                    LogType.LFBU_OFFER_INFO -> MappedEvent.TrackAction("LFBU Offer")
                    LogType.LOGIN_SUCCESS -> MappedEvent.TrackAction("LoginEventSuccess")
                    LogType.LOGIN_FAIL -> MappedEvent.TrackAction("LoginEventFail")
                    LogType.LOGOUT_SUCCESS -> MappedEvent.TrackAction("LogoutEventSuccess")
                    LogType.AUCTION_ELIGIBILITY_INFO -> MappedEvent.TrackState("Home")
                    LogType.BAGS_FULFILLMENT_SUCCESS -> MappedEvent.TrackState("Bags Confirmation")
                    LogType.BAGS_SELECTIONS -> MappedEvent.TrackAction("amr.add_to_cart")
                    LogType.BASIC_ECONOMY_RESTRICTIONS_CHECKIN -> MappedEvent.TrackAction("amr.checkin_be_restrictions")
                    LogType.BASIC_ECONOMY_RESTRICTIONS_TAB -> MappedEvent.TrackAction("amr.flightcard_be_restrictions")
                    LogType.BASIC_ECONOMY_RESTRICTIONS_AUTO -> MappedEvent.TrackAction("amr.flightcard_auto_be_restrictions")
                    LogType.BOARDING_PASS_ERROR -> MappedEvent.TrackAction("ErrorModal")
                    LogType.BOARDING_PASS_RETRIEVED -> MappedEvent.TrackAction("BoardingPassRetrieved")
                    LogType.PNR_CHECKIN_ELIGIBILITY -> MappedEvent.TrackAction("PNRCheckinEligibility")
                    LogType.EXPIRED_BOARDING_PASS_DELETED -> MappedEvent.TrackAction("Expired Passes")
                    LogType.USER_IS_TRAVELING_WITH_INFANT -> MappedEvent.TrackAction("modal_shown")
                    LogType.PASSPORT_VERIFICATION_FAILED -> MappedEvent.TrackAction("Passport Verification Or Update Unsuccessful")
                    LogType.INTERNATIONAL_PASSPORT_VERIFICATION_FAILED -> MappedEvent.TrackAction("false")
                    LogType.CHECKIN_START -> MappedEvent.TrackAction("UserCheckinBeginProcess")
                    LogType.CHECKIN_FAIL -> MappedEvent.TrackAction("UserCheckinFail")
                    LogType.CHECKIN_SUCCESS -> MappedEvent.TrackAction("UserCheckinSuccess")
                    LogType.BLOCKED_FROM_CHECKING_IN -> MappedEvent.TrackAction("amr.global_events")
                    // The offer's _SUCCESS and _FAILURE log types both give the offer screen's
                    // state label, so the outcome is lost in the mapped value.
                    LogType.COBRAND_CITI_OFFER_SUCCESS -> MappedEvent.TrackState("Citi Platinum AAdvantage Offer")
                    LogType.COBRAND_CITI_OFFER_FAILURE -> MappedEvent.TrackState("Citi Platinum AAdvantage Offer")
                    LogType.ENROLL_SUCCESS -> MappedEvent.TrackAction("AAdvantage Enrollment Successful")
                    LogType.ENROLL_FAIL -> MappedEvent.TrackAction("AAdvantage Enrollment Unsuccessful")
                    LogType.FLIGHT_ALERT_SIGNUP_SUCCESS_TEXT -> MappedEvent.TrackState("FSN:Text Message")
                    LogType.FLIGHT_ALERT_SIGNUP_SUCCESS_EMAIL -> MappedEvent.TrackState("FSN:Email Message")
                    LogType.GPS_USED_FOR_CITY_LOOKUP -> MappedEvent.TrackAction("Use Gps To City")
                    LogType.UPDATING_RESERVATION_CONTACT_INFO -> MappedEvent.TrackAction("amr.passenger_information_submit")
                    // Across the camera-permission events, REQUESTED maps to an action, OK to a
                    // state and the DENIED user action to a state.
                    LogType.PASSPORT_CAMERA_PERMISSION_REQUESTED -> MappedEvent.TrackAction("Camera Permission")
                    LogType.PASSPORT_CAMERA_PERMISSION_OK -> MappedEvent.TrackState("Camera permission OK")
                    LogType.PASSPORT_UPDATING_RESERVATION -> MappedEvent.TrackAction("ci_validate_passenger_confirm")
                    // All four passport result and scan-change log types collapse into the shared
                    // "amr.global_events" action.
                    LogType.PASSPORT_UPDATE_RESERVATION_RESULT -> MappedEvent.TrackAction("amr.global_events")
                    LogType.PASSPORT_CAMERA_SCAN -> MappedEvent.TrackAction("amr.global_events")
                    LogType.PASSPORT_COACHING_SCREEN_CHANGED -> MappedEvent.TrackAction("amr.global_events")
                    LogType.PASSPORT_SCAN_STATE_CHANGED -> MappedEvent.TrackAction("amr.global_events")
                    // The eight card-scan and expiry-scan log types each get a distinct action
                    // label, so every step stays distinguishable.
                    LogType.PAYMENT_SCAN_CARD_INITIATED -> MappedEvent.TrackAction("card.io Scan Initialized")
                    LogType.PAYMENT_SCAN_CARD_RESULT -> MappedEvent.TrackAction("card.io Scan Result")
                    LogType.PAYMENT_CARD_SCAN_SUCCESS -> MappedEvent.TrackAction("Scanned CC Number")
                    LogType.PAYMENT_CARD_SCAN_FAILURE -> MappedEvent.TrackAction("Unable To Scan CC Number")
                    LogType.PAYMENT_EDITED_CARD_SCAN -> MappedEvent.TrackAction("Edited Scanned CC Number")
                    LogType.PAYMENT_EDITED_EXPIRATION_DATE_SCAN -> MappedEvent.TrackAction("Edited Scanned Expiry Date")
                    LogType.PAYMENT_EXPIRATION_SCAN_SUCCESS -> MappedEvent.TrackAction("Scanned Expiry Date")
                    LogType.PAYMENT_EXPIRATION_SCAN_FAILURE -> MappedEvent.TrackAction("Unable To Scan Expiry Date")
                    // No other branch of mapEvent returns TrackMulti. The list preserves the order
                    // written, with the state first and the action second.
                    LogType.SDFC_OFFERS -> MappedEvent.TrackMulti(
                        listOf(
                            MappedEvent.TrackState("Choose a same-day flight"),
                            MappedEvent.TrackAction("AncillaryProductOffers"),
                        ),
                    )
                    // Uses the same label as the SEAT_COUPON_MODAL screen view.
                    LogType.SEAT_COUPONS_APPLICATION_RESULT -> MappedEvent.TrackAction("amr.modal_shown")
                    LogType.SEAT_COUPONS_PAYMENT_RESULT -> MappedEvent.TrackAction("amr.payment_confirmation")
                    LogType.ADMIRAL_CLUB_CHECKIN_RESULT -> MappedEvent.TrackAction("amr.admirals_club_checkin_success")
                    LogType.UNABLE_TO_LOCATE_RESERVATION -> MappedEvent.TrackAction("amr.global_events")
                    // Final mapped log type; every other LogType falls to else -> null.
                    LogType.CANCEL_TRIP_ERROR -> MappedEvent.TrackAction("amr.global_events")
                    else -> null
                }
            }
            is Event.Lifecycle -> null
            is Event.ApplicationStart -> null
            else -> null
        }
    }
}
