/*
 * Looks up stored value by passenger name and pnrId on two versions of the same path. Both take
 * the same query values and answer with StoredValueResponse.
 */
package com.aa.data2.storedvalue.api

import com.aa.data2.storedvalue.entity.StoredValueResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface StoredValueApi {

    @GET("apiv2/mobile-manage/storedValue/v2.0")
    fun getStoredValue(
        @Query("passengerName") pipeDelimitedPassengerName: String,
        @Query("pnrId") pnrId: String
    ): Observable<StoredValueResponse>

    @GET("apiv2/mobile-manage/storedValue/v1.0")
    fun getStoredValueLegacy(
        @Query("passengerName") pipeDelimitedPassengerName: String,
        @Query("pnrId") pnrId: String
    ): Observable<StoredValueResponse>
}
