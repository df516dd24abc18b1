/*
 * Models one analytics tag payload about a flight search and the chosen trip, with fields for
 * session, site, search and price details, for Moshi to read and write as JSON. Every property is
 * a nullable String, so counts, dates and prices stay as text. A JSON null then becomes a Kotlin
 * null instead of a type error.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Utag(
    val channel: String?,
    @Json(name = "login_status") val loginStatus: String?,
    @Json(name = "app_build_version") val appBuildVersion: String?,
    @Json(name = "app_name") val appName: String?,
    @Json(name = "app_region") val appRegion: String?,
    @Json(name = "site_country") val siteCountry: String?,
    @Json(name = "site_currency") val siteCurrency: String?,
    @Json(name = "site_indicator") val siteIndicator: String?,
    @Json(name = "site_language") val siteLanguage: String?,
    @Json(name = "spa_session_id") val spaSessionId: String?,
    @Json(name = "tealium_environment") val tealiumEnvironment: String?,
    @Json(name = "tealium_profile") val tealiumProfile: String?,
    @Json(name = "time_stamp") val timeStamp: String?,
    @Json(name = "trueclient_ip") val trueclientIp: String?,
    @Json(name = "adult_passengers") val adultPassengers: String?,
    @Json(name = "route_type") val routeType: String?,
    @Json(name = "search_advanced_days") val searchAdvancedDays: String?,
    @Json(name = "search_cabin_type") val searchCabinType: String?,
    @Json(name = "search_carrier_options") val searchCarrierOptions: String?,
    @Json(name = "search_departure_date") val searchDepartureDate: String?,
    @Json(name = "search_destination_city") val searchDestinationCity: String?,
    @Json(name = "search_number_of_slices") val searchNumberOfSlices: String?,
    @Json(name = "search_origin_city") val searchOriginCity: String?,
    @Json(name = "search_return_date") val searchReturnDate: String?,
    @Json(name = "search_trip_duration") val searchTripDuration: String?,
    @Json(name = "ticket_type") val ticketType: String?,
    @Json(name = "trip_type") val tripType: String?,
    @Json(name = "true_ond") val trueOnd: String?,
    @Json(name = "program_code") val programCode: String?,
    @Json(name = "trip_aircraft_type") val tripAircraftType: String?,
    @Json(name = "trip_price") val tripPrice: String?,
    @Json(name = "selected_price") val selectedPrice: String?,
    @Json(name = "page_name") val pageName: String?,
    @Json(name = "search_product") val searchProduct: String?
)
