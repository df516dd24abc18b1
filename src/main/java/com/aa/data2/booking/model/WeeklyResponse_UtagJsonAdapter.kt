/*
 * Converts between JSON objects and WeeklyResponse.Utag values with Moshi, treating each of the 12
 * listed keys as an optional string. fromJson matches each key to its index in options, stores the
 * value in the matching local and skips unknown keys. It builds the nested Utag once the closing
 * brace is read. toJson writes the same 12 keys in the same order, and a single String adapter
 * from the Moshi instance handles every value in both directions.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeeklyResponse_UtagJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyResponse.Utag>() {
    /**
     * Branch numbers 0..11 in fromJson follow this order; for example, "server" is index 2.
     * Reordering these strings without renumbering the branches would put values into the wrong
     * variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel",
        "login_status",
        "server",
        "site_country",
        "site_currency",
        "site_indicator",
        "site_language",
        "tealium_environment",
        "tealium_profile",
        "time_stamp",
        "trueclient_ip",
        "lowest_award_calendar_miles"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channel")

    /**
     * The capacity 41 matches the length of the result: 21 for "GeneratedJsonAdapter(", 19 for
     * "WeeklyResponse.Utag" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WeeklyResponse.Utag").append(')')
    }

    /**
     * Keys absent from the input leave their property null, and a repeated key keeps its last
     * value. So {} yields a Utag whose 12 properties are all null.
     */
    override fun fromJson(reader: JsonReader): WeeklyResponse.Utag = reader.run {
        beginObject()
        var channel: String? = null
        var loginStatus: String? = null
        var server: String? = null
        var siteCountry: String? = null
        var siteCurrency: String? = null
        var siteIndicator: String? = null
        var siteLanguage: String? = null
        var tealiumEnvironment: String? = null
        var tealiumProfile: String? = null
        var timeStamp: String? = null
        var trueclientIp: String? = null
        var lowestAwardCalendarMiles: String? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> channel = nullableStringAdapter.fromJson(this)
                1 -> loginStatus = nullableStringAdapter.fromJson(this)
                2 -> server = nullableStringAdapter.fromJson(this)
                3 -> siteCountry = nullableStringAdapter.fromJson(this)
                4 -> siteCurrency = nullableStringAdapter.fromJson(this)
                5 -> siteIndicator = nullableStringAdapter.fromJson(this)
                6 -> siteLanguage = nullableStringAdapter.fromJson(this)
                7 -> tealiumEnvironment = nullableStringAdapter.fromJson(this)
                8 -> tealiumProfile = nullableStringAdapter.fromJson(this)
                9 -> timeStamp = nullableStringAdapter.fromJson(this)
                10 -> trueclientIp = nullableStringAdapter.fromJson(this)
                11 -> lowestAwardCalendarMiles = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // An unmatched name is not consumed by selectName, so skipName must come
                    // before skipValue, which then drops a value of any type.
                    skipValue()
                }
            }
        }
        // Must run after the loop so the reader ends past this object's closing brace.
        endObject()
        WeeklyResponse.Utag(
            channel = channel,
            loginStatus = loginStatus,
            server = server,
            siteCountry = siteCountry,
            siteCurrency = siteCurrency,
            siteIndicator = siteIndicator,
            siteLanguage = siteLanguage,
            tealiumEnvironment = tealiumEnvironment,
            tealiumProfile = tealiumProfile,
            timeStamp = timeStamp,
            trueclientIp = trueclientIp,
            lowestAwardCalendarMiles = lowestAwardCalendarMiles
        )
    }

    /**
     * A null value throws instead of being written as JSON null. Wrapping with nullSafe() is
     * needed wherever the property holding this Utag may be null.
     */
    override fun toJson(writer: JsonWriter, value_: WeeklyResponse.Utag?) {
        val utag = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("channel")
        nullableStringAdapter.toJson(writer, utag.channel)
        writer.name("login_status")
        nullableStringAdapter.toJson(writer, utag.loginStatus)
        writer.name("server")
        nullableStringAdapter.toJson(writer, utag.server)
        writer.name("site_country")
        nullableStringAdapter.toJson(writer, utag.siteCountry)
        writer.name("site_currency")
        nullableStringAdapter.toJson(writer, utag.siteCurrency)
        writer.name("site_indicator")
        nullableStringAdapter.toJson(writer, utag.siteIndicator)
        writer.name("site_language")
        nullableStringAdapter.toJson(writer, utag.siteLanguage)
        writer.name("tealium_environment")
        nullableStringAdapter.toJson(writer, utag.tealiumEnvironment)
        writer.name("tealium_profile")
        nullableStringAdapter.toJson(writer, utag.tealiumProfile)
        writer.name("time_stamp")
        nullableStringAdapter.toJson(writer, utag.timeStamp)
        writer.name("trueclient_ip")
        nullableStringAdapter.toJson(writer, utag.trueclientIp)
        writer.name("lowest_award_calendar_miles")
        nullableStringAdapter.toJson(writer, utag.lowestAwardCalendarMiles)
        writer.endObject()
    }
}
