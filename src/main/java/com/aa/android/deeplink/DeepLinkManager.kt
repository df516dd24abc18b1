/*
 * Turns an incoming Intent into a DeepLink, or null. The host of the intent's data URI is compared
 * in a fixed order against host names held in string resources. A match returns that destination,
 * built from its query parameters, and an unknown host returns null. The intent's string extras
 * are read only when there is no data host, or when the host is the aa.com host with a null
 * encoded path. Those extras can produce a check-in or cancel FlightCard.
 */
package com.aa.android.deeplink

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.aa.android.aabase.R
import com.aa.android.deeplink.DeepLink.AAdvantageRewardsCenter
import com.aa.android.deeplink.DeepLink.AAdvantageTravelCreditCenter
import com.aa.android.deeplink.DeepLink.Account
import com.aa.android.deeplink.DeepLink.BookFlights
import com.aa.android.deeplink.DeepLink.Chat
import com.aa.android.deeplink.DeepLink.ChatQR
import com.aa.android.deeplink.DeepLink.CommunicationPreferences
import com.aa.android.deeplink.DeepLink.ConnectionExperience
import com.aa.android.deeplink.DeepLink.Enrollment
import com.aa.android.deeplink.DeepLink.FlightCard
import com.aa.android.deeplink.DeepLink.Home
import com.aa.android.deeplink.DeepLink.MessageCenter
import com.aa.android.deeplink.DeepLink.PromotionsDirect
import com.aa.android.deeplink.DeepLink.TrackYourBags

object DeepLinkManager {

    /**
     * Lets Java callers invoke DeepLinkManager.getDeepLinkForIntent directly rather than through
     * INSTANCE.
     */
    @JvmStatic
    fun getDeepLinkForIntent(context: Context, intent: Intent?): DeepLink? {
        // Every branch in this block returns from the function except the aa.com host with a null
        // encoded path, which continues to the extras below.
        intent?.data?.host?.let { host ->
            if (host == context.getString(R.string.deep_link_host_home_screen)) {
                // String?.toBoolean() gives true only for "true" in any letter case and false for
                // anything else or null. A missing parameter therefore yields Home(false), not
                // Home(null), and getUri will then emit the parameter as "false".
                return Home(
                    intent.data?.getQueryParameter(
                        context.getString(R.string.query_parameter_hide_message_center)
                    ).toBoolean()
                )
            } else if (host == context.getString(R.string.deep_link_host_flight_card)) {
                val recordLocatorKey = context.getString(R.string.query_parameter_record_locator)
                val openTravelHubKey = context.getString(R.string.query_parameter_open_travel_hub)
                // This is an exact, case-sensitive match, unlike the toBoolean check used for
                // Home, so "TRUE" does not open the travel hub.
                val openTravelHub = intent.data?.getQueryParameter(openTravelHubKey) == "true"
                val pnr = intent.data?.getQueryParameter(recordLocatorKey)
                // A flight card link without a record locator returns null at once and never falls
                // back to the intent extras.
                return pnr?.let {
                    FlightCard(
                        id = if (openTravelHub) R.string.deep_link_travel_hub else R.string.deep_link_host_flight_card,
                        pnr = it
                    )
                }
            } else if (host == context.getString(R.string.deep_link_host_book_flights)) {
                return BookFlights
            } else if (host == context.getString(R.string.deep_link_host_enrollment)) {
                return Enrollment
            } else if (host == context.getString(R.string.deep_link_host_message_center)) {
                val key = context.getString(R.string.query_parameter_message_key)
                // A missing message key still opens the message center, with messageKey set to
                // null.
                return MessageCenter(intent.data?.getQueryParameter(key))
            } else if (host == context.getString(R.string.deep_link_host_chat)) {
                return Chat
            } else if (host == context.getString(R.string.aa_com_host)) {
                // Without a path, fall through to the intent extras below
                intent.data?.encodedPath?.let {
                    // Any other path on this host returns null, including an empty one.
                    return if (it == context.getString(R.string.deep_link_path_chat_qr)) ChatQR else null
                }
            } else if (host == context.getString(R.string.deep_link_host_track_your_bags)) {
                val key = context.getString(R.string.query_parameter_record_locator)
                return TrackYourBags(intent.data?.getQueryParameter(key))
            } else if (host == context.getString(R.string.deep_link_host_account)) {
                return Account
            } else if (host == context.getString(R.string.deep_link_connection_experience)) {
                // Missing parameters become empty strings so the non-null constructor accepts
                // them; the link is built even with no parameters at all.
                val airportCode = intent.data?.getQueryParameter(context.getString(R.string.query_parameter_airportCode)) ?: ""
                val originPOI = intent.data?.getQueryParameter(context.getString(R.string.query_parameter_origin_poi)) ?: ""
                val destinationPOI = intent.data?.getQueryParameter(context.getString(R.string.query_parameter_destination_poi)) ?: ""
                val flightNumber = intent.data?.getQueryParameter(context.getString(R.string.query_parameter_flight_number)) ?: ""
                return ConnectionExperience(airportCode, flightNumber, originPOI, destinationPOI)
            } else if (host == context.getString(R.string.deep_link_communication_preferences) ||
                host == context.getString(R.string.deep_link_communication_preferences_guest)
            ) {
                // Both the signed-in and guest hosts map to the same destination.
                return CommunicationPreferences
            } else if (host == context.getString(R.string.deep_link_promotions_direct)) {
                return PromotionsDirect
            } else if (host == context.getString(R.string.deep_link_rewards_center)) {
                return AAdvantageRewardsCenter
            } else if (host == context.getString(R.string.deep_link_travel_credit_center)) {
                return AAdvantageTravelCreditCenter
            } else {
                return null
            }
        }

        // getStringExtra returns null when a key is absent, and every value here is null when the
        // intent itself is null.
        val action = intent?.getStringExtra("action")
        val recordLocator = intent?.getStringExtra("recordLocator")
        val firstName = intent?.getStringExtra("firstName")
        val lastName = intent?.getStringExtra("lastName")
        // 0 marks an unrecognised or missing action; it is tested before any resource is used.
        @StringRes val id = when (action) {
            "checkIn" -> R.string.deep_link_check_in
            "cancel" -> R.string.deep_link_cancel
            else -> 0
        }
        // For example, action "checkIn" with a record locator gives a FlightCard on the check-in
        // host, with the names possibly null. An unknown action, or a known action without a
        // record locator, gives null.
        return if (id != 0 && recordLocator != null) FlightCard(id, recordLocator, firstName, lastName) else null
    }
}
