/*
 * Retrofit interface for the loyalty account. Version 1 returns Account and version 2 returns
 * AccountResponse; both send the member number as a query.
 */
package com.aa.data2.loyalty

import com.aa.data2.entity.loyalty.Account
import com.aa.data2.entity.loyalty.AccountResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountApi2 {

    /**
     * The account summary in the older (MWS) layout.
     */
    @GET("api/loyalty/account/v1.0")
    fun account(@Query("aadvantageNumber") aaNumber: String): Observable<Account>

    /**
     * Both queries are always sent, and earnedLastYearOverride goes out as true or false.
     */
    @GET("api/loyalty/account/v2.0")
    fun accountInfo(
        @Query("earnedLastYearOverride") earnedLastYearOverride: Boolean,
        @Query("aadvantageNumber") aaNumber: String
    ): Observable<AccountResponse>
}
