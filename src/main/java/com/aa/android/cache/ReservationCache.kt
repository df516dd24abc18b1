/*
 * Builds upper-cased reservation keys from first name, last name and record locator, either
 * directly or from a response's query string. It also saves and reads the last search criteria
 * through AACacheManager under one fixed key.
 */
package com.aa.android.cache

import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.reservation.ReservationSearchCriteria
import com.aa.android.network.cache.AACacheManager
import com.squareup.okhttp.Response
import java.io.UnsupportedEncodingException
import java.net.URL

object ReservationCache {
    val CACHE_PREFIX = "AA:CACHE:reservation:"
    val CACHE_LAST_SEARCHED_SUFFIX = "lastSearched"

    /**
     * For example, John, Doe, abc123 gives AA:CACHE:RESERVATION:JOHN_DOE_ABC123. The prefix is
     * upper-cased too, and a null part becomes NULL.
     */
    fun getCacheKey(firstName: String?, lastName: String?, pnr: String?) = "$CACHE_PREFIX${firstName}_${lastName}_${pnr}".toUpperCase()
    fun getCacheKeyFromResponse(response: Response): String {

        var firstName: String? = ""
        var lastName: String? = ""
        var pnr: String? = ""
        try {
            val url: URL = response.request().url()
            val searchParams = AATextUtils.splitQuery(url)

            firstName = searchParams["firstName"]
            lastName = searchParams["lastName"]
            pnr = searchParams["recordLocator"]
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return "$CACHE_PREFIX${firstName}_${lastName}_${pnr}".toUpperCase()
    }

    private fun getLastSearchedCacheKey() = CACHE_PREFIX + CACHE_LAST_SEARCHED_SUFFIX

    fun saveReservationSearch(firstName: String, lastName: String, pnr: String) {
        AACacheManager.put(ReservationSearchCriteria(firstName.toUpperCase(), lastName.toUpperCase(), pnr.toUpperCase()), getLastSearchedCacheKey())
    }

    fun getLastReservationSearch(): ReservationSearchCriteria? {
        return AACacheManager.get(ReservationSearchCriteria::class.java, getLastSearchedCacheKey())
    }
}
