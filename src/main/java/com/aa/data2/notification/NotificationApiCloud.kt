/*
 * Declares the Retrofit endpoints for a member's device notification registration: register, swap
 * token and delete, each sending a JSON body and answering with an Observable.
 */
package com.aa.data2.notification

import com.aa.data2.entity.notification.AccountRegistrationResponse
import com.aa.data2.entity.notification.DeleteDeviceResponse
import com.aa.data2.entity.notification.UpdateDeviceResponse
import com.aa.data2.notification.requests.AccountDeviceUpdateRequest
import com.aa.data2.notification.requests.AccountRegisterRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Member (account) notification registrations of a device.
 */
interface NotificationApiCloud {

    /**
     * The path is relative, so it resolves against the client's base URL. The same
     * AccountRegisterRequest type also serves the delete below.
     */
    @POST("api/notification/registration/member/v1.0")
    fun registerAccount(@Body request: AccountRegisterRequest): Observable<AccountRegistrationResponse>

    @PUT("api/notification/registration/member/v1.0/device")
    fun updateAccountDevice(@Body request: AccountDeviceUpdateRequest): Observable<UpdateDeviceResponse>

    /**
     * The delete is a POST to its own path rather than an HTTP DELETE, so the request body travels
     * with it.
     */
    @POST("api/notification/registration/member/v1.0/deleteDevice")
    fun deleteAccountDevice(@Body request: AccountRegisterRequest): Observable<DeleteDeviceResponse>
}
