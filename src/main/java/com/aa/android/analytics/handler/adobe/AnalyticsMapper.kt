/*
 * Turns the app's internal events into analytics descriptors. Each screen view, log entry or user
 * action is looked up and becomes a tracked state, a tracked action, a group of tracked events, or
 * null when nothing should be reported. mapEvent is the single public entry point and routes each
 * event to one of three private lookup tables by event kind. Screen views pass their whole event
 * so a few screens can read values from the attached data map, while logs and user actions are
 * mapped from their type constant alone. The mapper keeps no state, so every result depends only
 * on the event given.
 */
package com.aa.android.analytics.handler.adobe

import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType

/**
 * Declared as an object with no fields, so there is one shared instance and calls need no setup or
 * ordering. A null result means this mapper offers nothing to report for that event.
 */
object AnalyticsMapper {
    /**
     * Returns null in two ways: for an event that is none of the three handled kinds, and for a
     * handled event whose constant is mapped to nothing. Callers cannot tell these two cases apart
     * from the result.
     */
    fun mapEvent(event: Event): MappedEvent? {
        // Smart casts from the is checks give each branch typed access. Only the screen-view
        // branch hands over the full event, because the terminal map and waitlist cases need its
        // data map; the other two branches need only the type constant.
        return when (event) {
            is Event.ScreenView -> mapScreenView(event)
            is Event.Log -> mapLog(event.logType)
            is Event.UserAction -> mapUserAction(event.userActionType)
            else -> null
        }
    }

