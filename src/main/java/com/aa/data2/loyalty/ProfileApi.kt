package com.aa.data2.loyalty

import com.aa.data2.entity.loyalty.Profile
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ProfileApi {

    /**
     * The authorization header is passed in by the caller, because the profile is read right
     * after sign-in, before the new token is handed to the network client.
     */
    @GET("api/loyalty/profile/v1.0")
    fun profile(
        @Header("Authorization") authorization: String,
        @Query("aadvantageNumber") aaNumber: String,
        @Query("cobrandedCardMember") isCobrandedCardMember: Boolean
    ): Observable<Profile>
}
