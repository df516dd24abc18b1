package com.aa.android.notifications

import com.aa.data2.entity.notification.AccountRegistrationResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The BFF service of the member's push registration: register the device for the member's
 * account, and check whether it is registered.
 */
interface AccountRegistrationApiCloud {

    @POST("api/notification/registration/member/v1.0")
    fun registerAccount(@Body request: AccountRegistrationRequest): Observable<AccountRegistrationResponse>

    @GET("api/notification/registration/member/v1.0/validate")
    fun validateRegistration(
        @Query("aadvantageNumber") aadvantageNumber: String,
        @Query("deviceToken") deviceToken: String
    ): Observable<ValidateRegistrationResponse>
}
