/*
 * Keeps reservations for a signed-in member and for guests, combining entries from cacheProvider
 * with network requests sent through dataRequestManager. Guest lookups are kept as one list of
 * name and record locator entries under a single application-scope key. An entry is pruned once
 * its last travel date is more than CLEANUP_TIME hours past. Single reservations and the member's
 * list are read from a primary cache entry while its staleAt time lies ahead; otherwise a fresh
 * request runs, and its result is written to both a primary and a fallback key. When a fetch ends
 * in an error, the fallback entry is returned regardless of staleness, and listAllReservations
 * merges the member and guest retrievals into one AllReservations result.
 */
package com.aa.data2.reservation

import android.util.Base64
import com.aa.android.time.AATime
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.cache2.scope.Scope
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.PassengerNameRecord
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.entity.reservation.reservationlist.ReservationListResponse
import com.aa.data2.readytotravelhub.TravelHubEligibilityRepository
import com.aa.data2.reservation.api.ReservationApi
import com.aa.data2.reservation.api.ReservationApiCloud
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject

/**
 * Beyond the injected collaborators the class holds no state, so every method reads the cache
 * anew. All entries it writes use ApplicationScope; only clearReservationListCache touches another
 * scope.
 */
@Suppress("TooManyFunctions")
class ReservationRepository @Inject constructor(
    private val cacheProvider: CacheProvider,
    private val dataRequestManager: DataRequestManager,
    private val reservationHelper: ReservationHelper,
    private val reservationApi: ReservationApi,
    private val reservationApiCloud: ReservationApiCloud,
) {

    /**
     * Reads the guest list and drops entries whose lastTravelDate plus CLEANUP_TIME hours has
     * already passed. It writes the pruned list back with putForever, so every read also cleans
     * the cache. Any non-success cache response yields an empty list and leaves the cache
     * untouched.
     */
    fun listGuestReservations(): List<GuestReservation> {
        val cacheKey = guestReservationsCacheKey
        val response =
            cacheProvider.get(cacheKey, ApplicationScope, GuestReservations::class.java)
        when (response) {
            is CacheResponse.Success -> {
                val reservations = response.value.reservationList
                val now = AATime.now()
                val filteredReservations = reservations
                    .filter {
                        // Example: a lastTravelDate of 10:00 keeps the entry through 12:00
                        // inclusive; at 12:01 now is after the limit and the entry is dropped.
                        !now.isAfter(
                            it.lastTravelDate.plusHours(CLEANUP_TIME)
                        )
                    }
                cacheProvider.putForever(
                    cacheKey, GuestReservations(filteredReservations), ApplicationScope
                )
                return filteredReservations
            }
            else -> {
                return emptyList()
            }
        }
    }

    /**
     * Matching uses only recordLocator, and the names are not consulted, so every guest entry with
     * that locator is removed. The eligibility entry for the locator is cleared even when the
     * guest list could not be read.
     */
    fun removeGuestReservation(
        firstName: String,
        lastName: String,
        recordLocator: String
    ) {
        val cacheKey = guestReservationsCacheKey
        val response =
            cacheProvider.get(cacheKey, ApplicationScope, GuestReservations::class.java)
        val mutableGuestReservations = mutableListOf<GuestReservation>()
        if (response is CacheResponse.Success) {
            val guestReservations = response.value.reservationList.filter {
                it.recordLocator != recordLocator //don't keep reservation with the record locator we're looking to delete.
            }
            mutableGuestReservations.addAll(guestReservations)
            cacheProvider.putForever(
                cacheKey,
                GuestReservations(mutableGuestReservations), ApplicationScope
            )
        }
        removeRtfEligibilityCache(recordLocator)
    }

    /**
     * Removes the travel hub eligibility entry whose key
     * TravelHubEligibilityRepository.cacheKeyFrom builds from the record locator.
     */
    fun removeRtfEligibilityCache(recordLocator: String) {
        cacheProvider.remove(TravelHubEligibilityRepository.cacheKeyFrom(recordLocator), ApplicationScope)
        cacheProvider.remove(TravelHubEligibilityRepository.cacheKeyFrom(recordLocator), ApplicationScope)
    }

    // Replaces any cached entry for this record locator and drops expired ones
    fun saveGuestReservation(reservation: Reservation) {
        // A reservation with no flight segment has no last travel date and is not saved at all.
        // Otherwise any entry with the same locator is removed before the new one is appended, so
        // this path never leaves two entries for one locator.
        val lastTravelDate = getLastTravelDate(reservation) ?: return
        val cacheKey = guestReservationsCacheKey
        val response =
            cacheProvider.get(cacheKey, ApplicationScope, GuestReservations::class.java)
        val mutableGuestReservations = mutableListOf<GuestReservation>()
        if (response is CacheResponse.Success) {
            val reservations = response.value.reservationList
            val now = AATime.now()
            val guestReservations = reservations.filter {
                it.recordLocator != reservation.recordLocator //filter out the reservation we're adding.
            }
                .filter {
                    !now.isAfter(it.lastTravelDate.plusHours(CLEANUP_TIME))
                }
            mutableGuestReservations.addAll(guestReservations)
        }
        // The entry is named after the traveler whose reservationTravelerID equals requesterId.
        // With no match the first traveler is used, and first() throws if airTravelers is empty.
        val traveler: AirTraveler = reservation.airTravelers.find {
            it.reservationTravelerID == reservation.requesterId
        } ?: reservation.airTravelers.first()
        mutableGuestReservations.add(
            GuestReservation(
                traveler.firstName, traveler.lastName,
                reservation.recordLocator, lastTravelDate
            )
        )
        cacheProvider.putForever(
            cacheKey, GuestReservations(mutableGuestReservations), ApplicationScope
        )
    }

    /**
     * Clears the cached reservation only for guests whose last travel date is within
     * CLOSE_LOCATOR_THRESHOLD hours from now, or already past. Because
     * listIncomingGuestReservations goes through listGuestReservations, expired guests are pruned
     * first.
     */
    fun clearIncomingGuestReservationsCache() {
        listIncomingGuestReservations().forEach {
            clearReservationCache(it.firstName, it.lastName, it.recordLocator)
        }
    }

    /**
     * Removes only the primary reservation entry. The fallback copy and the reservationTimestamp
     * entry written by cacheReservation stay in place.
     */
    fun clearReservationCache(firstName: String, lastName: String, recordLocator: String) {
        val cacheKey = getReservationCacheKey(firstName, lastName, recordLocator)
        cacheProvider.remove(cacheKey, ApplicationScope)
    }

    /**
     * Clears the application-scope list entry and a Profile-prefixed entry in a scope named data.
     * The fallback list entry is left, so a later failed fetch can still return it.
     */
    fun clearReservationListCache(aaNumber: String) {
        cacheProvider.remove(reservationListCacheKey(aaNumber), ApplicationScope)
        cacheProvider.remove(
            "$PROFILE_RESERVATIONS:$aaNumber",
            object : Scope("data") {}
        )
    }

    /**
     * Builds one getReservation stream per cached guest. Each error becomes a DataResponse.Error
     * item, so a single failed lookup cannot terminate the zip.
     */
    private fun retrieveGuestReservations(): Observable<List<Reservation>> {
        val reservationResults = mutableListOf<Observable<DataResponse<Reservation>>>()
        listGuestReservations().forEach {
            reservationResults.add(
                getReservation(it.firstName, it.lastName, it.recordLocator)
                    .onErrorReturnItem(
                        DataResponse.Error(
                            DataError.UNKNOWN(), Exception("Reservation Retrieval Failed"), ""
                        )
                    )
            )
        }

        // No guest reservations cached: emit an empty list
        return if (reservationResults.size > 0) {
            // zip emits once every inner stream has produced an item, combining their emissions in
            // order. Only Success values holding a Reservation are kept, so failed lookups just
            // shorten the list; for example, three guests with one failure give a list of two.
            Observable.zip(reservationResults) { results ->
                val reservations = mutableListOf<Reservation>()
                for (result in results) {
                    if (result is DataResponse.Success<*>) {
                        val value = result.value
                        if (value is Reservation) {
                            reservations.add(value)
                        }
                    }
                }
                reservations.toList()
            }
        } else {
            // Observable.zip over an empty source list completes without emitting, so this case
            // emits an empty list explicitly and callers such as listAllReservations still get a
            // result.
            Observable.just(emptyList())
        }
    }

    private fun retrieveUserReservations(
        aaNumber: String,
        userFirstName: String,
        userLastName: String
    ): Observable<Pair<DataResponse<ReservationListResponse>, List<Reservation>>> =
        listUserReservations(
            aaNumber,
            userFirstName,
            userLastName
        )
            .filter { it !is DataResponse.Loading } // skip loading states
            .flatMap { response ->
                when (response) {
                    is DataResponse.Success -> {
                        // Only keep reservations whose flight date is within 72 hours (or already passed)
                        val filteredReservations = response.value.myFlights.reservationList.filter {
                            // Example: a flight on Friday at 12:00 gives a threshold of Tuesday at
                            // 12:00, and from just after that moment on, including after the
                            // flight, the reservation is loaded. Flights further out stay in the
                            // list response but are not retrieved one by one.
                            val filterThreshold = it.flightDate.minusHours(72)
                            AATime.now().isAfter(filterThreshold)
                        }

                        // Load up flights for each reservation
                        val reservationResults = mutableListOf<Observable<DataResponse<Reservation>>>()
                        // Each lookup uses the caller's names, not names from the list item, so
                        // both the cache key and the request depend on the names passed in.
                        filteredReservations.forEach {
                            reservationResults.add(
                                getReservation(userFirstName, userLastName, it.recordLocator)
                                    .onErrorReturnItem(
                                        DataResponse.Error(
                                            DataError.UNKNOWN(),
                                            Exception("Reservation Retrieval Failed"),
                                            ""
                                        )
                                    )
                            )
                        }

                        // Combine all retrieved reservations into list
                        if (reservationResults.size > 0) {
                            // The list response travels alongside the retrieved reservations, so
                            // listAllReservations can still report it or its error.
                            Observable.zip(
                                reservationResults
                            ) { results ->
                                val reservations = mutableListOf<Reservation>()
                                for (result in results) {
                                    if (result is DataResponse.Success<*>) {
                                        val value = result.value
                                        if (value is Reservation) {
                                            reservations.add(value)
                                        }
                                    }
                                }
                                return@zip Pair(
                                    response,
                                    reservations.toList()
                                )
                            }
                        } else {
                            // This is the same empty-source case as in retrieveGuestReservations:
                            // zip over no sources would emit nothing.
                            Observable.just(
                                Pair(
                                    response,
                                    emptyList()
                                )
                            )
                        }
                    }
                    else -> Observable.just(
                        Pair(
                            response,
                            emptyList()
                        )
                    )
                }
            }

    /**
     * Returns the primary cache entry at once while its staleAt epoch millis is still ahead.
     * Otherwise a fresh network request goes through dataRequestManager.
     */
    fun getReservation(firstName: String, lastName: String, recordLocator: String): Observable<DataResponse<Reservation>> {
        val cacheKey = getReservationCacheKey(firstName, lastName, recordLocator)
        // The ?.let skips a null cache response, and a failed or stale hit falls through to the
        // request.
        cacheProvider.get(cacheKey, ApplicationScope, CachedRes::class.java)?.let {
            if (it is CacheResponse.Success && AATime.now().toInstant().toEpochMilli() < it.value.staleAt) {
                return Observable.just(DataResponse.Success(it.value.reservation))
            }
        }

        val request = object : DataRequest<Reservation>() {
            override fun getType(): Class<Reservation> = Reservation::class.java

            override fun getRequestKey(): String {
                // The request key is lowercased but the cache key keeps its case. Two calls that
                // differ only in case therefore share a request key but not a cache entry.
                return "ReservationRepository$firstName$lastName$recordLocator".lowercase()
            }

            override fun getNetworkObservable(): Observable<Reservation> {
                // The joined names are sent together with their SHA-256 digest from hashNames.
                // Caching happens in doOnNext, so only successful emissions update the cache.
                val passengerName = concateNames(firstName, lastName)
                val hashValue = hashNames(passengerName)
                return reservationApiCloud.getReservationPassengerNameInHeader(
                    passengerName,
                    hashValue,
                    recordLocator,
                    null,
                    "no-cache"
                )
                    .map { it.reservation }
                    .doOnNext {
                        cacheReservation(firstName, lastName, it)
                    }
            }
        }
        request.freshRequired = true
        return dataRequestManager.getData(request)
            .filter { it !is DataResponse.Loading } // skip loading states
            .map {
                // On an error, the fallback entry written by cacheReservation is returned as a
                // Success without checking staleAt. With no fallback entry, the error passes
                // through unchanged.
                if (it is DataResponse.Error) {
                    cacheProvider.get("$FALLBACK_KEY$cacheKey", ApplicationScope, CachedRes::class.java)?.let {
                        // Exclude stale check
                        if (it is CacheResponse.Success) {
                            return@map DataResponse.Success(it.value.reservation)
                        }
                    }
                }
                it
            }
    }

    /**
     * Overload that reads the names and locator from the PassengerNameRecord.
     */
    fun getReservation(pnr: PassengerNameRecord): Observable<DataResponse<Reservation>> {
        return getReservation(pnr.firstName, pnr.lastName, pnr.recordLocator)
    }

    @Deprecated(
        message = "Don't use this. Only provided for old UI flows"
    )
    /**
     * Looks first for a cached guest entry with the locator, then in the member list when aaNumber
     * is given. Every miss or error ends as an empty FindReservationResult rather than a stream
     * error.
     */
    fun deprecatedFindReservation(
        recordLocator: String,
        aaNumber: String?,
        userFirstName: String?,
        userLastName: String?
    ): Observable<FindReservationResult> {
        // First see if it is a guest reservation
        val guestReservation =
            listGuestReservations().filter { it.recordLocator == recordLocator }.firstOrNull()
        if (guestReservation != null) {
            return getReservation(guestReservation.firstName, guestReservation.lastName, guestReservation.recordLocator)
                .filter { it !is DataResponse.Loading } // skip loading states
                .flatMap {
                    return@flatMap when (it) {
                        is DataResponse.Success -> Observable.just(FindReservationResult(it.value))
                        else -> Observable.just(FindReservationResult())
                    }
                }
        }

        // Then if an aaNumber is given, see if it matches one of the user's reservations
        if (aaNumber != null) {
            // Any non-Success item from the list, Loading included, maps to an empty
            // FindReservationResult.
            return listUserReservations(aaNumber, userFirstName, userLastName)
                .flatMap {
                    when (it) {
                        is DataResponse.Success -> {
                            val userReservation = it.value.myFlights.reservationList.firstOrNull { it.recordLocator == recordLocator }
                            return@flatMap when {
                                userReservation != null -> {
                                    // If reservation is included with listUserReservations need to return as is
                                    if (userReservation.reservation != null) {
                                        // A reservation embedded in the list item is returned
                                        // without a further request. Otherwise it is fetched by
                                        // name only when both names are known.
                                        Observable.just(FindReservationResult(userReservation.reservation))
                                    } else if (userFirstName != null && userLastName != null) {
                                        getReservation(userFirstName, userLastName, recordLocator)
                                            .filter { it !is DataResponse.Loading } // skip loading states
                                            .flatMap {
                                                return@flatMap when (it) {
                                                    is DataResponse.Success -> Observable.just(FindReservationResult(it.value))
                                                    else -> Observable.just(FindReservationResult())
                                                }
                                            }
                                    } else {
                                        Observable.just(FindReservationResult())
                                    }
                                }
                                else -> Observable.just(FindReservationResult())
                            }
                        }
                        else -> Observable.just(FindReservationResult())
                    }
                }
        } else {
            return Observable.just(FindReservationResult())
        }
    }

    /**
     * With all three identifiers, the member's list is retrieved first, and for each pair it emits
     * the guest reservations are retrieved and combined with it. Without them, only guest
     * reservations are returned, alongside an empty user list.
     */
    fun listAllReservations(
        aaNumber: String?,
        firstName: String?,
        lastName: String?
    ): Observable<AllReservations> {
        if (aaNumber != null && firstName != null && lastName != null) {
            return retrieveUserReservations(aaNumber, firstName, lastName)
                .filter { it.first !is DataResponse.Loading } // skip loading states
                .flatMap { userReservationsPair ->
                    retrieveGuestReservations()
                        .map { guestReservations ->
                            when (val response = userReservationsPair.first) {
                                is DataResponse.Success -> AllReservations(
                                    response.value,
                                    userReservationsPair.second,
                                    guestReservations
                                )
                                else -> AllReservations(
                                    null,
                                    userReservationsPair.second,
                                    guestReservations,
                                    response as DataResponse.Error
                                )
                            }
                        }
                }
        } else {
            return retrieveGuestReservations()
                .map { guestReservations ->
                    AllReservations(null, emptyList(), guestReservations)
                }
        }
    }

    /**
     * Flattens AllReservations into one list, member reservations first and guest ones after. The
     * list response and any error are dropped.
     */
    fun listAllReservationsJoined(
        aaNumber: String?,
        firstName: String?,
        lastName: String?
    ): Observable<List<Reservation>> {
        return listAllReservations(aaNumber, firstName, lastName)
            .flatMap {
                val reservations = mutableListOf<Reservation>()
                reservations.addAll(it.retrievedUserReservations)
                reservations.addAll(it.guestReservations)
                Observable.just(reservations.toList())
            }
    }

    /**
     * Example: at Monday 09:00, a guest whose last travel date is Thursday 09:00 is kept, while
     * one at Thursday 09:01 is not.
     */
    fun listIncomingGuestReservations(): List<GuestReservation> {
        val guestReservations = listGuestReservations()
        val now = AATime.now()
        return guestReservations.filter { !it.lastTravelDate.isAfter(now.plusHours(CLOSE_LOCATOR_THRESHOLD)) }
    }

    fun listUserReservations(
        aaNumber: String,
        userFirstName: String? = null,
        userLastName: String? = null
    ): Observable<DataResponse<ReservationListResponse>> {
        // The list cache key is lowercased, so the case of aaNumber does not matter to the cache,
        // while the network call sends it uppercased.
        var key = reservationListCacheKey(aaNumber)
        val scope = ApplicationScope
        var response = cacheProvider.get(key, scope, CachedResList::class.java)
        if (response is CacheResponse.Success) {
            if (AATime.now().toInstant().toEpochMilli() < response.value.staleAt) {
                return Observable.just(DataResponse.Success(response.value.reservationList))
            }
        }
        val request = object : DataRequest<ReservationListResponse>() {
            override fun getType(): Class<ReservationListResponse> = ReservationListResponse::class.java

            override fun getRequestKey(): String {
                return reservationListCacheKey(aaNumber)
            }

            override fun getNetworkObservable(): Observable<ReservationListResponse> {
                return reservationApiCloud.listReservations(aaNumber.uppercase(), "no-cache")
                    .doOnNext {
                        // A fetched list goes stale after LIST_STALE_TIME_MILLIS (12 hours), but
                        // both entries live for LIST_EVICT_TIME_MILLIS (24 hours). Between 12 and
                        // 24 hours the primary entry is ignored, and the fallback entry is served
                        // only when a fetch fails.
                        val newResponse = CachedResList(it, AATime.now().toInstant().toEpochMilli() + LIST_STALE_TIME_MILLIS)
                        // Cache sync of reservation list
                        cacheProvider.put(key, newResponse, scope, LIST_EVICT_TIME_MILLIS)
                        cacheProvider.put(FALLBACK_KEY + key, newResponse, scope, LIST_EVICT_TIME_MILLIS)
                        // Cache sync of individual reservations from list
                        val reservations = it.myFlights.reservationList
                        // Reservations embedded in the list are cached one by one only when both
                        // names were passed, because the single-reservation key is built from the
                        // names.
                        for (reservationItem in reservations) {
                            reservationItem.reservation?.let {
                                if (userFirstName != null && userLastName != null) {
                                    cacheReservation(userFirstName, userLastName, it)
                                }
                            }
                        }
                    }
            }

            override fun getTtl(result: ReservationListResponse): Long {
                // This TTL is handed to the request manager for the network result. It is separate
                // from the 12-hour staleAt stored in CachedRes.
                return 1000 * 60 * 60 * 2L // 2 hours
            }
        }
        request.shouldReauthenticate = true
        request.freshRequired = true
        return dataRequestManager.getData(request)
            .map {
                // Same fallback as in getReservation: the fallback list entry is served on error
                // regardless of staleAt. Unlike getReservation, this stream does not filter out
                // Loading items.
                if (it is DataResponse.Error) {
                    cacheProvider.get("$FALLBACK_KEY$key", scope, CachedResList::class.java)?.let {
                        // Exclude stale check
                        if (it is CacheResponse.Success) {
                            return@map DataResponse.Success(it.value.reservationList)
                        }
                    }
                }
                it
            }
    }

    /**
     * Entries live until one day after the best arrival date of the last segment, and a
     * reservation without flights is not cached. Example: a last arrival 10 hours from now gives a
     * timeToEviction of 34 hours, while staleAt comes from getReservationTtl.
     */
    private fun cacheReservation(firstName: String, lastName: String, reservation: Reservation) {
        getLastTravelDate(reservation)?.plusDays(1)?.let { evictTime ->
            val timeToEviction = Duration.between(AATime.now(), evictTime).toMillis()
            val reservationStaleTime = getReservationTtl(reservation)
            val reservationStale =
                AATime.now().toInstant().toEpochMilli() + reservationStaleTime
            val scope = ApplicationScope
            val key = getReservationCacheKey(firstName, lastName, reservation.recordLocator)

            val cachedReservation = CachedRes(reservation, reservationStale)

            // Create two cache entries for the reservation
            // Primary cache key - used for reading fresh cache, expires with reservation
            // Fallback cache key - with no reservation expiry on cache, used as a fallback in case network queries fail
            cacheProvider.put(key, cachedReservation, scope, timeToEviction)
            // The fallback entry carries the same staleAt, but readers of the fallback ignore it.
            cacheProvider.put(FALLBACK_KEY + key, CachedRes(reservation, reservationStale), scope, timeToEviction)

            // Cache the timestamp that this reservation was last updated
            cacheProvider.put(
                key + "reservationTimestamp",
                AATime.now().toInstant().toEpochMilli(),
                scope,
                timeToEviction
            )
        }
    }

    /**
     * Returns the epoch millis stored by cacheReservation for these names and locator, or 0 when
     * no timestamp is cached.
     */
    fun getUpdateTime(
        firstName: String,
        lastName: String,
        recordLocator: String
    ): Long {
        var key = getReservationCacheKey(firstName, lastName, recordLocator)
        val scope = ApplicationScope
        var response = cacheProvider.get(key + "reservationTimestamp", scope, Long::class.java)
        if (response is CacheResponse.Success) {
            return response.value
        }
        return 0
    }

    /**
     * Returns the milliseconds until a cached reservation counts as stale, based on the flight
     * reservationHelper picks as relevant. With no relevant flight, or when arrival was at least
     * 60 minutes ago, the 12-hour default applies.
     */
    private fun getReservationTtl(reservation: Reservation): Long {
        val relevantFlight = reservationHelper.getRelevantFlight(reservation)
        var stale = RESERVATION_STALE_TIME_MILLIS
        if (relevantFlight != null) {
            val now = AATime.now()
            val departTime = reservationHelper.getBestDepartDate(relevantFlight)
            val arrivalTime = reservationHelper.getBestArrivalDate(relevantFlight)
            var refreshTime = 1000 * 60 * 15L

            // For during and after arrival, consider this a result that can be
            //  retrieved once and no changes expected
            if (now.isAfter(arrivalTime)) {
                // Within the first hour after arrival neither return is reached, so the 15-minute
                // default is used. The same holds while the flight is between departure and
                // arrival.
                val timeToArrival = Duration.between(arrivalTime, now).toMinutes()
                if (timeToArrival >= 60) {
                    return stale
                }
            } else if (!now.isAfter(departTime)) {
                // Otherwise, refresh at the 24-hour and 4-hour marks before departure
                val timeToFlight = Duration.between(now, departTime)
                // toHours truncates, so 23 h 59 min counts as 23 and takes the 4-hour branch.
                // Departure in 30 hours or in 10 hours both give a refresh in 6 hours. Between 2
                // and 4 hours the 15-minute default stays, and under 2 hours it is 10 minutes.
                if (timeToFlight.toHours() >= 24) {
                    refreshTime = Duration.between(now, departTime.minusHours(24)).toMillis()
                } else if (timeToFlight.toHours() >= 4) {
                    refreshTime = Duration.between(now, departTime.minusHours(4)).toMillis()
                } else if (timeToFlight.toHours() < 2) {
                    // Close to departure, refresh every 10 minutes
                    refreshTime = 1000 * 60 * 10L
                }
                // Caps the delay at 12 hours: departure in 3 days would give 48 hours until the
                // 24-hour mark, which becomes 12 hours.
                if (refreshTime > RESERVATION_STALE_TIME_MILLIS) {
                    return RESERVATION_STALE_TIME_MILLIS
                }
            }
            stale = refreshTime
        }
        return stale
    }

    /**
     * Uses the last segment of the last flight in flights. Null flights or empty lists give null,
     * which callers use to skip saving or caching.
     */
    private fun getLastTravelDate(reservation: Reservation): OffsetDateTime? {
        reservation.flights?.let {
            it.lastOrNull()?.lastOrNull()?.let {
                return reservationHelper.getBestArrivalDate(it)
            }
        }
        return null
    }

    /**
     * Joins the names and locator with no separator and no case folding.
     */
    private fun getReservationCacheKey(firstName: String, lastName: String, recordLocator: String) =
        "reservationCacheKey$firstName$lastName$recordLocator"

    private fun reservationListCacheKey(aaNumber: String) = "reservationListCacheKey$aaNumber".lowercase()

    companion object {
        private const val TAG = "ReservationRepository"
        private const val PROFILE_RESERVATIONS = "Profile"
        // Prefix added in front of a primary key to form the fallback key read on network errors.
        private const val FALLBACK_KEY = "fallbackCacheKey"
        private const val guestReservationsCacheKey = "guestReservationsCacheKey"
        private const val LIST_STALE_TIME_MILLIS = 1000 * 60 * 60 * 12L // 12 hours
        private const val LIST_EVICT_TIME_MILLIS = 1000 * 60 * 60 * 24 * 1L // 1 days
        private const val RESERVATION_STALE_TIME_MILLIS = 1000 * 60 * 60 * 12L // 12 hours
        // Hours after a guest trip's last travel date before its entry is pruned from the guest
        // list.
        private const val CLEANUP_TIME = 2L // 2 hours
        private const val CLOSE_LOCATOR_THRESHOLD = 72L // 72 hours

        // Falls back to an empty string if no SHA-256 implementation is available, so the request
        // is still sent.
        fun hashNames(passengerName: String): String {
            return try {
                sha256(passengerName) // Ensure SHA-256 is used
            } catch (e: NoSuchAlgorithmException) {
                ""
            }
        }

        @Throws(NoSuchAlgorithmException::class)
        fun sha256(text: String): String {
            // Hashes the UTF-8 bytes of the text, the Kotlin default for toByteArray, and returns
            // them Base64 encoded with the DEFAULT flag.
            val bytes = MessageDigest.getInstance("SHA-256")
                .apply { update(text.toByteArray()) }
                .digest()
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        // Joins the names with a pipe. getReservation both sends and hashes this exact string, so
        // both values come from the same join.
        fun concateNames(firstName: String, lastName: String): String {
            return "$firstName|$lastName"
        }
    }
}
