/*
 * Retrofit GET on account, sending aaNumber as the aadvantageNumber query parameter.
 */
package com.aa.data2.loyalty

import com.aa.data2.entity.loyalty.Account
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountApi {

    @GET("account")
    fun account(@Query("aadvantageNumber")aaNumber: String): Observable<Account>

}
