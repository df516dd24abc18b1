/*
 * Converts between JSON objects and Utag values with Moshi, treating each of the 34 listed keys as
 * an optional string. Reading walks the object once. selectName maps each key to its index in
 * options, the matching local variable takes the value, and the collected locals go to the Utag
 * constructor after the closing brace is consumed. Writing emits the same keys in the same order
 * from the Utag properties. Both directions share one String adapter that is obtained from the
 * Moshi instance at construction.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * One instance can be reused for any number of reads and writes. Its only state is the options
 * table and the String adapter, both set once during construction and never changed afterwards.
 */
class UtagJsonAdapter(moshi: Moshi) : JsonAdapter<Utag>() {
    /**
     * The position of each key in this list must match fromJson, because selectName returns the
     * index of the matched key and the when branches 0..33 rely on that order. For example,
     * inserting a key before "route_type" would shift it from 15 to 16, and route values would
     * land in the wrong variable unless the branches were renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel",
        "login_status",
        "app_build_version",
        "app_name",
        "app_region",
        "site_country",
        "site_currency",
        "site_indicator",
        "site_language",
        "spa_session_id",
        "tealium_environment",
        "tealium_profile",
        "time_stamp",
        "trueclient_ip",
        "adult_passengers",
        "route_type",
        "search_advanced_days",
        "search_cabin_type",
        "search_carrier_options",
        "search_departure_date",
        "search_destination_city",
        "search_number_of_slices",
        "search_origin_city",
        "search_return_date",
        "search_trip_duration",
        "ticket_type",
        "trip_type",
        "true_ond",
        "program_code",
        "trip_aircraft_type",
        "trip_price",
        "selected_price",
        "page_name",
        "search_product"
    )

    /**
     * Every property is read and written through this one adapter. The third argument is only a
     * field name Moshi may use when reporting an adapter lookup failure; it does not tie the
     * adapter to the channel key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channel")

    /**
     * The capacity 26 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 4 for "Utag" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Utag").append(')')
    }

    /**
     * Missing keys leave their variable null, so an empty object {} yields a Utag with all 34
     * properties null. A key seen twice keeps its last value: {"channel":"a","x":1,"channel":"b"}
     * gives channel "b", and x is skipped.
     */
    override fun fromJson(reader: JsonReader): Utag = reader.run {
        // Fails if the next token is not the start of an object, so a bare string or array at this
        // position is rejected before any field is read.
        beginObject()
        var channel: String? = null
        var loginStatus: String? = null
        var appBuildVersion: String? = null
        var appName: String? = null
        var appRegion: String? = null
        var siteCountry: String? = null
        var siteCurrency: String? = null
        var siteIndicator: String? = null
        var siteLanguage: String? = null
        var spaSessionId: String? = null
        var tealiumEnvironment: String? = null
        var tealiumProfile: String? = null
        var timeStamp: String? = null
        var trueclientIp: String? = null
        var adultPassengers: String? = null
        var routeType: String? = null
        var searchAdvancedDays: String? = null
        var searchCabinType: String? = null
        var searchCarrierOptions: String? = null
        var searchDepartureDate: String? = null
        var searchDestinationCity: String? = null
        var searchNumberOfSlices: String? = null
        var searchOriginCity: String? = null
        var searchReturnDate: String? = null
        var searchTripDuration: String? = null
        var ticketType: String? = null
        var tripType: String? = null
        var trueOnd: String? = null
        var programCode: String? = null
        var tripAircraftType: String? = null
        var tripPrice: String? = null
        var selectedPrice: String? = null
        var pageName: String? = null
        var searchProduct: String? = null
        // Loops while the object still has name/value pairs. Each pass consumes exactly one whole
        // pair, which keeps the reader aligned for the next selectName.
        while (hasNext()) {
            // A matched name is consumed by selectName, so each numbered branch only has to read
            // the value that follows it.
            when (selectName(options)) {
                0 -> channel = nullableStringAdapter.fromJson(this)
                1 -> loginStatus = nullableStringAdapter.fromJson(this)
                2 -> appBuildVersion = nullableStringAdapter.fromJson(this)
                3 -> appName = nullableStringAdapter.fromJson(this)
                4 -> appRegion = nullableStringAdapter.fromJson(this)
                5 -> siteCountry = nullableStringAdapter.fromJson(this)
                6 -> siteCurrency = nullableStringAdapter.fromJson(this)
                7 -> siteIndicator = nullableStringAdapter.fromJson(this)
                8 -> siteLanguage = nullableStringAdapter.fromJson(this)
                9 -> spaSessionId = nullableStringAdapter.fromJson(this)
                10 -> tealiumEnvironment = nullableStringAdapter.fromJson(this)
                11 -> tealiumProfile = nullableStringAdapter.fromJson(this)
                12 -> timeStamp = nullableStringAdapter.fromJson(this)
                13 -> trueclientIp = nullableStringAdapter.fromJson(this)
                14 -> adultPassengers = nullableStringAdapter.fromJson(this)
                15 -> routeType = nullableStringAdapter.fromJson(this)
                16 -> searchAdvancedDays = nullableStringAdapter.fromJson(this)
                17 -> searchCabinType = nullableStringAdapter.fromJson(this)
                18 -> searchCarrierOptions = nullableStringAdapter.fromJson(this)
                19 -> searchDepartureDate = nullableStringAdapter.fromJson(this)
                20 -> searchDestinationCity = nullableStringAdapter.fromJson(this)
                21 -> searchNumberOfSlices = nullableStringAdapter.fromJson(this)
                22 -> searchOriginCity = nullableStringAdapter.fromJson(this)
                23 -> searchReturnDate = nullableStringAdapter.fromJson(this)
                24 -> searchTripDuration = nullableStringAdapter.fromJson(this)
                25 -> ticketType = nullableStringAdapter.fromJson(this)
                26 -> tripType = nullableStringAdapter.fromJson(this)
                27 -> trueOnd = nullableStringAdapter.fromJson(this)
                28 -> programCode = nullableStringAdapter.fromJson(this)
                29 -> tripAircraftType = nullableStringAdapter.fromJson(this)
                30 -> tripPrice = nullableStringAdapter.fromJson(this)
                31 -> selectedPrice = nullableStringAdapter.fromJson(this)
                32 -> pageName = nullableStringAdapter.fromJson(this)
                33 -> searchProduct = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value is skipped. The value can be of any type, including a
                    // nested object or array.
                    skipValue()
                }
            }
        }
        // Consumes the closing brace. This must follow the loop so the reader is positioned after
        // this object for whatever reads next.
        endObject()
        // Named arguments keep each local tied to its property regardless of the order of the
        // constructor's parameters.
        Utag(
            channel = channel,
            loginStatus = loginStatus,
            appBuildVersion = appBuildVersion,
            appName = appName,
            appRegion = appRegion,
            siteCountry = siteCountry,
            siteCurrency = siteCurrency,
            siteIndicator = siteIndicator,
            siteLanguage = siteLanguage,
            spaSessionId = spaSessionId,
            tealiumEnvironment = tealiumEnvironment,
            tealiumProfile = tealiumProfile,
            timeStamp = timeStamp,
            trueclientIp = trueclientIp,
            adultPassengers = adultPassengers,
            routeType = routeType,
            searchAdvancedDays = searchAdvancedDays,
            searchCabinType = searchCabinType,
            searchCarrierOptions = searchCarrierOptions,
            searchDepartureDate = searchDepartureDate,
            searchDestinationCity = searchDestinationCity,
            searchNumberOfSlices = searchNumberOfSlices,
            searchOriginCity = searchOriginCity,
            searchReturnDate = searchReturnDate,
            searchTripDuration = searchTripDuration,
            ticketType = ticketType,
            tripType = tripType,
            trueOnd = trueOnd,
            programCode = programCode,
            tripAircraftType = tripAircraftType,
            tripPrice = tripPrice,
            selectedPrice = selectedPrice,
            pageName = pageName,
            searchProduct = searchProduct
        )
    }

    /**
     * Writes all 34 keys in the same order as options, taking each value from the matching Utag
     * property. The writer is left just after the object's closing brace.
     */
    override fun toJson(writer: JsonWriter, value_: Utag?) {
        // A null Utag is rejected instead of being written as JSON null. Callers that need null
        // support must wrap this adapter with nullSafe(), as the message says.
        val utag = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("channel")
        nullableStringAdapter.toJson(writer, utag.channel)
        writer.name("login_status")
        nullableStringAdapter.toJson(writer, utag.loginStatus)
        writer.name("app_build_version")
        nullableStringAdapter.toJson(writer, utag.appBuildVersion)
        writer.name("app_name")
        nullableStringAdapter.toJson(writer, utag.appName)
        writer.name("app_region")
        nullableStringAdapter.toJson(writer, utag.appRegion)
        writer.name("site_country")
        nullableStringAdapter.toJson(writer, utag.siteCountry)
        writer.name("site_currency")
        nullableStringAdapter.toJson(writer, utag.siteCurrency)
        writer.name("site_indicator")
        nullableStringAdapter.toJson(writer, utag.siteIndicator)
        writer.name("site_language")
        nullableStringAdapter.toJson(writer, utag.siteLanguage)
        writer.name("spa_session_id")
        nullableStringAdapter.toJson(writer, utag.spaSessionId)
        writer.name("tealium_environment")
        nullableStringAdapter.toJson(writer, utag.tealiumEnvironment)
        writer.name("tealium_profile")
        nullableStringAdapter.toJson(writer, utag.tealiumProfile)
        writer.name("time_stamp")
        nullableStringAdapter.toJson(writer, utag.timeStamp)
        writer.name("trueclient_ip")
        nullableStringAdapter.toJson(writer, utag.trueclientIp)
        writer.name("adult_passengers")
        nullableStringAdapter.toJson(writer, utag.adultPassengers)
        writer.name("route_type")
        nullableStringAdapter.toJson(writer, utag.routeType)
        writer.name("search_advanced_days")
        nullableStringAdapter.toJson(writer, utag.searchAdvancedDays)
        writer.name("search_cabin_type")
        nullableStringAdapter.toJson(writer, utag.searchCabinType)
        writer.name("search_carrier_options")
        nullableStringAdapter.toJson(writer, utag.searchCarrierOptions)
        writer.name("search_departure_date")
        nullableStringAdapter.toJson(writer, utag.searchDepartureDate)
        writer.name("search_destination_city")
        nullableStringAdapter.toJson(writer, utag.searchDestinationCity)
        writer.name("search_number_of_slices")
        nullableStringAdapter.toJson(writer, utag.searchNumberOfSlices)
        writer.name("search_origin_city")
        nullableStringAdapter.toJson(writer, utag.searchOriginCity)
        writer.name("search_return_date")
        nullableStringAdapter.toJson(writer, utag.searchReturnDate)
        writer.name("search_trip_duration")
        nullableStringAdapter.toJson(writer, utag.searchTripDuration)
        writer.name("ticket_type")
        nullableStringAdapter.toJson(writer, utag.ticketType)
        writer.name("trip_type")
        nullableStringAdapter.toJson(writer, utag.tripType)
        writer.name("true_ond")
        nullableStringAdapter.toJson(writer, utag.trueOnd)
        writer.name("program_code")
        nullableStringAdapter.toJson(writer, utag.programCode)
        writer.name("trip_aircraft_type")
        nullableStringAdapter.toJson(writer, utag.tripAircraftType)
        writer.name("trip_price")
        nullableStringAdapter.toJson(writer, utag.tripPrice)
        writer.name("selected_price")
        nullableStringAdapter.toJson(writer, utag.selectedPrice)
        writer.name("page_name")
        nullableStringAdapter.toJson(writer, utag.pageName)
        writer.name("search_product")
        nullableStringAdapter.toJson(writer, utag.searchProduct)
        // Closes the object opened by beginObject. Leaving this out would leave the writer inside
        // an unfinished object.
        writer.endObject()
    }
}
