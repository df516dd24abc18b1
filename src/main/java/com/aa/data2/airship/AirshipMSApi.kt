package com.aa.data2.airship

import com.aa.data2.entity.airship.AAdvantageMember
import com.aa.data2.entity.airship.AirshipReservationDetails
import com.aa.data2.entity.airship.AirshipSubscriptionListToggleUpdate
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push-messaging service that keeps the device channel's member and trip attributes.
 * Each call answers with the service's plain text reply.
 */
interface AirshipMSApi {

    @POST("api/notification/airship/subscriptionList")
    fun updateSubscriptionList(@Body update: AirshipSubscriptionListToggleUpdate): Observable<String>

    @POST("api/notification/airship/reservationDetails")
    fun addReservationDetails(@Body details: AirshipReservationDetails): Observable<String>

    @POST("api/notification/airship/aadvantageMember/remove")
    fun removeAAdvantageMember(@Body member: AAdvantageMember): Observable<String>

    @POST("api/notification/airship/aadvantageMember")
    fun saveAAdvantageMember(@Body member: AAdvantageMember): Observable<String>
}
