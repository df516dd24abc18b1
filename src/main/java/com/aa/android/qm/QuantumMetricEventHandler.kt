/*
 * Forwards app analytics events to Quantum Metric. The subscribe call attaches a per-event
 * callback to the app's event stream; custom events go out as Quantum Metric events, and screen
 * views go out as new page names. getScreenName turns each screen type into its page name, reading
 * extra event data for the waitlist and terminal map screens. Every other event type passes
 * through with no effect.
 */
package com.aa.android.qm

import com.aa.android.aabase.util.DebugLog
import com.aa.android.event.Event
import com.aa.android.event.EventHandler
import com.aa.android.event.Screen
import com.quantummetric.instrument.QuantumMetric
import io.reactivex.Flowable

object QuantumMetricEventHandler : EventHandler {
    /**
     * Used as the log tag for both debug messages below.
     */
    val TAG = QuantumMetricEventHandler::class.simpleName

    /**
     * The stream is consumed only because of the trailing subscribe(); doOnNext alone would attach
     * the callback without starting delivery. Events that are neither QuantumMetricCustomEvent nor
     * ScreenView are skipped, with no log line.
     */
    override fun subscribe(flowable: Flowable<Event>) {
        flowable
            .doOnNext { event ->
                if (event is Event.QuantumMetricCustomEvent) {
                    DebugLog.d(TAG, "QM sending event: [id:${event.id}, eventName: ${event.event}]")
                    // The event's id and name are passed as they are, with no mapping, so the id
                    // must already be one Quantum Metric expects.
                    QuantumMetric.sendEvent(event.id, event.event)
                } else if (event is Event.ScreenView) {
                    val screenName = getScreenName(event)
                    DebugLog.d(TAG, "QM sending screen name: $screenName")
                    // Each ScreenView, including one that maps to "Unknown", is reported as a new
                    // page, so unmapped screens all share one page name in Quantum Metric.
                    QuantumMetric.sendNewPageNamed(screenName)
                }
            }
            .subscribe()
    }

