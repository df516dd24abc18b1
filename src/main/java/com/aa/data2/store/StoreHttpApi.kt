/*
 * Wraps the store's fulfillment and payment endpoints in methods that return ApiResponse values.
 * Each public method calls one method of the nested Purchase Retrofit interface through the
 * inherited tryRetrofitWithApiV1Call helper, using the default API config. Callers never handle
 * Retrofit Call objects themselves. The two payment lookups pass explicit cache options. The three
 * fulfillment posts use whatever defaults the helper declares.
 */
package com.aa.data2.store

import com.aa.data2.entity.config.resource.payment.ValidPaymentTypes
import com.aa.data2.payment.entity.StoredFormOfPayment
import com.aa.data2.store.model.FulfillmentBagRequest1Dot1
import com.aa.data2.store.model.FulfillmentRequest
import com.aa.data2.store.model.FulfillmentResponse
import com.aa.data2.store.model.FulfillmentSeatRequest1Dot1
import com.aa.network2.AppInfo
import com.aa.network2.CacheTimes
import com.aa.network2.HttpCacheOptions
import com.aa.network2.entity.ApiResponse
import com.aa.network2.httpapi.BaseHttpApi
import com.aa.network2.repos.AuthRepository
import javax.inject.Inject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class StoreHttpApi @Inject constructor(
    val appInfo: AppInfo,
    authRepository: AuthRepository
) : BaseHttpApi(appInfo, authRepository) {

    fun purchase(fulfillmentRequest: FulfillmentRequest): ApiResponse<FulfillmentResponse> =
        tryRetrofitWithApiV1Call<Purchase, FulfillmentResponse>(apiHttpConfigDefault) {
            purchase(fulfillmentRequest)
        }

    fun purchaseBag1Dot1(fulfillmentRequest1Dot1: FulfillmentBagRequest1Dot1): ApiResponse<FulfillmentResponse> =
        tryRetrofitWithApiV1Call<Purchase, FulfillmentResponse>(apiHttpConfigDefault) {
            purchaseBag1Dot1(fulfillmentRequest1Dot1)
        }

    fun purchaseSeat1Dot1(fulfillmentRequest1Dot1: FulfillmentSeatRequest1Dot1): ApiResponse<FulfillmentResponse> =
        tryRetrofitWithApiV1Call<Purchase, FulfillmentResponse>(apiHttpConfigDefault) {
            purchaseSeat1Dot1(fulfillmentRequest1Dot1)
        }

    /**
     * When useCache is true, the response may be served from a private cache for fifteen minutes.
     * When it is false, NoCache is passed so that caching is not applied.
     */
    fun storedPayments(useCache: Boolean = true): ApiResponse<StoredFormOfPayment> =
        tryRetrofitWithApiV1Call<Purchase, StoredFormOfPayment> (this.apiHttpConfigDefault, return304OnApiError = false, followGlobalConfig = true, cache = if (useCache) { HttpCacheOptions.CachePrivate(CacheTimes.FifteenMinutes) } else { HttpCacheOptions.NoCache } ) {
            storedPayments()
        }

    /**
     * Valid payment types get a public cache lasting a week, which is longer and broader than the
     * private caching used for stored payments.
     */
    fun validPaymentTypes(): ApiResponse<ValidPaymentTypes> = tryRetrofitWithApiV1Call<Purchase, ValidPaymentTypes>(this.apiHttpConfigDefault, cache = HttpCacheOptions.CachePublic(CacheTimes.Week)) {validPaymentTypes()}

    /**
     * Retrofit service definition. Each method returns a Call that the enclosing class hands to
     * tryRetrofitWithApiV1Call instead of exposing it to callers.
     */
    interface Purchase {
        @POST("/instantupsell/multiproduct/v1.0.0/fulfillment")
        fun purchase(@Body fulfillmentRequest: FulfillmentRequest): Call<FulfillmentResponse>

        /**
         * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
         * The seat path below starts with a slash, so Retrofit resolves it from the host root.
         */
        @POST("mobile-buy/multiproduct/v1.1.0/fulfillment")
        fun purchaseBag1Dot1(@Body fulfillmentRequest1Dot1: FulfillmentBagRequest1Dot1): Call<FulfillmentResponse>

        @POST("/mobile-buy/multiproduct/v1.1.0/fulfillment")
        fun purchaseSeat1Dot1(@Body fulfillmentRequest1Dot1: FulfillmentSeatRequest1Dot1): Call<FulfillmentResponse>

        /**
         * The stored and valid payment paths also lack a leading slash, so they resolve relative
         * to the base URL's path in the same way.
         */
        @GET("mobile-buy/payments/v1.0.0/storedFormOfPayment/")
        fun storedPayments(): Call<StoredFormOfPayment>

        @GET("mobile-buy/payments/v1.0.0/validPaymentTypes")
        fun validPaymentTypes(): Call<ValidPaymentTypes>
    }
}
