/*
 * Retrofit interface that fetches member info, sending the member number as the aadvantageNumber
 * query.
 */
package com.aa.data2.loyalty

import com.aa.data2.entity.loyalty.MemberInfoResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MemberInfoApi {

    @GET("api/loyalty/memberInfo/v1.0")
    fun memberInfo(@Query("aadvantageNumber") aaNumber: String): Observable<MemberInfoResponse>
}
