package com.aa.android.deeplink

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import com.aa.android.aabase.R

/**
 * The private constructor can only be called from the nested types declared here, so the set of
 * destinations is fixed to this list.
 */
abstract class DeepLink private constructor(@StringRes val id: Int, val params: Map<Int, String?>? = null) {

    object AAdvantageRewardsCenter : DeepLink(R.string.deep_link_rewards_center)

    object AAdvantageTravelCreditCenter : DeepLink(R.string.deep_link_travel_credit_center)

    object BookFlights : DeepLink(R.string.deep_link_host_book_flights)

    object Chat : DeepLink(R.string.deep_link_host_chat)

    object Enrollment : DeepLink(R.string.deep_link_host_enrollment)

    object CommunicationPreferences : DeepLink(R.string.deep_link_communication_preferences)

    object Account : DeepLink(R.string.deep_link_host_account)

    object ChatQR : DeepLink(R.string.deep_link_path_chat_qr)

    object PromotionsDirect : DeepLink(R.string.deep_link_promotions_direct)

    /**
     * A null hideMessageCenter leaves the parameter out of the URI, while true or false is written
     * as the text "true" or "false".
     */
    class Home(val hideMessageCenter: Boolean? = null) : DeepLink(
        id = R.string.deep_link_host_home_screen,
        params = mapOf(R.string.query_parameter_hide_message_center to hideMessageCenter?.toString())
    )

    /**
     * The id can be overridden, so the same record locator and name parameters can target another
     * authority; DeepLinkManager passes the travel hub, check-in and cancel hosts this way.
     */
    class FlightCard(
        @StringRes
        id: Int = R.string.deep_link_host_flight_card,
        val pnr: String? = null,
        val firstName: String? = null,
        val lastName: String? = null
    ) : DeepLink(
        id,
        mapOf(
            R.string.query_parameter_record_locator to pnr,
            R.string.query_parameter_firstName to firstName,
            R.string.query_parameter_lastName to lastName
        )
    )

    class TrackYourBags(val pnr: String? = null) : DeepLink(
        id = R.string.deep_link_host_track_your_bags,
        params = mapOf(R.string.query_parameter_record_locator to pnr)
    )

    class MessageCenter(val messageKey: String? = null) : DeepLink(
        id = R.string.deep_link_host_message_center,
        params = mapOf(R.string.query_parameter_message_key to messageKey)
    )

    /**
     * All four values are non-null, so getUri always appends all four keys, even when a value is
     * an empty string.
     */
    class ConnectionExperience(
        airportCode: String,
        flightNumber: String,
        originPOI: String,
        destinationPOI: String
    ) : DeepLink(
        id = R.string.deep_link_connection_experience,
        params = mapOf(
            R.string.query_parameter_airportCode to airportCode,
            R.string.query_parameter_flight_number to flightNumber,
            R.string.query_parameter_origin_poi to originPOI,
            R.string.query_parameter_destination_poi to destinationPOI
        )
    )

    fun getUri(context: Context): Uri? {
        val builder = Uri.Builder()
            .scheme(context.getString(R.string.deep_link_scheme))
            .authority(context.getString(id))
        params?.forEach { param ->
            if (param.value != null) {
                builder.appendQueryParameter(context.getString(param.key), param.value)
            }
        }
        return builder.build()
    }
}
