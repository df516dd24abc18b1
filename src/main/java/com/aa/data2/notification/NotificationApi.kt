/*
 * Retrofit interface for reservation notification registrations on paths with no api prefix or
 * version, resolved against the client's base URL. Its request and response types match
 * BffNotificationApi call for call.
 */
package com.aa.data2.notification

import com.aa.data2.entity.notification.ReservationRegistrationResponse
import com.aa.data2.entity.notification.ReservationUpdateDeviceResponse
import com.aa.data2.entity.notification.UnregisterReservastionResponse
import com.aa.data2.notification.requests.ReservationRegisterRequest
import com.aa.data2.notification.requests.ReservationUnregisterRequest
import com.aa.data2.notification.requests.UpdateDeviceTokenRequest
import com.aa.data2.notification.requests.UpdateTravelDateRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Trip notification registrations on the older (MWS) service.
 */
interface NotificationApi {

    /**
     * A relative path with no leading slash, so Retrofit appends it to the base URL path.
     */
    @POST("notification/registration/reservation")
    fun registerReservations(@Body request: ReservationRegisterRequest): Observable<ReservationRegistrationResponse>

    /**
     * Deletion uses a POST to a delete sub-path and carries the unregister request as the body.
     */
    @POST("notification/registration/reservation/delete")
    fun unregisterReservations(@Body request: ReservationUnregisterRequest): Observable<UnregisterReservastionResponse>

    @PUT("notification/registration/reservation/travelDate")
    fun updateTravelDates(@Body request: UpdateTravelDateRequest): Observable<ReservationRegistrationResponse>

    /**
     * A PUT with the device token request, answered with ReservationUpdateDeviceResponse.
     */
    @PUT("notification/registration/reservation/device")
    fun updateDeviceToken(@Body request: UpdateDeviceTokenRequest): Observable<ReservationUpdateDeviceResponse>
}
