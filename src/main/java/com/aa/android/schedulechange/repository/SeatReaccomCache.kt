/*
 * Keeps only the latest seat reaccommodation response in AACacheManager under one fixed key. It is
 * stored as JSON of a CacheResult that also holds the request's cache key. cacheResult overwrites
 * that entry after a fetch. retrieveFromCache returns the stored data only when the key built from
 * the current request and flight data equals the stored key, and returns null otherwise.
 */
package com.aa.android.schedulechange.repository

import android.util.Log
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.cache.AACacheManager
import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest
import com.google.gson.Gson
import com.octo.android.robospice.persistence.ormlite.CacheEntry
import java.util.Date

class SeatReaccomCache() {
    /**
     * Because this key never changes, each cacheResult replaces whatever was cached before.
     */
    private val LAST_ACCESSED_SEAT_REACCOM_RESULT = "lastAccessedSeatReaccomResult"
    var gson = Gson()

    fun cacheResult(key: SeatReaccomRequest, flightData: FlightData?, seatReaccomData: SeatReaccomData) {
        val json = gson.toJson(CacheResult(key.getCacheKey(flightData), seatReaccomData))
        // retrieveFromCache reads the JSON back from the entry's cacheKey.
        AACacheManager.put(CacheEntry(json, Date().time, String::class.java, json),
                LAST_ACCESSED_SEAT_REACCOM_RESULT)
    }

    fun retrieveFromCache(seatReaccomRequest: SeatReaccomRequest,
                          flightData: FlightData?): SeatReaccomData? {
        AACacheManager.get(CacheEntry::class.java, LAST_ACCESSED_SEAT_REACCOM_RESULT)?.let {
            try {
                // If the entry has no cacheKey, nothing matches and the method returns null.
                it.cacheKey?.let {
                    val cacheResult = gson.fromJson(it, CacheResult::class.java)

                    //if the key created from seatReaccomRequest matches the previous key, return cached data
                    if(seatReaccomRequest.getCacheKey(flightData) == cacheResult.key) {
                        // For example, a request for A, B, record locator XYZ with change time T
                        // stores "A:B:XYZ:T". If the change time later differs, the keys differ
                        // and the caller fetches again.
                        return cacheResult.seatReaccomData
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON or any other exception is logged and treated as a cache miss.
                Log.d(ScheduleChangeRepository::class.java.simpleName, "Unable to retrieve cache result", e)
            }
        }

        // This is reached when there is no entry, no stored key or a key mismatch.
        return null
    }

    /**
     * A key for each request and its corresponding schedule change time.
     * Consists of first name , last name, record locator and schedule change time
     */
    private fun SeatReaccomRequest.getCacheKey(flightData: FlightData?) = "${firstName}:${lastName}:${recordLocator}:${flightData?.scheduleChangeTime}"

}