    /**
     * Looks the screen constant up in a fixed table of labels. Most screens become a tracked
     * state, three become a tracked action, two read the data map to pick or build their label,
     * and a group of screens yields null. Several different screens share one label, so the
     * reported value alone does not always identify the screen.
     */
    private fun mapScreenView(screenView: Event.ScreenView): MappedEvent? {
        // This when is the return value and has no else branch, so Kotlin requires every Screen
        // constant to appear. Adding a constant to Screen stops compilation here until it is given
        // a label or added to the null group at the end.
        return when (screenView.screenType) {
            Screen.LOGIN -> MappedEvent.TrackState("Login")
            Screen.HOME -> MappedEvent.TrackState("Home")
            Screen.ACCOUNT -> MappedEvent.TrackState("My Account")
            // Labels are free text that need not resemble the constant names; here ABOUT_APP
            // reports as App Version. Renaming a constant leaves the result unchanged, while
            // editing a label changes the string that is reported.
            Screen.ABOUT_APP -> MappedEvent.TrackState("App Version")
            Screen.CONACT_AA -> MappedEvent.TrackState("Contact AA")
            Screen.AADVANTAGE_CARD -> MappedEvent.TrackState("Loyalty Card")
            Screen.AADVANTAGE_PROGRAM -> MappedEvent.TrackState("AAdvantage Program Information")
            Screen.ELITE_STATUS_QUALIFICATION_SUMMARY -> MappedEvent.TrackState("Elite Status Qualification Summary")
            Screen.COACHING -> MappedEvent.TrackState("IFE Coaching Screen")
            Screen.NOTIFICATION_CENTER -> MappedEvent.TrackState("Notification Center")
            Screen.COMMUNICATION_PREFERENCES -> MappedEvent.TrackState("Communication Preferences")
            Screen.BE_NOTIFIED_WEB_VIEW -> MappedEvent.TrackState("BeNotified")
            Screen.ENABLE_NOTIFICATION_PROMPT -> MappedEvent.TrackState("Allow Notifications Info")
            Screen.CHANGE_SEATS -> MappedEvent.TrackState("Change Seats")
            Screen.CHANGE_SEATS_LEGEND -> MappedEvent.TrackState("Change Seats:Seat Legend")
            Screen.CHANGE_SEATS_REVIEW -> MappedEvent.TrackState("Change Seats:Review")
            Screen.CHANGE_SEATS_SELECT_SEATS -> MappedEvent.TrackState("Change Seats:Select Seats")
            Screen.REVIEW_AND_PAY -> MappedEvent.TrackState("Review and Pay")
            Screen.FARES_TAXES_FEES -> MappedEvent.TrackState("Price and Tax Info")
            Screen.GOOGLE_PAY_SHEET -> MappedEvent.TrackState("Google Payment Sheet")
            Screen.AUCTION_VOLUNTEER -> MappedEvent.TrackState("Volunteers Wanted")
            Screen.AUCTION_OFFER_SINGLE -> MappedEvent.TrackState("Volunteers Wanted SingleVal")
            Screen.AUCTION_OFFER_MULTI -> MappedEvent.TrackState("Volunteers Wanted MultiVal")
            Screen.AUCTION_OFFER_NO -> MappedEvent.TrackState("Volunteers Wanted NoVal")
            // This is one of three screens reported as an action rather than a state; the others
            // are INSTANT_UPSELL_CONFIRMATION and SEAT_COUPON_MODAL. The descriptor kind is chosen
            // per constant, not by the kind of incoming event.
            Screen.DBA_COACHING_SCREEN -> MappedEvent.TrackAction("amr.modal_shown DBA Coaching Screen")
            Screen.BAGS_SELECTION -> MappedEvent.TrackState("Bags Selection")
            Screen.TRACK_BAGS -> MappedEvent.TrackState("Track your bags")
            Screen.BASIC_ECONOMY_ALERT -> MappedEvent.TrackState("Basic Economy Pop Up")
            Screen.BOARDING_PASS -> MappedEvent.TrackState("Boarding Pass")
            // The BOOK_FLIGHTS_CLICKED user action also returns a state with this label, so that
            // action and this screen view produce descriptors built from the identical string.
            Screen.BOOKING_FIND_FLIGHTS -> MappedEvent.TrackState("BE:Find Flights")
            Screen.BOOKING_FINISH -> MappedEvent.TrackState("BE:Confirmation")
            Screen.HAZMAT -> MappedEvent.TrackState("HazMat")
            Screen.HAZMAT_SCREEN -> MappedEvent.TrackState("HazMat Screen")
            Screen.TRAVELING_WITH_INFANT -> MappedEvent.TrackState("Check In")
            Screen.COBRAND_CITI_OFFER -> MappedEvent.TrackState("Citi Platinum AAdvantage Offer")
            Screen.COBRAND_CITI_CONFIRMATION -> MappedEvent.TrackState("Citi Platinum Application Status")
            Screen.ENROLL -> MappedEvent.TrackState("Join Aadvantage")
            Screen.RESERVATION_SEARCH -> MappedEvent.TrackState("Find Reservation")
            Screen.CREATE_FLIGHT_ALERT -> MappedEvent.TrackState("FSN:Create")
            Screen.FLIGHT_SEARCH -> MappedEvent.TrackState("Flight Status")
            Screen.FLIGHT_SEARCH_RESULTS -> MappedEvent.TrackState("Flight Status:Search Results")
            Screen.FLIGHT_CARD_STATUS -> MappedEvent.TrackState("Flight Status:Flight Card")
            Screen.FLIGHT_CARD_RESERVATION -> MappedEvent.TrackState("Reservation:Flight Card")
            // Labels in this run are lower case and are returned exactly as written. This flight
            // card label is therefore a different string from the mixed-case flight card labels
            // just above.
            Screen.FLIGHT_CARD_READY_HUB -> MappedEvent.TrackState("flight card")
            Screen.READY_TO_FLY -> MappedEvent.TrackState("ready to fly")
            Screen.READY_TO_FLY_TRAVEL_DOCUMENTS -> MappedEvent.TrackState("travel documents pax select")
            Screen.READY_TO_FLY_ATTESTATION_DISCLOSURE -> MappedEvent.TrackState("cdc attestation disclosure")
            Screen.READY_TO_FLY_PASSENGER_INFO -> MappedEvent.TrackState("cdc passenger info")
            Screen.READY_TO_FLY_CONFIRM_AND_SUBMIT -> MappedEvent.TrackState("cdc confirm and submit")
            Screen.READY_TO_FLY_CONFIRM_AND_SUBMIT_2 -> MappedEvent.TrackState("cdc confirm and submit 2")
            Screen.READY_TO_FLY_UPLOAD_FILES -> MappedEvent.TrackState("cdc upload files")
            Screen.READY_TO_FLY_UPLOAD_FILES_2 -> MappedEvent.TrackState("cdc upload files 2")
            Screen.READY_TO_FLY_TEST_RESULT_INFO -> MappedEvent.TrackState("cdc test result info")
            Screen.READY_TO_FLY_VACCINATION_INFO -> MappedEvent.TrackState("cdc vaccination info")
            Screen.READY_TO_FLY_COACH_WALLET -> MappedEvent.TrackState("coach wallet")
            Screen.READY_TO_FLY_COACH_CARRY_ON -> MappedEvent.TrackState("coach carryon")
            Screen.READY_TO_FLY_COACH_AIRPORT_BAGS -> MappedEvent.TrackState("coach airportbagtags")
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
            Screen.CAMERA_PASSPORT_SCAN -> MappedEvent.TrackState("Passport scan")
            Screen.PASSPORT_VERIFICATION_OPTIONS -> MappedEvent.TrackState("passport verification options")
            Screen.PAYMENT_SCAN_CARD -> MappedEvent.TrackState("Scan Card")
            // Both SDFC dialog labels use a typographic apostrophe rather than a plain one. The
            // character is part of the string, so anything matching these labels needs the same
            // character.
            Screen.SDFC_CONFIRMED_DIALOG -> MappedEvent.TrackState("You’re confirmed SDFC")
            Screen.SDFC_STANDBY_DIALOG -> MappedEvent.TrackState("You’re on standby SDFC")
            Screen.SDFC_NEW_FLIGHT -> MappedEvent.TrackState("SDFC:New flight")
            Screen.SEATS_REACCOM -> MappedEvent.TrackState("Seats Reaccom")
            Screen.SEAT_COUPON_MODAL -> MappedEvent.TrackAction("amr.modal_shown")
            Screen.TRAVEL_ALERT -> MappedEvent.TrackState("Travel Alert")
            Screen.TERMINAL_MAPS -> MappedEvent.TrackState("Terminal Maps")
            // Builds its label at call time instead of using a fixed one, by appending the airport
            // code from the data map after a colon. airport_code is checked first, and the second
            // key is read whenever the first lookup gives null, which includes a key that is
            // present with a null value. For example, data holding airport_code = XYZ yields a
            // state named Terminal Maps:XYZ.
            Screen.TERMINAL_MAP -> {
                // Falls back to the internal key when the public key is absent
                val airportCode = screenView.data?.get("airport_code")
                    ?: screenView.data?.get("com.aa.android.airport_code")
                // If the event carries no data map, or neither key yields a value, the screen view
                // produces no descriptor at all rather than a label without a code.
                if (airportCode != null) {
                    MappedEvent.TrackState("Terminal Maps:" + airportCode)
                } else {
                    null
                }
            }
            Screen.FIVE_HUNDRED_MILE_UPGRADE_REQUEST -> MappedEvent.TrackState("500Mile Upgrade View/Request")
            Screen.FIVE_HUNDRED_MILE_UPGRADE_RESERVATION -> MappedEvent.TrackState("500Mile Upgrade Reservation")
            Screen.FIVE_HUNDRED_MILE_ANYTIME_UPGRADES -> MappedEvent.TrackState("Anytime Buy 500Mile Upgrades")
            Screen.CHECK_IN_UPGRADE_OPTIONS -> MappedEvent.TrackState("Check-In:Insufficient Upgrades")
            Screen.ALASKA_UPGRADES -> MappedEvent.TrackState("Reservation:review and request upgrades-alaska")
            // Chooses one of four labels from the waitlistType code in the data map, so one screen
            // constant can report under four different labels depending on that code.
            Screen.WAITLIST -> {
                val waitListType = screenView.data?.get("waitlistType")
                // Putting the literal first makes each test an equality check against the literal,
                // so a missing value or missing data map simply fails every test. The match is
                // exact and case-sensitive: rf matches but RF does not.
                if ("rf" == waitListType) {
                    MappedEvent.TrackState("Reservation:Waitlist")
                } else if ("fs" == waitListType) {
                    // For example, data with waitlistType = fs fails the first test and returns
                    // the flight status waitlist label at this second one.
                    MappedEvent.TrackState("Flight Status:Search Results:Waitlist")
                } else if ("sb" == waitListType) {
                    MappedEvent.TrackState("Reservation:Standby Card:Waitlist")
                } else if ("sd" == waitListType) {
                    MappedEvent.TrackState("Same Day Flight Change:Waitlist")
                } else {
                    // Any other code, an absent code or an absent data map reaches this branch,
                    // and the screen view is not reported.
                    null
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
            // Booking and change-trip screens share labels. Choose Depart, Choose Return, both
            // Choose Class labels and Trip Summary are each returned for one booking constant and
            // one change-trip constant, so the descriptor alone cannot separate the two flows.
            Screen.BOOKING_CHOOSE_DEPART -> MappedEvent.TrackState("Choose Depart")
            Screen.BOOKING_CHOOSE_CLASS_DEPART -> MappedEvent.TrackState("Choose Class - Depart")
            Screen.BOOKING_CHOOSE_RETURN -> MappedEvent.TrackState("Choose Return")
            Screen.BOOKING_CHOOSE_CLASS_RETURN -> MappedEvent.TrackState("Choose Class - Return")
            Screen.BOOKING_SUMMARY -> MappedEvent.TrackState("Trip Summary")
            Screen.CHANGE_TRIP_CHOOSE_FLIGHTS -> MappedEvent.TrackState("Change Trip")
            Screen.CHANGE_TRIP_UPDATE_TRIP -> MappedEvent.TrackState("Update Trip")
            Screen.CHANGE_TRIP_CHOOSE_DEPART -> MappedEvent.TrackState("Choose Depart")
            Screen.CHANGE_TRIP_CHOOSE_RETURN -> MappedEvent.TrackState("Choose Return")
            Screen.CHANGE_TRIP_CHOOSE_MULTICITY -> MappedEvent.TrackState("Choose Multicity")
            Screen.CHANGE_TRIP_CHOOSE_CLASS_DEPART -> MappedEvent.TrackState("Choose Class - Depart")
            Screen.CHANGE_TRIP_CHOOSE_CLASS_RETURN -> MappedEvent.TrackState("Choose Class - Return")
            Screen.CHANGE_TRIP_CHOOSE_CLASS_MULTICITY -> MappedEvent.TrackState("Choose Class - Multicity")
            Screen.CHANGE_TRIP_SUMMARY -> MappedEvent.TrackState("Trip Summary")
            Screen.CHANGE_TRIP_SELECT_SEATS -> MappedEvent.TrackState("Select Seats")
            // These screens are listed explicitly instead of being caught by else, which keeps the
            // exhaustiveness check: each new Screen constant must still be placed somewhere by
            // hand. Mapping to null means these screen views produce no descriptor.
            Screen.UNKNOWN, Screen.STORE_ADD_PAYMENT, Screen.WEB_VIEW, Screen.IU2_FLIGHTS_SELECTION, Screen.INSTANT_UPSELL_TEASER, Screen.FLIGHT_CARD, Screen.SPLASH, Screen.REVIEW_AND_PAY2, Screen.ON_BACK, Screen.NOT_APPLICABLE -> null
        }
    }

    /**
     * Uses the same lookup approach for user actions, working from the type constant alone with no
     * access to event data, so none of these labels can vary per event. The when is again
     * exhaustive, so every UserActionType constant must be listed.
     */
    private fun mapUserAction(userActionType: UserActionType): MappedEvent? {
        return when (userActionType) {
            UserActionType.SAVE_AADVANTAGE_CARD -> MappedEvent.TrackAction("Save AAdvantage Card To Library")
            // amr.global_events is the most widely shared label in this file. Many actions and
            // several log types return an action built from just this string, so the descriptor
            // carries no trace of which constant produced it.
            UserActionType.MESSAGE_READ -> MappedEvent.TrackAction("amr.global_events")
            UserActionType.OPEN_HOME_DRAWER -> MappedEvent.TrackAction("amr.ife_home_drawer")
            UserActionType.OPEN_FLIGHT_CARD_DRAWER -> MappedEvent.TrackAction("amr.ife_fc_drawer")
            UserActionType.EXPAND_INCOMING_FLIGHT -> MappedEvent.TrackAction("Incoming Flight Info Expanded")
            UserActionType.RESERVATION_ADDED_TO_HOME -> MappedEvent.TrackAction("amr.ReservationSavedToHomeScreen")
            UserActionType.RESERVATION_REMOVED_FROM_HOME -> MappedEvent.TrackAction("amr.ReservationRemovedToHomeScreen")
            UserActionType.ENROLL_CLICKED -> MappedEvent.TrackAction("Enroll AAdvantage")
            UserActionType.RESET_PASSWORD -> MappedEvent.TrackAction("Reset Password")
            // Reported as a state, not an action, with the same label as the BOOKING_FIND_FLIGHTS
            // screen view.
            UserActionType.BOOK_FLIGHTS_CLICKED -> MappedEvent.TrackState("BE:Find Flights")
            // The LOGOUT user action reports nothing here; it is the LOGOUT_SUCCESS log type that
            // yields a logout action.
            UserActionType.LOGOUT -> null
            UserActionType.ALLOW_NOTIFICATION -> MappedEvent.TrackAction("amr.select_allow_notification_info_screen")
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
            UserActionType.AUCTION_VOLUNTEERED_YES -> MappedEvent.TrackAction("amr.denied_boarding_volunteer")
            // Unlike AUCTION_VOLUNTEERED_YES just above, which yields an action, the three
            // follow-up constants here yield states. The matching tutorial constants below yield
            // actions with the modal_shown prefix.
            UserActionType.AUCTION_YES_SINGLE -> MappedEvent.TrackState("amr.denied_boarding_volunteer SingleVal")
            UserActionType.AUCTION_YES_MULTI -> MappedEvent.TrackState("amr.denied_boarding_volunteer MultiVal")
            UserActionType.AUCTION_YES_NO -> MappedEvent.TrackState("amr.denied_boarding_volunteer NoVal")
            UserActionType.AUCTION_TUTORIAL_SINGLE -> MappedEvent.TrackAction("amr.modal_shown SingleVal")
            UserActionType.AUCTION_TUTORIAL_MULTI -> MappedEvent.TrackAction("amr.modal_shown MultiVal")
            UserActionType.AUCTION_TUTORIAL_NO -> MappedEvent.TrackAction("amr.modal_shown NoVal")
            UserActionType.APPLIED_FOR_COBRAND_CITI_OFFER -> MappedEvent.TrackAction("amr.credit_card_apply_now")
            UserActionType.ENROLL_TERMS_AND_CONDITIONS_CLICKED -> MappedEvent.TrackAction("Terms And Conditions")
            UserActionType.INSTANT_UPSELL_TEASER_EXPANDED -> MappedEvent.TrackAction("product full teaser")
            UserActionType.INSTANT_UPSELL_UPGRADE_SELECTED -> MappedEvent.TrackAction("amr.ancillary_product_add_to_cart")
            // Uses the same labels as the enrollment terms action and the general privacy policy
            // action, so these passenger-detail clicks are indistinguishable from those in the
            // result.
            UserActionType.PASSENGER_DETAILS_TERMS_AND_CONDITIONS_CLICKED -> MappedEvent.TrackAction("Terms And Conditions")
            UserActionType.PASSENGER_DETAILS_PRIVACY_POLICY_CLICKED -> MappedEvent.TrackAction("Privacy Policy")
            UserActionType.PASSPORT_MANUAL_ENTRY_CLICKED -> MappedEvent.TrackAction("ci_passport_manual")
            UserActionType.PASSPORT_CAMERA_PERMISSION_DENIED -> MappedEvent.TrackState("Camera permission denied")
            UserActionType.FIVE_HUNDRED_MILE_UPGRADE_REQUESTED -> MappedEvent.TrackAction("AncillaryProductOffers")
            UserActionType.CHANGE_TRIP_CLICKED -> MappedEvent.TrackAction("ChangeResBegin")
            UserActionType.CHANGE_TRIP_FAILED -> MappedEvent.TrackAction("ChangeResFail")
            // Constants grouped on one branch share a single descriptor. Moving a constant out to
            // its own branch is the way to give it a distinct label.
            UserActionType.DR_FLIGHT, UserActionType.CANCEL_TRIP_INELIGIBLE, UserActionType.CANCEL_TRIP_TAPPED, UserActionType.CHAT_INSTEAD_VIEWED, UserActionType.CHAT_INSTEAD_CLICKED -> MappedEvent.TrackAction(
                "amr.global_events"
            )
            // These actions reuse the exact strings of the ready-to-fly screen labels but as
            // actions. A screen view and an action with the same text are therefore told apart
            // only by descriptor kind.
            UserActionType.READY_TO_FLY -> MappedEvent.TrackAction("ready to fly")
            UserActionType.READY_TO_FLY_ATTESTATION_DISCLOSURE -> MappedEvent.TrackAction("cdc attestation disclosure")
            UserActionType.READY_TO_FLY_PASSENGER_INFO -> MappedEvent.TrackAction("cdc passenger info")
            UserActionType.READY_TO_FLY_CONFIRM_AND_SUBMIT -> MappedEvent.TrackAction("cdc confirm and submit")
            UserActionType.READY_TO_FLY_CONFIRM_AND_SUBMIT_2 -> MappedEvent.TrackAction("cdc confirm and submit 2")
            UserActionType.READY_TO_FLY_UPLOAD_FILES -> MappedEvent.TrackAction("cdc upload files")
            UserActionType.READY_TO_FLY_UPLOAD_FILES_2 -> MappedEvent.TrackAction("cdc upload files 2")
            UserActionType.READY_TO_FLY_TEST_RESULT_INFO -> MappedEvent.TrackAction("cdc test result info")
            UserActionType.READY_TO_FLY_VACCINATION_INFO -> MappedEvent.TrackAction("cdc vaccination info")
            UserActionType.CAROUSEL_ITEM_VIEWED, UserActionType.CAROUSEL_ITEM_CLICKED, UserActionType.ADD_LAP_INFANT_ACTION, UserActionType.CONNECTION_EXPERIENCE_BANNER_CLICKED, UserActionType.ATRIUS_LIST_OPEN_MAP, UserActionType.FLIGHT_CARD_FOCUS_GATE -> MappedEvent.TrackAction(
                "amr.global_events"
            )
            UserActionType.SSR_REQUEST_SUCCESS -> MappedEvent.TrackAction("RequestSSRSuccess")
            // These actions are explicitly unreported. As with screens, listing them instead of
            // using else means a new constant cannot be dropped without someone placing it here.
            UserActionType.DONE, UserActionType.PAYMENT_EDITED, UserActionType.EDIT_PAYMENT, UserActionType.BACK, UserActionType.WEB_LINK_CLICK, UserActionType.STORE_PURCHASE, UserActionType.REVIEW_AND_PAY2, UserActionType.REVIEW_AND_PAY, UserActionType.BE_ACKNOWLEDGE, UserActionType.IU2_TEASER_NOTHANKS, UserActionType.IU2_TEASER_CONTINUE, UserActionType.IU_SELECTION_COMPLETE, UserActionType.BAGS_SELECTION_COMPLETE, UserActionType.PURCHASE_SUCCESS -> null
            UserActionType.CHANGE_TRIP_SORT_SELECTED -> MappedEvent.TrackAction("amr.global_events")
            // Returns the same action label as the INSTANT_UPSELL_CONFIRMATION screen view.
            UserActionType.REVIEW_PAY_CONFIRMATION -> MappedEvent.TrackAction("Confirmation")
            UserActionType.REVIEW_PAY_ERROR -> MappedEvent.TrackAction("amr.global_events")
            UserActionType.BOOKING_UPSELL_CLICKED -> MappedEvent.TrackAction("amr.ancillary_product_add_to_cart")
            UserActionType.BOOKING_CHOOSE_DEPART_SORT, UserActionType.BOOKING_CHOOSE_RETURN_SORT, UserActionType.BOOKING_CHOOSE_DEPART_DAY_CLICKED, UserActionType.BOOKING_CHOOSE_RETURN_DAY_CLICKED, UserActionType.BOOKING_CHOOSE_DEPART_DETAILS_CLICKED, UserActionType.BOOKING_CHOOSE_RETURN_DETAILS_CLICKED, UserActionType.BOOKING_CHOOSE_DEPART_SEATS_CLICKED, UserActionType.BOOKING_CHOOSE_RETURN_SEATS_CLICKED, UserActionType.BOOKING_CHOOSE_CLASS_DEPART_WEBSPECIAL_CLICKED, UserActionType.BOOKING_CHOOSE_CLASS_RETURN_WEBSPECIAL_CLICKED, UserActionType.BOOKING_ERROR, UserActionType.BOOKING_CONVERSION, UserActionType.BOOKING_SUMMARY_DETAILS_CLICKED -> MappedEvent.TrackAction(
                "amr.global_events"
            )
            UserActionType.COMMUNICATION_PREFERENCES_ACTION -> MappedEvent.TrackAction("communication preferences")
        }
    }

    /**
     * Maps log types the same way, from the constant alone. It is the only table here that
     * produces a multi-event descriptor, and its when is exhaustive over LogType, so each new log
     * type must be added to a branch or to the null group.
     */
    private fun mapLog(logType: LogType): MappedEvent? {
        return when (logType) {
            // Two distinct log types share one branch and one label, so campaign display and
            // resolution cannot be told apart in the result.
            LogType.CAMPAIGN_DISPLAYED, LogType.CAMPAIGN_RESOLUTION -> MappedEvent.TrackAction("amr.global_events")
            LogType.REACCOM_SUCCESSFUL -> MappedEvent.TrackAction("amr.reaccom_successful_submit")
            LogType.REACCOM_OPTIONS -> MappedEvent.TrackState("Dynamic Reaccom:Options")
            LogType.REACCOM_RECONCILE -> MappedEvent.TrackState("Dynamic Reaccom:Reconcile")
            LogType.MIGRATED_RESERVATION_DETAIL -> MappedEvent.TrackAction("PnrViewMigratedReservationDetail")
            LogType.RESERVATION_DETAIL -> MappedEvent.TrackAction("PnrViewReservationDetail")
            LogType.NO_KEEP_ME_LOGGED_IN -> MappedEvent.TrackAction("Do Not Keep Me Logged In")
            LogType.KEEP_ME_LOGGED_IN -> MappedEvent.TrackAction("Keep Me Logged In")
            // This log entry reports a Home state, as AUCTION_ELIGIBILITY_INFO does below.
            // Together with the HOME screen view, three different constants yield a state built
            // from the same label.
            LogType.DYNAMIC_REACCOM_DATA_RESULT -> MappedEvent.TrackState("Home")
            LogType.PAYMENT_SUCCESS -> MappedEvent.TrackAction("Review and Pay")
            // Five log types collapse into one action label here. UPGRADE_PURCHASE_INFO below and
            // the same-day offer branch use the longer AncillaryProductOffers label instead, which
            // is a different string.
            LogType.PAYMENT_SUBMITTED_SDFC, LogType.PAYMENT_SUBMITTED_SEATS, LogType.INSTANT_UPSELL_INFO, LogType.FIVE_HUNDRED_MILE_PURCHASE_INFO, LogType.LFBU_INFO -> MappedEvent.TrackAction(
                "AncillaryProduct"
            )
            LogType.STORED_PAYMENT_INFO -> MappedEvent.TrackAction("amr.payment_option_detail")
            LogType.UPGRADE_PURCHASE_INFO -> MappedEvent.TrackAction("AncillaryProductOffers")
            LogType.LFBU_OFFER_INFO -> MappedEvent.TrackAction("LFBU Offer")
            LogType.LOGIN_SUCCESS -> MappedEvent.TrackAction("LoginEventSuccess")
            LogType.LOGIN_FAIL -> MappedEvent.TrackAction("LoginEventFail")
            LogType.LOGOUT_SUCCESS -> MappedEvent.TrackAction("LogoutEventSuccess")
            LogType.AUCTION_ELIGIBILITY_INFO -> MappedEvent.TrackState("Home")
            LogType.PASSPORT_VERIFICATION_FAILED -> MappedEvent.TrackAction("Passport Verification Or Update Unsuccessful")
            LogType.INTERNATIONAL_PASSPORT_VERIFICATION_FAILED -> MappedEvent.TrackAction("false")
            LogType.CHECKIN_START -> MappedEvent.TrackAction("UserCheckinBeginProcess")
            LogType.CHECKIN_FAIL -> MappedEvent.TrackAction("UserCheckinFail")
            LogType.CHECKIN_SUCCESS -> MappedEvent.TrackAction("UserCheckinSuccess")
            LogType.BLOCKED_FROM_CHECKING_IN -> MappedEvent.TrackAction("amr.global_events")
            // The success and failure log types for this offer produce the same state label as
            // each other and as the offer screen, so the outcome is not part of the descriptor.
            LogType.COBRAND_CITI_OFFER_SUCCESS -> MappedEvent.TrackState("Citi Platinum AAdvantage Offer")
            LogType.COBRAND_CITI_OFFER_FAILURE -> MappedEvent.TrackState("Citi Platinum AAdvantage Offer")
            LogType.BAGS_FULFILLMENT_SUCCESS -> MappedEvent.TrackState("Bags Confirmation")
            LogType.BAGS_SELECTIONS -> MappedEvent.TrackAction("amr.add_to_cart")
            LogType.BASIC_ECONOMY_RESTRICTIONS_CHECKIN -> MappedEvent.TrackAction("amr.checkin_be_restrictions")
            LogType.BASIC_ECONOMY_RESTRICTIONS_TAB -> MappedEvent.TrackAction("amr.flightcard_be_restrictions")
            LogType.BASIC_ECONOMY_RESTRICTIONS_AUTO -> MappedEvent.TrackAction("amr.flightcard_auto_be_restrictions")
            LogType.BOARDING_PASS_ERROR -> MappedEvent.TrackAction("ErrorModal")
            LogType.BOARDING_PASS_RETRIEVED -> MappedEvent.TrackAction("BoardingPassRetrieved")
            LogType.BOARDING_PASS_SELECT_PASSENGERS -> MappedEvent.TrackState("Boarding Pass:Select Passengers")
            LogType.PASSBOOK_FOR_USER_DISPLAYED -> MappedEvent.TrackAction("PassbookForUserDisplayed")
            LogType.PNR_CHECKIN_ELIGIBILITY -> MappedEvent.TrackAction("PNRCheckinEligibility")
            LogType.EXPIRED_BOARDING_PASS_DELETED -> MappedEvent.TrackAction("Expired Passes")
            LogType.ENROLL_SUCCESS -> MappedEvent.TrackAction("AAdvantage Enrollment Successful")
            LogType.ENROLL_FAIL -> MappedEvent.TrackAction("AAdvantage Enrollment Unsuccessful")
            // These log types report nothing, so their events make mapEvent return null.
            LogType.CHECKIN_ELIGIBLE, LogType.CHECKIN_COMPLETE, LogType.LFBU_OPTIONS_LOADED, LogType.PAYMENT_STORED_CARDS_LOADED, LogType.SEAT_MAPS_LOADED, LogType.SEAT_MAPS_LEGEND_LOADED, LogType.QUANTUM_METRIC_SESSION_INFO, LogType.USER_INFO_UPDATED -> null
            // Returns modal_shown without the amr. prefix. This is a different string from the
            // amr.modal_shown action used by the seat coupon and auction tutorial cases.
            LogType.USER_IS_TRAVELING_WITH_INFANT -> MappedEvent.TrackAction("modal_shown")
            LogType.FLIGHT_ALERT_SIGNUP_SUCCESS_TEXT -> MappedEvent.TrackState("FSN:Text Message")
            LogType.FLIGHT_ALERT_SIGNUP_SUCCESS_EMAIL -> MappedEvent.TrackState("FSN:Email Message")
            LogType.GPS_USED_FOR_CITY_LOOKUP -> MappedEvent.TrackAction("Use Gps To City")
            LogType.UPDATING_RESERVATION_CONTACT_INFO -> MappedEvent.TrackAction("amr.passenger_information_submit")
            LogType.PASSPORT_CAMERA_PERMISSION_REQUESTED -> MappedEvent.TrackAction("Camera Permission")
            LogType.PASSPORT_CAMERA_PERMISSION_OK -> MappedEvent.TrackState("Camera permission OK")
            LogType.PASSPORT_UPDATING_RESERVATION -> MappedEvent.TrackAction("ci_validate_passenger_confirm")
            LogType.PASSPORT_UPDATE_RESERVATION_RESULT, LogType.PASSPORT_CAMERA_SCAN, LogType.PASSPORT_COACHING_SCREEN_CHANGED, LogType.PASSPORT_SCAN_STATE_CHANGED -> MappedEvent.TrackAction(
                "amr.global_events"
            )
            LogType.PAYMENT_SCAN_CARD_INITIATED -> MappedEvent.TrackAction("card.io Scan Initialized")
            LogType.PAYMENT_SCAN_CARD_RESULT -> MappedEvent.TrackAction("card.io Scan Result")
            LogType.PAYMENT_CARD_SCAN_SUCCESS -> MappedEvent.TrackAction("Scanned CC Number")
            LogType.PAYMENT_CARD_SCAN_FAILURE -> MappedEvent.TrackAction("Unable To Scan CC Number")
            LogType.PAYMENT_EDITED_CARD_SCAN -> MappedEvent.TrackAction("Edited Scanned CC Number")
            LogType.PAYMENT_EDITED_EXPIRATION_DATE_SCAN -> MappedEvent.TrackAction("Edited Scanned Expiry Date")
            LogType.PAYMENT_EXPIRATION_SCAN_SUCCESS -> MappedEvent.TrackAction("Scanned Expiry Date")
            LogType.PAYMENT_EXPIRATION_SCAN_FAILURE -> MappedEvent.TrackAction("Unable To Scan Expiry Date")
            // This is the only branch in this mapper that returns several descriptors: a
            // TrackMulti wrapping a state followed by an action, in that list order. A single log
            // event thus yields both. The action label matches the one used by
            // FIVE_HUNDRED_MILE_UPGRADE_REQUESTED and UPGRADE_PURCHASE_INFO.
            LogType.SDFC_OFFERS -> MappedEvent.TrackMulti(
                listOf(
                    MappedEvent.TrackState("Choose a same-day flight"),
                    MappedEvent.TrackAction("AncillaryProductOffers")
                )
            )
            // Shares the amr.modal_shown action with the SEAT_COUPON_MODAL screen view.
            LogType.SEAT_COUPONS_APPLICATION_RESULT -> MappedEvent.TrackAction("amr.modal_shown")
            LogType.SEAT_COUPONS_PAYMENT_RESULT -> MappedEvent.TrackAction("amr.payment_confirmation")
            LogType.ADMIRAL_CLUB_CHECKIN_RESULT -> MappedEvent.TrackAction("amr.admirals_club_checkin_success")
            // These last two log types sit on separate branches yet return the same global events
            // action. Splitting them changes nothing in the result until one of the labels is
            // edited.
            LogType.UNABLE_TO_LOCATE_RESERVATION -> MappedEvent.TrackAction("amr.global_events")
            LogType.CANCEL_TRIP_ERROR -> MappedEvent.TrackAction("amr.global_events")
        }
    }
}
