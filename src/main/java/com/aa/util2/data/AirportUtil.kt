package com.aa.util2.data

import com.aa.data2.entity.config.resource.airport.Airport

/**
 * Display texts of airports.
 */
object AirportUtil {
    private const val US = "US"

    /**
     * "CODE - Name, ST" for a US airport with a state, "CODE - Name, Country" otherwise, and
     * "CODE - Name" when the country is to be hidden. The city stands in for a missing name.
     */
    @JvmStatic
    fun getFullName(airport: Airport): String {
        val name = airport.name ?: airport.city
        if (airport.hideCountryName) {
            return "${airport.code} - $name"
        }
        val stateOrCountry = if (airport.countryCode == US && !airport.stateCode.isNullOrEmpty()) {
            airport.stateCode
        } else {
            airport.countryName
        }
        return "${airport.code} - $name, $stateOrCountry"
    }
}