    /**
     * Any screen type not listed here falls to the final else branch and gets "Unknown". Several
     * types share a name on purpose (for example booking and change trip screens), so those
     * screens cannot be told apart by page name alone.
     */
    private fun getScreenName(view: Event.ScreenView): String = when (view.screenType) {
        Screen.NOT_APPLICABLE -> "Not Applicable"
        Screen.ACCOUNT -> "My Account"
        Screen.ABOUT_APP -> "App Version"
        Screen.CONACT_AA -> "Contact AA"
        Screen.AADVANTAGE_PROGRAM -> "AAdvantage Program Information"
        Screen.ENROLL -> "Join Aadvantage"
        Screen.ELITE_STATUS_QUALIFICATION_SUMMARY -> "Elite Status Qualification Summary"
        Screen.BASIC_ECONOMY_ALERT -> "Basic Economy Pop Up"
        Screen.COACHING -> "IFE Coaching Screen"
        Screen.CHANGE_SEATS -> "Change Seats"
        Screen.CHANGE_SEATS_LEGEND -> "Change Seats:Seat Legend"
        Screen.CHANGE_SEATS_REVIEW -> "Change Seats:Review"
        Screen.CHANGE_SEATS_SELECT_SEATS -> "Change Seats:Select Seats"
        Screen.SEAT_COUPON_MODAL -> "AMR modal shown"
        Screen.DBA_COACHING_SCREEN -> "AMR modal shown DBA Coaching Screen"
        Screen.CAMERA_PASSPORT_SCAN -> "Passport Scan"
        Screen.LOGIN -> "Login"
        // Both the booking and change trip summary screens report "Trip Summary"; the choose
        // depart, return and class screens below pair up the same way.
        Screen.BOOKING_SUMMARY, Screen.CHANGE_TRIP_SUMMARY -> "Trip Summary"
        Screen.BAGS_SELECTION -> "Bags Selection"
        Screen.HOME -> "Home"
        Screen.BOOKING_FIND_FLIGHTS -> "BE:Find Flights"
        Screen.REVIEW_AND_PAY -> "Review and Pay"
        Screen.GOOGLE_PAY_SHEET -> "Google Payment Sheet"
        Screen.BOOKING_FINISH -> "BE:Confirmation"
        Screen.FLIGHT_CARD_RESERVATION -> "Reservation:Flight Card"
        Screen.TRACK_BAGS -> "Track your bags"
        Screen.READY_TO_FLY_PASSENGER_INFO -> "CDC Passenger Info"
        Screen.READY_TO_FLY_ATTESTATION_DISCLOSURE -> "CDC Attestation Disclosure"
        Screen.READY_TO_FLY_TEST_RESULT_INFO -> "CDC Test Result Info"
        Screen.READY_TO_FLY_UPLOAD_FILES -> "CDC Upload Files"
        Screen.READY_TO_FLY_CONFIRM_AND_SUBMIT -> "CDC Confirm and Submit"
        Screen.TRAVELING_WITH_INFANT -> "Check In"
        Screen.READY_TO_FLY_VACCINATION_INFO -> "CDC Vaccination Info"
        Screen.READY_TO_FLY_TRAVEL_DOCUMENTS -> "Travel Documents Pax Select"
        Screen.PASSPORT_VALIDATION -> "CI:Validate Passenger"
        Screen.READY_TO_FLY_UPLOAD_FILES_2 -> "CDC Upload Files 2"
        Screen.READY_TO_FLY_CONFIRM_AND_SUBMIT_2 -> "CDC Confirm and Submit 2"
        Screen.READY_TO_FLY -> "Ready To Fly"
        Screen.PASSENGER_DETAIL_SELECT_PASSENGERS -> "Check-In:Select Passengers"
        Screen.PASSENGER_DETAIL_MULTI_TRAVELER -> "Check-In:Select Passengers:Enter Passenger Information"
        Screen.PASSPORT_STATUS -> "CI:Verify Documents"
        Screen.PASSPORT_SCAN -> "CI:Passport Scan"
        Screen.PASSPORT_KEY -> "Passport Key"
        Screen.PASSPORT_VERIFICATION_OPTIONS -> "Passport Verification Options"
        Screen.PAYMENT_SCAN_CARD -> "Scan Card"
        Screen.BOOKING_CHOOSE_DEPART -> "Choose Depart"
        Screen.CHANGE_TRIP_CHOOSE_DEPART -> "Choose Depart"
        Screen.BOOKING_CHOOSE_RETURN -> "Choose Return"
        Screen.CHANGE_TRIP_CHOOSE_RETURN -> "Choose Return"
        Screen.BOOKING_CHOOSE_CLASS_DEPART -> "Choose Class - Depart"
        Screen.CHANGE_TRIP_CHOOSE_CLASS_DEPART -> "Choose Class - Depart"
        Screen.BOOKING_CHOOSE_CLASS_RETURN -> "Choose Class - Return"
        Screen.CHANGE_TRIP_CHOOSE_CLASS_RETURN -> "Choose Class - Return"
        // The name depends on the "waitlistType" entry in the event data: for example "sb" gives
        // "Reservation:Standby Card:Waitlist". Missing data, a missing key or any other code gives
        // "Unknown".
        Screen.WAITLIST ->
            when (view.data?.get("waitlistType")) {
                "rf" -> "Reservation:Waitlist"
                "fs" -> "Flight Status:Search Results:Waitlist"
                "sb" -> "Reservation:Standby Card:Waitlist"
                "sd" -> "Same Day Flight Change:Waitlist"
                else -> "Unknown"
            }
        Screen.FARES_TAXES_FEES -> "Price and Tax Info"
        Screen.FIVE_HUNDRED_MILE_UPGRADE_REQUEST -> "500Mile Upgrade View/Request"
        Screen.CANCEL_TRIP -> "Reservation:Cancel Trip"
        Screen.HAZMAT -> "HazMat"
        Screen.HAZMAT_SCREEN -> "HazMat Screen"
        Screen.RESERVATION_SEARCH -> "Find Reservation"
        Screen.PASSENGER_DETAIL -> "Enter Passenger Information"
        Screen.INSTANT_UPSELL -> "IU Selection"
        // This is a generic name, so it can be confused with any other page reported as
        // "Confirmation".
        Screen.INSTANT_UPSELL_CONFIRMATION -> "Confirmation"
        Screen.SEATS_REACCOM -> "Seats Reaccom"
        Screen.BOARDING_PASS -> "Boarding Pass"
        Screen.CREATE_FLIGHT_ALERT -> "FSN:Create"
        Screen.FLIGHT_SEARCH -> "Flight Status"
        Screen.FLIGHT_CARD, Screen.FLIGHT_CARD_READY_HUB -> "Flight Card"
        Screen.FLIGHT_CREDIT -> "Reservation:Flight Credit"
        Screen.TRIP_CREDIT -> "Reservation:Trip Credit"
        Screen.TRAVEL_CREDIT -> "Reservation:Travel Credit"
        Screen.FLIGHT_CARD_STATUS -> "Flight Status:Flight Card"
        Screen.TRAVEL_ALERT -> "Travel Alert"
        Screen.FLIGHT_SEARCH_RESULTS -> "Flight Status:Search Results"
        Screen.ALASKA_UPGRADES -> "Reservation:Review and Request Upgrades-Alaska"
        Screen.AUCTION_VOLUNTEER -> "Volunteers Wanted"
        Screen.AUCTION_OFFER_SINGLE -> "Volunteers Wanted SingleVal"
        Screen.AUCTION_OFFER_MULTI -> "Volunteers Wanted MultiVal"
        Screen.AUCTION_OFFER_NO -> "Volunteers Wanted NoVal"
        Screen.SDFC_CONFIRMED_DIALOG -> "You’re confirmed SDFC"
        Screen.SDFC_STANDBY_DIALOG -> "You’re on standby SDFC"
        Screen.SDFC_NEW_FLIGHT -> "SDFC:New flight"
        Screen.COBRAND_CITI_CONFIRMATION -> "Citi Platinum Application Status"
        Screen.COBRAND_CITI_OFFER -> "Citi Platinum AAdvantage Offer"
        Screen.SSR_SELECT_PASSENGER -> "RequestSSR:SelectPassenger"
        Screen.SSR_SELECT_SERVICE -> "RequestSSR:SelectService"
        Screen.SSR_CONFIRM -> "RequestSSR:Confirm"
        Screen.SSR_SERVICES_ADDED -> "RequestSSR:Servicesadded"
        Screen.TERMINAL_MAPS -> "Terminal Maps"
        // The "airport_code" key is checked first and the prefixed key is used only when that is
        // absent. For example, data with only "com.aa.android.airport_code" set to "ABC" gives
        // "Terminal Maps: ABC". With neither key, or with no data at all, the name is "Unknown".
        Screen.TERMINAL_MAP -> {
            val airportCode = view.data?.get("airport_code") ?: view.data?.get("com.aa.android.airport_code")
            if (airportCode != null) "Terminal Maps: $airportCode" else "Unknown"
        }
        Screen.CANCEL_TRIP_SUCCESS -> "Reservation:Cancel Trip Success"
        Screen.NOTIFICATION_CENTER -> "Notification Center"
        Screen.IU2_FLIGHTS_SELECTION -> "IU2 Flights Selection"
        Screen.SPLASH -> "Splash Screen"
        Screen.INSTANT_UPSELL_TEASER -> "Instant Upsell Teaser"
        Screen.REVIEW_AND_PAY2 -> "Review and Pay 2"
        Screen.NOTIFICATION_CENTER_NEWS -> "News"
        Screen.NOTIFICATION_CENTER_OFFERS -> "Offers"
        Screen.NOTIFICATION_CENTER_YOUR_TRIPS -> "Your trips"
        // Any screen type after this falls to the else branch and reports "Unknown", so a new
        // screen needs its own branch to get a real page name.
        Screen.ENABLE_NOTIFICATION_PROMPT -> "Allow Notifications Info"
        else -> "Unknown"
    }
}
