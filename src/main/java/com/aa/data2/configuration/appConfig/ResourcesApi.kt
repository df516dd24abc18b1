/*
 * Retrofit endpoints that download configuration resources, each GET parsed into its own resource
 * type. Nineteen calls return an Rx Observable, and two suspend variants return the raw Retrofit
 * Response for coroutine callers that read the HTTP status themselves. Several list calls share
 * one path and differ only in the fixed listType query written into the annotation.
 */
package com.aa.data2.configuration.appConfig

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
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Configuration resources (lists, airports, resource sets) of the app configuration service.
 */
interface ResourcesApi {

    /**
     * Same path as getAirportByPoint, called without the latitude and longitude queries.
     */
    @GET("api/places/airport/v1.0/aa")
    fun getAaAirports(): Observable<Airports>

    @GET("api/places/airports/v1.0/")
    fun getAirports(): Observable<Airports>

    /**
     * Each Double is appended as a query on the same path as getAaAirports, e.g.
     * latitude=32.9&longitude=-97.0.
     */
    @GET("api/places/airport/v1.0/aa")
    fun getAirportByPoint(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Observable<Airports>

    @GET("api/places/airports/v1.0/connectionExperience")
    fun getConnectionExperience(): Observable<ConnectionAirports>

    /**
     * The listTypeName query is fixed in the path string, so this call takes no arguments.
     */
    @GET("api/resources/aircraftList/v1.0?listTypeName=aircraftConfig")
    fun getAircraftList(): Observable<AircraftList>

    /**
     * Suspend twin of getAircraftList. Because it returns Response, a non-2xx status comes back as
     * an object with a null body instead of a thrown error.
     */
    @GET("api/resources/aircraftList/v1.0?listTypeName=aircraftConfig")
    suspend fun getAircraftListCoroutine(): Response<AircraftList>

    /**
     * The list endpoint returns a different resource for each listType value; this call asks for
     * AACONTACTNUMBERS.
     */
    @GET("api/resources/list/v1.0?listType=AACONTACTNUMBERS")
    fun getContactNumbers(): Observable<ContactNumbers>

    @GET("api/places/countries/v1.0")
    fun getCountryCodes(): Observable<CountryCodes>

    @GET("api/places/countryPhoneCodes/v1.0")
    fun getCountryPhoneCodes(): Observable<CountryPhoneCodes>

    @GET("api/resources/loyaltyBanner/v1.0")
    fun getLoyaltyBannerResource(): Observable<LoyaltyBannerResource>

    @GET("api/resources/messagingCallout/v1.0")
    fun getMessagingCallout(): Observable<MessagingCallout>

    @GET("api/resources/list/v1.0?listType=MOBILECONSTANTS")
    fun getMobileConstants(): Observable<MobileConstants>

    @GET("api/resources/list/v1.0?listType=MOBILELINKS")
    fun getMobileLinks(): Observable<MobileLinks>

    @GET("api/resources/list/v1.0?listType=NAMESUFFIXES")
    fun getNameSuffixes(): Observable<NameSuffixes>

    @GET("api/resources/list/v1.0?listType=REGULAREXPRESSION")
    fun getRegexList(): Observable<RegexList>

    /**
     * Both names go out as query parameters on one path, and the pair picks which resource set the
     * service returns.
     */
    @GET("api/resources/resourceSets/v1.0")
    fun getResourceSets(
        @Query("resourceSetName") resourceSetName: String,
        @Query("resourceName") resourceName: String
    ): Observable<ResourcesForPhone>

    /**
     * Sends the same query as getResourceSets for coroutine callers; HTTP errors are read from the
     * Response, not thrown.
     */
    @GET("api/resources/resourceSets/v1.0")
    suspend fun getResourceSetsCoroutine(
        @Query("resourceSetName") resourceSetName: String,
        @Query("resourceName") resourceName: String
    ): Response<ResourcesForPhone>

    /**
     * Differs from getStatesUsa only in the final ca path segment.
     */
    @GET("api/places/countries/states/v1.0/ca")
    fun getStatesCanada(): Observable<StatesCanada>

    @GET("api/places/countries/states/v1.0/us")
    fun getStatesUsa(): Observable<StatesUsa>

    @GET("api/resources/list/v1.0?listType=TEXTSUPPORTEDCOUNTRYPHONECODE")
    fun getSupportedPhoneCountryCodes(): Observable<SupportedPhoneCountryCodes>
}
