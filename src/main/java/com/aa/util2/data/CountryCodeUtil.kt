package com.aa.util2.data

import com.aa.data2.entity.config.resource.ResourceList
import com.aa.data2.entity.config.resource.list.CountryCodes
import com.aa.data2.entity.config.resource.list.CountryPhoneCodes
import java.util.Locale
import java.util.TreeMap

/**
 * Country lists for pickers, and conversion of country codes.
 */
object CountryCodeUtil {
    private const val USA = "USA"
    private const val CANADA = "CANADA"

    /**
     * USA first, Canada second, the rest in alphabetical order of their keys.
     */
    private val countryOrder = Comparator<String> { lhs, rhs ->
        when {
            lhs == rhs -> 0
            lhs == USA -> -1
            rhs == USA -> 1
            lhs == CANADA -> -1
            rhs == CANADA -> 1
            else -> lhs.compareTo(rhs)
        }
    }

    @JvmStatic
    fun orderedCountryCodes(countryCodes: CountryCodes): Map<String, String> =
        ordered(countryCodes.countryCodeList)

    @JvmStatic
    fun orderedCountryPhoneCodes(countryPhoneCodes: CountryPhoneCodes): Map<String, String> =
        ordered(countryPhoneCodes.countryPhoneCodeList)

    /**
     * The two-letter code for a three-letter one ("USA" gives "US"); "" when unknown or null.
     */
    @JvmStatic
    fun iso3CountryCodeToIso2CountryCode(iso3CountryCode: String?): String {
        if (iso3CountryCode == null) {
            return ""
        }
        return Locale.getISOCountries().firstOrNull { iso2 ->
            Locale("", iso2).isO3Country.equals(iso3CountryCode, ignoreCase = true)
        } ?: ""
    }

    /**
     * Items without a key are left out; of repeated keys the last one wins.
     */
    private fun ordered(list: ResourceList): Map<String, String> {
        val map = TreeMap<String, String>(countryOrder)
        list.resourceItems.forEach { item ->
            item.key?.let { map[it] = item.value }
        }
        return map
    }
}
