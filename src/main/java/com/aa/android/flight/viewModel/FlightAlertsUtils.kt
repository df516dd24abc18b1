package com.aa.android.flight.viewModel

import android.telephony.PhoneNumberUtils
import com.aa.android.model.Codes
import com.aa.data2.entity.config.resource.ResourceList
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import com.aa.android.model.appconfig.CountryCodes as SpinnerCountryCodes
import com.aa.android.model.appconfig.CountryPhoneCodes as SpinnerCountryPhoneCodes
import com.aa.data2.entity.config.resource.list.CountryCodes as CountryCodesResource
import com.aa.data2.entity.config.resource.list.CountryPhoneCodes as CountryPhoneCodesResource

/**
 * Checks and code lists of the flight-alerts form (written for part trip). Text alerts go only to
 * phones in the US, the UK and Spain, so the phone-code spinner lists only those countries.
 */
object FlightAlertsUtils {

    private val TEXTABLE_COUNTRIES = setOf("US", "GB", "UK", "ES")

    /**
     * The country codes of the resource list in the form the spinners read (key = ISO code, value =
     * country name). A null list gives an empty one.
     */
    @JvmStatic
    fun toCountryCodes(countryCodes: CountryCodesResource?): SpinnerCountryCodes =
        SpinnerCountryCodes.parse(listJson("countryCodeList", countryCodes?.countryCodeList) { true })

    /**
     * The phone codes of the US, the UK and Spain only (key = phone code, value = country), as
     * spinner entries "US - +1". A null list gives an empty one.
     */
    @JvmStatic
    fun filterUsUkSpain(countryPhoneCodes: CountryPhoneCodesResource?): Codes<String, String> =
        SpinnerCountryPhoneCodes.parse(listJson("countryPhoneCodeList", countryPhoneCodes?.countryPhoneCodeList) {
            it.uppercase(Locale.US) in TEXTABLE_COUNTRIES
        })

    /**
     * The spinner entry is "US - +1" (country, then phone code). A US number needs 10 digits; other
     * countries take a dialable number of 6 to 15 digits. Formatting characters are ignored.
     */
    @JvmStatic
    fun isValidPhoneNumber(countryCode: String?, phoneNumber: String?): Boolean {
        val digits = PhoneNumberUtils.stripSeparators(phoneNumber.orEmpty()).filter { it.isDigit() }
        if (digits.isEmpty()) return false
        val country = countryCode.orEmpty().substringBefore(" - ").trim().uppercase(Locale.US)
        return if (country == "US") {
            digits.length == 10
        } else {
            digits.length in 6..15 && PhoneNumberUtils.isGlobalPhoneNumber(digits)
        }
    }

    /**
     * The confirmation must repeat the address; case and surrounding spaces do not count.
     */
    @JvmStatic
    fun matchesEmailAndConfirm(email: String?, confirmedEmail: String?): Boolean =
        email != null && confirmedEmail != null && email.trim().equals(confirmedEmail.trim(), ignoreCase = true)

    private fun listJson(name: String, list: ResourceList?, keep: (String) -> Boolean): String {
        val items = JSONArray()
        list?.resourceItems?.forEach { item ->
            val key = item.key
            if (key != null && keep(item.value)) {
                items.put(JSONObject().put("key", key).put("value", item.value))
            }
        }
        return JSONObject().put(name, JSONObject().put("retrievedList", items)).toString()
    }
}
