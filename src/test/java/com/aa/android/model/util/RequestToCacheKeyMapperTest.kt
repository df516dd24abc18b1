/*
 * Runs RequestToCacheKeyMapper.getCacheKey on bare OkHttp responses built from a URL alone. A
 * flight-status URL must give the key FlightStatusResponseParser.createCacheKey builds, and any
 * other URL the shared "default" key.
 */
package com.aa.android.model.util

import com.squareup.okhttp.Protocol
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import org.junit.Assert.assertEquals
import org.junit.Test

/** A flight-status reply is cached under the key the flight card later looks it up by. */
class RequestToCacheKeyMapperTest {

    private fun response(url: String): Response =
        Response.Builder().request(Request.Builder().url(url).build()).protocol(Protocol.HTTP_1_1).code(200).build()

    @Test
    fun flightStatusReplyKeyMatchesTheCardsLookupKey() {
        // The query's flightNumber, departureMonth and departureDay, here "12ab", 3 and 7, must
        // match the arguments given to createCacheKey.
        val key = RequestToCacheKeyMapper.getCacheKey(
            response("https://localhost/flightstatus?flightNumber=12ab&departureMonth=3&departureDay=7")
        )
        assertEquals(FlightStatusResponseParser.createCacheKey("12ab", 3, 7), key)
    }

    @Test
    fun otherRepliesShareTheDefaultKey() {
        assertEquals("default", RequestToCacheKeyMapper.getCacheKey(response("https://localhost/reservation?pnr=ABCDEF")))
    }
}
