/*
 * Serves configuration resources such as airports, country codes, contact numbers and regex lists,
 * preferring an application-scoped cached copy whose stored version equals the latest version from
 * LatestResourceVersionProvider. Most Rx getters go through handleResourceRequest, which tries the
 * cache first and only then subscribes to a DataRequestManager network request. Each network value
 * is written back with the version current at that moment, so later calls are served from the
 * cache until the latest version changes. The coroutine methods check the same cache but fall back
 * to ResourcesApi directly on the IO dispatcher, without writing back. getAirportByPoint and
 * getMessagingCallout skip the versioned cache entirely.
 */
package com.aa.data2.configuration.appConfig

import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.config.resource.aircraft.AircraftList
import com.aa.data2.entity.config.resource.airport.Airports
import com.aa.data2.entity.config.resource.airport.ConnectionAirports
import com.aa.data2.entity.config.resource.list.ContactNumbers
import com.aa.data2.entity.config.resource.list.CountryCodes
import com.aa.data2.entity.config.resource.list.CountryPhoneCodes
import com.aa.data2.entity.config.resource.list.MobileConstants
import com.aa.data2.entity.config.resource.list.MobileLinks
import com.aa.data2.entity.config.resource.list.NameSuffixes
import com.aa.data2.entity.config.resource.list.RegexList
import com.aa.data2.entity.config.resource.list.StatesCanada
import com.aa.data2.entity.config.resource.list.StatesUsa
import com.aa.data2.entity.config.resource.list.SupportedPhoneCountryCodes
import com.aa.data2.entity.config.resource.messaging.MessagingCallout
import com.aa.data2.entity.config.resource.set.ResourcesForPhone
import com.aa.data2.entity.loyalty.cobrand.LoyaltyBannerResource
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ResourceRepository @Inject constructor(
    private val cacheProvider: CacheProvider,
    private val dataRequestManager: DataRequestManager,
    private val latestResourceVersionProvider: LatestResourceVersionProvider,
    private val resourceApi: ResourcesApi,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Writes the version under "lastRetrieved" plus the key and the value under
     * "cachedResourceResponse" plus the key, both with putForever in ApplicationScope. When no
     * latest version is known, only the value is written; getCachedResource still ignores it until
     * a non-null latest version equals the stored one.
     */
    private fun cacheResponseAndVersion(key: String, value: Any) {
        latestResourceVersionProvider.getLatestVersion(key)?.let { version ->
            cacheProvider.putForever("lastRetrieved$key", version, ApplicationScope)
        }
        cacheProvider.putForever("cachedResourceResponse$key", value, ApplicationScope)
    }

    /**
     * Returns the cached value only when the stored version matches the latest version. For
     * example, latest "5" and stored "4" gives null, so the caller fetches again.
     */
    private fun <T : Any> getCachedResource(key: String, type: Class<T>): T? {
        val latestVersion = latestResourceVersionProvider.getLatestVersion(key)
        val lastRetrievedVersion = getLastRetrievedVersion(key)
        // A null latest version always counts as a miss, even if a stored version and value exist.
        if (latestVersion != null && lastRetrievedVersion == latestVersion) {
            val response =
                cacheProvider.get("cachedResourceResponse$key", ApplicationScope, type)
            if (response is CacheResponse.Success) {
                return response.value
            }
        }
        return null
    }

    /**
     * Any non-Success cache result, such as a missing entry, yields null.
     */
    private fun getLastRetrievedVersion(key: String): String? {
        val response: CacheResponse<String> = cacheProvider.get("lastRetrieved$key", ApplicationScope)
        return (response as? CacheResponse.Success<String>)?.value
    }

    /**
     * Combines a cache stream that emits at most one Success with the network request, and keeps
     * the first element.
     */
    private fun <T : Any> handleResourceRequest(
        key: String,
        type: Class<T>,
        observable: Observable<T>
    ): Observable<DataResponse<T>> {
        // Nothing is read here; the cache lookup runs only when the returned observable is
        // subscribed.
        val cachedResponseIfValid = getCachedResponseIfValid(key, type)
        val request = object : DataRequest<T>() {
            override fun getNetworkObservable(): Observable<T> {
                // Caching happens inside the network stream, so only values that really arrive
                // from the network are stored.
                return observable.doOnNext { cacheResponseAndVersion(key, it) }
            }

            override fun getRequestKey(): String {
                return key
            }

            override fun getType(): Class<T> {
                return type
            }
        }
        // concat subscribes to the network request only after the cache stream completes, so a
        // cache hit is taken by firstElement and no request is made. On a miss, the first
        // non-Loading network response, whether success or error, is emitted. If neither stream
        // emits, fromMaybe yields an empty observable that simply completes.
        return Observable.fromMaybe(
            Observable.concat(
                cachedResponseIfValid,
                dataRequestManager.getData(request)
                    .filter { it !is DataResponse.Loading } // Filter ongoing loading events from network
            ).firstElement()
        )
    }

    fun getAaAirports(): Observable<DataResponse<Airports>> {
        return handleResourceRequest("BOOKING_AIRPORT", Airports::class.java, resourceApi.getAaAirports())
    }

    fun getAircraftList(): Observable<DataResponse<AircraftList>> {
        return handleResourceRequest("AIRCRAFT_LIST_NAMES", AircraftList::class.java, resourceApi.getAircraftList())
    }

    /**
     * Neither cached nor version-checked, and Loading events are passed through to the caller
     * unfiltered.
     */
    fun getAirportByPoint(latitude: Double, longitude: Double): Observable<DataResponse<Airports>> {
        val request = object : DataRequest<Airports>() {
            public override fun getRequestKey(): String {
                // The coordinates are appended as plain doubles. For example, 32.9 and -97.0 give
                // "AIRPORT32.9-97.0", so each distinct point gets its own request key.
                return "AIRPORT" + latitude + longitude
            }

            public override fun getNetworkObservable(): Observable<Airports> {
                return resourceApi.getAirportByPoint(latitude, longitude)
            }

            override fun getType(): Class<Airports> {
                return Airports::class.java
            }
        }
        return dataRequestManager.getData(request)
    }

    fun getConnectionExperienceAirports(): Observable<DataResponse<ConnectionAirports>> {
        return handleResourceRequest(
            "CONNECTION_EXPERIENCE_AIRPORTS",
            ConnectionAirports::class.java,
            resourceApi.getConnectionExperience()
        )
    }

    fun getContactNumbers(): Observable<DataResponse<ContactNumbers>> {
        return handleResourceRequest("AA_CONTACT_NUMBERS", ContactNumbers::class.java, resourceApi.getContactNumbers())
    }

    fun getCountryCodes(): Observable<DataResponse<CountryCodes>> {
        return handleResourceRequest("COUNTRY_CODE", CountryCodes::class.java, resourceApi.getCountryCodes())
    }

    fun getCountryPhoneCodes(): Observable<DataResponse<CountryPhoneCodes>> {
        return handleResourceRequest("COUNTRY_PHONE_CODES_LIST", CountryPhoneCodes::class.java, resourceApi.getCountryPhoneCodes())
    }

    fun getLoyaltyBannerResource(): Observable<DataResponse<LoyaltyBannerResource>> {
        return handleResourceRequest("LOYALTY_BANNER", LoyaltyBannerResource::class.java, resourceApi.getLoyaltyBannerResource())
    }

    /**
     * Goes straight to DataRequestManager, so it has no versioned cache and Loading events still
     * reach subscribers.
     */
    fun getMessagingCallout(): Observable<DataResponse<MessagingCallout>> {
        val request = object : DataRequest<MessagingCallout>() {
            public override fun getNetworkObservable(): Observable<MessagingCallout> {
                return resourceApi.getMessagingCallout()
            }

            override fun getRequestKey(): String {
                return "MESSAGING_CALLOUT_CONTENT"
            }

            override fun getType(): Class<MessagingCallout> {
                return MessagingCallout::class.java
            }
        }
        return dataRequestManager.getData(request)
    }

    fun getMobileConstants(): Observable<DataResponse<MobileConstants>> {
        return handleResourceRequest("MOBILE_CONSTANTS", MobileConstants::class.java, resourceApi.getMobileConstants())
    }

    fun getMobileLinks(): Observable<DataResponse<MobileLinks>> {
        return handleResourceRequest("MOBILE_LINKS", MobileLinks::class.java, resourceApi.getMobileLinks())
    }

    fun getNameSuffixes(): Observable<DataResponse<NameSuffixes>> {
        return handleResourceRequest("NAME_SUFFIX_LIST", NameSuffixes::class.java, resourceApi.getNameSuffixes())
    }

    fun getRegexList(): Observable<DataResponse<RegexList>> {
        return handleResourceRequest("REGULAR_EXPRESSION", RegexList::class.java, resourceApi.getRegexList())
    }

    /**
     * resourceName is passed as both arguments to the API call.
     */
    fun getResourceSets(resourceName: String): Observable<DataResponse<ResourcesForPhone>> {
        return handleResourceRequest("FLEET_SETS", ResourcesForPhone::class.java, resourceApi.getResourceSets(resourceName, resourceName))
    }

    fun getStatesCanada(): Observable<DataResponse<StatesCanada>> {
        return handleResourceRequest("CANADA_STATES_LIST", StatesCanada::class.java, resourceApi.getStatesCanada())
    }

    fun getStatesUsa(): Observable<DataResponse<StatesUsa>> {
        return handleResourceRequest("STATE_CODE", StatesUsa::class.java, resourceApi.getStatesUsa())
    }

    fun getTextSupportedPhoneCountryCodes(): Observable<DataResponse<SupportedPhoneCountryCodes>> {
        return handleResourceRequest(
            "TEXT_SUPPORTED_COUNTRY_PHONE_CODE",
            SupportedPhoneCountryCodes::class.java,
            resourceApi.getSupportedPhoneCountryCodes()
        )
    }

    private fun <T : Any> getCachedResponseIfValid(
        key: String,
        type: Class<T>
    ): Observable<DataResponse<T>> {
        // Emits one Success when the versioned cache is valid, then always completes. An empty
        // completion is what lets concat fall through to the network.
        return Observable.create { emitter ->
            val cachedResource = getCachedResource(key, type)
            if (cachedResource != null) {
                emitter.onNext(DataResponse.Success(cachedResource))
            }
            emitter.onComplete()
        }
    }

    /**
     * Uses the cache when its version is valid; otherwise it calls the API on the IO dispatcher.
     * Any non-2xx response returns null. The fetched body is not cached here, so only the Rx paths
     * refresh the versioned cache, and exceptions from the call propagate to the caller.
     */
    suspend fun retrieveAircraftList(): AircraftList? = withContext(dispatcherProvider.io()) {
        getCachedResource("AIRCRAFT_LIST_NAMES", AircraftList::class.java) ?: run {
            val response = resourceApi.getAircraftListCoroutine()
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        }
    }

    /**
     * Follows the same cache-then-API pattern as retrieveAircraftList. The cache read uses the
     * fixed key "FLEET_SETS", and any non-2xx response returns null.
     */
    suspend fun retrieveResourceSets(resourceName: String): ResourcesForPhone? = withContext(dispatcherProvider.io()) {
        getCachedResource("FLEET_SETS", ResourcesForPhone::class.java) ?: run {
            val response = resourceApi.getResourceSetsCoroutine(resourceName, resourceName)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        }
    }

    /**
     * The getter builds a new observable and calls resourceApi.getAirports() on every access. Its
     * key "AIRPORT" is cached separately from the "BOOKING_AIRPORT" key used by getAaAirports.
     */
    val allAirports: Observable<DataResponse<Airports>>
        get() = handleResourceRequest("AIRPORT", Airports::class.java, resourceApi.getAirports())
}
